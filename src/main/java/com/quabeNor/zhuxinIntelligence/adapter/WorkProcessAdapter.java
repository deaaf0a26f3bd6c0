/*
 * Shows a process plan as a vertical timeline, one row per FlowPlan. Each row has a dot, connector
 * lines above and below it, and the item name with its planned start and end dates.
 * setFlowPlanList swaps the list and redraws every row. getItemCount and onBindViewHolder read the
 * current list, which must not be null.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.FlowPlan;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class WorkProcessAdapter extends BaseRecyclerViewAdapter<WorkProcessAdapter.ProcessHolder> {
    private Context context;
    private List<FlowPlan> flowPlanList;

    public WorkProcessAdapter(Context context, List<FlowPlan> flowPlanList) {
        this.context = context;
        this.flowPlanList = flowPlanList;
    }

    public void setFlowPlanList(List<FlowPlan> flowPlanList) {
        this.flowPlanList = flowPlanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return flowPlanList.size();
    }

    @Override
    public ProcessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.process_item, parent, false);

        return new ProcessHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessHolder holder, int position) {
        // Both lines are made visible first because holders are reused. Without this, a row once
        // bound as first or last would keep a hidden line at its new position.
        holder.line.setVisibility(View.VISIBLE);
        holder.lineTop.setVisibility(View.VISIBLE);

        // The last row drops the line below its dot and the first row drops the one above, so the
        // timeline starts and ends at a dot. With a single plan, both lines are hidden.
        if (position == flowPlanList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.lineTop.setVisibility(View.GONE);
        }
        // The text reads 【item name】-start~end, with each date formatted by FactoryUtil as
        // yyyy/MM/dd.
        holder.itemName.setText("【" + flowPlanList.get(position).getItemName() + "】"
                + "-" + FactoryUtil.formatTime(flowPlanList.get(position).getPlanStartDate(), "yyyy/MM/dd")
                + "~" + FactoryUtil.formatTime(flowPlanList.get(position).getPlanEndDate(), "yyyy/MM/dd"));
    }

    class ProcessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_top)
        View lineTop;
        @BindView(R.id.point)
        ImageView point;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item_name)
        TextView itemName;

        public ProcessHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
