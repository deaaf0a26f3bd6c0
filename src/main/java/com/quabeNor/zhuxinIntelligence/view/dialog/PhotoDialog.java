/*
 * Bottom sheet offering camera, photo and close actions, sized to the full screen width and using
 * the showDialog animation. onCreate wires all three text views to onClick. onClick dismisses the
 * dialog and, for camera or photo, then calls the matching OnSelectPhotoListener method.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class PhotoDialog extends Dialog implements View.OnClickListener {
    private TextView camera, photo, close;
    private OnSelectPhotoListener onSelectPhotoListener;

    public PhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must be called before the user taps camera or photo, because onClick calls the listener
     * without a null check.
     */
    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.showDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is set; the height comes from the layout and theme.
        layoutParams.width = DensityUtil.getScreenSize(getContext()).x;
        window.setAttributes(layoutParams);
        camera = findViewById(R.id.camera);
        photo = findViewById(R.id.photo);
        close = findViewById(R.id.close);
        camera.setOnClickListener(this);
        close.setOnClickListener(this);
        photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                // Dismiss runs before the callback in both action branches; close only dismisses
                // and calls nothing.
                dismiss();
                onSelectPhotoListener.onCamera();
                break;
            case R.id.photo:
                dismiss();
                onSelectPhotoListener.onPhoto();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the two actions; each fires after the dialog has been dismissed.
     */
    public interface OnSelectPhotoListener {
        void onPhoto();

        void onCamera();
    }
}
