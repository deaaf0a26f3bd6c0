/*
 * Shows EmployeeListBean entries in select_check_item rows, each with a name and a select or
 * unselect icon from its flag. A tap passes the row's position to the host's OnItemClickListener.
 * The host sets the flags itself and calls setHandOverList or notifyDataSetChanged to show the new
 * tick.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;

import java.util.List;

/**
 * People a task can be handed over to, one row each, the chosen one ticked.
 */
public class SelectHandoverAdapter extends BaseRecyclerViewAdapter<SelectHandoverAdapter.HandoverHolder> {
    private Context context;
    /**
     * Employees nested under a work item in WorkItemEmployee; setHandOverList replaces this list
     * and rebinds every row.
     */
    private List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> handOverList;
    private OnItemClickListener onItemClickListener;

    public SelectHandoverAdapter(Context context, List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> handOverList) {
        this.context = context;
        this.handOverList = handOverList;
    }

    public void setHandOverList(List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> handOverList) {
        this.handOverList = handOverList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return handOverList.size();
    }

    @Override
    public HandoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_check_item, parent, false);
        return new HandoverHolder(view);
    }

    @Override
    public void onBindViewHolder(HandoverHolder holder, final int position) {
        holder.name.setText(handOverList.get(position).getName());
        // An icon is set in both cases, so a recycled row shows only its own entry's state.
        holder.select.setImageResource(handOverList.get(position).isSelect() ? R.mipmap.select : R.mipmap.unselect);
        // The host receives an index into handOverList.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class HandoverHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView select;

        public HandoverHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            select = itemView.findViewById(R.id.select);
        }
    }
}
