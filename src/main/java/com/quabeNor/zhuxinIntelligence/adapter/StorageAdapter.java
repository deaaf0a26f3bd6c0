/*
 * Lists storage locations, each row showing the store name and area name joined by a slash. A tap
 * on a row is reported to an OnItemClickListener with the row's adapter position. setStorageList
 * swaps the data list and redraws every row. The listener has to be set before any row is tapped,
 * because the click handler calls it directly.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Storage;

import java.util.List;

public class StorageAdapter extends BaseRecyclerViewAdapter<StorageAdapter.StorageHolder> {

    private Context context;
    private List<Storage> storageList;
    private OnItemClickListener onItemClickListener;

    public StorageAdapter(Context context, List<Storage> storageList) {
        this.context = context;
        this.storageList = storageList;
    }

    public void setStorageList(List<Storage> storageList) {
        this.storageList = storageList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return storageList.size();
    }

    @Override
    public StorageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.storage_item, parent, false);
        return new StorageHolder(view);
    }

    @Override
    public void onBindViewHolder(StorageHolder holder, final int position) {
        // Store "A" with area "B" shows as "A/B". By string concatenation, a null name would
        // appear as the text "null".
        holder.textView.setText(storageList.get(position).getStoreName() + "/" +
                storageList.get(position).getAreaName());
        // The handler captures the position at bind time, so it reports the index the row had when
        // it was last bound.
        holder.layout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position);
        });
    }

    class StorageHolder extends RecyclerView.ViewHolder {

        TextView textView;
        LinearLayout layout;

        public StorageHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
