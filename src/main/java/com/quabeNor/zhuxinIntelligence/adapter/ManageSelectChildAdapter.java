/*
 * Shows the sub items of one WorkItem as rows, and tapping a row toggles its selection mark. The
 * selected flag is stored on the SubItemListVO objects themselves. The selection therefore lives
 * in the caller's list and survives when new adapters are built over the same list.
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
import com.quabeNor.zhuxinIntelligence.entity.WorkItem;

import java.util.List;

public class ManageSelectChildAdapter extends BaseRecyclerViewAdapter<ManageSelectChildAdapter.ChildHolder> {
    private Context context;
    /**
     * Kept by reference, so the toggles below change the same objects that the parent row holds.
     */
    private List<WorkItem.SubItemListVO> subItemListVOS;

    public ManageSelectChildAdapter(Context context, List<WorkItem.SubItemListVO> subItemListVOS) {
        this.context = context;
        this.subItemListVOS = subItemListVOS;
    }

    @Override
    public int getItemCount() {
        return subItemListVOS.size();
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manage_select_child_item, viewGroup, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        WorkItem.SubItemListVO vo = subItemListVOS.get(position);
        if (vo != null) {
            holder.name.setText(vo.getSubName());
            if (vo.isSelect()) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
                // shift when the mark is toggled.
                holder.select.setVisibility(View.INVISIBLE);
            }
            holder.childLayout.setOnClickListener(view -> {
                if (vo.isSelect()) {
                    // Each tap flips the flag: a selected item becomes unselected, and the next
                    // tap selects it again.
                    vo.setSelect(false);
                } else {
                    vo.setSelect(true);
                }
                // Redraws every row so the marker follows the new flag. Only this row changed, but
                // the full refresh also rebinds every click listener.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Fields are filled by its ViewBinding class.
     */
    class ChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.child_layout)
        RelativeLayout childLayout;

        public ChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
