/*
 * Shows one scanned item's history as a header row followed by one row per log entry. getItemCount
 * adds one for the header, and getItemViewType gives type 0 to position 0 and type 1 to every
 * other position. onCreateViewHolder picks the header or content layout and holder from that type,
 * and onBindViewHolder fills it. Content rows read the log entry at position minus one, choose
 * labels by the entry's status, and show the entry's files in an inner five-column grid.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Diary;
import com.quabeNor.zhuxinIntelligence.entity.ScanMessage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;

import java.util.List;

public class TrustHistoryDetailAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
  private Context context;
  private ScanMessage scanMessage;

  public TrustHistoryDetailAdapter(Context context, ScanMessage scanMessage){
    this.context = context;
    this.scanMessage = scanMessage;
  }

  @Override
  public int getItemCount() {
    // A null log counts only the header row, while a log of 3 entries gives 4 rows.
    if(scanMessage.getLog() != null){
      return scanMessage.getLog().size() + 1;
    }
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    LayoutInflater inflater = LayoutInflater.from(context);
    if(viewType == 0){
      View view = inflater.inflate(R.layout.history_detail_header, parent , false);
      holder = new HeaderHolder(view);
    } else {
      View view = inflater.inflate(R.layout.history_detail_content, parent, false);
      holder = new ContentHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder's class, not the position, picks the branch; the two match because each view type
    // creates exactly one holder class.
    if(holder instanceof HeaderHolder) {
      HeaderHolder headerHolder = (HeaderHolder)holder;
      headerHolder.product_name.setText("成品：" + scanMessage.getProductName());
      headerHolder.product_code.setText("产品编号：" + scanMessage.getProductCode());
      // The storage line shows only for a non-empty storage name and is otherwise hidden with
      // GONE.
      if(scanMessage.getStorageName() != null && scanMessage.getStorageName().length() > 0){
        headerHolder.storage.setVisibility(View.VISIBLE);
        headerHolder.storage.setText("储存仓位：" + scanMessage.getStorageName());
      }else {
        headerHolder.storage.setVisibility(View.GONE);
      }
    } else {
      ContentHolder contentHolder = (ContentHolder) holder;
      // Shifts past the header, so position 1 reads log entry 0 and position 4 reads entry 3.
      position = position -1;
      List<Diary>log = scanMessage.getLog();
      // Statuses 50, 100 and 200 each set their own time label and hide the extra layout; status
      // 300 sets its label, shows that layout with its description heading, and shows its storage
      // line when the entry has a storage name.
      if(log.get(position).getStatus() == 50){
        contentHolder.textView.setText("任务创建时间：");
        contentHolder.layout.setVisibility(View.GONE);
      }else if(log.get(position).getStatus() == 100){
        contentHolder.textView.setText("任务确认时间：");
        contentHolder.layout.setVisibility(View.GONE);
      } else if(log.get(position).getStatus() == 200){
        contentHolder.textView.setText("开始入库操作时间：");
        contentHolder.layout.setVisibility(View.GONE);
      } else if(log.get(position).getStatus() == 300){
        contentHolder.textView.setText("结束入库操作时间：");
        contentHolder.text.setText("结束入库描述");
        contentHolder.layout.setVisibility(View.VISIBLE);
        if(log.get(position).getStorageName() != null) {
          contentHolder.storage.setVisibility(View.VISIBLE);
          contentHolder.storage.setText("储存仓位：" + log.get(position).getStorageName());
        }else {
          contentHolder.storage.setVisibility(View.GONE);
        }
      }
      // Time and remark are written for every status, after the status-specific labels.
      contentHolder.completeTime.setText(FactoryUtil.formatTime(log.get(position).getCreateTime() , "yyyy/MM/dd  HH:mm:ss"));
      contentHolder.description.setText(log.get(position).getRemark());
    // The heading and the remark text show together, and only when the remark is non-empty.
    if(log.get(position).getRemark() != null && log.get(position).getRemark().length() > 0){
      contentHolder.text.setVisibility(View.VISIBLE);
      contentHolder.description.setVisibility(View.VISIBLE);
    } else {
      contentHolder.text.setVisibility(View.GONE);
      contentHolder.description.setVisibility(View.GONE);
    }
      // The file grid shows only when files exist, with an image adapter over them.
      if(log.get(position).getFiles() != null && log.get(position).getFiles().size() > 0) {
        contentHolder.recyclerView.setVisibility(View.VISIBLE);
        // Each bind sets a new ImageAdapter, which replaces the one left over from the row's
        // previous entry.
        contentHolder.recyclerView.setAdapter(new ImageAdapter(context, log.get(position).getFiles()));
      } else{
        contentHolder.recyclerView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    if(position == 0) return 0;
    return 1;
  }

  class HeaderHolder extends RecyclerView.ViewHolder{
    TextView product_code;
    TextView product_name;
    TextView storage;

    public HeaderHolder(View itemView) {
      super(itemView);
      product_code = (TextView) itemView.findViewById(R.id.product_code);
      product_name = (TextView) itemView.findViewById(R.id.product_name);
      storage = (TextView) itemView.findViewById(R.id.storage);
    }
  }

  class ContentHolder extends RecyclerView.ViewHolder{
    TextView textView;
    TextView completeTime;
    TextView description;
    RecyclerView recyclerView;
    TextView text;
    LinearLayout layout;
    TextView storage;
    public ContentHolder(View itemView) {
      super(itemView);
      textView = (TextView) itemView.findViewById(R.id.textView);
      completeTime = (TextView) itemView.findViewById(R.id.completeTime);
      description = (TextView) itemView.findViewById(R.id.description);
      recyclerView = itemView.findViewById(R.id.recycler);
      text = itemView.findViewById(R.id.text);
      layout = (LinearLayout) itemView.findViewById(R.id.layout);
      storage = (TextView) itemView.findViewById(R.id.storage);
      // The grid manager and spacing decoration are added once per holder rather than per bind.
      // addItemDecoration appends to the list of decorations, so adding them on every bind would
      // stack one more decoration on each recycled row. Spacing is dip2px of 15 across 5 columns.
      recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
      recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(context, 15), false));
    }
  }
}
