/*
 * Shows per-area statistics as rows with a name and a count, and each row holds a two-column inner
 * grid of that area's sub-items drawn by WorkAreaChildAdapter. setAreaStatistics swaps the list
 * and redraws all rows. The holder sets the inner grid's layout manager once, and each bind gives
 * the grid a new child adapter for its area.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;

import java.util.List;

public class WorkAreaAdapter extends BaseRecyclerViewAdapter<WorkAreaAdapter.WorkHolder> {
  private Context context;
  private List<AreaStatistics>areaStatistics;
  public WorkAreaAdapter(Context context,List<AreaStatistics>areaStatistics){
    this.context = context;
    this.areaStatistics = areaStatistics;
  }

  public void setAreaStatistics(List<AreaStatistics> areaStatistics) {
    this.areaStatistics = areaStatistics;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return areaStatistics.size();
  }

  @Override
  public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.work_area_item, parent, false);
    return new WorkHolder(view);
  }

  @Override
  public void onBindViewHolder(WorkHolder holder, final int position) {
    AreaStatistics as = areaStatistics.get(position);
    // A null entry at a position is skipped, and the row's views are left untouched.
    if(as != null){
      holder.name.setText(as.getItemName());
      // Appending an empty string turns the count into text, so 12 becomes "12"; a bare int passed
      // to setText would be read as a resource id.
      holder.count.setText(as.getCount() + "");
    // The child adapter is replaced for a non-empty subList and cleared for an empty one, so the
    // recycled row drops the previous area's children.
    if(CollUtil.isNotEmpty(as.getSubList())){
      holder.recycler.setAdapter(new WorkAreaChildAdapter(context, as.getSubList()));
    } else {
      holder.recycler.setAdapter(null);
    }
    }
  }

  class WorkHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    public WorkHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Set once per holder, so rebinding only swaps the adapter and keeps the two-column layout.
      recycler.setLayoutManager(new GridLayoutManager(context, 2));
    }
  }
}
