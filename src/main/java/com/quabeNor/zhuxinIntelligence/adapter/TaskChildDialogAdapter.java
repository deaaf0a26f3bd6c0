/*
 * Lists TaskChild entries by name, one task_dialog_item row each. When a row is tapped, its
 * adapter position is passed to the OnItemClickListener. The held list is read on every count and
 * bind, and setTaskItems swaps it and redraws all rows. A listener has to be set before any row is
 * tapped, because the click handler calls it directly.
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
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;

import java.util.List;

public class TaskChildDialogAdapter extends BaseRecyclerViewAdapter<TaskChildDialogAdapter.ViewHolder> {

    private Context context;
    private List<TaskChild> childList;
    private OnItemClickListener onItemClickListener;

    public TaskChildDialogAdapter(Context context, List<TaskChild> childList) {
        this.context = context;
        this.childList = childList;
    }

    /**
     * Pass an empty list rather than null to show nothing, because getItemCount calls size() on
     * whatever is stored here.
     */
    public void setTaskItems(List<TaskChild> childList) {
        this.childList = childList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.taskName.setText(childList.get(position).getName());
        // The click reports the position captured when the row was bound, not the holder's current
        // position.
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
