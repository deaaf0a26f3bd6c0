/*
 * Lists a product's detail items; each row shows the item's name and a status line built from its
 * latest flow log, and a tap opens a product record screen for the item's QR code. The status line
 * is the log's own content when that is present. Otherwise it is assembled from the operation,
 * item type, rework flag, employee name and message fields, with later rules overriding earlier
 * ones. The isOpen flag, set at construction and by setOpen from the parent row, caps the list at
 * two items while closed.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.ProductRecordActivity;
import com.quabeNor.zhuxinIntelligence.entity.ProductDetail;
import com.quabeNor.zhuxinIntelligence.entity.Record;

import java.util.List;

public class ProductItemAdapter extends BaseRecyclerViewAdapter<ProductItemAdapter.ViewHolder> {

  private Context context;
  private List<ProductDetail> productDetailList;
  private boolean isOpen;

  public ProductItemAdapter(Context context, List<ProductDetail> productDetailList, boolean isOpen) {
    this.context = context;
    this.productDetailList = productDetailList;
    this.isOpen = isOpen;
  }

  /**
   * Redraws all rows so the new count from getItemCount takes effect at once.
   */
  public void setOpen(boolean open) {
    isOpen = open;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // When closed with more than two items, only the first two show; for example, 5 items closed
    // give 2 rows. When open, or with two items or fewer, all of them show.
    if (!isOpen && productDetailList.size() > 2) {
      return 2;
    }else {
      return productDetailList.size();
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.project_product_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // position stays within the list because getItemCount never exceeds its size.
    final ProductDetail detail = productDetailList.get(position);
    if (detail != null) {
      holder.productName.setText(detail.getProductItemName());
      // With no flow log, statusDisplay is emptied of the last row bound to this holder.
      holder.statusDisplay.setText("");
      if (detail.getFlowLog() != null) {
        Record flowLog = detail.getFlowLog();
        String statusText = "";
        // Rework adds a leading word and one text color; otherwise the other color is set, so a
        // recycled holder does not keep the rework color.
        if (flowLog.getReWorkStatus() == 1) {
          statusText += "返工";
          holder.statusDisplay.setTextColor(ContextCompat.getColor(context, R.color.color_EA576A));
        } else {
          holder.statusDisplay.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        }
        // Non-empty content other than the literal text null is shown as it is, without the
        // bracketed prefix and without the rework word.
        if (StrUtil.isNotEmpty(flowLog.getContent()) && !"null".equals(flowLog.getContent())) {
          holder.statusDisplay.setText(flowLog.getContent());
        }else {
          // Operation and item type each append a word; for example, rework 1, operation 1 and
          // item type 3 give the rework, start and production words joined, and the rule at the
          // end does not replace them because rework is set.
          if (flowLog.getOperation() == 1) {
            statusText += "开始";
          } else if (flowLog.getOperation() == 2) {
            statusText += "结束";
          }
          if (flowLog.getItemType() == 3) {
            statusText += "生产";
          } else if (flowLog.getItemType() == 2) {
            statusText += "质检";
          } else if (flowLog.getItemType() == 8) {
            statusText += "入库";
          }
          // Operation 3 discards everything built so far, the rework word included, in favour of
          // the turn message.
          if (flowLog.getOperation() == 3) {
            statusText = flowLog.getTaskTurnMsg();
          }
          String manageEmployee = "";
          // A null name, or the literal text null, becomes empty so it does not print as text.
          if (flowLog.getManageEmployeeName() == null || "null".equals(flowLog.getManageEmployeeName())) {
            manageEmployee = "";
          }else {
            manageEmployee = flowLog.getManageEmployeeName();
          }
          // From here on each rule may overwrite statusText, so the last rule that matches wins
          // and the order of these checks matters.
          if (flowLog.getItemType() == 2 && flowLog.getOperation() == 2) {
            statusText ="结束质检，执行人：" + manageEmployee;
          }
          // A non-empty message parameter is appended as a location for item type 8 and replaces
          // the text for every other type.
          if (flowLog.getMessageParam() != null && !"".equals(flowLog.getMessageParam())) {
            if (flowLog.getItemType() == 8) {
              statusText += "，仓位：" + flowLog.getMessageParam();
            }else {
              statusText = flowLog.getMessageParam();
            }
          }
          // Types 20 and 21 reset the text and build a stage sentence from the sub-item name and
          // the employee; any operation other than 1 or 2 leaves the text empty.
          if (flowLog.getItemType() == 20) {
            statusText = "";
            if (flowLog.getOperation() == 1) {
              statusText = "RFID开始工段“" + flowLog.getSubItemName() + "”，执行人：" + manageEmployee;
            }else if (flowLog.getOperation() == 2){
              statusText = "RFID结束工段“" + flowLog.getSubItemName() + "”，执行人：" + manageEmployee;
            }
          }else if (flowLog.getItemType() == 21) {
            statusText = "";
            if (flowLog.getOperation() == 1) {
              statusText = "扫码开始工段“" + flowLog.getSubItemName() + "”，执行人：" + manageEmployee;
            }else if (flowLog.getOperation() == 2) {
              statusText = "扫码结束工段“" + flowLog.getSubItemName() + "”，执行人：" + manageEmployee;
            }
          }
          // This rule runs last, so a non-rework start of item type 3 gets this fixed sentence
          // whatever the earlier rules produced.
          if (flowLog.getItemType() == 3 && flowLog.getOperation() == 1 && flowLog.getReWorkStatus() != 1) {
            statusText = "分配执行任务，开始生产";
          }
          // The row shows the item name and employee name, each in brackets, followed by the
          // assembled text.
          holder.statusDisplay.setText("【" + flowLog.getItemName() + "】-【" + flowLog.getEmployeeName() + "】" + statusText);
        }
      }
      // The listener is set on every bind, even for rows without a flow log, so each row opens the
      // record for its own QR code.
      holder.layout.setOnClickListener(v -> {
        Intent intent = new Intent(context, ProductRecordActivity.class);
        intent.putExtra("qrCode", detail.getQrcodeNo());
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

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
