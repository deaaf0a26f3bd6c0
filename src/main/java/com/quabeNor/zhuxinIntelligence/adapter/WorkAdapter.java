/*
 * A RecyclerView adapter that lists WorkItemStatistics by name in a drop-down and styles each row
 * from the item's own isSelect flag. The adapter stores no selection of its own: the caller flips
 * the flags and then calls setWorkItemStatistics or a notify method so rows redraw. Taps go to one
 * listener as row indexes.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemStatistics;

import java.util.List;

/**
 * Work items to count statistics for, in a drop-down, the selected one highlighted.
 */
public class WorkAdapter extends BaseRecyclerViewAdapter<WorkAdapter.ViewHolder> {
    private Context context;
    private List<WorkItemStatistics> workItemStatistics;
    private OnItemClickListener onItemClickListener;

    public WorkAdapter(Context context, List<WorkItemStatistics> workItemStatistics) {
        this.context = context;
        this.workItemStatistics = workItemStatistics;
    }

    /**
     * Swaps in the new list and redraws every row. This is also how a changed selection flag
     * reaches the screen.
     */
    public void setWorkItemStatistics(List<WorkItemStatistics> workItemStatistics) {
        this.workItemStatistics = workItemStatistics;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, because its size is read directly.
        return workItemStatistics.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sort_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv.setText(workItemStatistics.get(position).getName());
        // Both branches set background and text colour because recycled holders keep the previous
        // row's colours. Without the else, an unselected row could show a stale highlight.
        if (workItemStatistics.get(position).isSelect()) {
            holder.tv.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_main_black));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.factory_black));
        }
        // Tapping reports the bound index only; changing the selection is left to the listener.
        holder.tv.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

    /**
     * Holds the single TextView that acts as both the label and the click target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.sort_tv);
        }
    }
}
