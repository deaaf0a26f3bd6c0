/*
 * Shows a list of ImpNotice entries, one row per notice, with its content, a relative publish
 * time, an attachment count and an unread marker. Tapping a row marks an unread notice as read on
 * the entity itself, then hands the row position to the listener set through
 * setOnItemClickListener. setImpNoticeList swaps the whole list and redraws every row.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ImpNotice;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class ImportantAdapter extends BaseRecyclerViewAdapter<ImportantAdapter.ImportantHolder> {
    /**
     * Backing list. getItemCount and onBindViewHolder read it directly, so it must not be null.
     */
    private List<ImpNotice> impNoticeList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ImportantAdapter(Context context, List<ImpNotice> impNoticeList) {
        this.context = context;
        this.impNoticeList = impNoticeList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setImpNoticeList(List<ImpNotice> impNoticeList) {
        this.impNoticeList = impNoticeList;
        notifyDataSetChanged();
    }

    @Override
    public ImportantHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.important_item, viewGroup, false);
        return new ImportantHolder(view);
    }

    @Override
    public void onBindViewHolder(ImportantHolder importantHolder, final int position) {
        ImpNotice impNotice = impNoticeList.get(position);
        if (impNotice != null) {
            importantHolder.content.setText(impNotice.getContent());
            importantHolder.time.setText(FactoryUtil.FormatDifferentTime(impNotice.getPublishTime()));
            // The count is followed by a fixed suffix, so a notice with 3 files shows 3个附件.
            importantHolder.fileCount.setText(impNotice.getFileCount() + "个附件");
            // A readType of 0 shows the point and any other value hides it, so a recycled holder
            // never keeps a marker left by an earlier row.
            if (impNotice.getReadType() == 0) {
                importantHolder.point.setVisibility(View.VISIBLE);
            } else {
                importantHolder.point.setVisibility(View.GONE);
            }
            importantHolder.layout.setOnClickListener(view -> {
                // The read flag is changed on the ImpNotice object held in the list, so later
                // rebinds of this position keep the marker hidden without notifying the adapter.
                if (impNotice.getReadType() == 0) {
                    impNotice.setReadType(1);
                    importantHolder.point.setVisibility(View.GONE);
                }
                // Passes the position captured when this row was bound.
                onItemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return impNoticeList.size();
    }

    class ImportantHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.file_count)
        TextView fileCount;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.point)
        ImageView point;

        public ImportantHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
