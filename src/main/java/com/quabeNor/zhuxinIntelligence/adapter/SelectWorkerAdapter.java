/*
 * Shows one row per FlowWorkflowEmployeeResponseVO, with a nested list of that entry's employees
 * that opens or closes when the row is tapped. When an entry has no employees, the row shows an
 * add entry instead. voList drives the rows and their open flags. allVoList is read at the same
 * position and supplies the second employee list passed to each nested SelectWorkItemAdapter.
 * setVoList swaps both lists and redraws every row. The add entry starts CreateEmployeeActivity,
 * passing the entry's name, sub item type id and item id.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.CreateEmployeeActivity;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.SubManage;

import java.util.List;

public class SelectWorkerAdapter extends BaseRecyclerViewAdapter<SelectWorkerAdapter.WorkHolder> {
    private Context context;
    private List<FlowWorkflowEmployeeResponseVO> voList;
    /**
     * Read by index in onBindViewHolder, so it needs at least as many entries as voList, in
     * matching order.
     */
    private List<FlowWorkflowEmployeeResponseVO> allVoList;

    public SelectWorkerAdapter(Context context,List<FlowWorkflowEmployeeResponseVO> voList,List<FlowWorkflowEmployeeResponseVO> allSub){
        this.context=context;
        this.voList=voList;
        this.allVoList=allSub;
    }

    /**
     * Both lists are replaced together so that their positions stay aligned, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setVoList(List<FlowWorkflowEmployeeResponseVO> voList,List<FlowWorkflowEmployeeResponseVO> allSub){
        this.voList=voList;
        this.allVoList=allSub;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.select_worker_item,parent,false);
        return new SelectWorkerAdapter.WorkHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkHolder holder, int position) {
        // A null entry still takes a row, but it gets no text, no listeners and no visibility
        // changes.
        final FlowWorkflowEmployeeResponseVO vo=voList.get(position);
        if (vo!=null){
            holder.lineName.setText(vo.getSubName());
            if (vo.isOpen()){
                if (CollUtil.isNotEmpty(vo.getEmployeeList())){
                    holder.childRecycler.setVisibility(View.VISIBLE);
                }else {
                    holder.add.setVisibility(View.VISIBLE);
                }
            }else {
                holder.childRecycler.setVisibility(View.GONE);
                holder.add.setVisibility(View.GONE);
            }
            // The open flag lives on the data object, so it survives holder recycling. The full
            // notifyDataSetChanged rebinds all rows, so visibility and arrow rotation follow the
            // new flag.
            holder.parentLayout.setOnClickListener(view -> {
                if (vo.isOpen()){
                    vo.setOpen(false);
                }else {
                    vo.setOpen(true);
                }
                SelectWorkerAdapter.this.notifyDataSetChanged();
            });

            if (vo.isOpen()){
                holder.sign.setRotation(0);
            }else {
                holder.sign.setRotation(180);
            }

            // This block sets the final visibility and overrides the open/closed block above. With
            // employees, the nested list follows the open flag and add is hidden. With none, add
            // is shown even when the row is closed.
            if (CollUtil.isNotEmpty(vo.getEmployeeList())){
                if (vo.isOpen()){
                    holder.childRecycler.setVisibility(View.VISIBLE);
                }else {
                    holder.childRecycler.setVisibility(View.GONE);
                }
                holder.add.setVisibility(View.GONE);
                // A new child adapter is built on every bind. It pairs this row's employees with
                // the employee list at the same position of allVoList.
                SelectWorkItemAdapter adapter=new SelectWorkItemAdapter(context,vo.getEmployeeList(),allVoList.get(position).getEmployeeList());
                holder.childRecycler.setAdapter(adapter);
            }else {
                holder.childRecycler.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
            }

            holder.add.setOnClickListener(view -> {
                SubManage subManage=new SubManage();
                subManage.setSubItemName(vo.getSubName());
                subManage.setSubItemId(vo.getSubItemTypeId());
                Intent intent=new Intent(context,CreateEmployeeActivity.class);
                intent.putExtra("subManage",subManage);
                intent.putExtra("itemId",vo.getItemId());
                context.startActivity(intent);
            });
        }
    }

    class WorkHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.parent_layout)
        RelativeLayout parentLayout;

        @BindView(R.id.line_name)
        TextView lineName;

        @BindView(R.id.child_recycler)
        RecyclerView childRecycler;

        @BindView(R.id.add)
        LinearLayout add;

        @BindView(R.id.sign)
        ImageView sign;


        public WorkHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // The layout manager is set once per holder rather than per bind, because holders are
            // reused across rows.
            childRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        }
    }
}
