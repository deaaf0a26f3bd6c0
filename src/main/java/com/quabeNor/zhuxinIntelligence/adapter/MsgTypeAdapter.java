/*
 * Fills a list of messages of one category, one row per MyMessage, and reports row taps to a
 * listener by position. Each row either shows a placeholder block, for messages marked as earlier,
 * or the full content: title, optional subtitle and body, relative time, an optional three-column
 * image grid and an unread dot. The icon comes from the category code given to the constructor,
 * not from the message, so every row in one adapter gets the same icon. Call
 * setOnItemClickListener before rows can be tapped, because the click handler calls the listener
 * directly.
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

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MyMessage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;

import java.util.List;

//消息类型 适配器
public class MsgTypeAdapter extends BaseRecyclerViewAdapter<MsgTypeAdapter.MsgTypeHolder> {

    /**
     * Used both to inflate rows and to set up each row's image grid and image adapter.
     */
    private Context context;
    private List<MyMessage> myMessageList;
    private OnItemClickListener onItemClickListener;
    /**
     * Category code fixed at construction; only the icon switch at the end of onBindViewHolder
     * reads it.
     */
    private int type;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference rather than copying items, then redraws every row. Later changes
     * made to the caller's list show up on the next bind.
     */
    public void setMyMessageList(List<MyMessage> myMessageList) {
        this.myMessageList = myMessageList;
        notifyDataSetChanged();
    }

    /**
     * Stores nothing. It only asks the view to rebind the row at this index, for example after its
     * read state changed in the shared list.
     */
    public void setPosition(int position) {
        notifyItemChanged(position);
    }

    public MsgTypeAdapter(Context context, List<MyMessage> myMessageList, int type) {
        this.context = context;
        this.myMessageList = myMessageList;
        this.type = type;
    }

    @Override
    public MsgTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row layout's own layout params apply
        // without adding it to the parent twice.
        View view = LayoutInflater.from(context).inflate(R.layout.msg_detail_type, parent, false);
        return new MsgTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgTypeHolder holder, int position) {
        MyMessage myMessage = myMessageList.get(position);
        // A null entry returns at once and leaves the recycled row with whatever it last showed,
        // including its click handler and icon.
        if (myMessage == null) {
            return;
        }
        // Earlier messages show only the weekBefore block. Their text, images and dot are not set,
        // because contentLayout is hidden.
        if (myMessage.isBefore()) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.weekBefore.setVisibility(View.VISIBLE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.weekBefore.setVisibility(View.GONE);
            holder.title.setText(myMessageList.get(position).getTitle());
            // An empty or missing body hides the view, so no blank line takes up space. The
            // subtitle below follows the same rule.
            if (FactoryUtil.isNotStrEmpty(myMessageList.get(position).getContent())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(myMessageList.get(position).getContent());
            } else {
                holder.content.setVisibility(View.GONE);
            }
            if (FactoryUtil.isNotStrEmpty(myMessageList.get(position).getSecondTitle())) {
                holder.sTitile.setVisibility(View.VISIBLE);
                holder.sTitile.setText(myMessageList.get(position).getSecondTitle());
            } else {
                holder.sTitile.setVisibility(View.GONE);
            }
            // The creation time is turned into a display string by FactoryUtil, so the label is
            // fixed at bind time and refreshes only when the row is rebound.
            holder.time.setText(FactoryUtil.FormatDifferentTime(myMessageList.get(position).getCreateTime()));
            // The grid is shown only when the message has at least one image. A new ImageAdapter
            // is built on each bind, so a recycled row never keeps the previous message's images.
            if (CollUtil.isNotEmpty(myMessageList.get(position).getImages())) {
                holder.recycler.setVisibility(View.VISIBLE);
                holder.recycler.setAdapter(new ImageAdapter(context, myMessageList.get(position).getImages()));
            } else {
                holder.recycler.setVisibility(View.GONE);
            }
            //未读或是已读状态
            if (myMessageList.get(position).getStatus() == 1) {
                holder.point.setVisibility(View.GONE);
            } else if (myMessageList.get(position).getStatus() == 0) {
                holder.point.setVisibility(View.VISIBLE);
            }
        }
        // Sets a new listener on each bind so a recycled row reports its current position. The
        // listener must already be set, or a tap fails.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        // The switch is keyed by the adapter-wide type, so it picks the same image for every row.
        // A code not listed here leaves the icon as the layout inflated it.
        switch (type) {
            case 121:
                holder.iv.setImageResource(R.mipmap.msg_ship);//发货
                break;
            case 6://推进订单提醒
                holder.iv.setImageResource(R.mipmap.imp);
                break;
            case 7://催单提醒
                holder.iv.setImageResource(R.mipmap.msg_delay_reminder);
                break;
            case 8://调货告知
                holder.iv.setImageResource(R.mipmap.msg_delay);
                break;
            case 10:
                holder.iv.setImageResource(R.mipmap.msg_wait_check);//待质检
                break;
            case 11:
                holder.iv.setImageResource(R.mipmap.msg_check_pass);//质检通过
                break;
            case 12:
                holder.iv.setImageResource(R.mipmap.msg_project_pause);
                break;
            case 13:
                holder.iv.setImageResource(R.mipmap.msg_continue);
                break;
            case 5000:
                holder.iv.setImageResource(R.mipmap.msg_continue);//生产继续图标
                break;
            case 14:
                holder.iv.setImageResource(R.mipmap.msg_check_return);//退货通知
                break;
            case 15:
                holder.iv.setImageResource(R.mipmap.msg_wait_produce);//生产开工通知
                break;
            case 16:
                holder.iv.setImageResource(R.mipmap.msg_wait_instorage);//待入库
                break;
            case 89:
                holder.iv.setImageResource(R.mipmap.msg_handover);//待交接
                break;
            case 5201:
                holder.iv.setImageResource(R.mipmap.msg_pause);//代暂停
                break;
            case 5202:
                holder.iv.setImageResource(R.mipmap.msg_stop);//待终止
                break;
            case 107:
                holder.iv.setImageResource(R.mipmap.msg_material_success);//原料采购成功
                break;
            case 113:
                holder.iv.setImageResource(R.mipmap.msg_material_arrive);//到货现场备料提醒
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null ones and earlier-marked ones. The list must not be
        // null once the adapter is attached.
        return myMessageList.size();
    }

    /**
     * Inner, not static, because the constructor uses the adapter's context to set up the image
     * grid.
     */
    class MsgTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.point)
        ImageView point;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.weekBefore)
        LinearLayout weekBefore;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.sTitile)
        TextView sTitile;

        public MsgTypeHolder(View itemView) {
            super(itemView);
            // The binding has to run first. Until then recycler is null and the setup below would
            // fail.
            ButterKnife.bind(this, itemView);
            // Layout manager and spacing are set once per holder, not per bind. Adding the
            // decoration in onBindViewHolder would pile up spacing each time a row is reused.
            recycler.setLayoutManager(new GridLayoutManager(context, 3));
            // Three columns with spacing of 10dp turned into pixels for this device's density,
            // matching the grid's span count.
            recycler.addItemDecoration(new GridSpacingItemDecoration(3,
                    DensityUtil.dip2px(context, 10.0F), false));
        }
    }
}
