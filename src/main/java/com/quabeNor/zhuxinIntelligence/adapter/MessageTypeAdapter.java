/*
 * Lists message categories, one row per MessageType, showing a name, a time text for the latest
 * message, an unread marker and an icon chosen by the category's type code. setMessageTypes
 * replaces the whole list and redraws every row. A tap on a row reports its position to the
 * listener set through setOnItemClickListener.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MessageType;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class MessageTypeAdapter extends BaseRecyclerViewAdapter<MessageTypeAdapter.MessageTypeHolder> {

    /**
     * Called on row taps; it must be set before any row is clicked, since the click handler calls
     * it without a check.
     */
    private OnItemClickListener onItemClickListener;
    private List<MessageType> messageTypes;
    private Context context;

    public MessageTypeAdapter(Context context, List<MessageType> messageTypes) {
        this.context = context;
        this.messageTypes = messageTypes;
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list object itself rather than a copy, so later changes to it show only
     * after another notify.
     */
    public void setMessageTypes(List<MessageType> messageTypes) {
        this.messageTypes = messageTypes;
        notifyDataSetChanged();
    }

    @Override
    public MessageTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_type_item, parent, false);
        return new MessageTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageTypeHolder holder, int position) {
        // For a null entry, none of the row's views are updated.
        MessageType messageType = messageTypes.get(position);
        if (messageType != null) {
            holder.typeName.setText(messageType.getDesc());
            // The time text is only shown when the latest time is positive; otherwise it is
            // emptied, so a recycled row drops another category's time text.
            if (messageType.getLatestTime() > 0) {
                holder.newest.setText("最新消息：" + FactoryUtil.FormatDifferentTime(messageType.getLatestTime()));
            } else {
                holder.newest.setText("");
            }

            // Visibility is set in both directions because holders are recycled; GONE also frees
            // the marker's space in the layout.
            if (messageType.isHasUnread()) {
                holder.hasRead.setVisibility(View.VISIBLE);
            } else {
                holder.hasRead.setVisibility(View.GONE);
            }

            // The position captured here is the one at bind time, and it is what the listener
            // receives.
            holder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));

            // Codes 13 and 5000 share the continue icon. Any code not listed, such as 9, falls
            // through to the delay-reminder icon.
            switch (messageType.getType()) {
                case 16://待入库
                    holder.iv.setImageResource(R.mipmap.msg_wait_instorage);
                    break;
                case 15://待生产
                    holder.iv.setImageResource(R.mipmap.msg_wait_produce);
                    break;
                case 14://检验不合格
                    holder.iv.setImageResource(R.mipmap.msg_check_return);
                    break;
                case 13://继续
                    holder.iv.setImageResource(R.mipmap.msg_continue);
                    break;
                case 12://暂停项目
                    holder.iv.setImageResource(R.mipmap.msg_project_pause);
                    break;
                case 11://检验合格
                    holder.iv.setImageResource(R.mipmap.msg_check_pass);
                    break;
                case 10://待检验
                    holder.iv.setImageResource(R.mipmap.msg_wait_check);
                    break;
                case 8://延期预警
                    holder.iv.setImageResource(R.mipmap.msg_delay);
                    break;
                case 7://延期提醒
                    holder.iv.setImageResource(R.mipmap.msg_delay_reminder);
                    break;
                case 6://紧急
                    holder.iv.setImageResource(R.mipmap.imp);
                    break;
                case 5000://继续
                    holder.iv.setImageResource(R.mipmap.msg_continue);
                    break;
                case 5201://暂停
                    holder.iv.setImageResource(R.mipmap.msg_pause);
                    break;
                case 5202://终止
                    holder.iv.setImageResource(R.mipmap.msg_stop);
                    break;
                case 113://物料到达
                    holder.iv.setImageResource(R.mipmap.msg_material_arrive);
                    break;
                case 107://物料取样成功
                    holder.iv.setImageResource(R.mipmap.msg_material_success);
                    break;
                case 89://交接记录提醒
                    holder.iv.setImageResource(R.mipmap.msg_handover);
                    break;
                case 121://发运提醒
                    holder.iv.setImageResource(R.mipmap.msg_ship);
                    break;
                default:
                    holder.iv.setImageResource(R.mipmap.msg_delay_reminder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so it changes after setMessageTypes.
        return messageTypes.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the fields in the constructor.
     */
    class MessageTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.type_name)
        TextView typeName;
        @BindView(R.id.newest)
        TextView newest;
        @BindView(R.id.hasRead)
        ImageView hasRead;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public MessageTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
