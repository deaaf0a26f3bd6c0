/*
 * Lists trouble types as single text rows that show each type's description, and reports taps on a
 * row's text to a listener by position. setDataList replaces the list and redraws all rows. The
 * listener must be set before any row text is tapped, because the click handler calls it directly.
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
import com.quabeNor.zhuxinIntelligence.entity.TroubleType;

import java.util.List;

public class TroubleTypeItemAdapter extends BaseRecyclerViewAdapter<TroubleTypeItemAdapter.ItemHolder> {
  private List<TroubleType> dataList;
  private Context context;
  private OnItemClickListener onItemClickListener;

  public TroubleTypeItemAdapter(Context context, List<TroubleType> dataList) {
    this.context = context;
    this.dataList = dataList;
  }

  public void setDataList(List<TroubleType> dataList) {
    this.dataList = dataList;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.trouble_type_item, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, final int position) {
    holder.item.setText(dataList.get(position).getDesc());
    // The click is attached to the text view itself, not to the whole row, and it passes the
    // position fixed at bind time.
    holder.item.setOnClickListener(v -> {
      onItemClickListener.onItemClick(position);
    });
  }

  @Override
  public int getItemCount() {
    // The count comes straight from dataList, so the list must be non-null whenever the adapter is
    // attached.
    return dataList.size();
  }

  class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item)
    TextView item;
    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
