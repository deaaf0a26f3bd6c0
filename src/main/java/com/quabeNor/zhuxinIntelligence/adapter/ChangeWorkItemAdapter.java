/*
 * Shows ManageEmployeeVO rows with name, phone and a select or unselect icon, and lets the user
 * pick one row at a time. Tapping a row clears every entry's select flag, sets the tapped entry's
 * flag, and redraws all rows. The selection is stored in the VO objects of the list given to the
 * constructor, held by reference, so the code that owns that list reads the chosen entry from it
 * directly.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;

import java.util.List;

public class ChangeWorkItemAdapter extends BaseRecyclerViewAdapter<ChangeWorkItemAdapter.WorkItemHolder> {
    private List<ManageEmployeeVO> voList;
    private Context context;
    public ChangeWorkItemAdapter(Context context, List<ManageEmployeeVO> voList) {
        // Held by reference, so selection flags changed here are visible to whoever owns the list.
        this.context =context;
        this.voList = voList;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public WorkItemHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_work_child, parent, false);
        return new WorkItemHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkItemHolder holder, int position) {
        ManageEmployeeVO manageEmployeeVO = voList.get(position);
        // A null entry skips binding, so the row keeps what a previous bind left in it.
        if (null != manageEmployeeVO){
            holder.workName.setText(manageEmployeeVO.getName());
            holder.phone.setText(manageEmployeeVO.getPhone());
            // Both branches set the icon, so a recycled row never shows another entry's state.
            if (manageEmployeeVO.isSelect()){
                holder.select.setImageResource(R.mipmap.select);
            } else {
                holder.select.setImageResource(R.mipmap.unselect);
            }
            // single selection: clear all, then select the tapped one
            holder.layout.setOnClickListener(v -> {
                // Example: with A selected, tapping B sets A to false, then B to true, leaving B
                // as the only selected entry.
                for (ManageEmployeeVO vo : voList){
                    vo.setSelect(false);
                }
                manageEmployeeVO.setSelect(true);
                // The handler captures the VO rather than the position; rebinding every row
                // redraws both the old icon and the new one.
                notifyDataSetChanged();
            });
        }
    }

    class WorkItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.work_name)
        TextView workName;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public WorkItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
