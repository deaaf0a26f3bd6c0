/*
 * Binds entries of a CodeFile list to share_project_item cells. Each image is loaded through Glide
 * from a fixed base address plus the file's key and centre-cropped.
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
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;

import java.util.List;

/**
 * Cover images in the share dialog's two-column preview, at most four; a null entry (a product
 * without a cover) shows the default image.
 */
public class ShareProjectItemAdapter extends BaseRecyclerViewAdapter<ShareProjectItemAdapter.ShareHolder> {
    private Context context;
    /**
     * Held by reference and never replaced after construction.
     */
    private List<CodeFile> codeFiles;

    public ShareProjectItemAdapter(Context context, List<CodeFile> codeFiles) {
        this.context = context;
        this.codeFiles = codeFiles;
    }

    @Override
    public int getItemCount() {
        // For example, 2 files give 2 cells and 7 give 4; entries past the fourth are never bound.
        return Math.min(codeFiles.size(), 4);
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_project_item, parent, false);
        return new ShareHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        CodeFile codeFile = codeFiles.get(position);
        // A null entry still takes its cell and keeps its slot in the preview.
        if (codeFile != null) {
            Glide.with(context).load("http://oss.example/" + codeFile.getKey())
                    .apply(new RequestOptions().centerCrop()).into(holder.image);
        } else {
            // Clearing cancels a pending load on a recycled cell, so the default image is not
            // replaced later.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.mipmap.default_img);
        }
    }

    class ShareHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ShareHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
