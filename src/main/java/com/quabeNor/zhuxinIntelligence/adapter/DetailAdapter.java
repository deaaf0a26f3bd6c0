/*
 * Shows a RecyclerView list of FlowProductItem rows, each with a name, a QR-code text, a rework
 * badge, a paused/stopped badge and up to three action areas. onBindViewHolder picks texts,
 * colours and visibility from the item's own flags and from the category string given at
 * construction. Clicks on the process, record and stage areas go to an OnDetailClickListener
 * together with the position captured at bind time. The show button flips the item's show flag and
 * rebinds all rows. setList swaps in a new list, and setData announces a removal the caller has
 * already made. The listener must be set before rows can be clicked, because the click handlers
 * call it directly.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class DetailAdapter extends BaseRecyclerViewAdapter<DetailAdapter.DetailListHolder> {

    private Context context;
    private List<FlowProductItem> list;
    /**
     * Compared only against "9", "2" and "8" while binding; any other value, null included, gets
     * the full row layout.
     */
    private String category;
    private OnDetailClickListener onDetailClickListener;

    public DetailAdapter(Context context, List<FlowProductItem> list, String category) {
        this.context = context;
        this.list = list;
        this.category = category;
    }

    /**
     * Announces removal of the row at position, then refreshes count rows from that index so
     * their positions are rebound; the list must already have the item removed.
     */
    public void setData(int position, int count) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, count);
    }

    /**
     * Every callback receives the adapter position captured when the row was last bound, not a
     * position looked up at click time.
     */
    public interface OnDetailClickListener {
        void onProcessClick(int position);

        void onStageClick(int position);

        void onRecordClick(int position);
    }

    public void setOnDataClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * Stores the given list reference itself and rebinds every row. Later edits to that list only
     * show up after another notify call.
     */
    public void setList(List<FlowProductItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, from the constructor or from setList.
        return list.size();
    }

    @Override
    public DetailListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent so its XML layout params apply, but it is not
        // attached; RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.task_detail_list, parent, false);
        return new DetailListHolder(view);
    }

    @Override
    public void onBindViewHolder(final DetailListHolder holder, final int position) {
        FlowProductItem flowProductItem = list.get(position);
        if (flowProductItem != null) {
            holder.productName.setText(flowProductItem.getName());
            holder.productCode.setText(flowProductItem.getQrCode());
            if (flowProductItem.isRollbackTask()) {
                holder.rework.setVisibility(View.VISIBLE);
            } else {
                holder.rework.setVisibility(View.GONE);
            }
            // A long press copies the item's QR code to the clipboard as plain text and shows a
            // confirmation toast. Returning false leaves the long-click event unconsumed.
            holder.productCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", flowProductItem.getQrCode()));
                    FactoryUtil.showToast(context, "订单编号复制成功");
                    return false;
                }
            });
        }

        // Only the complete values 201 and 202 show the badge: 201 gets the paused text in orange,
        // 202 the stopped text in red. Any other value hides the badge.
        if (flowProductItem.getComplete() == 201 || flowProductItem.getComplete() == 202) {
            holder.stopped.setVisibility(View.VISIBLE);
            if (flowProductItem.getComplete() == 201) {
                holder.stopped.setText("已暂停");
                holder.stopped.setTextColor(ContextCompat.getColor(context, R.color.color_EF9309));
                holder.stopped.setBackgroundResource(R.drawable.round_all_ef9309_solid);
            } else {
                holder.stopped.setText("已停止");
                holder.stopped.setTextColor(ContextCompat.getColor(context, R.color.color_EF4C4C));
                holder.stopped.setBackgroundResource(R.drawable.round_all_ef4c4c_solid);
            }
        } else {
            holder.stopped.setVisibility(View.GONE);
        }
        // With category "9", only the record area stays, labelled as a shipping log, and both
        // dividers and the process and stage areas are hidden. With "2" or "8", the process area
        // and the first divider show but the stage area does not. Anything else shows all areas
        // with a production-log label.
        if ("9".equals(category)) {
            holder.workProcess.setVisibility(View.GONE);
            holder.record.setText("发货日志");
            holder.cutLine.setVisibility(View.GONE);
            holder.cutLine2.setVisibility(View.GONE);
            holder.workStage.setVisibility(View.GONE);
        } else if ("2".equals(category) || "8".equals(category)) {
            holder.workProcess.setVisibility(View.VISIBLE);
            holder.record.setText("生产日志");
            holder.cutLine.setVisibility(View.VISIBLE);
            holder.cutLine2.setVisibility(View.GONE);
            holder.workStage.setVisibility(View.GONE);
        } else {
            holder.workProcess.setVisibility(View.VISIBLE);
            holder.record.setText("生产日志");
            holder.cutLine.setVisibility(View.VISIBLE);
            holder.cutLine2.setVisibility(View.VISIBLE);
            holder.workStage.setVisibility(View.VISIBLE);
        }
        // The show flag lives on the item, not the holder, so the QR-code panel keeps its state
        // when the row view is recycled for another position.
        if (flowProductItem.isShow()) {
            holder.codeLayout.setVisibility(View.VISIBLE);
            holder.show.setText("隐藏二维码");
        } else {
            holder.codeLayout.setVisibility(View.GONE);
            holder.show.setText("显示二维码");
        }
        // Flipping the flag alone would not redraw the row; notifyDataSetChanged rebinds every
        // visible row, including this one, so the panel and the button text follow the new value.
        holder.show.setOnClickListener(view -> {
            if (flowProductItem.isShow()) {
                flowProductItem.setShow(false);
            } else {
                flowProductItem.setShow(true);
            }
            notifyDataSetChanged();
        });
        // Because the position is captured here, setData's range refresh after a removal is what
        // rebinds the shifted rows with their new positions.
        holder.workProcess.setOnClickListener(view -> {
            onDetailClickListener.onProcessClick(position);
        });
        holder.productRecord.setOnClickListener(view -> {
            onDetailClickListener.onRecordClick(position);
        });
        holder.workStage.setOnClickListener(view -> {
            onDetailClickListener.onStageClick(position);
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated
     * DetailListHolder_ViewBinding, so every annotated id must exist in task_detail_list.
     */
    class DetailListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.stopped)
        TextView stopped;
        @BindView(R.id.rework)
        TextView rework;
        @BindView(R.id.show)
        TextView show;
        @BindView(R.id.product_code)
        TextView productCode;
        @BindView(R.id.code_layout)
        LinearLayout codeLayout;
        @BindView(R.id.work_process)
        LinearLayout workProcess;
        @BindView(R.id.cutLine2)
        View cutLine2;
        @BindView(R.id.record)
        TextView record;
        @BindView(R.id.product_record)
        LinearLayout productRecord;
        @BindView(R.id.cutLine)
        View cutLine;
        @BindView(R.id.work_stage)
        LinearLayout workStage;

        public DetailListHolder(View view) {
            super(view);
            // Binding happens once per inflated row view. Later binds only change contents and
            // listeners, never the view references.
            ButterKnife.bind(this, view);
        }
    }
}
