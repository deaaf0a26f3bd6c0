/*
 * Shows product task rows in a RecyclerView from a list of ProductListVO, each inflated from
 * task_item and filled by onBindViewHolder. A bind sets the product name, a count prefixed with x,
 * and the project name. It then sets the stop badge, image, overdue, rework and project status
 * views from the item. Every one of those views has an else branch, so a recycled row never keeps
 * the previous item's state. setList swaps the whole list, and setData redraws a range. Taps go to
 * an OnItemClickListener, which must be set before any row is clicked.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ProductListVO;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.util.List;

public class TaskAdapter extends BaseRecyclerViewAdapter<TaskAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<ProductListVO> list;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TaskAdapter(Context context, List<ProductListVO> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<ProductListVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only sends a notification. The caller must already have changed the held list's items at
     * positionStart through positionStart+itemCount-1. For example, (3, 2) rebinds rows 3 and 4.
     */
    public void setData(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The lambda captures the bind-time position, so the listener receives the index the row
        // had when it was last bound.
        holder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));
        holder.productName.setText(list.get(position).getProductName());
        // A count of 5 displays as "x5".
        holder.productCount.setText("x" + list.get(position).getCount());
        holder.projectName.setText(list.get(position).getProjectName());
        // Statuses 202 and 201 both show the badge in the same red color, each with its own text.
        // Any other status hides the badge.
        if (list.get(position).getStatus() == 202) {
            holder.stopped.setVisibility(View.VISIBLE);
            holder.stopped.setText("已停止");
            holder.stopped.setTextColor(ContextCompat.getColor(context, R.color.color_EF4C4C));
        } else if (list.get(position).getStatus() == 201) {
            holder.stopped.setVisibility(View.VISIBLE);
            holder.stopped.setText("已暂停");
            holder.stopped.setTextColor(ContextCompat.getColor(context, R.color.color_EF4C4C));
        } else {
            holder.stopped.setVisibility(View.GONE);
        }
        // With no file the image is cleared, so a recycled row drops the previous item's picture.
        // The key is appended to a fixed base URL.
        if (list.get(position).getFile() != null) {
            Glide.with(context).load("http://files.example/" + list.get(position).getFile().getKey()).into(holder.iv);
        } else {
            Glide.with(context).clear(holder.iv);
        }
        if (list.get(position).isDelay()) {
            holder.expired.setVisibility(View.VISIBLE);
        } else {
            holder.expired.setVisibility(View.GONE);
        }
        if (list.get(position).isRollbackTask()) {
            holder.rework.setVisibility(View.VISIBLE);
        } else {
            holder.rework.setVisibility(View.GONE);
        }
        // When FactoryUtil.isNotStrEmpty rejects the project status name, the view is hidden, so
        // text left over from a recycled row is not seen.
        if (FactoryUtil.isNotStrEmpty(list.get(position).getProjectStatusName())) {
            holder.waitProduce.setVisibility(View.VISIBLE);
            holder.waitProduce.setText(list.get(position).getProjectStatusName());
        } else {
            holder.waitProduce.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        SmartImageView iv;
        @BindView(R.id.expired)
        TextView expired;
        @BindView(R.id.rework)
        TextView rework;
        @BindView(R.id.stopped)
        TextView stopped;
        @BindView(R.id.state)
        LinearLayout state;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_count)
        TextView productCount;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.wait_produce)
        TextView waitProduce;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before the first
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);

        }
    }
}
