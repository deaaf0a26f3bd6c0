/*
 * Centered notice showing an image, a message and an optional extra section, closed by either of
 * two controls. The constructor stores the image resource, the text, the flag and cancelability.
 * onCreate sizes the window to two thirds of the screen width, finds the views and applies those
 * values. Both the close icon and the button go to onClick, which only dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class RemindDialog extends Dialog implements View.OnClickListener {
    private boolean cancelable, flag;
    private ImageView dialog_close;
    private LinearLayout dialog_flag;
    private TextView dialog_bt, dialog_content;
    private String content;
    private Context context;
    private ImageView dialog_image;
    /**
     * Drawable resource id, passed to setImageResource in onCreate.
     */
    private int image;

    /**
     * flag decides whether dialog_flag is shown or removed from the layout; cancelable controls
     * dismissal by back press and outside tap.
     */
    public RemindDialog(@NonNull Context context, boolean cancelable, int image, String content, boolean flag) {
        super(context);
        this.context = context;
        this.cancelable = cancelable;
        this.image = image;
        this.content = content;
        this.flag = flag;
    }

    /**
     * Updates the view directly, so it needs onCreate to have found dialog_content first.
     */
    public void setContent(String content) {
        this.content = content;
        dialog_content.setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_dialog_view);
        setCancelable(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (0.666 * DensityUtil.getScreenSize(context).x);
        window.setAttributes(layoutParams);

        dialog_close = findViewById(R.id.dialog_close);
        dialog_image = findViewById(R.id.dialog_image);
        dialog_content = findViewById(R.id.dialog_content);
        dialog_bt = findViewById(R.id.dialog_bt);
        dialog_flag = findViewById(R.id.dialog_flag);

        dialog_image.setImageResource(image);
        dialog_content.setText(content);
        // Uses GONE rather than INVISIBLE, so a hidden section takes no space.
        if (flag) {
            dialog_flag.setVisibility(View.VISIBLE);
        } else {
            dialog_flag.setVisibility(View.GONE);
        }
        dialog_close.setOnClickListener(this);
        dialog_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Neither control reports back to the caller; both just close the dialog.
        if (id == R.id.dialog_close || id == R.id.dialog_bt) {
            dismiss();
        }
    }
}
