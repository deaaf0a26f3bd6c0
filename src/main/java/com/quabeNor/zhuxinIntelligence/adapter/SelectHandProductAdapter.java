/*
 * Shows ProductItemListBean entries in select_check_item rows, each with its name and a select or
 * unselect icon from its flag. Row taps pass the position to the host's OnItemClickListener. The
 * adapter never changes a flag, so the host decides how many are chosen and calls
 * setHandProductList or notifyDataSetChanged to redraw.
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
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;

import java.util.List;

/**
 * Products to hand over, one row each, every chosen one ticked.
 */
public class SelectHandProductAdapter extends BaseRecyclerViewAdapter<SelectHandProductAdapter.ProductHolder> {
    private Context context;
    /**
     * Held by reference; setHandProductList swaps it and rebinds all rows.
     */
    private List<WorkItemEmployee.ProductItemListBean> handProductList;
    private OnItemClickListener onItemClickListener;

    public SelectHandProductAdapter(Context context, List<WorkItemEmployee.ProductItemListBean> handProductList) {
        this.context = context;
        this.handProductList = handProductList;
    }

    public void setHandProductList(List<WorkItemEmployee.ProductItemListBean> handProductList) {
        this.handProductList = handProductList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return handProductList.size();
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_check_item, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {
        holder.name.setText(handProductList.get(position).getName());
        // An icon is set in both cases, so a recycled row cannot keep another product's tick.
        holder.select.setImageResource(handProductList.get(position).isSelect() ? R.mipmap.select : R.mipmap.unselect);
        // The position is captured at bind time and is only valid until the next full refresh.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView select;

        public ProductHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            select = itemView.findViewById(R.id.select);
        }
    }
}
