/*
 * Shows a list of NoticeList entries in a RecyclerView, one function_item row per entry, with the
 * title as text and a point marker visible only for entries whose read type is 0. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder. Taps on a row's layout pass the
 * row position to the registered OnItemClickListener. Replacing the list through setNoticeListList
 * redraws every row.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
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
import com.quabeNor.zhuxinIntelligence.entity.NoticeList;

import java.util.List;

public class FunctionInfoAdapter extends BaseRecyclerViewAdapter<FunctionInfoAdapter.FunctionInfoHolder> {
    private Context context;
    private List<NoticeList> noticeListList;

    private OnItemClickListener onItemClickListener;

    public FunctionInfoAdapter(Context context, List<NoticeList> noticeListList) {
        this.context = context;
        this.noticeListList = noticeListList;
    }

    /**
     * Keeps the given list and refreshes all rows. The list must not be null, since getItemCount
     * reads its size.
     */
    public void setNoticeListList(List<NoticeList> noticeListList) {
        this.noticeListList = noticeListList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FunctionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.function_item, parent, false);
        return new FunctionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(FunctionInfoHolder holder, final int position) {
        holder.text.setText(noticeListList.get(position).getTitle());

        // Read type 0 shows the marker. Any other value hides it with INVISIBLE, which keeps its
        // space so the title does not shift.
        if (noticeListList.get(position).getReadType() == 0) {
            holder.point.setVisibility(View.VISIBLE);
        } else {
            holder.point.setVisibility(View.INVISIBLE);
        }
        // The listener field is read only when the row is tapped, so it can be set after binding.
        // It receives the position captured at bind time.
        holder.layout.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return noticeListList.size();
    }

    /**
     * Inner holder whose three view fields are filled by ButterKnife.bind from the item view.
     */
    class FunctionInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.point)
        ImageView point;

        public FunctionInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
