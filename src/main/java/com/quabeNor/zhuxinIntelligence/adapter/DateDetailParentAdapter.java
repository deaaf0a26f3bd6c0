/*
 * Shows DateDetail count groups as a two-level list. Each parent row shows the group's count item
 * name and, below it, a vertical nested list of its CountItemListBean entries drawn by
 * DateDetailChildAdapter. setCountItemListBeanXList replaces the outer list and redraws every row.
 * Each DateDetailHolder gets its child layout manager once, and binding only swaps the child
 * adapter and its visibility.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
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
import com.quabeNor.zhuxinIntelligence.entity.DateDetail;

import java.util.List;

public class DateDetailParentAdapter extends BaseRecyclerViewAdapter<DateDetailParentAdapter.DateDetailHolder> {
    private Context context;
    private List<DateDetail.CountItemListBeanX> countItemListBeanXList;

    public DateDetailParentAdapter(Context context, List<DateDetail.CountItemListBeanX> countItemListBeanXList) {
        this.context = context;
        this.countItemListBeanXList = countItemListBeanXList;
    }

    /**
     * Keeps the caller's list reference. It must be non-null because getItemCount calls size() on
     * it.
     */
    public void setCountItemListBeanXList(List<DateDetail.CountItemListBeanX> countItemListBeanXList) {
        this.countItemListBeanXList = countItemListBeanXList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countItemListBeanXList.size();
    }

    @Override
    public DateDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_parent_item, parent, false);
        return new DateDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DateDetailHolder holder, int position) {
        holder.statusName.setText(countItemListBeanXList.get(position).getCountItemName());
        // CollUtil.isNotEmpty is false for a null or empty item list, so such groups hide the
        // child list. Visibility is set on both branches because holders are reused and may have
        // been hidden or shown by an earlier group.
        if (CollUtil.isNotEmpty(countItemListBeanXList.get(position).getCountItemList())) {
            holder.childRecycler.setVisibility(View.VISIBLE);
            // A new child adapter on every bind makes a reused holder show this group's items and
            // not the last group's.
            DateDetailChildAdapter adapter = new DateDetailChildAdapter(context, countItemListBeanXList.get(position).getCountItemList());
            holder.childRecycler.setAdapter(adapter);
        }else {
            holder.childRecycler.setVisibility(View.GONE);
        }
    }

    class DateDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status_name)
        TextView statusName;
        @BindView(R.id.child_recycler)
        RecyclerView childRecycler;

        public DateDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set here so each holder gets one layout manager for its whole life; the outer
            // adapter's context is needed, hence the inner class.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }
}
