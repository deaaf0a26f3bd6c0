/*
 * Shows employee names from a work item's employee list, one trouble_type_item text view per
 * entry. A tap on that text becomes an OnItemClickListener call with the row's position.
 * setDataList replaces the list and redraws all rows, and counting and binding always read the
 * current list.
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
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;

import java.util.List;

public class TroubleEmployeeAdapter extends BaseRecyclerViewAdapter<TroubleEmployeeAdapter.ItemHolder> {

    private Context context;
    private List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> dataList;
    private OnItemClickListener onItemClickListener;

    public TroubleEmployeeAdapter(Context context, List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list must not be null, since getItemCount calls size() on it.
     */
    public void setDataList(List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trouble_type_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.item.setText(dataList.get(position).getName());
        // The reported position is the one captured at bind time. The listener must already be
        // set, because the handler calls it directly.
        holder.item.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        TextView item;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the item field before onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
