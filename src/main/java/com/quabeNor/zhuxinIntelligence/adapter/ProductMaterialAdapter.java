/*
 * Shows a list of product parts, one row each, with a highlighted "name/count件" line and a remark
 * line. The constructor or setList supplies the list, and getItemCount reports its size.
 * onBindViewHolder reads the entry at each position into a ProductMaterialHolder whose views
 * ButterKnife binds.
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
import com.quabeNor.zhuxinIntelligence.entity.MaterialDetail;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class ProductMaterialAdapter extends BaseRecyclerViewAdapter<ProductMaterialAdapter.ProductMaterialHolder> {

    private Context context;
    private List<MaterialDetail.ProductPartsBean> list;

    public ProductMaterialAdapter(Context context, List<MaterialDetail.ProductPartsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list reference and redraws every row; a null list makes the next getItemCount
     * throw.
     */
    public void setList(List<MaterialDetail.ProductPartsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ProductMaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.product_material_item, parent, false);
        return new ProductMaterialHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProductMaterialHolder holder, int position) {
        MaterialDetail.ProductPartsBean partsBean = list.get(position);
        // A null entry leaves the row's views as a previous bind left them.
        if (partsBean != null) {
            // For a part named Bolt with num 3, the text is "Bolt/3件". The count string and "件" go
            // to FactoryUtil.tvChangeColor along with the 6A96CB color resource.
            holder.text.setText(FactoryUtil.tvChangeColor(context, partsBean.getStoreBaseName() + "/" + partsBean.getNum() + "件", R.color.color_6A96CB, "" + partsBean.getNum(), "件"));
            if (FactoryUtil.isNotStrEmpty(partsBean.getRemarks())) {
                holder.remark.setText("备注：" + partsBean.getRemarks());
            } else {
                holder.remark.setText("备注：-");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ProductMaterialHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.remark)
        TextView remark;

        public ProductMaterialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
