/*
 * Backs an upload grid of MyPhoto entries, each loaded through Glide from a fixed base address
 * plus the photo's key and centre-cropped. While the list is below max, one extra add cell follows
 * the photos. Cell taps reach the host through OnItemClickListener and delete taps through
 * OnChildItemClickListener, both with the bound position. The host must set both listeners before
 * any cell is tapped.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;

import java.util.List;

/**
 * Upload grid: the chosen photos, each with a delete button, then one "add" cell at position
 * list.size() while fewer than max photos are shown.
 */
public class PictureAdapter extends BaseRecyclerViewAdapter<PictureAdapter.PictureHolder> {
    private Context context;
    private List<MyPhoto> list;
    /**
     * Cap on the number of photo cells; it stays 10 unless setMax changes it.
     */
    private int max = 10;

    private OnItemClickListener onItemClickListener;
    private OnChildItemClickListener onChildItemClickListener;

    public PictureAdapter(Context context, List<MyPhoto> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<MyPhoto> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A new cap can add or remove the add cell, so every cell is rebound.
     */
    public void setMax(int max) {
        this.max = max;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With max 10: 3 photos give 4 cells, the last being the add cell; 9 give 10; 10 give
        // exactly 10 and no add cell. A longer list shows only its first max photos.
        return list.size() < max ? list.size() + 1 : max;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_item, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, final int position) {
        // Positions below list.size() are photos; the position equal to list.size() is the add
        // cell.
        if (position < list.size()) {
            Glide.with(context).load("http://oss.photos.example/" + list.get(position).getKey())
                    .apply(new RequestOptions().centerCrop()).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
            // Both arguments carry the same position, the index of the photo to delete.
            holder.delete.setOnClickListener(v -> onChildItemClickListener.onChildItemClick(position, position));
        } else {
            // The add cell: a recycled photo cell must drop its pending load and its delete button.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.delete.setOnClickListener(null);
        }
        // The add cell gets this listener too, so the host tells add from photo by comparing
        // position with the list size.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class PictureHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        public PictureHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
