/*
 * Shows a scanned product's QR-code details with three tabs: a process progress image, production
 * records and shipment records. onCreate reads a QrCode and a warning message from the launching
 * intent, fills the header, and opens the production or shipment tab depending on the project
 * type. Tab taps from TopIndicator come back through onIndicatorSelected into request. request
 * switches which of the four content views is visible and fetches that tab's data from the server
 * at most once while the activity lives. Answers are kept in fields, so later selections of the
 * production and shipment tabs rebuild their adapters from the stored data, and tapping the header
 * image opens it full-screen in PictureActivity.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.SendRecordAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.WorkRecordAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProcessVO;
import com.quabeNor.zhuxinIntelligence.entity.ProductDetailVO;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentRecord;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.TopIndicator;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the TopIndicator listener in onCreate, so tab taps arrive in
 * onIndicatorSelected.
 */
public class ScanTaskPublicActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.qrcode)
    TextView qrcode;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.project_code)
    TextView projectCode;

    @BindView(R.id.topIndicator)
    TopIndicator topIndicator;
    @BindView(R.id.produce_recycler)
    RecyclerView produceRecycler;
    @BindView(R.id.deliver_recycler)
    RecyclerView deliverRecycler;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.product_name)
    TextView productName;

    /**
     * Per-tab flags set as soon as that tab's request is sent, not when it answers; once a flag is
     * true, request never calls the server again for that tab.
     */
    private boolean hasProduct, hasDeliver,hasProcess;
    private Intent intent;
    /**
     * Null when the intent carries no qrcode extra; then onCreate leaves the header empty and
     * request returns at once for every tab.
     */
    private QrCode qrCode;
    /**
     * Last server answers, read by the cached branches of request; they stay null until the
     * matching response arrives, and null is treated as no records.
     */
    private ShipmentRecord shipmentRecord;
    private ProductDetailVO productDetailVO;
    @BindView(R.id.warning)
    TextView warning;
    @BindView(R.id.warning_layout)
    LinearLayout warningLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.process_iv)
    ImageView processIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_public);
        ButterKnife.bind(this);

        title.setText("扫码查看产品");

        produceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        deliverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));

        // The label order fixes the tab indices that request handles: 0 is the process image, 1
        // the production records, 2 the shipment records.
        List<String> datas = new ArrayList<>();
        datas.add("工序进度");
        datas.add("生产记录");
        datas.add("发货记录");
        // Tabs span the full screen width, with a height of 44dp converted to pixels.
        topIndicator.setData(this, datas, DensityUtil.getScreenSize(this).x, DensityUtil.dip2px(this, 44));
        topIndicator.setOnTopIndicatorListener(this);



        // Both extras come from the launching activity; if qrcode is missing, the whole block
        // below is skipped and no request is made.
        qrCode = (QrCode) getIntent().getSerializableExtra("qrcode");
        String warningMsg = getIntent().getStringExtra("warningMsg");
        if (qrCode != null) {
            productName.setText(qrCode.getProductName());
            projectName.setText(qrCode.getProjectName());
            qrcode.setText(qrCode.getQrCode());
            projectCode.setText(qrCode.getProjectNo());
            warning.setText(warningMsg);

            if (qrCode.getFile() != null) {
                // The thumbnail URL joins the fixed image host with the file key; the same URL is
                // passed to PictureActivity when iv is tapped.
                Glide.with(ScanTaskPublicActivity.this).load("http://images.example/" + qrCode.getFile().getKey()).into(iv);
            }

            // Visitors do not see the warning layout, even though its text was set above.
            if (qrCode.isVisitor()){
                warningLayout.setVisibility(View.GONE);
            }else {
                warningLayout.setVisibility(View.VISIBLE);
            }

            // Project type 0 opens on the production tab (index 1); any other value, for example
            // 3, opens on shipment (index 2), so the process tab is reached only by tapping it.
            // setTabsDisplay runs before request, so the highlighted tab matches the content that
            // request makes visible.
            if (qrCode.getProjectType() == 0) {
                topIndicator.setTabsDisplay(1);
                request(1);
            } else {
                topIndicator.setTabsDisplay(2);
                request(2);
            }
        }
    }

    /**
     * Shows the content view for the given tab position and hides the other three, then loads that
     * tab's data the first time the tab is chosen. Positions other than 0, 1 and 2 change nothing.
     */
    private void request(int position){
        if (qrCode == null){
            return;
        }
        // The process tab has no cached branch: the loaded image stays in processIv, so later
        // selections only need to change visibility.
        if (position == 0){
            produceRecycler.setVisibility(View.GONE);
            deliverRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            processIv.setVisibility(View.VISIBLE);
            // The first entry's Base64 image goes into processIv, unless the screen is gone by
            // then; an empty or null list shows the empty layout instead while this tab is shown.
            if (!hasProcess){
                // This request is keyed by the product item id, while the other two tabs use the
                // QR code text.
                HttpManager.get("/factory_api/flow/app/current/" + qrCode.getProductItemId() + "?taskCategory=3").execute(new SimpleCallBack<List<ProcessVO>>() {

                            @Override
                            public void onError(ApiException e) {
                                // Failures of each of the three requests are passed to
                                // FactoryUtil.throwException along with this activity.
                                FactoryUtil.throwException(ScanTaskPublicActivity.this, e);
                            }

                            @Override
                            public void onSuccess(List<ProcessVO> list) {
                                if (CollUtil.isNotEmpty(list)){
                                    if (!isDestroyed()) {
                                        Glide.with(ScanTaskPublicActivity.this).load(list.get(0).getImgBase64()).into(processIv);
                                    }
                                }else if (processIv.getVisibility() == View.VISIBLE) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                // Set right after sending, so tapping this tab again while the request is in
                // flight does not send a second one.
                hasProcess = true;
            }
        }else if (position == 1){
            processIv.setVisibility(View.GONE);
            deliverRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            produceRecycler.setVisibility(View.VISIBLE);
            // The first selection fetches the production detail; the answer is stored before it is
            // checked, so later selections can reuse it.
            if (!hasProduct) {
                HttpManager.get("/factory_api/flow_log/productionDetail/"+qrCode.getQrCode())
                        .execute(new SimpleCallBack<ProductDetailVO>() {

                            @Override
                            public void onError(ApiException e) {
                                FactoryUtil.throwException(ScanTaskPublicActivity.this, e);
                            }

                            @Override
                            public void onSuccess(ProductDetailVO productDetailVO) {
                                ScanTaskPublicActivity.this.productDetailVO = productDetailVO;
                                // Only null logs count as empty here; an empty non-null list still
                                // gets an adapter and shows no rows. The empty layout is shown
                                // only while this tab's list is.
                                if (ScanTaskPublicActivity.this.productDetailVO == null
                                        || ScanTaskPublicActivity.this.productDetailVO.getLogs() == null){
                                    if (produceRecycler.getVisibility() == View.VISIBLE) {
                                        produceRecycler.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    produceRecycler.setAdapter(new WorkRecordAdapter(ScanTaskPublicActivity.this, ScanTaskPublicActivity.this.productDetailVO.getLogs()));
                                }
                            }
                        });
                hasProduct = true;
            }else {
                // The same null rule as the callback, applied to the stored answer. Visibility is
                // not checked here because this tab was just made visible above.
                if (productDetailVO == null || productDetailVO.getLogs() == null){
                    produceRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    produceRecycler.setAdapter(new WorkRecordAdapter(ScanTaskPublicActivity.this,productDetailVO.getLogs()));
                }
            }
        }else if (position == 2) {
            processIv.setVisibility(View.GONE);
            produceRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            deliverRecycler.setVisibility(View.VISIBLE);
            // Mirrors the production tab: fetch once by QR code text, store the record, then show
            // either the empty layout or an adapter.
            if (!hasDeliver) {
                HttpManager.get("/factory_api/ship/log/" + qrCode.getQrCode())
                        .execute(new SimpleCallBack<ShipmentRecord>() {

                            @Override
                            public void onError(ApiException e) {
                                FactoryUtil.throwException(ScanTaskPublicActivity.this, e);
                            }

                            @Override
                            public void onSuccess(ShipmentRecord shipmentRecord) {
                                ScanTaskPublicActivity.this.shipmentRecord = shipmentRecord;
                                // Unlike the production tab, an empty log list also counts as
                                // empty here. The empty layout is shown only while this tab's
                                // list is.
                                if (ScanTaskPublicActivity.this.shipmentRecord == null || !CollUtil.isNotEmpty(ScanTaskPublicActivity.this.shipmentRecord.getLogs())) {
                                    if (deliverRecycler.getVisibility() == View.VISIBLE) {
                                        deliverRecycler.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    deliverRecycler.setAdapter(new SendRecordAdapter(ScanTaskPublicActivity.this, ScanTaskPublicActivity.this.shipmentRecord.getLogs()));
                                }
                            }
                        });
                hasDeliver = true;
            } else {
                // The same empty rule as the callback: a null record, or null or empty logs, shows
                // the empty layout; this tab was just made visible, so no visibility check is
                // needed.
                if (shipmentRecord == null || !CollUtil.isNotEmpty(shipmentRecord.getLogs())) {
                    deliverRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    deliverRecycler.setAdapter(new SendRecordAdapter(ScanTaskPublicActivity.this, shipmentRecord.getLogs()));
                }
            }
        }
    }

    /**
     * Bound to both the back arrow and the header image; the view id decides the action.
     */
    @OnClick({R.id.back, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv:
                // Tapping the image does nothing when there is no scanned code or no attached
                // file, the same cases in which no thumbnail was loaded.
                if (qrCode != null && qrCode.getFile() != null) {
                    intent = new Intent(ScanTaskPublicActivity.this, PictureActivity.class);
                    intent.putExtra("imageUrl", "http://images.example/" + qrCode.getFile().getKey());
                    startActivity(intent);
                    // Replaces the default window animation with a fade for the full-screen
                    // picture.
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                break;
        }
    }

    @Override
    public void onIndicatorSelected(int index) {
        topIndicator.setTabsDisplay(index);

        request(index);
    }

}
