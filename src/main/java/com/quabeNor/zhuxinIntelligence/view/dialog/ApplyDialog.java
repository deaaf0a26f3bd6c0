/*
 * Shows a centered popup from the apply_dialog layout, sized to 70% of the screen width, whose
 * close icon dismisses it.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class ApplyDialog extends Dialog {

    private ImageView close;

    public ApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_dialog);
        Window window = getWindow();
        // An empty BitmapDrawable replaces the theme's window background, so only the layout's own
        // drawing shows around the content.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.remind_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 70% of the screen width truncated to an int, e.g. 1080 px gives 756 px; the
        // height stays as the theme sets it.
        lp.width = (int) (DensityUtil.getScreenSize(getContext()).x * 0.7);
        window.setAttributes(lp);

        close = findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());
    }
}
