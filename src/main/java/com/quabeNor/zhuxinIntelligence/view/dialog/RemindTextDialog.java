/*
 * Centered text prompt with cancel and commit buttons bound through ButterKnife. The caller sets
 * the message with setContent after creation and registers an OnCommitListener. Cancel dismisses
 * the dialog, while commit only calls the listener and leaves closing to it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class RemindTextDialog extends Dialog {
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_commit)
    TextView dialogCommit;
    private String content;
    private boolean cancelable;
    private Context context;
    private OnCommitListener onCommitListener;

    /**
     * Only cancelability is fixed here; the message arrives later through setContent.
     */
    public RemindTextDialog(@NonNull Context context, boolean cancelable) {
        super(context);
        this.context = context;
        this.cancelable = cancelable;
    }

    /**
     * Writes to the bound view, so it needs onCreate to have bound dialogContent first.
     */
    public void setContent(String content) {
        this.content = content;
        dialogContent.setText(content);
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_text_dialog_view);
        ButterKnife.bind(this);
        setCancelable(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Two thirds of screen width, truncated: 1080 pixels gives 719. Height is left to the
        // layout.
        layoutParams.width = (int) (0.666 * DensityUtil.getScreenSize(context).x);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_commit:
                // The dialog stays open after commit; the listener must be set beforehand and may
                // dismiss the dialog itself.
                onCommitListener.onCommit();
                break;
        }
    }

    public interface OnCommitListener {
        void onCommit();
    }
}
