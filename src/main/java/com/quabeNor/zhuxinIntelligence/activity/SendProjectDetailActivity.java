/*
 * Fetches one shipment by the "id" extra and fills the header fields, image grid and product list
 * from it. The request callback stores the response in shipment, and then setData writes every
 * view. Share uses that stored shipment, so it does nothing until a load has succeeded. onCreate
 * sets the layout managers first because setData only attaches adapters.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.ImageAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ShipmentAdapter;
import com.quabeNor.zhuxinIntelligence.entity.Address;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.ShareDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 发货单详情: the shipment's header, sender and acceptor, and its products with their items,
 * opened with the shipment's "id".
 */
public class SendProjectDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sequence_no)
    TextView sequenceNo;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.arrive_time)
    TextView arriveTime;
    @BindView(R.id.logistics_type)
    TextView logisticsType;
    @BindView(R.id.sender)
    TextView sender;
    @BindView(R.id.acceptor)
    TextView acceptor;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.store_area)
    TextView storeArea;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.product_recycler)
    RecyclerView productRecycler;

    /**
     * Shipment id from the intent, 0 if absent; it is used in the detail URL and handed to
     * ShipmentAdapter as its project id.
     */
    private int id;
    /**
     * Null until the first successful load; the share button checks it.
     */
    private Shipment shipment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_project_detail);
        ButterKnife.bind(this);
        title.setText("发货单详情");
        // Four images per row.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        productRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        productRecycler.setNestedScrollingEnabled(false);
        id = getIntent().getIntExtra("id", 0);
        request();
    }

    private void request() {
        HttpManager.get(PrimaryUrl.SHIPMENT_DETAILS_URL + id).execute(new SimpleCallBack<Shipment>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(SendProjectDetailActivity.this, e);
            }

            @Override
            public void onSuccess(Shipment response) {
                // A null body leaves the page as it was.
                if (response != null) {
                    shipment = response;
                    setData();
                }
            }
        });
    }

    private void setData() {
        sequenceNo.setText(shipment.getSequenceNo());
        // Status 200 and 400 each get their own label; any other value leaves the status text as
        // the layout sets it.
        if (shipment.getStatus() == 200) {
            status.setText("进行中");
        } else if (shipment.getStatus() == 400) {
            status.setText("已完成");
        }
        // The planned arrival time is shown as a date only, formatted by FactoryUtil.formatTime.
        arriveTime.setText("计划到货：" + FactoryUtil.formatTime(shipment.getArriveTime(), "yyyy-MM-dd"));
        // Logistics type 1 shows one label, and every other value, 0 included, shows the other.
        logisticsType.setText("发货方式：" + (shipment.getLogisticsType() == 1 ? "物流配送" : "自提"));
        sender.setText("发货人：" + address(shipment.getSender()));
        acceptor.setText("收货人：" + address(shipment.getAcceptor()));
        count.setText("产品：" + shipment.getProductCount() + "件");
        // Store areas are joined with a full-width comma, so ["A1","B2"] gives "A1，B2"; with none,
        // the line keeps its layout text.
        if (CollUtil.isNotEmpty(shipment.getStoreAreaList())) {
            storeArea.setText("存放区域：" + CollUtil.join(shipment.getStoreAreaList(), "，"));
        }
        // A blank remark leaves the remark view unchanged.
        if (FactoryUtil.isNotStrEmpty(shipment.getRemark())) {
            remark.setText("备注：" + shipment.getRemark());
        }
        // The image grid gets no adapter when the shipment has no files.
        if (CollUtil.isNotEmpty(shipment.getFiles())) {
            imageRecycler.setAdapter(new ImageAdapter(this, shipment.getFiles()));
        }
        // The product list gets an adapter whenever the response carries a product list, even an
        // empty one.
        if (shipment.getProductResponses() != null) {
            ShipmentAdapter shipmentAdapter = new ShipmentAdapter(this, shipment.getProductResponses());
            // The shipment id goes to the adapter through setProjectId.
            shipmentAdapter.setProjectId(id);
            productRecycler.setAdapter(shipmentAdapter);
        }
    }

    private String address(Address address) {
        // A missing party prints as empty text after its label.
        if (address == null) {
            return "";
        }
        // Name, phone and detail address joined by single spaces.
        return address.getName() + " " + address.getPhone() + " " + address.getDetailAddress();
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Before the first successful load, a tap on share is ignored.
                if (shipment != null) {
                    ShareDialog shareDialog = new ShareDialog(this, R.style.remind_dialog);
                    shareDialog.setData(shipment);
                    shareDialog.show();
                }
                break;
        }
    }
}
