/*
 * Shows ManageEmployeeVO entries as rows with name and phone, and turns a row tap into a move to
 * CreateEmployeeActivity. Rows are inflated from manage_list_item and their views are bound
 * through ManageListHolder. onBindViewHolder fills the text and attaches a click handler. The
 * handler wraps the tapped employee in a one-element SubManage together with the subName given at
 * construction. After starting the new screen it asks AppManager to finish SearchWorkerActivity.
 * setEmployeeVOList swaps the whole list and redraws every row.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.quabeNor.zhuxinIntelligence.activity.CreateEmployeeActivity;
import com.quabeNor.zhuxinIntelligence.activity.SearchWorkerActivity;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.SubManage;
import com.quabeNor.zhuxinIntelligence.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class ManagerListAdapter extends BaseRecyclerViewAdapter<ManagerListAdapter.ManageListHolder> {

    private Context context;
    /**
     * Copied as the sub item name into every SubManage built on a row tap, and fixed for the
     * adapter's lifetime.
     */
    private String subName;

    public ManagerListAdapter(Context context,  List<ManageEmployeeVO> employeeVOList,String subName) {
        this.context = context;
        this.employeeVOList = employeeVOList;
        this.subName = subName;
    }

    /**
     * Both the row count and each row's data are read from here, so it must not be null; replace
     * it through setEmployeeVOList so the rows redraw.
     */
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
        View view = LayoutInflater.from(context).inflate(R.layout.manage_list_item, parent, false);
        ManageListHolder manageListHolder = new ManageListHolder(view);
        return manageListHolder;
    }

    @Override
    public void onBindViewHolder(ManageListHolder holder, int position) {
             ManageEmployeeVO vo= employeeVOList.get(position);
            // A null entry still takes a row but gets no new text or click handler, so the row
            // keeps whatever it was last bound to.
            if (vo != null) {
                holder.name.setText(vo.getName());
                holder.phone.setText(vo.getPhone());
                // The lambda captures vo itself, so a tap always refers to the employee bound in
                // this call.
                holder.layout.setOnClickListener(view -> {
                    SubManage manage=new SubManage();
                    manage.setSubItemName(subName);
                    // The employee list holds exactly the tapped employee. Its sublineWorkItemId
                    // becomes the sub item id, and its itemId is passed as a separate "itemId"
                    // extra.
                    List<ManageEmployeeVO> list=new ArrayList<>();
                    list.add(vo);
                    manage.setEmployeeList(list);
                    manage.setSubItemId(vo.getSublineWorkItemId());
                    Intent intent=new Intent(context, CreateEmployeeActivity.class);
                    intent.putExtra("subManage",manage);
                    intent.putExtra("itemId",vo.getItemId());
                    context.startActivity(intent);
                    AppManager.getAppManager().finishActivity(SearchWorkerActivity.class);
                });
            }

    }

    /**
     * Holds the row views. ButterKnife.bind fills the annotated fields from itemView through the
     * matching _ViewBinding class. iv is bound but not written by this adapter.
     */
    class ManageListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public ManageListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
