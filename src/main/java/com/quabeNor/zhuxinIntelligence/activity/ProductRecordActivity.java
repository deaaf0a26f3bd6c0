/*
 * Shows the production record of one item, looked up by its QR code. request fetches the record,
 * keeps it in productDetailVO, and setData fills the header, the picture and the work-log list.
 * The share and picture clicks both read productDetailVO, so they do nothing until a non-null
 * reply has arrived. Share opens a ShareDialog with the record; the picture opens PictureActivity
 * with a fade transition.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.WorkRecordAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.ProductDetailVO;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.ShareDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 生产记录: the production log of one item, opened with its "qrCode".
 */
public class ProductRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.sequence_no)
    TextView sequenceNo;
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Null until the first non-null reply; both click handlers check it before use.
     */
    private ProductDetailVO productDetailVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_record_detail);
        ButterKnife.bind(this);
        title.setText("生产记录");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        request(getIntent().getStringExtra("qrCode"));
    }

    private void request(String qrCode) {
        // The QR code is appended directly to the record path.
        HttpManager.get(PrimaryUrl.APP_PRODUCT_RECORD + qrCode).execute(new SimpleCallBack<ProductDetailVO>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ProductRecordActivity.this, e);
            }

            @Override
            public void onSuccess(ProductDetailVO response) {
                if (response != null) {
                    productDetailVO = response;
                    setData();
                }
            }
        });
    }

    private void setData() {
        productName.setText(productDetailVO.getProductName());
        itemName.setText(productDetailVO.getProductItemName());
        projectName.setText("生产单：" + productDetailVO.getProjectName());
        sequenceNo.setText("批次：" + productDetailVO.getSequenceNo());
        orderCode.setText("订单：" + productDetailVO.getOrderCode());
        // The create time is formatted by FactoryUtil as year/month/day and 24-hour hours:minutes.
        createTime.setText(FactoryUtil.formatTime(productDetailVO.getCreateTime(), "yyyy/MM/dd HH:mm"));
        if (productDetailVO.getFiles() != null) {
            // The picture URL is IMAGE_URL followed by the file's key; without files, nothing is
            // loaded into the image view.
            Glide.with(this).load(PrimaryUrl.IMAGE_URL + productDetailVO.getFiles().getKey()).into(iv);
        }
        if (productDetailVO.getLogs() != null) {
            // Without logs no adapter is set, so the record list stays empty.
            recycler.setAdapter(new WorkRecordAdapter(this, productDetailVO.getLogs()));
        }
    }

    @OnClick({R.id.back, R.id.share, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                if (productDetailVO != null) {
                    ShareDialog shareDialog = new ShareDialog(this, R.style.remind_dialog);
                    shareDialog.setData(productDetailVO);
                    shareDialog.show();
                }
                break;
            case R.id.iv:
                if (productDetailVO != null && productDetailVO.getFiles() != null) {
                    Intent intent = new Intent(this, PictureActivity.class);
                    // Sent as the single "imageUrl" extra with the same URL as the header picture,
                    // so the viewer shows just this one picture.
                    intent.putExtra("imageUrl", PrimaryUrl.IMAGE_URL + productDetailVO.getFiles().getKey());
                    startActivity(intent);
                    // Replaces the default activity animation with a fade in and fade out.
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                break;
        }
    }
}
