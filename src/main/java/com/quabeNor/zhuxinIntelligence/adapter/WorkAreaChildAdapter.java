/*
 * Draws an area's sub-items as tiles with a fixed ratio, each showing a name and a count. Tapping
 * a tile opens WorkAreaDetailActivity with that tile's entry passed as the extra subListBean. The
 * tile size is recomputed from the screen size on every bind.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.quabeNor.zhuxinIntelligence.activity.WorkAreaDetailActivity;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class WorkAreaChildAdapter extends BaseRecyclerViewAdapter<WorkAreaChildAdapter.WorkAreaHolder> {
  private Context context;
  private List<AreaStatistics.SubListBean> subListBeans;

  public WorkAreaChildAdapter(Context context, List<AreaStatistics.SubListBean> subListBeans) {
    this.context = context;
    this.subListBeans = subListBeans;
  }

  @Override
  public int getItemCount() {
    return subListBeans.size();
  }

  @Override
  public WorkAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.work_area_child, parent, false);
    return new WorkAreaHolder(view);
  }

  @Override
  public void onBindViewHolder(WorkAreaHolder holder, final int position) {
    AreaStatistics.SubListBean subListBean = subListBeans.get(position);
    // A null sub-item leaves the tile's views untouched.
    if(subListBean != null) {
      holder.name.setText(subListBean.getSubItemName());
      holder.count.setText(subListBean.getCount() + "");
      // Two tiles share the screen's x size after dip2px of 40 is taken off. For example, an x of
      // 1080 with dip2px giving 120 yields (1080 - 120) / 2 = 480 wide, and (int)(480 / 1.7) = 282
      // high.
      int width = (DensityUtil.getScreenSize(context).x - DensityUtil.dip2px(context, 40))/2;
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int)(width / 1.7));
      // New params replace whatever the layout file set, so the margins of dip2px of 5 on every
      // side have to be applied to them here.
      layoutParams.leftMargin = DensityUtil.dip2px(context, 5);
      layoutParams.rightMargin = DensityUtil.dip2px(context, 5);
      layoutParams.topMargin = DensityUtil.dip2px(context, 5);
      layoutParams.bottomMargin = DensityUtil.dip2px(context, 5);
      holder.layout.setLayoutParams(layoutParams);
      holder.layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
         Intent intent = new Intent(context, WorkAreaDetailActivity.class);
         // The entry travels as an extra, so AreaStatistics.SubListBean must be a type that
         // putExtra accepts, such as Serializable or Parcelable, for this call to compile.
         intent.putExtra("subListBean", subListBean);
         context.startActivity(intent);
        }
      });
    }
  }

  class WorkAreaHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.iv)
    ImageView iv;

    public WorkAreaHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
