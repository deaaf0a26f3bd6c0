/*
 * Lists TaskItem names in task_dialog_item rows and forwards each row tap, as its adapter
 * position, to an OnItemClickListener. Counting and binding both read the list held in taskItems.
 * setTaskItems replaces that list and then redraws every row. The listener must be set before the
 * first tap, because the click handler calls it directly.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;

import java.util.List;

public class TaskDialogAdapter extends BaseRecyclerViewAdapter<TaskDialogAdapter.ViewHolder> {

    private Context context;
    private List<TaskItem> taskItems;
    private OnItemClickListener onItemClickListener;

    public TaskDialogAdapter(Context context, List<TaskItem> taskItems) {
        this.context = context;
        this.taskItems = taskItems;
    }

    /**
     * Pass an empty list rather than null, since getItemCount calls size() on the stored list.
     */
    public void setTaskItems(List<TaskItem> taskItems) {
        this.taskItems = taskItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return taskItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.taskName.setText(taskItems.get(position).getName());
        // The reported position is the one captured at bind time, so it matches the list only
        // until the list changes and the rows are rebound.
        holder.layout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView taskName;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            taskName = itemView.findViewById(R.id.taskName);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
