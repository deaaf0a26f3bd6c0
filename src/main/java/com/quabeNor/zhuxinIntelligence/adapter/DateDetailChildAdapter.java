/*
 * Shows the inner rows of one DateDetail count group. Each row pairs a project name with a product
 * item name taken from one CountItemListBean. DateDetailParentAdapter creates one instance per
 * parent bind, so the list is set only in the constructor and has no setter.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.DateDetail;

import java.util.List;

public class DateDetailChildAdapter extends BaseRecyclerViewAdapter<DateDetailChildAdapter.DateDetailHolder> {
    private Context context;
    private List<DateDetail.CountItemListBeanX.CountItemListBean> countItemList;

    public DateDetailChildAdapter(Context context, List<DateDetail.CountItemListBeanX.CountItemListBean> countItemList) {
        this.context = context;
        this.countItemList = countItemList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. DateDetailParentAdapter creates this adapter only for a
        // non-empty list.
        return countItemList.size();
    }

    @Override
    public DateDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_child_item, parent, false);
        return new DateDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DateDetailHolder holder, int position) {
        // Both texts are read from the entry at this position, so every entry must be non-null.
        holder.projectName.setText(countItemList.get(position).getProjectName());
        holder.productName.setText(countItemList.get(position).getProductItemName());
    }

    class DateDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.product_name)
        TextView productName;

        public DateDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
