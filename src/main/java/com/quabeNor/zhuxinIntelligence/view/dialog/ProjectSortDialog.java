/*
 * Bottom sheet for choosing ascending or descending project order, reported through the default
 * EventBus as a BusMessage key. ButterKnife binds the views and routes clicks on the two rows and
 * on cancel to onViewClicked. The sort field remembers the current order, so an event is posted
 * only when the order actually changes. The row icons show which order is chosen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class ProjectSortDialog extends Dialog {
    @BindView(R.id.select_asc)
    ImageView selectAsc;
    @BindView(R.id.sort_asc)
    RelativeLayout sortAsc;
    @BindView(R.id.select_desc)
    ImageView selectDesc;
    @BindView(R.id.sort_desc)
    RelativeLayout sortDesc;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.text)
    TextView text;
    private Context context;
    /**
     * 1 means ascending and 2 descending; it starts ascending, so tapping ascending first posts
     * nothing.
     */
    private int sort = 1;
    /**
     * One BusMessage is reused for every post; only its key changes between posts.
     */
    private BusMessage bus = new BusMessage();

    public ProjectSortDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Writes to the bound view, so it works only after onCreate has run ButterKnife.bind.
     */
    public void setText(String label) {
        text.setText(label);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_sort_dialog);
        // Binding must follow setContentView, because it searches the window's views.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.showDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.getScreenSize(context).x;
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.sort_asc, R.id.sort_desc, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_asc:
                dismiss();
                selectAsc.setImageResource(R.mipmap.select);
                selectDesc.setImageResource(R.mipmap.unselect);
                // Posts only on a change: from sort 2, tapping ascending sets 1 and posts
                // projectAsc; from 1, it just closes with the icons updated.
                if (sort == 2) {
                    sort = 1;
                    bus.setKey("projectAsc");
                    EventBus.getDefault().post(bus);
                }
                break;
            case R.id.sort_desc:
                dismiss();
                selectAsc.setImageResource(R.mipmap.unselect);
                selectDesc.setImageResource(R.mipmap.select);
                if (sort == 1) {
                    sort = 2;
                    bus.setKey("projectDesc");
                    EventBus.getDefault().post(bus);
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
