/*
 * Lists MaterialFile entries as tiles, each showing a name, code and use position plus a picture
 * loaded with Glide from the entry's colour-or-material key. Tapping a tile's picture opens
 * PictureActivity with the whole list and the tapped position, using a fade transition.
 * ColorHolder looks up its views once when it is created.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.PictureActivity;
import com.quabeNor.zhuxinIntelligence.entity.MaterialFile;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

import java.io.Serializable;
import java.util.List;

public class ColorAdapter extends BaseRecyclerViewAdapter<ColorAdapter.ColorHolder> {
    private Activity activity;
    private List<MaterialFile> fileList;

    public ColorAdapter(Activity activity, List<MaterialFile> fileList) {
        this.activity = activity;
        this.fileList = fileList;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.color_item, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        // Each bind reads fileList.get(position) again. The list and every entry in it must be
        // non-null, or this throws.
        holder.product_name.setText(fileList.get(position).getName());
        holder.product_code.setText(fileList.get(position).getCode());
        holder.product_location.setText(fileList.get(position).getUsePosition());
        // Without a colour or material key no load starts, and the recycled image view is cleared
        // of the previous row's picture.
        if (fileList.get(position).getColorOrMaterial() != null) {
            // The picture is centre-cropped and kept out of Glide's memory cache, so a rebind does
            // not take it from memory.
            Glide.with(activity).load("http://files.example/"+ fileList.get(position).getColorOrMaterial().getKey())
                    .apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(holder.iv);
        } else {
            Glide.with(activity).clear(holder.iv);
        }
        holder.iv.setOnClickListener(view -> {
            Intent intent = new Intent(activity, PictureActivity.class);
            // The cast throws ClassCastException when the list's runtime class does not implement
            // Serializable. The tapped index goes along as a separate position extra.
            intent.putExtra("materialList", (Serializable) fileList);
            intent.putExtra("position", position);
            activity.startActivity(intent);
            // Called right after startActivity so that alpha_in and alpha_out replace the default
            // transition for this launch.
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        });
    }

    class ColorHolder extends RecyclerView.ViewHolder {
        SmartImageView iv;
        TextView product_name, product_code, product_location;

        public ColorHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            iv.setRatio(1);
            product_name = view.findViewById(R.id.product_name);
            product_code = view.findViewById(R.id.product_code);
            product_location = view.findViewById(R.id.product_location);
        }
    }
}
