/*
 * Shows FlowWorkflowEmployeeResponseVO groups as collapsible rows. Each row shows the group's sub
 * name and, when open, a nested vertical list of its employees drawn by ChangeWorkItemAdapter. The
 * open flag is stored on each VO. Tapping a row's parent layout flips that flag and rebinds every
 * row, and onBindViewHolder turns the flag into the xiala rotation and the child list's
 * visibility. WorkHolder, an inner class, gives each child RecyclerView its layout manager once,
 * using the outer adapter's context.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;

import java.util.List;

public class ChangeWorkerAdapter extends BaseRecyclerViewAdapter<ChangeWorkerAdapter.WorkHolder> {
    private Context context;
    private List<FlowWorkflowEmployeeResponseVO> voList;
    private List<FlowWorkflowEmployeeResponseVO> allVoList;

    public ChangeWorkerAdapter(Context context, List<FlowWorkflowEmployeeResponseVO> voList, List<FlowWorkflowEmployeeResponseVO> allVoList) {
        this.context = context;
        this.voList = voList;
        this.allVoList = allVoList;
    }

    /**
     * Replaces both lists and redraws every row; allVoList is stored but never read.
     */
    public void setVoList(List<FlowWorkflowEmployeeResponseVO> voList, List<FlowWorkflowEmployeeResponseVO> allVoList) {
        this.voList = voList;
        this.allVoList = allVoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // voList must be non-null because size() is called on it; an empty list shows no rows.
        return voList.size();
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.change_worker_item, parent, false);

        return new WorkHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkHolder holder, int position) {
        FlowWorkflowEmployeeResponseVO vo = voList.get(position);
        if (vo != null) {
            holder.lineName.setText(vo.getSubName());
            // Open rows turn the xiala image 180 degrees and closed rows set it back to 0, so a
            // reused holder never keeps another row's rotation.
            if (vo.isOpen()) {
                holder.xiala.setRotation(180);
                holder.childRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.xiala.setRotation(0);
                holder.childRecycler.setVisibility(View.GONE);
            }
            // CollUtil.isNotEmpty is false for a null or empty employee list. The child list is
            // therefore visible only when the row is open and has at least one employee; otherwise
            // it stays GONE whatever the flag says.
            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {

                if (vo.isOpen()) {
                    holder.childRecycler.setVisibility(View.VISIBLE);
                }else {
                    holder.childRecycler.setVisibility(View.GONE);
                }
                // A new child adapter is built on every bind, so a reused holder shows this row's
                // employees and not the previous row's.
                ChangeWorkItemAdapter adapter = new ChangeWorkItemAdapter(context, vo.getEmployeeList());
                holder.childRecycler.setAdapter(adapter);
            } else {
                holder.childRecycler.setVisibility(View.GONE);
            }
            // The listener keeps this bind's vo. notifyDataSetChanged rebinds every row, and that
            // rebind applies the rotation and visibility for the flipped flag.
            holder.parentLayout.setOnClickListener(view -> {
                if (vo.isOpen()) {
                    vo.setOpen(false);
                }else {
                    vo.setOpen(true);
                }
                notifyDataSetChanged();
            });
        }
    }

    class WorkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_name)
        TextView lineName;
        @BindView(R.id.xiala)
        ImageView xiala;
        @BindView(R.id.child_recycler)
        RecyclerView childRecycler;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        public WorkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder instead of on every bind. It needs the outer adapter's context,
            // which is why WorkHolder is an inner class.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }
}
