/*
 * Shows WorkItem groups for selection. Each parent row shows the item name and nests a vertical
 * list of its sub items, where ManageSelectChildAdapter toggles selection flags. The flags are
 * held in the sub item objects inside itemList, not in the adapters, so they persist when rows are
 * rebound.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.WorkItem;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.util.List;

public class ManageSelectEmployeeAdapter extends BaseRecyclerViewAdapter<ManageSelectEmployeeAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount reads it directly.
     */
    private List<WorkItem> itemList;

    public ManageSelectEmployeeAdapter(Context context, List<WorkItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * Replaces the list of work items and redraws all rows.
     */
    public void setItemList(List<WorkItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manage_select_parent, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        WorkItem item = itemList.get(position);
        if (item != null) {
            viewHolder.itemName.setText(item.getName());
            // Rows with no sub items clear the child adapter of the holder's previous row.
            if (CollUtil.isNotEmpty(item.getSubItemList())) {
                // A new child adapter over the same sub item list is made on each bind, so a
                // recycled holder shows this row's sub items with the flags already set on them.
                ManageSelectChildAdapter selectChildAdapter = new ManageSelectChildAdapter(context, item.getSubItemList());
                viewHolder.childRecycler.setAdapter(selectChildAdapter);
            } else {
                viewHolder.childRecycler.setAdapter(null);
            }
        }
    }

    /**
     * Inner class, so it can use the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.child_recycler)
        RecyclerView childRecycler;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder rather than per bind, so the divider decoration is not added
            // again each time the row is rebound.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // The gap is 10 dp converted to pixels, drawn in the white color resource.
            childRecycler.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));
        }
    }
}
