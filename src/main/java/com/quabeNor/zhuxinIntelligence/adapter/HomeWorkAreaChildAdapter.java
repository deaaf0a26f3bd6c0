/*
 * Fills a grid of sub-area tiles from a list of AreaStatistics.SubListBean, showing each one's
 * name and count, plus a no-sign marker when getRfidStatus returns 2. Every tile is sized from the
 * screen width to take half of it, with a 3:2 width-to-height ratio. A tap opens
 * WorkAreaDetailActivity with the tile's bean passed under the extra key subListBean.
 * HomeWorkAreaAdapter creates one instance per area row.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.WorkAreaDetailActivity;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class HomeWorkAreaChildAdapter extends BaseRecyclerViewAdapter<HomeWorkAreaChildAdapter.WorkAreaHolder> {
    private Context context;
    private List<AreaStatistics.SubListBean> subListBeans;


    public HomeWorkAreaChildAdapter(Context context, List<AreaStatistics.SubListBean> subListBeans) {
        this.context = context;
        this.subListBeans = subListBeans;
    }

    @Override
    public int getItemCount() {
        return subListBeans.size();
    }

    @Override
    public WorkAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_work_area_child, parent, false);
        return new WorkAreaHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkAreaHolder holder, int position) {
        AreaStatistics.SubListBean subListBean = subListBeans.get(position);
        if (subListBean != null) {
            holder.name.setText(subListBean.getSubItemName());
            holder.count.setText(subListBean.getCount() + "");
            // Status 2 shows the marker. Any other value removes it with GONE, so it takes no
            // space.
            if (subListBean.getRfidStatus() == 2) {
                holder.noSign.setVisibility(View.VISIBLE);
            } else {
                holder.noSign.setVisibility(View.GONE);
            }

            // Worked example, taking dip2px(20) as 60 px on a 1080 px wide screen: width = (1080 -
            // 60) / 2 = 510 px, and height = (int) (510 / 1.5) = 340 px.
            int width = (DensityUtil.getScreenSize(context).x - DensityUtil.dip2px(context, 20)) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width / 1.5));
            // Adds 5 dp above and below each tile, replacing any margins from the layout file,
            // since the params object is new.
            params.topMargin = DensityUtil.dip2px(context, 5);
            params.bottomMargin = DensityUtil.dip2px(context, 5);
            holder.layout.setLayoutParams(params);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WorkAreaDetailActivity.class);
                    // Putting the bean into the Intent requires SubListBean to implement
                    // Serializable or Parcelable.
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
        @BindView(R.id.no_sign)
        LinearLayout noSign;

        public WorkAreaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
