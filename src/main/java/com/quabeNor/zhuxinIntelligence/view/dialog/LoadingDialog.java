/*
 * Shows a non-cancellable loading popup whose image animation runs only while the dialog is
 * visible. Callers may set the message and text color at any time. The setters store the value and
 * apply it to the view if it is bound, and onCreate applies any stored values.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.text)
    TextView text;
    private AnimationDrawable animationDrawable;
    private String message;
    /**
     * Zero means no color was set, so a fully transparent color given before onCreate is not
     * applied.
     */
    private int color;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setStr(String message) {
        this.message = message;
        if (text != null) {
            text.setText(message);
        }
    }

    public void setStrColor(int color) {
        this.color = color;
        if (text != null) {
            text.setTextColor(color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        ButterKnife.bind(this);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setAttributes(wl);
        // The iv view's background in the layout must be an AnimationDrawable, or this cast
        // throws.
        animationDrawable = (AnimationDrawable) iv.getBackground();
        if (message != null) {
            text.setText(message);
        }

        if (color != 0){
            text.setTextColor(color);
        }
        // The dialog registers itself as its own show and dismiss listener, replacing any listener
        // a caller set earlier.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Starting here rather than in onCreate means the frames begin once the window is visible,
        // and each later show starts them again after onDismiss stopped them.
        animationDrawable.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        animationDrawable.stop();
    }
}
