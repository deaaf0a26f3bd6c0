/*
 * Shows products being moved, one row per response entry, with an image, the product and project
 * names, the destination area and a move status text. The list comes in through the constructor or
 * through setList, which redraws all rows.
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

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MessageProducerMoveAppResponse;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.util.List;

public class MoverAdapter extends BaseRecyclerViewAdapter<MoverAdapter.MoverHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size directly, so it must not be null.
     */
    private List<MessageProducerMoveAppResponse.MessageProducerMoveProductAppResponse> list;

    public MoverAdapter(Context context, List<MessageProducerMoveAppResponse.MessageProducerMoveProductAppResponse> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<MessageProducerMoveAppResponse.MessageProducerMoveProductAppResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mover_item, parent, false);
        return new MoverHolder(view);
    }

    @Override
    public void onBindViewHolder(MoverHolder holder, int position) {
        MessageProducerMoveAppResponse.MessageProducerMoveProductAppResponse response = list.get(position);
        if (response != null) {

            // Glide loads the image asynchronously into the row's view. A new load into the same
            // view replaces the earlier request, which keeps recycled rows from showing a stale
            // image.
            Glide.with(context).load(response.getImage()).into(holder.iv);
            holder.productName.setText(response.getProductName());
            // The project and destination texts carry fixed label prefixes before their values.
            holder.projectName.setText("项目：" + response.getProjectName());
            holder.location.setText("目标区域：" + response.getDestArea());
            holder.status.setText(response.getMoveDesc());

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views, bound by id through ButterKnife in the constructor.
     */
    class MoverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        SmartImageView iv;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.status)
        TextView status;

        public MoverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
