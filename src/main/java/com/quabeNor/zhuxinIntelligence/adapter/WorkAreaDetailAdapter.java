/*
 * Lists area work items in a RecyclerView, one row per entry of the list passed in, showing the
 * product item, project and employee names. onCreateViewHolder inflates the row layout, and its
 * holder binds the views through ButterKnife. onBindViewHolder fills those views and makes a tap
 * on the row open TaskDetailActivity for that entry. getItemCount and onBindViewHolder read the
 * list each time they run, so it must not be null.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.TaskDetailActivity;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;

import java.util.List;

public class WorkAreaDetailAdapter extends BaseRecyclerViewAdapter<WorkAreaDetailAdapter.AreaDetailHolder> {
    private List<AreaStatistics.SubListBean.FacProductItemResponseVO> voList;
    private Context context;

    public WorkAreaDetailAdapter(Context context, List<AreaStatistics.SubListBean.FacProductItemResponseVO> voList) {
        this.context = context;
        this.voList = voList;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public AreaDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_detail_item, parent, false);

        return new AreaDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(AreaDetailHolder holder, int position) {
        final AreaStatistics.SubListBean.FacProductItemResponseVO facProductItemResponseVO = voList.get(position);
        // A null entry is skipped, so the reused row keeps the text and click listener from its
        // previous bind.
        if (facProductItemResponseVO != null) {
            holder.productName.setText(facProductItemResponseVO.getProductItemName());
            holder.projectName.setText(facProductItemResponseVO.getProjectName());
            holder.employeeName.setText(facProductItemResponseVO.getEmployeeName());

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("productId", facProductItemResponseVO.getProductId());
                    // Category is turned into a String by concatenation, so this extra is always
                    // stored as a String, while productId keeps whatever type its getter returns.
                    intent.putExtra("category", facProductItemResponseVO.getCategory()+"");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds one row's views. The fields are package-visible so the binding class can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class AreaDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.employee_name)
        TextView employeeName;
        @BindView(R.id.layout)
        LinearLayout layout;

        public AreaDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
