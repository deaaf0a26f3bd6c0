/*
 * A popup that shows a caller-supplied company adapter in a vertical list with dividers and a
 * cancel button. The adapter comes in through the constructor and can be replaced later with
 * setSelectCompanyAdapter, which attaches the new one to the RecyclerView. No data is fetched
 * here. Showing darkens the host activity, and any dismissal, including cancel, restores it.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.SelectCompanyAdapter;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

public class SelectCompanyWindow extends PopupWindow {
    private Activity activity;
    private SelectCompanyAdapter selectCompanyAdapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * The recycler is already bound because init runs in the constructor, so this can replace the
     * list's adapter at any time after construction.
     */
    public void setSelectCompanyAdapter(SelectCompanyAdapter selectCompanyAdapter) {
        this.selectCompanyAdapter = selectCompanyAdapter;
        recycler.setAdapter(selectCompanyAdapter);
    }

    public SelectCompanyWindow(Context context, SelectCompanyAdapter mSelectCompanyAdapter, int mTextType) {
        super(context);
        activity = (Activity) context;
        // The adapter must be stored before init, because init attaches it to the list.
        this.selectCompanyAdapter = mSelectCompanyAdapter;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.select_company, null);
        // Binding fills recycler and cancel and wires the cancel click, so it must run before the
        // recycler setup below.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Draws a 1 dp divider in the bg colour between rows, which is 3 px at density 3.
        recycler.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1.0f), ContextCompat.getColor(activity, R.color.bg)));
        recycler.setAdapter(selectCompanyAdapter);
        setOnDismissListener(() -> setAlpha(1.0f));
    }

    public void showPop(View parent, int gravity, int x, int y) {

        // Darkening comes first, so the popup opens over an already darkened activity.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * An alpha of exactly 1.0 clears FLAG_DIM_BEHIND; any other value adds it.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = v;
        if (v == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
    }


    /**
     * Cancel dismisses the popup, and the dismiss listener then restores the activity's opacity.
     */
    @OnClick(R.id.cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }
}
