/*
 * Shows one row per AreaStatistics entry, with its item name, its count and a two-column grid of
 * the entry's sub-items beneath. Each bind builds a fresh HomeWorkAreaChildAdapter for that
 * entry's sub-list and installs it on the holder's nested RecyclerView. That RecyclerView's grid
 * layout manager is set once, when the holder is created. Replacing the list redraws every row.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;

import java.util.List;

public class HomeWorkAreaAdapter extends BaseRecyclerViewAdapter<HomeWorkAreaAdapter.WorkHolder> {
    private Context context;
    private List<AreaStatistics> areaStatistics;

    public HomeWorkAreaAdapter(Context context, List<AreaStatistics> areaStatistics) {
        this.context = context;
        this.areaStatistics = areaStatistics;
    }

    public void setAreaStatistics(List<AreaStatistics> areaStatistics) {
        this.areaStatistics = areaStatistics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return areaStatistics.size();
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_work_area_item, parent, false);
        return new WorkHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkHolder holder, int position) {
        AreaStatistics area = areaStatistics.get(position);
        // A null entry is skipped entirely, so its row keeps whatever text and grid the reused
        // holder last showed.
        if (area != null) {
            holder.name.setText(area.getItemName());
            // Appending an empty string turns the count into its decimal text. Passing the int
            // straight to setText would be read as a string resource id.
            holder.count.setText(area.getCount() + "");
            // An empty sub-list clears the adapter, so a reused holder drops the previous area's
            // grid.
            if (CollUtil.isNotEmpty(area.getSubList())) {
                holder.recycler.setAdapter(new HomeWorkAreaChildAdapter(context, area.getSubList()));
            } else {
                holder.recycler.setAdapter(null);
            }
        }
    }

    class WorkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        public WorkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set here rather than in bind, so each holder keeps one two-column GridLayoutManager
            // across rebinds.
            recycler.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }
}
