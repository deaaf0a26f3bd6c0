/*
 * Shows a centred dialog holding a RecyclerView and a close button, bound through ButterKnife.
 * onCreate sets the layout, binds the views, applies the remind_dialog window animation and fixes
 * the width. Clicking the close button dismisses the dialog.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

public class SelectItemDialog extends Dialog {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.close)
    ImageView close;

    private Context context;

    public SelectItemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_dialog);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.remind_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is set, to 70% of the screen width (756 pixels on a 1080-wide screen);
        // the height keeps the window's existing value.
        layoutParams.width = (int) (DensityUtil.getScreenSize(getContext()).x * 0.7);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        }
    }
}
