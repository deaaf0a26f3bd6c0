/*
 * Lists groups of product data; each row shows a group's description, its entry count and a nested
 * list of its entries drawn by NewColorAdapter. When a group holds more than two entries, a
 * more-link appears that opens MaterialMoreActivity with the group's title, count text and full
 * list. The isShowAll flag is fixed at construction and passed unchanged to each nested adapter.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.MaterialMoreActivity;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.io.Serializable;
import java.util.List;

public class ProductDataAdapter extends BaseRecyclerViewAdapter<ProductDataAdapter.DataHolder> {

  private Context context;
  private List<ProductData.OthersBean> others;
  private boolean isShowAll;

  public ProductDataAdapter(Context context, List<ProductData.OthersBean> others, boolean isShowAll) {
    this.context = context;
    this.others = others;
    this.isShowAll = isShowAll;
  }

  /**
   * Replaces the groups and redraws all rows; the list must be non-null, because getItemCount
   * reads its size.
   */
  public void setOthers(List<ProductData.OthersBean> others) {
    this.others = others;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return others.size();
  }

  @Override
  public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.data_item, parent, false);
    return new DataHolder(view);
  }

  @Override
  public void onBindViewHolder(DataHolder holder, int position) {
    final ProductData.OthersBean othersBean = others.get(position);
    if (othersBean != null) {
      holder.desc.setText(othersBean.getDesc());
      // When the group's list is empty, count and nested adapter are cleared and the more-link is
      // hidden, so a recycled holder shows nothing of another row's data.
      if (CollUtil.isNotEmpty(othersBean.getList())) {
        // The count text wraps the number of entries; for example, 5 entries give （共5条）.
        holder.count.setText("（共" + othersBean.getList().size() + "条）");
        // A new nested adapter on each bind keeps a recycled holder from showing another group's
        // entries.
        holder.itemRecycler.setAdapter(new NewColorAdapter(context, othersBean.getList(), isShowAll));
        // Two entries or fewer hide the more-link, and three or more show it.
        if (othersBean.getList().size() <= 2) {
          holder.moreLayout.setVisibility(View.GONE);
        } else {
          holder.moreLayout.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the link is hidden, but a view that is GONE receives no
        // taps.
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(context, MaterialMoreActivity.class);
            intent.putExtra("title", othersBean.getDesc());
            // The count is read back from the view, so the next screen gets the same formatted
            // text shown in this row.
            intent.putExtra("num", holder.count.getText().toString());
            // The cast needs the list object itself to be Serializable, and putting it in the
            // intent needs its elements to serialize too.
            intent.putExtra("list", (Serializable) othersBean.getList());
            context.startActivity(intent);
          }
        });
      } else {
        holder.count.setText("");
        holder.itemRecycler.setAdapter(null);
        holder.moreLayout.setVisibility(View.GONE);
      }
    }
  }

  class DataHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.item_recycler)
    RecyclerView itemRecycler;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;

    public DataHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The layout manager and a 10dp divider in the bg color are added once per holder, so
      // rebinding never stacks dividers.
      itemRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      itemRecycler.addItemDecoration(new RecycleViewDivider(
          context,
          LinearLayoutManager.VERTICAL,
          DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.bg)));
    }
  }
}
