/*
 * Shows product material details as rows of name, size, quantity with unit, and remarks, limited
 * to the first two rows until told to show all. getItemCount enforces the limit: the list stays
 * whole, and RecyclerView only binds positions below the returned count. setShowMoreData and
 * setMaterialDetailResponseVOList both redraw all rows, so either the flag or the list can change
 * at any time.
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
import com.quabeNor.zhuxinIntelligence.entity.FacProductMaterialDetailResponseVO;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.util.List;

public class MaterialAdapter extends BaseRecyclerViewAdapter<MaterialAdapter.MaterialHolder> {

    private Context context;
    private List<FacProductMaterialDetailResponseVO> materialDetailResponseVOList;
    /**
     * Starts false, so a new adapter shows at most two rows until setShowMoreData(true) is called.
     */
    private boolean showMoreData;


    public MaterialAdapter(Context context, List<FacProductMaterialDetailResponseVO> materialDetailResponseVOList) {
        this.context = context;
        this.materialDetailResponseVOList = materialDetailResponseVOList;
    }

    public void setShowMoreData(boolean showMoreData) {
        this.showMoreData = showMoreData;
        notifyDataSetChanged();
    }

    public void setMaterialDetailResponseVOList(List<FacProductMaterialDetailResponseVO> materialDetailResponseVOList) {
        this.materialDetailResponseVOList = materialDetailResponseVOList;
        notifyDataSetChanged();
    }

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.material_item, parent, false);
        MaterialHolder materialHolder = new MaterialHolder(view);
        return materialHolder;
    }

    @Override
    public void onBindViewHolder(MaterialHolder holder, int position) {
        FacProductMaterialDetailResponseVO materialDetailResponseVO = materialDetailResponseVOList.get(position);
        if (materialDetailResponseVO != null) {
            holder.name.setText(materialDetailResponseVO.getMaterialName());
            holder.spec.setText("规格："+materialDetailResponseVO.getSize());
            // Each text is a fixed label and colon followed by the value. num and unit are joined
            // with no space, so num 3 and unit "kg" give the label followed by "3kg".
            holder.useCount.setText("用量："+materialDetailResponseVO.getNum()+materialDetailResponseVO.getUnit());
            // A null remark gets the bare label, where plain concatenation would have appended the
            // text "null".
            if (materialDetailResponseVO.getRemarks() != null) {
                holder.remark.setText("备注："+materialDetailResponseVO.getRemarks());
            } else {
                holder.remark.setText("备注：");

            }
        }
    }

    @Override
    public int getItemCount() {
        // With 5 materials this returns 2 when collapsed and 5 when expanded; with 1 material both
        // give 1; an empty list gives 0.
        if (showMoreData) {
            return materialDetailResponseVOList.size();
        } else {
            if (materialDetailResponseVOList.size() > 2) {
                return 2;
            } else {
                return materialDetailResponseVOList.size();
            }
        }
    }

    /**
     * Holds the row views that ButterKnife binds. iv is bound but not set in onBindViewHolder.
     */
    class MaterialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        SmartImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.spec)
        TextView spec;
        @BindView(R.id.use_count)
        TextView useCount;
        @BindView(R.id.remark)
        TextView remark;

        public MaterialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
