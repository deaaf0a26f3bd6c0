/*
 * Shows each SubManage as a row with its name, count and a nested vertical employee list, built by
 * a fresh ManagerListAdapter on every bind. The add button starts CreateEmployeeActivity with a
 * new SubManage that carries only this sub item's name and id. It also sends the work-item id from
 * setItemId; the host must call setItemId before any tap, or the int default 0 is sent.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.CreateEmployeeActivity;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.ManageResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.SubManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub items of one work item on the employee-management page: name, head count, an add button
 * that opens CreateEmployeeActivity for this sub item, and its employees (tapping one edits it).
 */
public class ManageEmployeeChildAdapter extends BaseRecyclerViewAdapter<ManageEmployeeChildAdapter.ChildHolder> {
    private Context context;
    private List<SubManage> subManageList;
    private int itemId;

    /**
     * The sub-item list is kept by reference, so a caller who changes it must also notify this
     * adapter.
     */
    public ManageEmployeeChildAdapter(Context context, List<SubManage> subManageList, List<ManageResponseVO> allItems) {
        this.context = context;
        this.subManageList = subManageList;
    }

    /**
     * The id of the work item these sub items belong to; sent as "itemId" when adding.
     */
    public void setItemId(int itemId) {
        // The click lambda reads this field when tapped, not when bound, so a later call also
        // applies to rows already on screen.
        this.itemId = itemId;
    }

    @Override
    public int getItemCount() {
        return subManageList.size();
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manage_employee_child_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        SubManage subManage = subManageList.get(position);
        holder.subName.setText(subManage.getSubItemName());
        // Concatenating an empty string turns the count into text.
        holder.count.setText(subManage.getCount() + "");
        // A null employee list becomes an empty one, so the nested adapter always gets a list.
        List<ManageEmployeeVO> employees = subManage.getEmployeeList() != null ? subManage.getEmployeeList() : new ArrayList<>();
        // Each bind builds a new nested adapter, which replaces whatever a recycled holder last
        // showed.
        holder.employeeRecycler.setAdapter(new ManagerListAdapter(context, employees, subManage.getSubItemName()));
        holder.add.setOnClickListener(v -> {
            // A SubManage without employees opens the add form preset to this sub item.
            SubManage manage = new SubManage();
            manage.setSubItemName(subManage.getSubItemName());
            manage.setSubItemId(subManage.getSubItemId());
            Intent intent = new Intent(context, CreateEmployeeActivity.class);
            // An object extra must be Serializable or Parcelable, so SubManage has to be one of
            // them.
            intent.putExtra("subManage", manage);
            intent.putExtra("itemId", itemId);
            context.startActivity(intent);
        });
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        TextView subName;
        TextView count;
        TextView add;
        RecyclerView employeeRecycler;

        public ChildHolder(View itemView) {
            super(itemView);
            subName = itemView.findViewById(R.id.sub_name);
            count = itemView.findViewById(R.id.count);
            add = itemView.findViewById(R.id.add);
            employeeRecycler = itemView.findViewById(R.id.employee_recycler);
            // The layout manager is set once per holder, because only the adapter changes from
            // bind to bind.
            employeeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
