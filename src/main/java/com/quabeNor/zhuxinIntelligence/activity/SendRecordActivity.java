/*
 * Loads the shipment log for the "qrcode" extra and shows it as a header above a list of records
 * in a SwipeMenuRecyclerView. The header view is inflated once and added before the adapter is
 * set. Each time request succeeds, setData fills the header and swaps the adapter's records.
 * Pull-to-refresh calls request again, and both callbacks end the refresh animation. Share works
 * only after a load has stored shipmentRecord.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.SendRecordAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentRecord;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.quabeNor.zhuxinIntelligence.view.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货记录: the shipment log of one item, opened with its "qrcode" (lower case), under a header
 * naming the product; pulling down reloads it, the share icon shares it.
 */
public class SendRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Appended unchanged to the log URL on every request.
     */
    private String qrcode;
    private ShipmentRecord shipmentRecord;
    private List<Record> recordList = new ArrayList<>();
    private SendRecordAdapter sendRecordAdapter;
    /**
     * Kept so setData can fill the header's views after each load.
     */
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_record);
        ButterKnife.bind(this);
        title.setText("发货记录");
        qrcode = getIntent().getStringExtra("qrcode");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated against the recycler without attaching, so addHeaderView places it.
        header = LayoutInflater.from(this).inflate(R.layout.send_record_header, recycler, false);
        recycler.addHeaderView(header);
        recycler.setAdapter(sendRecordAdapter = new SendRecordAdapter(this, recordList));
        refreshLayout.setRefreshHeader(new ClassHeader(this));
        // Only pull-down refresh is used; load more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Each pull reloads the whole log rather than adding a page.
        refreshLayout.setOnRefreshListener(layout -> request());
        request();
    }

    private void request() {
        HttpManager.get(PrimaryUrl.SHIPMENT_LOG_URL + qrcode).execute(new SimpleCallBack<ShipmentRecord>() {
            @Override
            public void onError(ApiException e) {
                // The refresh is finished on both paths, so a failed pull does not leave the
                // header spinning.
                refreshLayout.finishRefresh();
                FactoryUtil.throwException(SendRecordActivity.this, e);
            }

            @Override
            public void onSuccess(ShipmentRecord response) {
                refreshLayout.finishRefresh();
                // A null body keeps the data already shown.
                if (response != null) {
                    shipmentRecord = response;
                    setData();
                }
            }
        });
    }

    private void setData() {
        ((TextView) header.findViewById(R.id.product_name)).setText(shipmentRecord.getProductName());
        ((TextView) header.findViewById(R.id.item_name)).setText(shipmentRecord.getProductItemName());
        ((TextView) header.findViewById(R.id.sequence_no)).setText("发货单：" + shipmentRecord.getSequenceNo());
        if (shipmentRecord.getFile() != null) {
            // The image URL is IMAGE_URL followed by the file key; with no file, the header image
            // is left as it was.
            Glide.with(this).load(PrimaryUrl.IMAGE_URL + shipmentRecord.getFile().getKey())
                    .into((ImageView) header.findViewById(R.id.iv));
        }
        // A null log list becomes an empty one, so the adapter clears its rows; the field then
        // refers to the response's own list.
        recordList = shipmentRecord.getLogs() != null ? shipmentRecord.getLogs() : new ArrayList<>();
        sendRecordAdapter.setRecordList(recordList);
    }

    @OnClick({R.id.back, R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image:
                // Before the first successful load, a tap on the share icon is ignored.
                if (shipmentRecord != null) {
                    ShareDialog shareDialog = new ShareDialog(this, R.style.remind_dialog);
                    shareDialog.setData(shipmentRecord);
                    shareDialog.show();
                }
                break;
        }
    }
}
