/*
 * Turns a list of role codes into statistics entries, each with an icon and a label, and reports a
 * tapped entry's position to a listener. The listener must be set before a tap, because the click
 * handler calls it directly.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;

import java.util.List;

//我的类型 统计栏目 适配器
public class PersonAdapter extends BaseRecyclerViewAdapter<PersonAdapter.PersonHolder> {

    private Context context;
    /**
     * Role codes in display order. Duplicates produce repeated entries, and codes with no case in
     * onBindViewHolder produce rows with nothing set.
     */
    private List<Integer> roles;
    private OnItemClickListener onItemClickListener;

    public PersonAdapter(Context context, List<Integer> roles) {
        this.context = context;
        this.roles = roles;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_item, parent, false);
        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonHolder holder, int position) {
        // A code not listed here sets neither the icon nor the label, so the row keeps what the
        // layout, or the recycled row, had.
        switch (roles.get(position)) {
            case 3://生产统计
                holder.image.setImageResource(R.mipmap.statistics_product);
                holder.text.setText("生产统计");
                break;
            case 2://质检统计
                holder.image.setImageResource(R.mipmap.statistics_check);
                holder.text.setText("质检统计");
                break;
            case 8://入库统计
                holder.image.setImageResource(R.mipmap.statistics_storage);
                holder.text.setText("入库统计");
                break;
            case 9://发货统计
                holder.image.setImageResource(R.mipmap.statistics_deliver);
                holder.text.setText("发货统计");
                break;
        }
        // The listener gets the position, not the role code. The caller finds the code again
        // through the same list, for example index 0 leads to roles.get(0).
        holder.layout.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class PersonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.layout)
        LinearLayout layout;

        public PersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
