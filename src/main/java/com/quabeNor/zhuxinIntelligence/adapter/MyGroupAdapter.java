/*
 * Lists the user's companies, one row each with a round logo and the company name, and passes the
 * tapped position to a listener. Rows read straight from the factories list, which setFactories
 * can replace, followed by a full refresh. The listener has to be set before a tap, because the
 * click handler calls it without a check.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Factory;

import java.util.List;

//我的集团 适配器
public class MyGroupAdapter extends BaseRecyclerViewAdapter<MyGroupAdapter.GroupHolder> {

    private Context context;
    private List<Factory> factories;
    private OnItemClickListener onItemClickListener;

    public MyGroupAdapter(Context context, List<Factory> factories) {
        this.context = context;
        this.factories = factories;
    }

    /**
     * Keeps the caller's list as it is and redraws every row. Edits made later to that list appear
     * on the next bind.
     */
    public void setFactories(List<Factory> factories) {
        this.factories = factories;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, so the list must not be null once the adapter is
        // attached.
        return factories.size();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.company_item, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        // With no logo, no load is started and the recycled row's image is cleared.
        if (factories.get(position).getLogo() != null) {
            // The logo's storage key is appended to a fixed base address. Skipping the memory
            // cache makes Glide fetch from disk or network each time, and centerCrop followed by
            // circleCrop fills a square and then cuts it round.
            Glide.with(context)
                    .load("http://oss.storage.example/" + factories.get(position).getLogo().getKey())
                    .apply(new RequestOptions().skipMemoryCache(true).centerCrop().circleCrop())
                    .into(holder.companyLogo);
        } else {
            Glide.with(context).clear(holder.companyLogo);
        }
        // Sets a new click handler on each bind, so a reused row passes its current position, not
        // the one it had before.
        holder.companyName.setText(factories.get(position).getCompany());
        holder.layout.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_logo)
        ImageView companyLogo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
