/*
 * Shows a sheet with one shipment's delivery details loaded from the server. The constructor runs
 * init, which inflates the layout, binds the annotated view fields and sizes the window, so the
 * fields exist before any response arrives. The caller then calls request with a shipment id, and
 * the success callback fills the views through initData. showPop dims the activity window and
 * shows the sheet; the dismiss listener set in init restores full opacity however the sheet
 * closes.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class SendMessageWindow extends PopupWindow {
    private Activity activity;

    public SendMessageWindow(Context context) {
        super(context);
        // The context must be an Activity, since its window is dimmed and its system services are
        // used.
        activity = (Activity) context;
        init();
    }

    /**
     * The annotated fields below stay null until ButterKnife.bind in init fills them from
     * send_window.
     */
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.logistic_type)
    TextView logisticType;
    @BindView(R.id.sender_loc)
    LinearLayout senderLoc;
    @BindView(R.id.sender)
    TextView sender;
    @BindView(R.id.sender_phone)
    TextView senderPhone;
    @BindView(R.id.sender_address)
    TextView senderAddress;
    @BindView(R.id.deliver_loc)
    LinearLayout deliverLoc;
    @BindView(R.id.deliver)
    TextView deliver;
    @BindView(R.id.deliver_phone)
    TextView deliverPhone;
    @BindView(R.id.deliver_address)
    TextView deliverAddress;
    @BindView(R.id.logistics_layout)
    LinearLayout logisticsLayout;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.storage_location)
    TextView storageLocation;

    /**
     * The id is appended to the path, so id 15 requests /factory_api/ship/appInfo/15; failures go
     * to FactoryUtil.throwException and leave the views as they were.
     */
    public void request(int shipmentId) {
        HttpManager.get("/factory_api/ship/appInfo/" + shipmentId)
                .execute(new SimpleCallBack<Shipment>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(activity, e);
                    }

                    @Override
                    public void onSuccess(Shipment shipment) {
                        initData(shipment);
                    }
                });
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.send_window, null);
        // Binding happens before the click listener set below, so that later listener replaces the
        // one installed here.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        // Height is 60 percent of the screen height, truncated; a 1920-pixel screen gives 1152.
        setHeight((int) (DensityUtil.getScreenSize(activity).y * 0.6D));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);

        //设置蒙板
        setOnDismissListener(() -> setAlpha(1.0f));

        // Replaces the click listener bound earlier on the same view; a tap just dismisses the
        // window.
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    private void initData(Shipment shipment) {
        // Only logistics types 1, 2 and 4 get a label; any other value leaves the previous text
        // unchanged.
        if (shipment.getLogisticsType() == 1){
            logisticType.setText("需要物流");
        }else if (shipment.getLogisticsType() == 2){
            logisticType.setText("车辆");
        }else if (shipment.getLogisticsType() == 4){
            logisticType.setText("星河交付");
        }
        // A missing sender or acceptor leaves its three text views unchanged; the address is the
        // location address followed directly by the detail address, with no separator.
        if (shipment.getSender() != null) {
            sender.setText(shipment.getSender().getName() + "（发）");
            senderPhone.setText(shipment.getSender().getPhone());
            senderAddress.setText(shipment.getSender().getLocationAddress() + shipment.getSender().getDetailAddress());
        }
        if (shipment.getAcceptor() != null) {
            deliver.setText(shipment.getAcceptor().getName() + "（收）");
            deliverPhone.setText(shipment.getAcceptor().getPhone());
            deliverAddress.setText(shipment.getAcceptor().getLocationAddress() + shipment.getAcceptor().getDetailAddress());
        }
        // The logistics block is hidden only when both parties are absent.
        if (shipment.getAcceptor() == null && shipment.getSender() == null){
            logisticsLayout.setVisibility(View.GONE);
        } else {
            logisticsLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty remark shows a fixed placeholder instead.
        if (StrUtil.isNotEmpty(shipment.getRemark())){
            remark.setText(shipment.getRemark());
        }else {
            remark.setText("暂无备注");
        }
        // Store areas are joined with commas, so [A1, B2] becomes A1,B2; a null or empty list
        // leaves the text unchanged.
        if (CollUtil.isNotEmpty(shipment.getStoreAreaList())){
            String storageText = StrUtil.join(",", shipment.getStoreAreaList());
            storageLocation.setText(storageText);
        }
    }

    public void showPop(View anchor, int gravity, int x, int y) {
        // The activity fades before the sheet appears; the soft keyboard is then hidden using the
        // anchor's window token.
        setAlpha(0.4f);
        showAtLocation(anchor, gravity, x, y);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Only exactly 1 clears the dim flag and any other alpha adds it; setAttributes then
        // applies the changed alpha.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }
}
