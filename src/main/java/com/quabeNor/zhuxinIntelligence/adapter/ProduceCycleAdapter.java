/*
 * Lists FlowPlan entries as rows that show an item name and a date text. FactoryUtil.matchTime
 * builds the date text from the plan's start and end dates. The list is held by reference, and its
 * size is the row count. CycleHolder's two TextViews are filled by the generated binding when the
 * holder is created.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.FlowPlan;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class ProduceCycleAdapter extends BaseRecyclerViewAdapter<ProduceCycleAdapter.CycleHolder> {

    private Context context;
    /**
     * Read again on every count and bind, so the caller must notify the adapter after changing
     * this list.
     */
    private List<FlowPlan> flowPlans;

    public ProduceCycleAdapter(Context context, List<FlowPlan> flowPlans) {
        this.context = context;
        this.flowPlans = flowPlans;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, and each shows as an empty row.
        return flowPlans.size();
    }

    @Override
    public CycleHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.produce_cycle, parent, false);
        CycleHolder holder = new CycleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CycleHolder holder, int position) {
        FlowPlan flowPlan = flowPlans.get(position);
        // Null entries still take up a row, emptied so a recycled holder drops the previous row's
        // text.
        if (flowPlan != null){
            holder.itemName.setText(flowPlan.getItemName());
            // The raw start and end dates go to matchTime together, and that method alone decides
            // the text this row shows.
            holder.planDate.setText(FactoryUtil.matchTime(flowPlan.getPlanStartDate(),flowPlan.getPlanEndDate()));
        } else {
            holder.itemName.setText("");
            holder.planDate.setText("");
        }
    }

    /**
     * Built once per recycled view, so onBindViewHolder must set both fields on every bind.
     */
    class CycleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.plan_date)
        TextView planDate;

        public CycleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
