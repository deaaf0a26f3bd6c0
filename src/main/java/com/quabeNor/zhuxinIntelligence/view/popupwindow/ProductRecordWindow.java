/*
 * A popup that requests a product's production logs and lists them vertically. setQrCode stores
 * the code and then requests, so every call goes to the network, even with the same code. The
 * success callback passes the returned logs to the adapter. showPop darkens the host activity's
 * window, and the dismiss listener restores it.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.WorkRecordAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProductDetailVO;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产工单产品信息之生产履历
 *
 * Popup listing a product's production history, looked up by QR code and filling the whole
 * screen.
 */
public class ProductRecordWindow extends PopupWindow {
    private Activity activity;
    private RecyclerView recyclerView;
    private WorkRecordAdapter workRecordAdapter;
    /**
     * Appended to the request path, so it must be set before request runs; setQrCode does the two
     * steps in that order.
     */
    private String qrCode;

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
        request();
    }

    /**
     * The initial list given to the adapter in init.
     */
    private List<Record> recordList = new ArrayList<>();

    public ProductRecordWindow(Context context) {
        super(context);
        activity = (Activity) context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.product_record, null);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        setHeight(DensityUtil.getScreenSize(activity).y);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(workRecordAdapter = new WorkRecordAdapter(activity, recordList));
        setOnDismissListener(() -> setAlpha(1.0f));
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    private void request() {
        HttpManager.get("/factory_api/flow_log/productionDetail/"+qrCode).execute(new SimpleCallBack<ProductDetailVO>() {
            @Override
            public void onError(ApiException e) {
                // On an error the adapter keeps its current rows, and the failure goes to
                // FactoryUtil.throwException.
                FactoryUtil.throwException(activity, e);
            }

            @Override
            public void onSuccess(ProductDetailVO productDetailVO) {
                // A null body or null logs leaves the rows already shown; otherwise the returned
                // list, even an empty one, is passed to the adapter.
                if (productDetailVO!=null&&productDetailVO.getLogs()!=null){
                    workRecordAdapter.setRecordList(productDetailVO.getLogs());
                }
            }
        });
    }

    public void showPop(View parent, int gravity, int x, int y) {

        // Darkens the activity to 0.4 alpha, then shows the popup and hides any open keyboard.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * Only exactly 1.0 clears FLAG_DIM_BEHIND; any other value adds it.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = v;
        if (v == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
    }

}
