/*
 * Lists AssigneeResponseVO entries as rows that show each entry's name and its assignee names
 * joined by commas. Row 0 is styled apart from the others, with bold text and a drawable
 * background. Every other row is reset to a white background and normal type, because RecyclerView
 * reuses holders between positions.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.FlowableDetail;

import java.util.List;

public class PlanAdapter extends BaseRecyclerViewAdapter<PlanAdapter.PlanHolder> {

    private Context context;
    private List<FlowableDetail.AssigneeResponseVO> list;

    public PlanAdapter(Context context, List<FlowableDetail.AssigneeResponseVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.plan_item, parent, false);
        PlanHolder holder = new PlanHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        holder.text1.setText(list.get(position).getName());
        // Any bound position is below list.size(), so the modulo leaves it unchanged. For example,
        // row 2 of 5 reads entry 2.
        if (CollUtil.isNotEmpty(list.get(position % list.size()).getAssigneeListName())) {
            holder.text2.setText(StrUtil.join(",", list.get(position % list.size()).getAssigneeListName()));
        } else {
            // Cleared explicitly so a reused holder does not keep another row's assignees.
            holder.text2.setText("");
        }

        if (position == 0) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F5F7FA));
            holder.text1.setTypeface(Typeface.DEFAULT_BOLD);
            holder.text2.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.text1.setTypeface(Typeface.DEFAULT);
            holder.text2.setTypeface(Typeface.DEFAULT);
        }

        if (position == 0) {
            // The drawable replaces the color set above, so row 0 ends up with this background
            // rather than the plain color.
            holder.layout.setBackgroundResource(R.drawable.top_f5f7fa_r4);
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference. Changes to it appear only after the caller notifies the
        // adapter.
        return list.size();
    }


    class PlanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.layout)
        LinearLayout layout;

        public PlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
