/*
 * Shows a list of ProductBean rows, each with an image loaded by Glide from a storage URL built
 * from the bean's file key, the product name, and its QR code and project number behind fixed
 * labels. The list is held by reference; setScanMessageList swaps it and redraws every row with
 * notifyDataSetChanged, and getItemCount reads its size each time the RecyclerView asks. Row views
 * are bound by ButterKnife inside BatchHolder, so the adapter only fills them with data.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ProductBean;

import java.util.List;

public class BatchAdapter extends BaseRecyclerViewAdapter<BatchAdapter.BatchHolder> {

    private Context context;
    private List<ProductBean> scanMessageList;
    /**
     * The list is kept by reference, so later changes to it show on screen only after a notify
     * call.
     */
    public BatchAdapter(Context context, List<ProductBean> scanMessageList) {
        this.context = context;
        this.scanMessageList = scanMessageList;
    }

    public void setScanMessageList(List<ProductBean> scanMessageList) {
        this.scanMessageList = scanMessageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return scanMessageList.size();
    }

    @Override
    public BatchHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating with attachToRoot false uses the parent's layout params but leaves adding the
        // view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.batch_item, parent, false);
        return new BatchHolder(view);
    }

    @Override
    public void onBindViewHolder(BatchHolder holder, int position) {
        ProductBean productBean = scanMessageList.get(position);
        // A null entry skips all binding, so the row keeps whatever a previous bind set.
        if(null != productBean){
            // With no file the image view is cleared, so a recycled row drops an earlier item's
            // picture.
            if (null != productBean.getFile()){
                // The URL is the fixed storage prefix with the file key appended; a key of a.jpg
                // ends the URL in /a.jpg.
                Glide.with(context).load("http://oss.storage.example/"+productBean.getFile().getKey()).into(holder.iv);
            } else {
                Glide.with(context).clear(holder.iv);
            }
            holder.produceName.setText(productBean.getProductName());
            // String concatenation turns a null QR code into the text 二维码：null.
            holder.productCode.setText("二维码："+productBean.getQrCode());
            holder.projectCode.setText("项目编号："+productBean.getProjectNo());
        }
    }


    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    class BatchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.produce_name)
        TextView produceName;
        @BindView(R.id.product_code)
        TextView productCode;
        @BindView(R.id.project_code)
        TextView projectCode;
        public BatchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
