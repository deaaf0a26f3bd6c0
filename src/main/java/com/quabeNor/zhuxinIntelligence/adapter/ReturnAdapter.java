/*
 * Lists ReworkProcess entries in select_check_item rows, each showing its name and a select or
 * unselect icon from its flag. Taps pass the position to the host's OnItemClickListener. The
 * adapter changes no flags itself, so the host sets them and then calls setReworkProcesses or
 * notifyDataSetChanged to redraw.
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
import com.quabeNor.zhuxinIntelligence.entity.ReworkProcess;

import java.util.List;

/**
 * Rework processes to return a task to, one row each, the selected one ticked.
 */
public class ReturnAdapter extends BaseRecyclerViewAdapter<ReturnAdapter.ReturnHolder> {
    private Context context;
    /**
     * Held by reference; setReworkProcesses swaps it and rebinds every row.
     */
    private List<ReworkProcess> reworkProcesses;
    private OnItemClickListener onItemClickListener;

    public ReturnAdapter(Context context, List<ReworkProcess> reworkProcesses) {
        this.context = context;
        this.reworkProcesses = reworkProcesses;
    }

    public void setReworkProcesses(List<ReworkProcess> reworkProcesses) {
        this.reworkProcesses = reworkProcesses;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return reworkProcesses.size();
    }

    @Override
    public ReturnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_check_item, parent, false);
        return new ReturnHolder(view);
    }

    @Override
    public void onBindViewHolder(ReturnHolder holder, final int position) {
        holder.name.setText(reworkProcesses.get(position).getName());
        // An icon is chosen in both cases, so a recycled row never keeps another row's tick.
        holder.select.setImageResource(reworkProcesses.get(position).isSelect() ? R.mipmap.select : R.mipmap.unselect);
        // The lambda captures the position at bind time; a full refresh rebinds rows with current
        // positions.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class ReturnHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView select;

        public ReturnHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            select = itemView.findViewById(R.id.select);
        }
    }
}
