/*
 * Lists monthly experience records from ExpInfo.MonthListBean. Each row shows the month, the grade
 * name earned behind a fixed label, and the experience value with a plus sign. Tapping a row's
 * layout passes its bound position to an OnItemClickListener, which must be set before rows are
 * tapped. The list is set only at construction.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ExpInfo;

import java.util.List;

public class ExpHistoryAdapter extends BaseRecyclerViewAdapter<ExpHistoryAdapter.ExpHistoryHolder> {

    private Context context;
    private List<ExpInfo.MonthListBean> monthListBeans;
    private OnItemClickListener onItemClickListener;

    public ExpHistoryAdapter(Context context, List<ExpInfo.MonthListBean> monthListBeans) {
        this.context = context;
        this.monthListBeans = monthListBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ExpHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.exp_history_item, parent, false);
        return new ExpHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpHistoryHolder holder, int position) {
        ExpInfo.MonthListBean monthListBean = monthListBeans.get(position);
        // For a null entry the row is left as bound before, which for a recycled view means the
        // previous month's texts and listener.
        if (monthListBean != null) {
            holder.time.setText(monthListBean.getMonth());
            holder.remark.setText("获得称号：" + monthListBean.getGradeName());
            // The plus sign is joined on as text, so a value of 20 reads +20, and a negative value
            // would read as +-5.
            holder.score.setText("+" + monthListBean.getExperienceValue());
            holder.layout.setOnClickListener(view -> {
                onItemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null; an empty list shows no rows.
        return monthListBeans.size();
    }

    class ExpHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.score)
        TextView score;
        @BindView(R.id.layout)
        LinearLayout layout;

        public ExpHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
