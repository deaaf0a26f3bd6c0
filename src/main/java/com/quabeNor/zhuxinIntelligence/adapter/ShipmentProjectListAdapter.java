/*
 * Shows shipments as cards with the sequence number, item count, a colored status tag, the arrival
 * date and a two-column grid of the shipment's files. The list can be replaced through
 * setProjectLists or refreshed in part through setData. Card clicks are passed by position to the
 * listener given to setOnItemClickListener. Touches on the image grid are forwarded to the card,
 * so tapping an image is handled by the card.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class ShipmentProjectListAdapter extends BaseRecyclerViewAdapter<ShipmentProjectListAdapter.ProjectGridHolder> {
    private List<Shipment> projectLists;
    private Context context;
    /**
     * Must be set before a card is tapped, since the click handler calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ShipmentProjectListAdapter(Context context, List<Shipment> projectLists) {
        this.context = context;
        this.projectLists = projectLists;
    }

    public void setProjectLists(List<Shipment> projectLists) {
        this.projectLists = projectLists;
        notifyDataSetChanged();
    }

    /**
     * Only tells the view that rows positionStart through positionStart + itemCount - 1 changed;
     * the list itself is not touched, so callers change those shipments in place first. Example:
     * (3, 2) rebinds rows 3 and 4.
     */
    public void setData(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public int getItemCount() {
        return projectLists.size();
    }

    @Override
    public ProjectGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_grid_list, parent, false);
        return new ProjectGridHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectGridHolder holder, final int position) {
        final Shipment shipment = projectLists.get(position);
        if (shipment != null) {
            holder.projectName.setText(shipment.getSequenceNo());
            holder.productCount.setText("共" + shipment.getCount() + "件");
            showStatus(shipment.getStatus(), holder.status);
            holder.planDate.setText(FactoryUtil.formatTime(shipment.getArriveTime(), "yyyy-MM-dd"));

            // With no files the image grid drops whatever adapter a recycled holder had.
            if (shipment.getFiles() != null) {
                ProjectItemAdapter itemAdapter = new ProjectItemAdapter(context, shipment.getFiles());
                holder.imageRecycler.setAdapter(itemAdapter);
            } else {
                holder.imageRecycler.setAdapter(null);
            }

            // The position is fixed when the row is bound, and that value is what the listener
            // receives.
            holder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));

            // The card's touch result is returned, so when the card consumes an event the grid
            // skips its own handling, and a tap on the images reaches the card's click handling.
            holder.imageRecycler.setOnTouchListener((v, e) -> holder.layout.onTouchEvent(e));
        }
    }

    /**
     * Only statuses 200 and 400 are styled; any other value empties the recycled view's text and
     * background.
     */
    private void showStatus(int status, TextView tv) {
        // Example: status 200 shows the in-progress label with the 4CADDF color and drawable;
        // status 400 shows the completed label with the 1DCAA4 pair.
        if (status == 200) {
            tv.setText("进行中");
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_4CADDF));
            tv.setBackgroundResource(R.drawable.project_4caddf);

        } else if (status == 400) {
            tv.setText("已完成");
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_1DCAA4));
            tv.setBackgroundResource(R.drawable.project_1dcaa4);
        } else {
            tv.setText("");
            tv.setBackgroundResource(0);
        }
    }

    class ProjectGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_recycler)
        RecyclerView imageRecycler;
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.product_count)
        TextView productCount;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.plan_date)
        TextView planDate;
        @BindView(R.id.layout)
        LinearLayout layout;

        public ProjectGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Two columns; set after the bind because the field is empty before it.
            imageRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }
}
