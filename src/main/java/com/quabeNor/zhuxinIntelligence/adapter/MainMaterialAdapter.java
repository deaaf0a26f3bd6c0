/*
 * Lists the main materials of a MaterialDetail, one row per MainMaterialsBean. Each row shows the
 * name with a piece count, the dimensions, the base material, the front and back faces and
 * optional remarks. Every bind rebuilds the row from its bean, and setList replaces the whole list
 * and redraws it.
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

public class MainMaterialAdapter extends BaseRecyclerViewAdapter<MainMaterialAdapter.MainMaterialHolder> {
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<MaterialDetail.MainMaterialsBean> list;
    private Context context;

    public MainMaterialAdapter(Context context, List<MaterialDetail.MainMaterialsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<MaterialDetail.MainMaterialsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MainMaterialHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_material_item, viewGroup, false);
        return new MainMaterialHolder(view);
    }

    @Override
    public void onBindViewHolder(MainMaterialHolder mainMaterialHolder, int position) {
        MaterialDetail.MainMaterialsBean bean = list.get(position);
        if (bean != null) {
            // The label joins name and count, so name Board with num 4 gives Board/4件. The count
            // text and the suffix are passed separately to FactoryUtil.tvChangeColor, together
            // with a color resource.
            mainMaterialHolder.name.setText(FactoryUtil.tvChangeColor(context, bean.getName() + "/" + bean.getNum() + "件", R.color.color_6A96CB, (bean.getNum() + ""), "件"));
            // Length, width and height are each followed by mm, so 1200, 600 and 18 give
            // 1200mm*600mm*18mm.
            mainMaterialHolder.size.setText(bean.getSizeLength() + "mm*" + bean.getSizeWide() + "mm*" + bean.getSizeHigh() + "mm");
            mainMaterialHolder.material.setText(bean.getStoreBaseName());
            // The face prefixes are always written, so an empty front or back name still
            // overwrites text left by a recycled row.
            if (FactoryUtil.isNotStrEmpty(bean.getFrontStoreBaseName())) {
                mainMaterialHolder.skin.setText("正：" + bean.getFrontStoreBaseName());
            } else {
                mainMaterialHolder.skin.setText("正：");
            }
            if (FactoryUtil.isNotStrEmpty(bean.getBackStoreBaseName())) {
                mainMaterialHolder.reverseSkin.setText("反：" + bean.getBackStoreBaseName());
            } else {
                mainMaterialHolder.reverseSkin.setText("反：");
            }
            // An empty remark hides the view without setting its text. A later non-empty remark
            // sets the text and shows the view again.
            if (FactoryUtil.isNotStrEmpty(bean.getRemarks())) {
                mainMaterialHolder.remark.setText("备注：" + bean.getRemarks());
                mainMaterialHolder.remark.setVisibility(View.VISIBLE);
            } else {
                mainMaterialHolder.remark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MainMaterialHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.size)
        TextView size;
        @BindView(R.id.material)
        TextView material;
        @BindView(R.id.skin)
        TextView skin;
        @BindView(R.id.reverse_skin)
        TextView reverseSkin;
        @BindView(R.id.remark)
        TextView remark;

        /**
         * ButterKnife.bind fills the six fields before onBindViewHolder uses them.
         */
        public MainMaterialHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
