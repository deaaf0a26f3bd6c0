/*
 * Lists MaterialDetail.OutMaterialsBean entries, one row each, with a name-and-count line and a
 * remarks line. The count line is built as "name/count件" and passed to FactoryUtil.tvChangeColor
 * together with a colour resource, the count string and the unit. setList swaps the backing list
 * and redraws all rows, and ProductMaterialHolder binds its two TextViews through ButterKnife.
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

public class CoorMaterialAdapter extends BaseRecyclerViewAdapter<CoorMaterialAdapter.ProductMaterialHolder> {
    private Context context;
    private List<MaterialDetail.OutMaterialsBean> list;

    public CoorMaterialAdapter(Context context, List<MaterialDetail.OutMaterialsBean> list) {

        this.context = context;
        this.list = list;
    }

    public void setList(List<MaterialDetail.OutMaterialsBean> list) {

        // Stores the caller's list itself; notifyDataSetChanged redraws every row because no
        // change to a single item is tracked.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ProductMaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_material_item, parent, false);
        return new ProductMaterialHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductMaterialHolder holder, int position) {
        MaterialDetail.OutMaterialsBean bean = list.get(position);
        if (bean != null) {
            // For name "Bolt" and num 3 the text is "Bolt/3件". "3" and "件" are also passed to
            // tvChangeColor along with color_6A96CB.
            holder.text.setText(FactoryUtil.tvChangeColor(context, bean.getName() + "/" + bean.getNum() + "件"
                    , R.color.color_6A96CB, bean.getNum() + "", "件"));
            // When isNotStrEmpty rejects the remarks, the label still shows, with a dash in place
            // of the text.
            if (FactoryUtil.isNotStrEmpty(bean.getRemarks())) {
                holder.remark.setText("备注：" + bean.getRemarks());
            } else {
                holder.remark.setText("备注：-");
            }
        }
    }

    @Override
    public int getItemCount() {
        // list must be non-null, since size() is called on it.
        return list.size();
    }

    class ProductMaterialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.remark)
        TextView remark;

        public ProductMaterialHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
