/*
 * Lays out a grid of FacExecuteCountResponseVO tiles that show a sub-item name and a count. Each
 * tile's size, background, icon and tag marker depend on the item's select flag. The tile width
 * comes from the screen width, so three tiles fit across a row. A click on a tile reports its
 * bound position to an OnItemClickListener, which must be set beforehand. setVoList replaces the
 * data and redraws all tiles.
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
import com.quabeNor.zhuxinIntelligence.entity.FacExecuteCountResponseVO;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class ExecuteAdapter extends BaseRecyclerViewAdapter<ExecuteAdapter.ExecuteHolder> {

    private Context context;
    private List<FacExecuteCountResponseVO> voList;
    private OnItemClickListener onItemClickListener;

    public ExecuteAdapter(Context context, List<FacExecuteCountResponseVO> voList) {
        this.context = context;
        this.voList = voList;
    }

    public void setVoList(List<FacExecuteCountResponseVO> voList) {
        this.voList = voList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public ExecuteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout params of the XML root are dropped. The bind
        // step sets explicit LayoutParams on the inner layout instead.
        View view = LayoutInflater.from(context).inflate(R.layout.execute_item, null);
        return new ExecuteHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExecuteHolder holder, final int position) {
        FacExecuteCountResponseVO vo = voList.get(position);
        if (vo != null) {
            holder.name.setText(vo.getSubItemName());
            // Appending an empty string turns the count into text, so setText is not given a
            // number it would treat as a resource id.
            holder.count.setText(vo.getCount() + "");

            // Screen width minus the dip2px value for 50, split into three. For example, with a
            // width of 1080 and dip2px returning 150, the tile is (1080 - 150) / 3 = 310 wide.
            int width = (DensityUtil.getScreenSize(context).x - DensityUtil.dip2px(context, 50)) / 3;
            // A selected tile is 1.4 times its width tall (310 gives 434) and has an opaque
            // background, the tag and the enabled icon. An unselected tile is 1.1 times tall (310
            // gives 341) and has a translucent background.
            if (vo.isSelect()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 1.4));
                holder.layout.setLayoutParams(params);
                holder.layout.setBackgroundResource(R.drawable.round_white_r5);
                holder.viewTag.setVisibility(View.VISIBLE);
                holder.iv.setImageResource(R.mipmap.area_enable);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 1.1));
                holder.layout.setLayoutParams(params);
                holder.layout.setBackgroundResource(R.drawable.round_white_alpha_r5);
                // INVISIBLE rather than GONE keeps the tag's space, so the tile contents do not
                // shift when the selection changes.
                holder.viewTag.setVisibility(View.INVISIBLE);
                holder.iv.setImageResource(R.mipmap.area_unable);
            }
            holder.layout.setOnClickListener(view -> {
                // Rows whose item is null get no click listener, and so keep whatever listener a
                // recycled view already had.
                onItemClickListener.onItemClick(position);
            });
        }

    }

    class ExecuteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.viewTag)
        View viewTag;

        public ExecuteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
