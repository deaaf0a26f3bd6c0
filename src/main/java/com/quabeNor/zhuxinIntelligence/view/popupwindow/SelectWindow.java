/*
 * Shows a narrow pop-up list of Category entries and reports the chosen row by position. The list
 * is taken in the constructor and the adapter is built from it in init; setList later swaps in a
 * new list through the adapter's setWorkPositionList. Taps from the adapter reach onItemClick,
 * which passes the position to the OnSelectListener.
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
import android.widget.PopupWindow;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.SelectAdapter;
import com.quabeNor.zhuxinIntelligence.entity.Category;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.util.List;

/**
 * 选择工位的窗体
 */
public class SelectWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener{
    private Activity activity;
    private List<Category> categoryList;
    private SelectAdapter selectAdapter;
    private RecyclerView select_recycler;

    public SelectWindow(Context context, List<Category> categoryList) {
        super(context);
        activity = (Activity) context;
        // Assigned before init so the adapter is created with this list rather than null.
        this.categoryList = categoryList;
        init();
    }

    public interface OnSelectListener{
        void onSelect(int position);
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Keeps the field and the adapter pointing at the same list.
     */
    public void setList(List<Category> categoryList) {
        this.categoryList = categoryList;
        selectAdapter.setWorkPositionList(categoryList);
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.select_work_window, null);
        setContentView(view);
        // A fixed 100dp width converted to pixels, so the window stays narrow whatever the screen
        // size.
        setWidth(DensityUtil.dip2px(activity, 100f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background plus outside touchability lets a touch outside the window dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        select_recycler = view.findViewById(R.id.select_recycler);
        select_recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        select_recycler.addItemDecoration(new RecycleViewDivider(
                activity,LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1f),
                ContextCompat.getColor(activity, R.color.color_EEEEEE)));
        select_recycler.setAdapter(selectAdapter = new SelectAdapter(activity, categoryList));
        selectAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // Requires setOnSelectListener to have been called first; the adapter's position is passed
        // through unchanged.
        onSelectListener.onSelect(position);
    }
}
