/*
 * Lists ManageEmployeeVO entries with name and phone and lets a tap mark a single entry as chosen.
 * The selection lives in each entry's select flag, not in the adapter. onBindViewHolder shows the
 * select image only for flagged entries. A row tap clears the flag on every entry, sets it on the
 * tapped one and redraws the list. Because the flags are written into the list objects, any code
 * holding the same list can read the choice afterward.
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

public class ManagerNormalAdapter extends BaseRecyclerViewAdapter<ManagerNormalAdapter.ManageListHolder> {

    private Context context;

    public ManagerNormalAdapter(Context context, List<ManageEmployeeVO> employeeVOList) {
        this.context = context;
        this.employeeVOList = employeeVOList;
    }

    private List<ManageEmployeeVO> employeeVOList;

    public void setEmployeeVOList(List<ManageEmployeeVO> employeeVOList) {
        this.employeeVOList = employeeVOList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return employeeVOList.size();
    }

    @Override
    public ManageListHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        // Uses the same manage_list_item layout as ManagerListAdapter, so that layout has to carry
        // the select view too.
        View view = LayoutInflater.from(context).inflate(R.layout.manage_list_item, parent, false);
        ManageListHolder manageListHolder = new ManageListHolder(view);
        return manageListHolder;
    }

    @Override
    public void onBindViewHolder(ManageListHolder holder, int position) {
        ManageEmployeeVO vo= employeeVOList.get(position);
        if (vo != null) {
            holder.name.setText(vo.getName());
            holder.phone.setText(vo.getPhone());
            // Both branches set the visibility because holders are recycled; without the else
            // branch a row could keep the image left over from an earlier selected entry.
            if (vo.isSelect()){
                holder.select.setVisibility(View.VISIBLE);
            }else {
                holder.select.setVisibility(View.GONE);
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps the choice single: with A selected, B and C
                    // not, a tap on C ends with A and B false and C true.
                    for (ManageEmployeeVO manageEmployeeVO:employeeVOList){
                        manageEmployeeVO.setSelect(false);
                    }
                    // The entry is looked up by the position captured when this row was bound.
                    // notifyDataSetChanged then rebinds all rows, so the old and the new selection
                    // images both update.
                    employeeVOList.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    class ManageListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.select)
        ImageView select;

        public ManageListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
