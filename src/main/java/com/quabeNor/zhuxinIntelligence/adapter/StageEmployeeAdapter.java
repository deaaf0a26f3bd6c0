/*
 * Shows a list of employee entries in a RecyclerView, one stage_employee row per entry. The list
 * passed to the constructor is kept by reference and read on every count and bind. Each bound row
 * shows the employee's name. The status view is shown only when the current status equals 1. The
 * phone view is shown only when the phone text is non-empty.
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
import com.quabeNor.zhuxinIntelligence.entity.StageEmployee;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class StageEmployeeAdapter extends BaseRecyclerViewAdapter<StageEmployeeAdapter.StageHolder> {

    private Context context;
    private List<StageEmployee.EmployeeInfoBean> employeeInfoBeanList;


    public StageEmployeeAdapter(Context context, List<StageEmployee.EmployeeInfoBean> employeeInfoBeanList) {
        this.context = context;
        this.employeeInfoBeanList = employeeInfoBeanList;
    }

    @Override
    public StageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stage_employee, parent, false);
        return new StageHolder(view);
    }

    @Override
    public void onBindViewHolder(StageHolder holder, int position) {
        StageEmployee.EmployeeInfoBean employeeInfoBean = employeeInfoBeanList.get(position);
        // A null entry leaves the row's views exactly as its previous item left them, including
        // visibility.
        if (employeeInfoBean != null) {
            holder.employeeName.setText(employeeInfoBean.getName());
            if (employeeInfoBean.getCurrentStatus() == 1) {
                holder.status.setVisibility(View.VISIBLE);
            } else {
                holder.status.setVisibility(View.GONE);
            }
            // When FactoryUtil.isNotStrEmpty rejects the phone, the view is hidden. Any older text
            // stays in the view but cannot be seen.
            if (FactoryUtil.isNotStrEmpty(employeeInfoBean.getPhone())){
                holder.phone.setVisibility(View.VISIBLE);
                holder.phone.setText(employeeInfoBean.getPhone());
            }else {
                holder.phone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return employeeInfoBeanList.size();
    }

    class StageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.employee_name)
        TextView employeeName;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.status)
        TextView status;

        public StageHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
