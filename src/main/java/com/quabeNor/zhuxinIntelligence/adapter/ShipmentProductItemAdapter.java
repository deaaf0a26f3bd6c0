/*
 * Lists the items of one shipped product, showing each item's name and a status line taken from
 * the first entry of its logs. An open flag caps the row count: while closed, only the first two
 * items are shown. The owning product row switches the flag through setOpen, which refreshes the
 * list. Tapping an item starts SendRecordActivity with the item's QR code.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.SendRecordActivity;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentProductItem;

import java.util.List;

public class ShipmentProductItemAdapter extends BaseRecyclerViewAdapter<ShipmentProductItemAdapter.ViewHolder> {
    private List<ShipmentProductItem> shipmentProductItems;
    private Context context;
    private boolean isOpen;

    public void setOpen(boolean open) {
        isOpen = open;
        notifyDataSetChanged();
    }

    public ShipmentProductItemAdapter(Context context, List<ShipmentProductItem> shipmentProductItems, boolean isOpen) {
        this.context = context;
        this.shipmentProductItems = shipmentProductItems;
        this.isOpen = isOpen;
    }

    @Override
    public int getItemCount() {
        // Example: five items give 2 rows while closed and 5 when open; two or fewer items show in
        // full either way.
        if (!isOpen && shipmentProductItems.size() > 2) {
            return 2;
        } else {
            return shipmentProductItems.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShipmentProductItem item = shipmentProductItems.get(position);
        if (item != null) {
            holder.productName.setText(item.getItemName());

            // Emptied first, so an item with no logs drops a recycled row's status.
            holder.statusDisplay.setText("");
            if (item.getLogs() != null) {
                List<Record> records = item.getLogs();
                if (CollUtil.isNotEmpty(records)) {
                    // The text content wins when it is non-empty and not the literal text "null";
                    // otherwise the line is built from the employee names and a message.
                    if (StrUtil.isNotEmpty(records.get(0).getContent()) && !"null".equals(records.get(0).getContent())) {
                        holder.statusDisplay.setText(records.get(0).getContent());
                    } else {
                        String name = "";
                        // The manager name is added in parentheses only when it is present and not
                        // the text "null"; the employee name is used as it is.
                        if (records.get(0).getManageEmployeeName() != null && !"null".equals(records.get(0).getManageEmployeeName())) {
                            name = "（" + records.get(0).getManageEmployeeName() + "）";
                        }
                        // Example: employee A, manager B and message M give bracketed A, then (B),
                        // then M; for operation 3 the task turn message replaces M.
                        holder.statusDisplay.setText("【" + records.get(0).getEmployeeName() + "】" + name + records.get(0).getMessage());
                        if (records.get(0).getOperation() == 3) {
                            holder.statusDisplay.setText("【" + records.get(0).getEmployeeName() + "】" + name + records.get(0).getTaskTurnMsg());
                        }
                    }
                }
            }

            // The item is captured at bind time, so a click reads the QR code of the item shown in
            // that row.
            holder.layout.setOnClickListener(view -> {
                Intent intent = new Intent(context, SendRecordActivity.class);
                intent.putExtra("qrcode", item.getQrCode());
                context.startActivity(intent);
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.status_display)
        TextView statusDisplay;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
