/*
 * Renders a timeline of Record entries, one row each. A row shows a time, a message line, an
 * optional logistics block, an optional delivery description and an optional image grid.
 * setRecordList replaces the list and redraws every row. The message line uses the record's own
 * content when present. Otherwise it is built from the employee names and the message, or from the
 * turn message when the operation is 3. Each holder sets up its three-column image grid once, and
 * each bind attaches a new ImageAdapter when the record has files.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;

import java.util.List;

public class SendRecordAdapter extends BaseRecyclerViewAdapter<SendRecordAdapter.SendRecordHolder> {
    private Context context;
    private List<Record> recordList;

    public SendRecordAdapter(Context context,List<Record> records){
        this.context=context;
        this.recordList=records;
    }

    public void setRecordList(List<Record> recordList){
        this.recordList=recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    @Override
    public SendRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.send_record_item,parent,false);
        return new SendRecordAdapter.SendRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(SendRecordHolder holder, int position) {

        // the timeline connector is hidden below the last record
        if (position==recordList.size()-1){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }


        Record record=recordList.get(position);
        if (record!=null){
            // The date and the time are formatted by two separate calls and joined with one space.
            holder.time.setText(FactoryUtil.formatTime(record.getCreateTime(),"yyyy/MM/dd")+" "+FactoryUtil.formatTime(record.getCreateTime(),"HH:mm"));
            // A content value spelled "null" is treated like an empty one, so it falls back to the
            // built message.
            if (StrUtil.isNotEmpty(record.getContent()) && !"null".equals(record.getContent())){
                holder.content.setText(record.getContent());
            }else {
                String manageEmployeeName="";
                // The manager name, in full-width parentheses, goes between the bracketed employee
                // name and the message. It is added only when it is non-null and not the text
                // "null".
                if (record.getManageEmployeeName() != null && !"null".equals(record.getManageEmployeeName())){
                    manageEmployeeName="（"+record.getManageEmployeeName()+"）";
                }
                holder.content.setText("【"+record.getEmployeeName()+"】"+manageEmployeeName+record.getMessage());
                // Operation 3 replaces the text just set with the employee name and the turn
                // message, and drops the manager name.
                if (record.getOperation() == 3){
                    holder.content.setText("【"+record.getEmployeeName()+"】"+record.getTaskTurnMsg());
                }
            }

            if (record.getLogisticsInfo()!=null){
                holder.contentLayout.setVisibility(View.VISIBLE);
                // Type 1 shows company and tracking code. Type 2 shows car type, driver, phone and
                // plate. Any other type shows a fixed caption with the three extra lines hidden.
                // Every branch sets all three visibilities because holders are reused.
                if (record.getLogisticsInfo().getType()==1){
                    holder.logisticMsg.setText("物流公司："+record.getLogisticsInfo().getCompany());
                    holder.logisticsCode.setText("物流单号："+record.getLogisticsInfo().getLogisticsCode());
                    holder.logisticsCode.setVisibility(View.VISIBLE);
                    holder.logisticsPhone.setVisibility(View.GONE);
                    holder.carNo.setVisibility(View.GONE);
                } else if (record.getLogisticsInfo().getType()==2){
                    holder.logisticMsg.setText("车辆："+record.getLogisticsInfo().getCarTypeName());
                    holder.logisticsCode.setText("司机姓名："+record.getLogisticsInfo().getName());
                    holder.logisticsPhone.setText("联系电话："+record.getLogisticsInfo().getPhone());
                    holder.carNo.setText("车牌号："+record.getLogisticsInfo().getCarNo());
                    holder.logisticsCode.setVisibility(View.VISIBLE);
                    holder.logisticsPhone.setVisibility(View.VISIBLE);
                    holder.carNo.setVisibility(View.VISIBLE);
                } else {
                    holder.logisticMsg.setText("样例工坊交付");
                    holder.logisticsCode.setVisibility(View.GONE);
                    holder.logisticsPhone.setVisibility(View.GONE);
                    holder.carNo.setVisibility(View.GONE);
                }
            }else {
                holder.contentLayout.setVisibility(View.GONE);
            }


            // The same empty-or-"null" test used for the content line decides whether the delivery
            // description shows.
            if (StrUtil.isNotEmpty(record.getMessageParam()) && !"null".equals(record.getMessageParam())){
                holder.logisticsDesc.setVisibility(View.VISIBLE);
                holder.logisticsDesc.setText("发货描述："+record.getMessageParam());
            }else {
                holder.logisticsDesc.setVisibility(View.GONE);
            }

            // A new ImageAdapter is built on each bind. With no files the grid is only hidden, and
            // its previous adapter stays attached.
            if (CollUtil.isNotEmpty(record.getFiles())){
                holder.recycler.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter=new ImageAdapter(context,record.getFiles());
                holder.recycler.setAdapter(imageAdapter);
            }else {
                holder.recycler.setVisibility(View.GONE);
            }
        }
    }

    class SendRecordHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.point)
        ImageView point;

        @BindView(R.id.line)
        View line;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.logistic_msg)
        TextView logisticMsg;

        @BindView(R.id.car_no)
        TextView carNo;

        @BindView(R.id.logistics_code)
        TextView logisticsCode;

        @BindView(R.id.logistics_desc)
        TextView logisticsDesc;

        @BindView(R.id.logistics_phone)
        TextView logisticsPhone;

        @BindView(R.id.recycler)
        RecyclerView recycler;

        @BindView(R.id.content_layout)
        LinearLayout contentLayout;



        public SendRecordHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // The layout, the spacing decoration and nested scrolling are set once per holder.
            // Turning nested scrolling off lets the image grid move with the outer list rather
            // than scroll on its own.
            recycler.setLayoutManager(new GridLayoutManager(context,3));
            recycler.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(context,10),false));
            recycler.setNestedScrollingEnabled(false);
        }
    }
}
