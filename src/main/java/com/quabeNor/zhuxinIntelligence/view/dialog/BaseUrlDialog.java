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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.EasyHttp;

public class BaseUrlDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.url)
    EditText url;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_commit)
    TextView dialogCommit;
    /**
     * The constructor's context, kept for the toast and the saved setting.
     */
    private Context context;

    public BaseUrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_url_dialog);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 0.666 of the screen width, e.g. 1080 px gives 719 px.
        wl.width = (int) (DensityUtil.getScreenSize(context).x * 0.666);
        window.setAttributes(wl);

        // Binding must come after setContentView, because the fields are looked up in the window's
        // view tree, which is empty until the layout is set.
        ButterKnife.bind(this);
        dialogCommit.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                EasyHttp.getInstance().setBaseUrl("http://factory.example:8035");
                FactoryUtil.saveUserUrl(context, "http://factory.example:8035");
                break;
            case R.id.dialog_commit:
                // Empty input shows a toast and leaves the dialog open, with nothing changed.
                if (url.getText().length() == 0) {
                    FactoryUtil.showToast(context, "请输入地址");
                } else {
                    dismiss();
                    EasyHttp.getInstance().setBaseUrl("http://" + url.getText().toString());
                    FactoryUtil.saveUserUrl(context, "http://" + url.getText().toString());
                }
                break;
        }
    }
}
