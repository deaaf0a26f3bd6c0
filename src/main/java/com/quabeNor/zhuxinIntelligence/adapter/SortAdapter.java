/*
 * Shows sort options as text rows, painting a row dark with white text when its Sort is selected
 * and white with dark text otherwise. A tap only reports the row's position to the listener. The
 * adapter never changes the selection itself, so the colors change only after the caller updates
 * the flags and calls setSortList or another notify method.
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
import com.quabeNor.zhuxinIntelligence.entity.Sort;

import java.util.List;

public class SortAdapter extends BaseRecyclerViewAdapter<SortAdapter.ViewHolder> {
    private Context context;
    private List<Sort> sortList;
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces the list and rebinds every row, which is also how changed selection flags get
     * shown.
     */
    public void setSortList(List<Sort> sortList) {
        this.sortList = sortList;

        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<Sort> sortList) {
        this.context = context;
        this.sortList = sortList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sort_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv.setText(sortList.get(position).getName());

        if (sortList.get(position).isSelect()) {
            holder.tv.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_main_black));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.factory_black));
        }

        // A new listener is attached on each bind, replacing the recycled row's listener and
        // carrying the position bound now; the item listener must be set before any tap, since it
        // is called without a check.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up directly with findViewById; this holder has no ButterKnife binding.
            tv = (TextView) itemView.findViewById(R.id.sort_tv);
        }
    }
}
