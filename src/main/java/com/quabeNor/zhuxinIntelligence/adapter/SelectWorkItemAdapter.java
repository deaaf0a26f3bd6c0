/*
 * Binds each ManageEmployeeVO of one group to a select_work_child row with its name, phone and a
 * select or unselect icon. A tap flips that entry's select flag and redraws every row. No callback
 * goes to the host.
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
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;

import java.util.List;

/**
 * Employees of one work-stage group, each ticked or not; a tap toggles the flag on the shared
 * ManageEmployeeVO, which the host reads back when it submits.
 */
public class SelectWorkItemAdapter extends BaseRecyclerViewAdapter<SelectWorkItemAdapter.WorkItemHolder> {
    private Context context;
    /**
     * Kept by reference, so flags flipped here show up in the list the caller passed in.
     */
    private List<ManageEmployeeVO> voList;

    public SelectWorkItemAdapter(Context context, List<ManageEmployeeVO> voList, List<ManageEmployeeVO> allVoList) {
        this.context = context;
        this.voList = voList;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public WorkItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_work_child, parent, false);
        return new WorkItemHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkItemHolder holder, int position) {
        ManageEmployeeVO vo = voList.get(position);
        holder.workName.setText(vo.getName());
        holder.phone.setText(vo.getPhone());
        holder.select.setImageResource(vo.isSelect() ? R.mipmap.select : R.mipmap.unselect);
        // The lambda captures this row's entry rather than its position.
        holder.itemView.setOnClickListener(v -> {
            vo.setSelect(!vo.isSelect());
            // Every row is rebound, so the tapped row's icon follows the new flag.
            notifyDataSetChanged();
        });
    }

    class WorkItemHolder extends RecyclerView.ViewHolder {
        TextView workName;
        TextView phone;
        ImageView select;

        public WorkItemHolder(View itemView) {
            super(itemView);
            workName = itemView.findViewById(R.id.work_name);
            phone = itemView.findViewById(R.id.phone);
            select = itemView.findViewById(R.id.select);
        }
    }
}
