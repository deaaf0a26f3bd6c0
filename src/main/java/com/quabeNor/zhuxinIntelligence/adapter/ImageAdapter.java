/*
 * Shows square thumbnails for a list of CodeFile entries, each loaded by Glide from a remote
 * address built from the file key. Tapping a thumbnail opens PictureActivity with the whole list
 * and the tapped position, using the alpha_in and alpha_out animations. The context passed in is
 * kept as an Activity, because overridePendingTransition needs one.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.PictureActivity;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.io.Serializable;
import java.util.List;

public class ImageAdapter extends BaseRecyclerViewAdapter<ImageAdapter.ViewHolder> {
    private Activity context;
    private List<CodeFile> fileList;

    public ImageAdapter(Context context, List<CodeFile> fileList) {
        // The cast throws ClassCastException at construction if the context is not an Activity,
        // such as an application context.
        this.context = (Activity) context;
        this.fileList = fileList;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setRatio(1.0F);
        String url = "http://oss.photos.example/" + fileList.get(position).getKey();
        Glide.with(context).load(url)
                .apply(new RequestOptions().skipMemoryCache(true)).into(holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PictureActivity.class);
            // The list is cast to Serializable for putExtra, so the concrete List and its CodeFile
            // elements must be serializable or adding the extra fails.
            intent.putExtra("list", (Serializable) fileList);
            intent.putExtra("position", position);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SmartImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
