/*
 * Shows a shipment's products as expandable rows, each listing the product's items through a
 * nested ShipmentProductItemAdapter. Binding a row loads the product image, sets the name and item
 * count, decides whether the go icon and the expand bar are shown, and attaches click handlers.
 * The expanded state lives on each ShipmentProduct and goes to a new item adapter whenever a row
 * with items is bound. The expand bar flips that flag and tells the current item adapter, which
 * changes how many items it shows. Tapping a product opens the task detail screen, depending on
 * the user's role and the product's jump status.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.TaskDetailActivity;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentProduct;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.util.List;

public class ShipmentAdapter extends BaseRecyclerViewAdapter<ShipmentAdapter.ShipmentProductListHolder> {
    private Context context;
    private List<ShipmentProduct> productListVOS;

    /**
     * Sent with every detail-screen intent; stays 0 unless setProjectId is called before rows are
     * clicked.
     */
    private int projectId;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public ShipmentAdapter(Context context, List<ShipmentProduct> productListVOS) {
        this.context = context;
        this.productListVOS = productListVOS;
    }

    @Override
    public int getItemCount() {
        return productListVOS.size();
    }

    @Override
    public ShipmentProductListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.flow_product_item, parent, false);
        return new ShipmentProductListHolder(view);
    }

    @Override
    public void onBindViewHolder(ShipmentProductListHolder holder, int position) {
        final ShipmentProduct product = productListVOS.get(position);
        if (product != null) {
            if (product.getFile() != null) {
                // Images load only when a file is present; a recycled holder with no file is
                // cleared of the previous product's image.
                Glide.with(context).load("http://oss.files.example/" + product.getFile().getKey()).apply(new RequestOptions().fitCenter()).into(holder.iv);
            } else {
                Glide.with(context).clear(holder.iv);
            }

            holder.pause.setVisibility(View.GONE);

            // 产品名称
            holder.productName.setText(product.getProductName());

            // Example: null or empty items give "x0", and three items give "x3".
            int itemCount = 0;
            if (product.getItems() != null && product.getItems().size() > 0) {
                itemCount = product.getItems().size();
            }
            holder.count.setText("x" + itemCount);

            if (CollUtil.isNotEmpty(product.getItems())) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                // A fresh item adapter on each bind carries this product's current open flag, so a
                // recycled row never keeps another product's items or expanded state.
                holder.itemRecycler.setAdapter(new ShipmentProductItemAdapter(context, product.getItems(), product.isOpen()));

                // The expand bar only appears for more than two items, which is the number the
                // item adapter shows while collapsed.
                if (product.getItems().size() > 2) {
                    holder.openLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.openLayout.setVisibility(View.GONE);
                }
            } else {
                holder.itemRecycler.setVisibility(View.GONE);
                holder.openLayout.setVisibility(View.GONE);
            }

            // The go icon is hidden for jump status 3 and for visitors; every other status keeps
            // it visible, though only status 1 leads to a screen.
            if (product.getJumpDetailStatus() == 3 || UserInfo.isVisitor) {
                holder.go.setVisibility(View.GONE);
            } else {
                holder.go.setVisibility(View.VISIBLE);
            }

            // 跳转到任务详情页面
            holder.productLayout.setOnClickListener(view -> {
                // Visitors and movers are refused before the status is checked, so they get the
                // no-permission message whatever the status is.
                if (UserInfo.isVisitor || UserInfo.isMover) {
                    FactoryUtil.showToast(context, "没有查看权限");
                } else {
                    // Status 1 opens the detail screen with the product id, this adapter's
                    // projectId and category "9"; status 2 only shows a message; any other status
                    // does nothing.
                    if (product.getJumpDetailStatus() == 1) {
                        Intent intent = new Intent(context, TaskDetailActivity.class);
                        intent.putExtra("productId", product.getProductId());
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("category", "9");
                        context.startActivity(intent);
                    } else if (product.getJumpDetailStatus() == 2) {
                        FactoryUtil.showToast(context, "抱歉，前道工序未完成，暂不可操作");
                    }
                }
            });

            // The open flag is stored on the product, not the holder, so it follows the data when
            // views are reused; the arrow and label show it from the bind on.
            holder.sign.setRotation(product.isOpen() ? 0 : 180);
            holder.more.setText(product.isOpen() ? "收起" : "展开更多");
            holder.openLayout.setOnClickListener(view -> {
                if (product.isOpen()) {
                    product.setOpen(false);
                    holder.sign.setRotation(180);
                    holder.more.setText("展开更多");
                } else {
                    product.setOpen(true);
                    holder.sign.setRotation(0);
                    holder.more.setText("收起");
                }

                // The adapter is read back from the RecyclerView when the bar is clicked; setOpen
                // refreshes it, so the list grows from two rows to all items or shrinks back.
                ShipmentProductItemAdapter adapter = (ShipmentProductItemAdapter) holder.itemRecycler.getAdapter();
                if (adapter != null) adapter.setOpen(product.isOpen());

            });
        }
    }

    /**
     * Inner rather than static, so its constructor can use the adapter's context for the layout
     * manager.
     */
    class ShipmentProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        SmartImageView iv;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.item_recycler)
        RecyclerView itemRecycler;
        @BindView(R.id.pause)
        TextView pause;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.go)
        ImageView go;
        @BindView(R.id.product_layout)
        RelativeLayout productLayout;
        @BindView(R.id.sign)
        ImageView sign;
        @BindView(R.id.open_layout)
        LinearLayout openLayout;

        public ShipmentProductListHolder(View itemView) {
            super(itemView);
            // The fields stay null until this bind runs, so the layout manager can only be set
            // after it.
            ButterKnife.bind(this, itemView);
            itemRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
