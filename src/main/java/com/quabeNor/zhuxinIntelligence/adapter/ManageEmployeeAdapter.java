/*
 * Shows a two-level list of ManageResponseVO entries. Each parent row shows an item name and a
 * count and holds its own vertical RecyclerView of sub entries. On each bind, a new
 * ManageEmployeeChildAdapter is built from the row's sub list, the whole parent list and the row's
 * item id. setManageResponseVOList replaces the parent list and redraws all rows.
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
import com.quabeNor.zhuxinIntelligence.entity.ManageResponseVO;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.util.List;

public class ManageEmployeeAdapter extends BaseRecyclerViewAdapter<ManageEmployeeAdapter.ViewHolder> {
    private Context context;
    /**
     * Parent rows. Besides feeding this adapter, the whole list is handed to every child adapter
     * as it is created.
     */
    private List<ManageResponseVO> manageResponseVOList;

    public ManageEmployeeAdapter(Context context, List<ManageResponseVO> manageResponseVOList) {
        this.context = context;
        this.manageResponseVOList = manageResponseVOList;

    }

    public void setManageResponseVOList(List<ManageResponseVO> manageResponseVOList) {
        this.manageResponseVOList = manageResponseVOList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return manageResponseVOList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manage_parent_parent, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ManageResponseVO manageResponseVO = manageResponseVOList.get(position);
        if (manageResponseVO != null) {
            viewHolder.itemName.setText(manageResponseVO.getItemName());
            // The count is turned into text first, because an int passed straight to setText is
            // read as a string resource id.
            viewHolder.personCount.setText(manageResponseVO.getCount() + "");
            // Rows with no sub entries clear the child adapter of whatever row last used this
            // holder.
            if (CollUtil.isNotEmpty(manageResponseVO.getSubList())) {
                // A fresh child adapter is made on every bind, so a recycled holder never shows
                // another row's sub entries.
                ManageEmployeeChildAdapter employeeChildAdapter = new ManageEmployeeChildAdapter(context, manageResponseVO.getSubList(), manageResponseVOList);
                employeeChildAdapter.setItemId(manageResponseVO.getItemId());
                viewHolder.childRecycler.setAdapter(employeeChildAdapter);
            } else {
                viewHolder.childRecycler.setAdapter(null);
            }
        }
    }

    /**
     * Inner rather than static, so the constructor can read the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.person_count)
        TextView personCount;
        @BindView(R.id.child_recycler)
        RecyclerView childRecycler;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager and divider are set once per holder here, not on bind, so
            // rebinding does not stack another divider decoration each time.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // The divider gap is 10 dp converted to pixels by DensityUtil.dip2px, drawn in the
            // white color resource.
            childRecycler.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));
        }
    }
}
