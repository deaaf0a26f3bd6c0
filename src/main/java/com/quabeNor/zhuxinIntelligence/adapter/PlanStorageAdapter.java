/*
 * Shows storage entries as "store/area" text rows, collapsed to the first entry until the list is
 * expanded. getItemCount decides how many rows appear from isShowMore and the list size. Both
 * setters replace state and then refresh the whole list.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Storage;

import java.util.List;

public class PlanStorageAdapter extends BaseRecyclerViewAdapter<PlanStorageAdapter.StorageHolder> {
    private Context context;
    private List<Storage> storageList;
    /**
     * False by default, so a new adapter starts collapsed.
     */
    private boolean isShowMore;

    public PlanStorageAdapter(Context context, List<Storage> storageList) {
        this.context = context;
        this.storageList = storageList;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
        notifyDataSetChanged();
    }

    public void setStorageList(List<Storage> storageList) {
        this.storageList = storageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Collapsed, a list of 3 shows 1 row, and expanded it shows 3. A list of 0 or 1 shows its
        // real size either way, so an empty list gives no row.
        if (isShowMore || storageList.size() <= 1) {
            return storageList.size();
        }
        return 1;
    }

    @Override
    public StorageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.plan_storage_item, parent, false);
        StorageHolder holder = new StorageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StorageHolder holder, int position) {
        // String concatenation writes a null store or area name as the text "null".
        holder.textView.setText(storageList.get(position).getStoreName()+"/"+storageList.get(position).getAreaName());
    }

    class StorageHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public StorageHolder(View itemView) {
            super(itemView);
            // The view is looked up by id directly, so this holder has no generated binding class.
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
