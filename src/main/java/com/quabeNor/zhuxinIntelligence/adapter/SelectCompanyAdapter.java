/*
 * Binds each Factory to a select_company_item row. The logo is circle-cropped and loaded by Glide
 * from a fixed base address plus its key, or the bundled company_logo is shown when there is none.
 * Each row also shows the company name, plus a tick when the factory's select flag is set. Row
 * taps pass the position to the host, which sets the flags and calls setFactoryList to redraw.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Factory;

import java.util.List;

/**
 * Factories the user can switch to: logo, company name, and a tick on the current one.
 */
public class SelectCompanyAdapter extends BaseRecyclerViewAdapter<SelectCompanyAdapter.CompanyHolder> {
    private Context context;
    /**
     * Held by reference; setFactoryList swaps it and rebinds every row.
     */
    private List<Factory> factoryList;
    private OnItemClickListener onItemClickListener;

    public SelectCompanyAdapter(Context context, List<Factory> factoryList) {
        this.context = context;
        this.factoryList = factoryList;
    }

    public void setFactoryList(List<Factory> factoryList) {
        this.factoryList = factoryList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return factoryList.size();
    }

    @Override
    public CompanyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_company_item, parent, false);
        return new CompanyHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanyHolder holder, final int position) {
        Factory factory = factoryList.get(position);
        // A null logo reference falls back to the bundled image.
        if (factory.getLogo() != null) {
            Glide.with(context).load("http://oss.storage.example/" + factory.getLogo().getKey())
                    .apply(new RequestOptions().circleCrop()).into(holder.logo);
        } else {
            // Clearing first cancels any load still pending on a recycled row, so a late logo
            // cannot replace the default.
            Glide.with(context).clear(holder.logo);
            holder.logo.setImageResource(R.mipmap.company_logo);
        }
        holder.company.setText(factory.getCompany());
        // INVISIBLE rather than GONE keeps room for the tick in every row.
        holder.select.setVisibility(factory.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // Captures the bound position for the host.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    class CompanyHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView company;
        ImageView select;

        public CompanyHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            company = itemView.findViewById(R.id.company);
            select = itemView.findViewById(R.id.select);
        }
    }
}
