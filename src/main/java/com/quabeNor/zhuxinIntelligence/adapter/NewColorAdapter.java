/*
 * Shows product material entries as rows with an image, name, code, use position and optional
 * remark. Unless it is told to show all, it stops after the first two. Tapping a row's image opens
 * PictureActivity with the whole list and the tapped index, using a fade transition. The context
 * passed in must be an Activity, since the constructor casts it in order to start that screen.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.PictureActivity;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.io.Serializable;
import java.util.List;

public class NewColorAdapter extends BaseRecyclerViewAdapter<NewColorAdapter.ColorHolder> {

    private Context context;
    private Activity activity;
    /**
     * When false the list is cut to its first two entries. Only the displayed count changes; the
     * list is left whole.
     */
    private boolean isShowAll;
    private List<ProductData.OthersBean.ListBean> materialFileList;

    public NewColorAdapter(Context context, List<ProductData.OthersBean.ListBean> materialFileList, boolean isShowAll) {
        this.context = context;
        this.materialFileList = materialFileList;
        this.isShowAll = isShowAll;
        // Throws ClassCastException at construction if the context is, for example, an application
        // context rather than an Activity.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return materialFileList.size();
        } else {
            // Example: five entries with isShowAll false give 2 rows; one entry gives 1. All five
            // stay in the list that is sent on tap.
            return materialFileList.size() > 2 ? 2 : materialFileList.size();
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.color_item, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        // Entries without a material file get a local placeholder image instead of a remote load.
        if (materialFileList.get(position).getMaterialFile() != null) {
            Glide.with(context)
                    .load("http://oss.storage.example/" + materialFileList.get(position).getMaterialFile().getKey())
                    .into(holder.iv);
        } else {
            holder.iv.setImageResource(R.mipmap.place_loader);
        }

        holder.productName.setText(materialFileList.get(position).getName());
        holder.productCode.setText(materialFileList.get(position).getCode());

        holder.productLocation.setText(materialFileList.get(position).getUsePosition());

        // The remark view is hidden when it is null or empty, so rows without a note take up no
        // space for it.
        if (StrUtil.isNotEmpty(materialFileList.get(position).getRemark())) {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(materialFileList.get(position).getRemark());
        } else {
            holder.remark.setVisibility(View.GONE);
        }

        holder.iv.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PictureActivity.class);
            // Sends the full list, hidden entries included, so the picture screen can page past
            // the two rows shown. The list object must really be Serializable, or this cast throws
            // on tap.
            intent.putExtra("facMaterialList", (Serializable) materialFileList);
            intent.putExtra("position", position);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.alpha_in,
                    R.anim.alpha_out);
        });
    }

    class ColorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        SmartImageView iv;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_code)
        TextView productCode;
        @BindView(R.id.product_location)
        TextView productLocation;
        @BindView(R.id.remark)
        TextView remark;

        public ColorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
