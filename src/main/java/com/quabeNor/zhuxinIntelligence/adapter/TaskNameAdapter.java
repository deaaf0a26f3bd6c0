/*
 * A RecyclerView adapter that shows plain strings as tappable rows and passes the tapped index to
 * one listener. The list can be swapped later through setStringList.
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
 * Task names in a dialog, one row each. The dialogs may build it before they have a list, so a
 * null list shows no rows.
 */
public class TaskNameAdapter extends BaseRecyclerViewAdapter<TaskNameAdapter.ViewHolder> {

    private Context context;
    private List<String> stringList;
    private OnItemClickListener onItemClickListener;

    public TaskNameAdapter(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    /**
     * Replaces the list reference and redraws every row. Passing null leaves the view with no
     * rows.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This only runs for positions below getItemCount, so a null list never reaches the get
        // call.
        holder.taskName.setText(stringList.get(position));
        // The index captured at bind time is what the listener receives. The listener has to be
        // set before the first tap.
        holder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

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
