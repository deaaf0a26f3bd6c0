/*
 * General confirm dialog whose title, body, cancel label and commit label come from the
 * constructor; any null one hides its view. onCreate applies cancelability, sizes the window to
 * two thirds of the screen width and looks up the views. It wires cancel to dismiss and commit to
 * the OnReminderClickListener. setTitle and setContent write straight to views found in onCreate,
 * so they work only once the dialog has been created.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class MyDialog extends Dialog {
    private boolean cancelable;
    private TextView dialog_title, dialog_commit, dialog_cancel, dialog_content;
    private String title, content, commit, cancel;
    private Context context;
    private View cutLine;
    private OnReminderClickListener onReminderClickListener;

    /**
     * Passing null for commit or cancel hides that button and the divider; a null title or content
     * hides that text view.
     */
    public MyDialog(Context context, boolean cancelable, String title, String content, String cancel, String commit) {
        super(context);
        this.context = context;
        this.cancelable = cancelable;
        this.content = content;
        this.title = title;
        this.cancel = cancel;
        this.commit = commit;
    }

    public void setTitle(String title) {
        this.title = title;
        dialog_title.setText(title);
    }

    public void setContent(String content) {
        this.content = content;
        dialog_content.setText(content);
    }

    public void setOnReminderClickListener(OnReminderClickListener onReminderClickListener){
        this.onReminderClickListener = onReminderClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        setCancelable(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 0.666 of screen width, truncated: 1080 pixels gives 719.
        layoutParams.width = (int) (0.666 * DensityUtil.getScreenSize(context).x);
        window.setAttributes(layoutParams);
        // Looks up the platform title divider by name; it may be absent, hence the null check
        // before making it transparent.
        View view = findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        dialog_title = findViewById(R.id.dialog_title);
        dialog_commit = findViewById(R.id.dialog_commit);
        dialog_cancel = findViewById(R.id.dialog_cancel);
        dialog_content = findViewById(R.id.dialog_content);
        cutLine = findViewById(R.id.cutLine);
        // A missing button of either kind also hides cutLine, so a single remaining button shows
        // no divider.
        if (commit == null) {
            cutLine.setVisibility(View.GONE);
            dialog_commit.setVisibility(View.GONE);
        }
        if (title == null) {
            dialog_title.setVisibility(View.GONE);
        }
        if (cancel == null) {
            cutLine.setVisibility(View.GONE);
            dialog_cancel.setVisibility(View.GONE);
        }
        if (content == null) {
            dialog_content.setVisibility(View.GONE);
        }
        dialog_title.setText(title);
        dialog_commit.setText(commit);
        dialog_cancel.setText(cancel);
        dialog_content.setText(content);
        dialog_cancel.setOnClickListener(v -> dismiss());
        // Commit does not dismiss; the dialog stays open unless the listener closes it, and the
        // listener must be set before the tap.
        dialog_commit.setOnClickListener(v -> {
            onReminderClickListener.onReminderCommit();
        });
    }

    public interface OnReminderClickListener {
        void onReminderCommit();
    }
}
