/*
 * Lists the history of one ScanMessage. Position 0 is a header with the product name and code, and
 * each later position shows one Diary entry from the message's log. getItemViewType returns 0 for
 * the header and 1 otherwise; onCreateViewHolder picks the layout by that type, and
 * onBindViewHolder tells the two holders apart with instanceof. A content row shifts its position
 * by one to index the log and chooses a caption from the entry's status. For status 300 it also
 * fills in delivery details, chosen by the message's logistics type. Time, remark and file-list
 * visibility are set for every entry.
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

public class SendHistoryDetailAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private ScanMessage scanMessage;

    public SendHistoryDetailAdapter(Context context,ScanMessage scanMessage){
        this.context=context;
        this.scanMessage=scanMessage;
    }

    // one header row followed by one row per log entry
    @Override
    public int getItemCount() {
        // With a null log the count is 1, so only the header appears and content binding never
        // runs.
        if (scanMessage.getLog()!=null){
            return scanMessage.getLog().size()+1;
        }else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        LayoutInflater inflater=LayoutInflater.from(context);
        // getItemViewType only returns 0 or 1, so any non-zero type gets the content layout.
        if (viewType==0){
            View headView=inflater.inflate(R.layout.send_history_detail_header,parent,false);
            viewHolder=new SendHistoryDetailAdapter.HeaderHolder(headView);
        }else {
            View contentView=inflater.inflate(R.layout.history_detail_content,parent,false);
            viewHolder=new SendHistoryDetailAdapter.ContentHolder(contentView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder){
            HeaderHolder headerHolder=(HeaderHolder) holder;
            headerHolder.product_name.setText("成品："+scanMessage.getProductName());
            headerHolder.product_code.setText("产品编号："+scanMessage.getProductCode());
        }else {
            ContentHolder contentHolder=(ContentHolder) holder;
            List<Diary> diaryList=scanMessage.getLog();
            // The header occupies position 0, so, for example, position 3 reads log entry 2.
            final int index=position-1;
            // Statuses 100 and 200 hide the delivery block and status 300 shows it. Any other
            // status sets neither the caption nor the block's visibility.
            if ((diaryList.get(index)).getStatus() == 100) {
                contentHolder.textView.setText("等待发货操作时间：");
                contentHolder.layout.setVisibility(View.GONE);
            } else if ((diaryList.get(index)).getStatus() == 200) {
                contentHolder.textView.setText("开始出库操作时间：");
                contentHolder.layout.setVisibility(View.GONE);
            } else if ((diaryList.get(index)).getStatus() == 300) {
                contentHolder.textView.setText("发货操作时间：");
                contentHolder.text.setText("发货描述");
                contentHolder.layout.setVisibility(View.VISIBLE);

                // The type is read from the ScanMessage, not from the entry, so every status-300
                // entry of one message takes the same branch. Type 1 fills company and tracking
                // number; type 2 fills car type, plate, driver and phone; type 3 fills a handover
                // name and phone. Each branch needs getLogistics() to be non-null.
                if (scanMessage.getLogisticsType() == 1) {
                    contentHolder.logistics_layout.setVisibility(View.VISIBLE);
                    contentHolder.logistics_company.setText("物流公司：" + diaryList.get(index).getLogistics().getName());
                    contentHolder.logistics_code.setText("物流单号：" + diaryList.get(index).getLogistics().getLogisticsCode());
                } else if (scanMessage.getLogisticsType() == 2) {
                    contentHolder.car_layout.setVisibility(View.VISIBLE);
                    contentHolder.car_type.setText("车辆类型：" + diaryList.get(index).getLogistics().getCarTypeName());
                    contentHolder.car_code.setText("车牌号：" + diaryList.get(index).getLogistics().getCarNo());
                    contentHolder.driver.setText("司机信息：" + diaryList.get(index).getLogistics().getName());
                    contentHolder.driver_phone.setText("联系电话：" + diaryList.get(index).getLogistics().getPhone());
                } else if (scanMessage.getLogisticsType() == 3) {
                    contentHolder.no_logistics_layout.setVisibility(View.VISIBLE);
                    contentHolder.name.setText("交接人：" + (diaryList.get(index)).getLogistics().getName());
                    contentHolder.phone.setText("联系电话：" + (diaryList.get(index)).getLogistics().getPhone());
                }
            }
            contentHolder.completeTime.setText(FactoryUtil.formatTime((diaryList.get(index)).getCreateTime(),"yyyy/MM/dd  HH:mm:ss"));
            contentHolder.description.setText((diaryList.get(index)).getRemark());
            // The remark label and text are shown or hidden together. A null or empty remark hides
            // them, so the label text written for status 300 only appears when a remark exists.
            if ((diaryList.get(index)).getRemark()!=null && (diaryList.get(index)).getRemark().length() > 0){
                contentHolder.text.setVisibility(View.VISIBLE);
                contentHolder.description.setVisibility(View.VISIBLE);
            } else {
                contentHolder.text.setVisibility(View.GONE);
                contentHolder.description.setVisibility(View.GONE);
            }
            // Only the grid's visibility depends on the files here; this method attaches no
            // adapter to it.
            if ((diaryList.get(index)).getFiles()!=null && (diaryList.get(index)).getFiles().size()>0){
                contentHolder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                contentHolder.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Holds every view a content row may need; the bind decides which logistics sub-layout is
     * shown.
     */
    class ContentHolder extends RecyclerView.ViewHolder{
        TextView completeTime;
        TextView description;
        TextView textView;
        RecyclerView recyclerView;
        TextView text;
        LinearLayout layout;
        LinearLayout car_layout;

        LinearLayout logistics_layout;
        LinearLayout no_logistics_layout;

        TextView logistics_company;
        TextView logistics_code;

        TextView car_code;
        TextView car_type;
        TextView driver;
        TextView driver_phone;

        TextView name;
        TextView phone;

        public ContentHolder(View view){
            super(view);
            textView=view.findViewById(R.id.textView);
            completeTime=view.findViewById(R.id.completeTime);
            description=view.findViewById(R.id.description);
            recyclerView=view.findViewById(R.id.recycler);
            text=view.findViewById(R.id.text);
            layout=view.findViewById(R.id.layout);
            car_layout=view.findViewById(R.id.car_layout);

            logistics_layout=view.findViewById(R.id.logistics_layout);
            no_logistics_layout=view.findViewById(R.id.no_logistics_layout);

            logistics_company=view.findViewById(R.id.logistics_company);
            logistics_code=view.findViewById(R.id.logistics_code);

            car_code=view.findViewById(R.id.car_code);
            car_type=view.findViewById(R.id.car_type);
            driver=view.findViewById(R.id.driver);
            driver_phone=view.findViewById(R.id.driver_phone);

            name=view.findViewById(R.id.name);
            phone=view.findViewById(R.id.phone);

            // Five columns with 15dp spacing, converted to pixels. The decoration is added once
            // per holder, in the constructor, and not on each bind.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,5);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(5,DensityUtil.dip2px(context,15),false));
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder{
        TextView product_name;
        TextView product_code;

        public HeaderHolder(View view){
            super(view);
            product_code=view.findViewById(R.id.product_code);
            product_name=view.findViewById(R.id.product_name);
        }
    }
}
