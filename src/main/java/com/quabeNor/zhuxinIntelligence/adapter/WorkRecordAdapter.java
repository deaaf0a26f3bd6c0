/*
 * Renders a list of Records as a timeline whose rows show connector lines, an optional marker
 * icon, a title, a time, an optional message, an optional note and a grid of attached files.
 * onBindViewHolder first resets the styling a reused row may carry. It then styles the first and
 * last rows and colours reworked records. It takes the title from the record's content, or builds
 * it from item type, operation and rework status when the content is missing. setRecordList swaps
 * the list and redraws every row; the list must not be null.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;

import java.util.List;

public class WorkRecordAdapter extends BaseRecyclerViewAdapter<WorkRecordAdapter.ProcessHolder> {
    private Context context;
    private List<Record> recordList;

    public WorkRecordAdapter(Context context, List<Record> recordList) {
        this.context = context;
        this.recordList = recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    @Override
    public ProcessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_record_item, parent, false);

        return new ProcessHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessHolder holder, int position) {
        // Lines, marker icon and title size and weight are reset on each bind, because a reused
        // row may still carry first- or last-row styling from an earlier position.
        holder.line.setVisibility(View.VISIBLE);
        holder.line_top.setVisibility(View.VISIBLE);
        holder.spec_point.setVisibility(View.GONE);

        //字体变化
        holder.taskName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        holder.taskName.setTypeface(Typeface.DEFAULT);

        //点颜色变化
        if (position == recordList.size() - 1) {
            holder.line.setVisibility(View.GONE);

            holder.spec_point.setVisibility(View.VISIBLE);
            holder.spec_point.setImageResource(R.mipmap.record_last);
        }

        // Runs after the last-row check, so a single record gets the first-row icon and the bold
        // 14 dp title, with both lines hidden.
        if (position == 0) {
            holder.line_top.setVisibility(View.GONE);

            holder.spec_point.setVisibility(View.VISIBLE);
            holder.spec_point.setImageResource(R.mipmap.record_zx);

            //字体变化
            holder.taskName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.taskName.setTypeface(Typeface.DEFAULT_BOLD);
        }

        Record record = recordList.get(position);
        // A null record gets only the styling above and keeps the text, colours, message, note and
        // files the reused row already had.
        if (record != null) {
            //字体颜色变化
            if (record.getReWorkStatus() == 1) {
                holder.taskName.setTextColor(ContextCompat.getColor(context, R.color.color_EA576A));
                holder.time.setTextColor(ContextCompat.getColor(context, R.color.color_EA576A));
                holder.message.setTextColor(ContextCompat.getColor(context, R.color.color_EA576A));
            } else {
                holder.taskName.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                holder.time.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.message.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }

            // Empty content and the literal string "null" both count as missing. Real content is
            // shown as it is, with no note label.
            if (StrUtil.isNotEmpty(record.getContent()) && !"null".equals(record.getContent())) {
                //直接显示后台返回的描述
                holder.taskName.setText(record.getContent());
                holder.remark_text.setVisibility(View.GONE);
            } else {
                // Builds a note label and a title suffix step by step, and later steps overwrite
                // earlier ones. For example, with rework 1, operation 2 and item type 3, the label
                // becomes 返工产出描述 and the suffix 返工结束生产.
                String remarkString = "";
                String content = "";

                if (record.getReWorkStatus() == 1) {
                    remarkString += "返工";

                    content += "返工";
                }

                if (record.getOperation() == 1) {
                    content += "开始";
                } else if (record.getOperation() == 2) {
                    content += "结束";
                }

                if (record.getItemType() == 3) {
                    remarkString += "产出描述";

                    content += "生产";
                } else if (record.getItemType() == 2) {
                    remarkString += "质检描述";

                    content += "质检";
                } else if (record.getItemType() == 8) {
                    remarkString += "入库描述";

                    content += "入库";
                }

                // Operation 3 replaces both strings whatever came before, taking the suffix from
                // getTaskTurnMsg.
                if (record.getOperation() == 3) {
                    content = record.getTaskTurnMsg();
                    remarkString = "转交描述";
                }

                // An empty label hides the note text. This happens, for example, for a non-rework
                // record whose item type is not 2, 3 or 8 and whose operation is not 3.
                if ("".equals(remarkString)) {
                    holder.remark_text.setVisibility(View.GONE);
                } else {
                    holder.remark_text.setVisibility(View.VISIBLE);
                    holder.remark_text.setText(remarkString);
                }

                String userName = "";
                // A null or "null" manager name leaves the executor name empty, so the built texts
                // end with no name rather than the word null.
                if (record.getManageEmployeeName() != null && !"null".equals(record.getManageEmployeeName())) {
                    userName = record.getManageEmployeeName();
                }

                if (record.getItemType() == 2 && record.getOperation() == 2) {
                    content = "结束质检，执行人：" + userName;
                }

                // Item types 20 and 21 discard the suffix built so far. With any operation other
                // than 1 or 2, including 3, the suffix stays empty.
                if (record.getItemType() == 20) {
                    //RFID
                    content = "";

                    if (record.getOperation() == 1) {
                        content = "RFID开始工段“" + record.getSubItemName() + "”，执行人：" + userName;
                    } else if (record.getOperation() == 2) {
                        content = "RFID结束工段“" + record.getSubItemName() + "”，执行人：" + userName;
                    }
                } else if (record.getItemType() == 21) {
                    //扫码
                    content = "";

                    if (record.getOperation() == 1) {
                        content = "扫码开始工段“" + record.getSubItemName() + "”，执行人：" + userName;
                    } else if (record.getOperation() == 2) {
                        content = "扫码结束工段“" + record.getSubItemName() + "”，执行人：" + userName;
                    }
                }

                // This check comes last, so for a non-rework start of item type 3 its fixed text
                // replaces the 开始生产 suffix built above.
                if (record.getItemType() == 3 && record.getOperation() == 1 && record.getReWorkStatus() != 1) {
                    content = "分配执行任务，开始生产";
                }

                holder.taskName.setText("【" + record.getItemName() + "】" + "-【" + record.getEmployeeName() + "】" + content);
            }

            if (FactoryUtil.isNotStrEmpty(record.getMessageParam())) {
                holder.message.setVisibility(View.VISIBLE);

                // For item type 8 the message parameter gets the 仓位： prefix; other item types show
                // it unchanged.
                if (record.getItemType() == 8) {
                    holder.message.setText("仓位：" + record.getMessageParam());
                } else {
                    holder.message.setText(record.getMessageParam());
                }
            } else {
                holder.message.setVisibility(View.GONE);
            }

            holder.time.setText(FactoryUtil.formatTime(record.getCreateTime(), "yyyy/MM/dd HH:mm"));

            if (record.getMessage() == null || "".equals(record.getMessage())) {
                holder.detail.setVisibility(View.GONE);
            } else {
                holder.detail.setVisibility(View.VISIBLE);
                holder.remark.setText(record.getMessage());
            }

            if (record.getFiles() == null || record.getFiles().size() <= 0) {
                holder.recycler.setVisibility(View.GONE);
            } else {
                holder.recycler.setVisibility(View.VISIBLE);
                // A new ImageAdapter replaces the grid's adapter on every bind that has files. The
                // grid keeps the layout and spacing set once in the holder.
                ImageAdapter imageAdapter = new ImageAdapter(context, record.getFiles());
                holder.recycler.setAdapter(imageAdapter);
            }
        }
    }

    /**
     * Finds its views by id directly rather than through ButterKnife. As an inner class it reads
     * the adapter's context field, which the adapter's constructor sets.
     */
    class ProcessHolder extends RecyclerView.ViewHolder {
        ImageView point;
        TextView taskName;
        LinearLayout detail;
        TextView time;
        TextView remark_text;
        TextView remark;

        View line_top;
        View line;
        TextView message;
        RecyclerView recycler;
        ImageView spec_point;

        public ProcessHolder(View view) {
            super(view);

            line = view.findViewById(R.id.line);
            line_top = view.findViewById(R.id.line_top);
            point = view.findViewById(R.id.point);
            taskName = view.findViewById(R.id.taskName);
            detail = view.findViewById(R.id.detail);
            time = view.findViewById(R.id.time);
            remark = view.findViewById(R.id.remark);
            remark_text = view.findViewById(R.id.remark_text);
            message = view.findViewById(R.id.message);
            recycler = view.findViewById(R.id.recycler);
            spec_point = view.findViewById(R.id.spec_point);

            // Layout manager and spacing are set once per holder, since adding the decoration on
            // every bind would stack the gaps. The grid uses four columns with 10 dp gaps
            // converted to pixels.
            recycler.setLayoutManager(new GridLayoutManager(context, 4));
            recycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 10), false));
            recycler.setNestedScrollingEnabled(false);//关闭滑动
        }
    }
}
