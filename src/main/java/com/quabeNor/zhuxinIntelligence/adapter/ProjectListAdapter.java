/*
 * Shows the home page list of projects. Each row has a name, an item count, a colored status tag,
 * a planned date range and a two-column grid of product images. setProjectLists replaces the data
 * and setData refreshes a range. onBindViewHolder fills each row, hands its file list to a new
 * ProjectItemAdapter, and routes clicks on the row and its image grid to the listener set by
 * setOnItemClickListener.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ProjectList;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

/**
 * 首页列表
 */
public class ProjectListAdapter extends BaseRecyclerViewAdapter<ProjectListAdapter.ProjectGridHolder> {

    private Context context;
    private List<ProjectList> projectLists;
    /**
     * Must be set before any row is tapped, since the click lambda calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ProjectListAdapter(Context context, List<ProjectList> projectLists) {
        this.context = context;
        this.projectLists = projectLists;
    }

    public void setProjectLists(List<ProjectList> projectLists) {
        this.projectLists = projectLists;
        notifyDataSetChanged();
    }

    /**
     * Rebinds itemCount rows starting at position without replacing the list, so changes made
     * inside the current objects show.
     */
    public void setData(int position, int itemCount) {
        notifyItemRangeChanged(position, itemCount);
    }

    @Override
    public int getItemCount() {
        return projectLists.size();
    }

    @Override
    public ProjectGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.project_grid_list, parent, false);
        return new ProjectGridHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProjectGridHolder holder, int position) {
        ProjectList projectList = projectLists.get(position);
        // A null entry leaves the row as an earlier bind left it.
        if (projectList != null) {
            holder.projectName.setText(projectList.getProjectName());
            // For a count of 5 this reads "共5件".
            holder.productCount.setText("共" + projectList.getCount() + "件");
            showStatus(projectList.getStatus(), holder.status);
            holder.planDate.setText(FactoryUtil.formatTime(projectList.getStartDate(), "yyyy-MM-dd") + "-" +
                    FactoryUtil.formatTime(projectList.getEndDate(), "yyyy-MM-dd"));
            holder.planDate.setText(FactoryUtil.matchTime(projectList.getStartDate(), projectList.getEndDate()));
            // A new child adapter is made on every bind. Setting null when there are no files
            // clears images that a recycled row still held.
            if (projectList.getProductFileList() != null) {
                holder.imageRecycler.setAdapter(new ProjectItemAdapter(context, projectList.getProductFileList()));
            } else {
                holder.imageRecycler.setAdapter(null);
            }

            //holder点击事件会与该子视图的点击事件冲突，因此将子列表的触摸事件交给外层布局处理
            holder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));
            // The grid's touch listener returns whatever the outer layout's onTouchEvent returns,
            // so a touch the layout consumes never reaches the grid itself.
            holder.imageRecycler.setOnTouchListener((v, event) -> holder.layout.onTouchEvent(event));
        }
    }

    /**
     * 进度状态显示
     * 200：执行中、201：已暂停、300：已完成
     */
    private void showStatus(int status, TextView tvStatus) {
        // Any status other than 200, 201 or 300 changes nothing, so the tag keeps the text and
        // colors from the row's previous bind.
        if (status == 200) {
            tvStatus.setText("执行中");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_4CADDF));
            tvStatus.setBackgroundResource(R.drawable.project_4caddf);
        } else if (status == 201) {
            tvStatus.setText("已暂停");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_EF4C4C));
            tvStatus.setBackgroundResource(R.drawable.project_ef4c4c);
        } else if (status == 300) {
            tvStatus.setText("已完成");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_1DCAA4));
            tvStatus.setBackgroundResource(R.drawable.project_1dcaa4);
        }
    }

    /**
     * holder初始化
     */
    class ProjectGridHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.image_recycler)
        RecyclerView imageRecycler;
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.product_count)
        TextView productCount;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.plan_date)
        TextView planDate;
        @BindView(R.id.layout)
        LinearLayout layout;

        public ProjectGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Two columns, so the four cells of ProjectItemAdapter form a 2×2 block. This is set
            // once per holder, because holders are reused across rows.
            imageRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }
}
