/*
 * A RecyclerView adapter that turns category codes into labelled rows and reports a tap by row
 * index to one listener, which is set after construction. The adapter reads the host's list on
 * every count and every bind, so the list must not be null.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;

import java.util.List;

/**
 * The task categories open on one product, one row each: 3 生产, 2 质检, 8 入库 (the dialog has
 * already dropped 9).
 */
public class TaskListAdapter extends BaseRecyclerViewAdapter<TaskListAdapter.ViewHolder> {

    private Context context;
    private List<Integer> categories;
    private OnItemClickListener onItemClickListener;

    /**
     * The context is kept for inflating rows. The list is stored as given, not copied, so later
     * changes by the host show up on the next redraw.
     */
    public TaskListAdapter(Context context, List<Integer> categories, int productId) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Codes other than 3, 2 and 8 fall to default and show their number; for example 9 shows
        // "9".
        switch (categories.get(position)) {
            case 3:
                holder.taskName.setText("生产");
                break;
            case 2:
                holder.taskName.setText("质检");
                break;
            case 8:
                holder.taskName.setText("入库");
                break;
            default:
                holder.taskName.setText(String.valueOf(categories.get(position)));
                break;
        }
        // The lambda captures the position bound here, so a tap reports that index.
        // setOnItemClickListener must be called before any row can be tapped.
        holder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

    /**
     * Looks up the label and the clickable container once per inflated row, so binding only sets
     * text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView taskName;
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            taskName = itemView.findViewById(R.id.taskName);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
