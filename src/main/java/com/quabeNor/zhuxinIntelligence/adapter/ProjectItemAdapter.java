/*
 * Fills a fixed grid of four square image cells for one project. Cells with a matching CodeFile
 * load that file's key from an image host through Glide, and the rest show a default picture. Each
 * bind sizes its cell from the screen width before loading.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.util.List;

/**
 * 项目列表图片适配器
 */
public class ProjectItemAdapter extends BaseRecyclerViewAdapter<ProjectItemAdapter.ProjectItemHolder> {

    private Context context;
    private List<CodeFile> codeFiles;

    public ProjectItemAdapter(Context context, List<CodeFile> codeFiles) {
        this.context = context;
        this.codeFiles = codeFiles;
    }

    @Override
    public ProjectItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.project_image_item, parent, false);
        return new ProjectItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProjectItemHolder holder, int position) {
        // halfWidth is half the screen less 30dp, and the cell is half of that less 18dp. On a
        // 1080px screen where 30dp is 90px and 18dp is 54px: halfWidth = 495, side = (495-54)/2 =
        // 220.
        int halfWidth = (DensityUtil.getScreenSize(context).x -
                DensityUtil.dip2px(context, 30))/2;
        int side = (halfWidth - DensityUtil.dip2px(context, 18)) / 2;
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(side, side));

        // Positions past the end of codeFiles, including all four when the list is empty, get the
        // default image.
        if (position < codeFiles.size()) {
            Glide.with(context).load("http://images.example/" + codeFiles.get(position).getKey())
                    .apply(new RequestOptions().fitCenter()).into(holder.image);
        } else {
            holder.image.setImageResource(R.mipmap.default_img);
        }
    }

    @Override
    public int getItemCount() {
        // Always four cells, so files beyond the fourth are not shown.
        return 4;
    }

    class ProjectItemHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.image)
        SmartImageView image;

        public ProjectItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
