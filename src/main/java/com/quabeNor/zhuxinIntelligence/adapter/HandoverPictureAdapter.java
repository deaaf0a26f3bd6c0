/*
 * Shows up to ten MyPhoto thumbnails in a RecyclerView. Glide loads each one from a remote address
 * built from the photo's key, and a delete button on each cell reports its row position to the
 * registered OnItemClickListener. Each cell is a square whose side is one fifth of the screen
 * width left after subtracting 120 dp. Setting a new list redraws every cell.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class HandoverPictureAdapter extends BaseRecyclerViewAdapter<HandoverPictureAdapter.PictureHolder> {
    private Context context;
    private List<MyPhoto> list;

    private OnItemClickListener onItemClickListener;

    public HandoverPictureAdapter(Context context, List<MyPhoto> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<MyPhoto> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten. A list of 12 photos shows positions 0 to 9, and a list of 3
        // shows 3.
        return list.size() >= 10 ? 10 : list.size();
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.handover_picture_item, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, final int position) {
        if (position < list.size()) {
            // fitCenter scales the whole photo to fit inside the square cell. skipMemoryCache
            // keeps Glide's in-memory cache out of this request.
            Glide.with(context).load("http://oss.photos.example/" + list.get(position).getKey())
                    .apply(new RequestOptions().fitCenter()
                            .skipMemoryCache(true)).into(holder.iv);
            holder.iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EFEFF7));
            holder.delete.setVisibility(View.VISIBLE);
        }
        // Tapping delete reports the position captured at bind time. The listener is looked up at
        // tap time.
        holder.delete.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class PictureHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView delete;

        public PictureHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
            // Worked example, assuming dip2px returns 360 px for 120 dp on a 1080 px wide screen:
            // (1080 - 360) / 5 = 144 px per side.
            int width = (DensityUtil.getScreenSize(context).x - DensityUtil.dip2px(context, 120)) / 5;
            // These are LinearLayout.LayoutParams, so the image's parent in handover_picture_item
            // must be a LinearLayout.
            iv.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        }
    }
}
