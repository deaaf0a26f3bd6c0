/*
 * Feeds an expandable list from WorkItemListBean groups. Each group row shows the work item's
 * name, and each child row shows one of its employees with a select or unselect icon from that
 * employee's flag. Group and child ids are plain positions, reported as not stable. The adapter
 * adds no click handling of its own.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;

import java.util.List;

/**
 * Hand-over people grouped by work item: a group row per work item, a child row per employee
 * with a tick on the chosen one. The host's child-click listener does the choosing.
 */
public class SelectHandoverExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Held by reference. Each group's employee list must be non-null, because counts and child
     * views read it directly.
     */
    private List<WorkItemEmployee.WorkItemListBean> workItemListBeans;

    public SelectHandoverExpandableAdapter(Context context, List<WorkItemEmployee.WorkItemListBean> workItemListBeans) {
        this.context = context;
        this.workItemListBeans = workItemListBeans;
    }

    public void setWorkItemListBeans(List<WorkItemEmployee.WorkItemListBean> workItemListBeans) {
        this.workItemListBeans = workItemListBeans;
        // Rebinds every group and child row against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return workItemListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's employee list; for example, 3 employees give
        // 3 child rows.
        return workItemListBeans.get(groupPosition).getEmployeeList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return workItemListBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return workItemListBeans.get(groupPosition).getEmployeeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; hasStableIds below reports them as not stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A null convertView means a new row is inflated; otherwise the recycled one is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.handover_group_item, parent, false);
        }
        TextView groupName = convertView.findViewById(R.id.group_name);
        groupName.setText(workItemListBeans.get(groupPosition).getWorkItemName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Child rows reuse select_check_item, the same row layout as the flat hand-over list.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_check_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.name);
        ImageView select = convertView.findViewById(R.id.select);
        WorkItemEmployee.WorkItemListBean.EmployeeListBean employee =
                workItemListBeans.get(groupPosition).getEmployeeList().get(childPosition);
        name.setText(employee.getName());
        // An icon is set in both cases, so a reused view shows only this employee's state.
        select.setImageResource(employee.isSelect() ? R.mipmap.select : R.mipmap.unselect);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the host's child-click listener.
        return true;
    }
}
