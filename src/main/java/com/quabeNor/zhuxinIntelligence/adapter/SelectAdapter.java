/*
 * Shows Category names in sort_text rows, each coloured by its select flag. A selected row gets a
 * dark background with white text; the others get a white background with black text. Taps on the
 * text pass the position to the host, which sets the flags and calls setWorkPositionList or
 * notifyDataSetChanged to redraw.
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
import com.quabeNor.zhuxinIntelligence.entity.Category;

import java.util.List;

/**
 * Task categories in a drop-down, the selected one highlighted.
 */
public class SelectAdapter extends BaseRecyclerViewAdapter<SelectAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds Category entries; setWorkPositionList replaces the list and rebinds every row.
     */
    private List<Category> workPositionList;
    private OnItemClickListener onItemClickListener;

    public SelectAdapter(Context context, List<Category> workPositionList) {
        this.context = context;
        this.workPositionList = workPositionList;
    }

    public void setWorkPositionList(List<Category> workPositionList) {
        this.workPositionList = workPositionList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list shows an empty drop-down.
        return workPositionList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sort_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv.setText(workPositionList.get(position).getCategoryName());
        // Both colours are set in each branch, so a recycled row drops the previous row's
        // highlight.
        if (workPositionList.get(position).isSelect()) {
            holder.tv.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_main_black));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.factory_black));
        }
        // The listener sits on the text view rather than on itemView.
        holder.tv.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.sort_tv);
        }
    }
}
