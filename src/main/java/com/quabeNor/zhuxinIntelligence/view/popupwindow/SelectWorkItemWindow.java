/*
 * Shows a narrow list of WorkItemStatistics, lets the user pick one and keeps that choice marked.
 * The window and its adapter share the list object passed to the constructor. On a tap,
 * onItemClick closes the window, tells the OnSelectWorkItemListener the position, then clears
 * every item's select flag, sets it on the tapped item and hands the list back to the adapter so
 * the next showing highlights it.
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
import com.quabeNor.zhuxinIntelligence.adapter.WorkAdapter;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemStatistics;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.util.List;

public class SelectWorkItemWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener {
    private Activity context;
    private List<WorkItemStatistics> workItemStatistics;
    private RecyclerView recyclerView;
    private WorkAdapter workAdapter;

    public SelectWorkItemWindow(Context context, List<WorkItemStatistics> workItemStatistics) {
        super(context);
        this.context = (Activity) context;
        this.workItemStatistics = workItemStatistics;
        init(workItemStatistics);
    }

    public interface OnSelectWorkItemListener {
        void onSelect(int position);
    }

    private OnSelectWorkItemListener onSelectWorkItemListener;

    public void setOnSelectWorkItemListener(OnSelectWorkItemListener onSelectWorkItemListener) {
        this.onSelectWorkItemListener = onSelectWorkItemListener;
    }

    private void init(List<WorkItemStatistics> workItemStatistics) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_work_statistics, null);
        setContentView(view);
        // A fixed 95dp width turned into pixels.
        setWidth(DensityUtil.dip2px(context, 95f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable with outside touchability lets an outside touch dismiss the
        // window.
        setBackgroundDrawable(new BitmapDrawable());

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 1f),
                ContextCompat.getColor(context, R.color.bg)));
        recyclerView.setAdapter(workAdapter = new WorkAdapter(context, workItemStatistics));
        workAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // The window is closed before the listener runs, so the listener already sees it
        // dismissed.
        dismiss();
        onSelectWorkItemListener.onSelect(position);
        // Clearing all flags first keeps exactly one item selected; tapping row 2 after row 0
        // leaves only item 2 marked. These are the caller's own objects, so the caller sees the
        // flags too.
        for (WorkItemStatistics workItemStatistic : workItemStatistics) {
            workItemStatistic.setSelect(false);
        }
        // position must lie inside the list, or get throws IndexOutOfBoundsException.
        workItemStatistics.get(position).setSelect(true);
        workAdapter.setWorkItemStatistics(workItemStatistics);
    }
}
