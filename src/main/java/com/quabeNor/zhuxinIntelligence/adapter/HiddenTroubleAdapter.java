/*
 * Lists TroubleList records in a RecyclerView using the hidden_trouble_item layout.
 * onBindViewHolder writes the creation date as yyyy/MM/dd, the handling employee, the remark, and
 * the display texts for type, status and level. It then colors the level and status badges from
 * their numeric codes. A tap on a row's layout forwards the row position to the registered
 * OnItemClickListener. Callers either swap the whole list, which redraws every row, or, after
 * editing items in the current list, ask for only a range to be rebound.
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

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.TroubleList;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class HiddenTroubleAdapter extends BaseRecyclerViewAdapter<HiddenTroubleAdapter.TroubleHolder> {

    private Context context;
    private List<TroubleList> troubleListList;

    private OnItemClickListener onItemClickListener;

    public HiddenTroubleAdapter(Context context, List<TroubleList> troubleListList){
        this.context = context;
        this.troubleListList = troubleListList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTroubleListList(List<TroubleList> troubleListList) {
        this.troubleListList = troubleListList;
        notifyDataSetChanged();
    }

    /**
     * Takes no list. It only tells the RecyclerView that itemCount rows starting at positionStart
     * changed, so the caller must already have edited the list this adapter holds. For example,
     * (5, 10) rebinds positions 5 to 14.
     */
    public void setTroubleListList(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public TroubleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hidden_trouble_item, parent, false);
        return new TroubleHolder(view);
    }

    @Override
    public int getItemCount() {
        return troubleListList.size();
    }

    @Override
    public void onBindViewHolder(TroubleHolder holder, final int position) {
        TroubleList troubleList = troubleListList.get(position);
        holder.date.setText(FactoryUtil.formatTime(troubleList.getCreateTime(), "yyyy/MM/dd"));
        // Prefixes the employee name with a fixed label.
        holder.employeeName.setText("处理人：" + troubleList.getEmployeeName());
        holder.remark.setText(troubleList.getRemark());
        holder.type.setText(troubleList.getTypeDisplay());
        holder.status.setText(troubleList.getStatusDisplay());
        holder.level.setText(troubleList.getLevelDisplay());

        // Levels 1, 2 and 3 each get their own background and a matching text color. Any other
        // level leaves the style the reused view had from its previous row.
        if (troubleList.getLevel() == 1) {
            holder.level.setBackgroundResource(R.drawable.round_83cb60_10_r2);
            holder.level.setTextColor(ContextCompat.getColor(context, R.color.color_83CB60));
        } else if (troubleList.getLevel() == 2) {
            holder.level.setBackgroundResource(R.drawable.round_f5b81d_10_r2);
            holder.level.setTextColor(ContextCompat.getColor(context, R.color.color_F5B81D));
        } else if (troubleList.getLevel() == 3) {
            holder.level.setBackgroundResource(R.drawable.round_e6516b_10_r2);
            holder.level.setTextColor(ContextCompat.getColor(context, R.color.color_E6516B));
        }

        // Only status 1 and 2 are styled here. Other status values keep the view's existing
        // background and color.
        if (troubleList.getStatus() == 1) {
            holder.status.setBackgroundResource(R.drawable.round_569fe3_10_r2);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.color_569FE3));
        } else if (troubleList.getStatus() == 2) {
            holder.status.setBackgroundResource(R.drawable.round_48ccaf_10_r2);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.color_48CCAF));
        }

        // The listener is read when the row is tapped and receives the position captured at bind
        // time.
        holder.layout.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class TroubleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.employee_name)
        TextView employeeName;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.layout)
        LinearLayout layout;

        public TroubleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
