/*
 * Shows trouble notices as rows, each with a title, a remark, a relative time and an unread
 * marker, and reports row taps to a listener by position. The list and the listener are supplied
 * from outside, and setTroubleNoticeList swaps the list and redraws every row. Rows are inflated
 * in onCreateViewHolder, wired to their views by ButterKnife in the holder constructor, and filled
 * from the list in onBindViewHolder.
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
import com.quabeNor.zhuxinIntelligence.entity.TroubleNotice;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class TroubleNoticeAdapter extends BaseRecyclerViewAdapter<TroubleNoticeAdapter.TroubleNoticeHolder> {
  private Context context;
  private List<TroubleNotice> troubleNoticeList;
  private OnItemClickListener onItemClickListener;

  public TroubleNoticeAdapter(Context context, List<TroubleNotice> troubleNoticeList) {
    this.context = context;
    this.troubleNoticeList = troubleNoticeList;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setTroubleNoticeList(List<TroubleNotice> troubleNoticeList) {
    this.troubleNoticeList = troubleNoticeList;
    notifyDataSetChanged();
  }

  @Override
  public TroubleNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.trouble_notice_item, parent, false);
    return new TroubleNoticeHolder(view);
  }

  @Override
  public void onBindViewHolder(final TroubleNoticeHolder holder, final int position) {
    // Each field is read from the list entry at the bound position, which exists because
    // getItemCount reports the same list's size.
    holder.desc.setText(troubleNoticeList.get(position).getRemark());
    holder.typeName.setText(troubleNoticeList.get(position).getTitle());
    // A createTime of zero or less empties the time text, so a recycled row drops the previous
    // notice's time.
    if (troubleNoticeList.get(position).getCreateTime() > 0)
      holder.newest.setText(FactoryUtil.FormatDifferentTime(troubleNoticeList.get(position).getCreateTime()));
    else
      holder.newest.setText("");
    // A readType of 0 shows the hasRead image, and any other value hides it with GONE so that it
    // takes no space.
    if (troubleNoticeList.get(position).getReadType() == 0) {
      holder.hasRead.setVisibility(View.VISIBLE);
    } else {
      holder.hasRead.setVisibility(View.GONE);
    }
    // The listener field is read when the row is tapped, not at bind time, so a listener set after
    // binding still gets clicks; the position passed is the one captured at bind.
    holder.layout.setOnClickListener(v -> {
      onItemClickListener.onItemClick(position);
    });
  }

  @Override
  public int getItemCount() {
    return troubleNoticeList.size();
  }

  /**
   * Holder whose annotated view fields are filled by ButterKnife.bind from the inflated row
   * through the matching binding class.
   */
  class TroubleNoticeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.newest)
    TextView newest;
    @BindView(R.id.hasRead)
    ImageView hasRead;
    @BindView(R.id.layout)
    RelativeLayout layout;

    public TroubleNoticeHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
