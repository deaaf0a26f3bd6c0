/*
 * A popup that lists the process flow plan rows for one product, fetched over HTTP by product id.
 * setProductId sends a request only when the id changes, and the response replaces the contents of
 * the list that the adapter was built with, which is then handed back to the adapter. setPlan is a
 * second way in: it appends rows without fetching. Showing darkens the host activity, and
 * dismissing restores it through setAlpha.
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
import com.quabeNor.zhuxinIntelligence.adapter.WorkProcessAdapter;
import com.quabeNor.zhuxinIntelligence.entity.FlowPlan;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产工单产品信息之产品工艺流程周期
 *
 * Popup listing a product's process flow plan, sized to two thirds of the screen height.
 */
public class DetailCycleWindow extends PopupWindow {
    private Activity activity;
    private RecyclerView recyclerView;
    private WorkProcessAdapter workProcessAdapter;
    /**
     * The id starts at 0, so setProductId(0) on a new window sends no request.
     */
    private int productId;

    public void setProductId(int productId) {
        // Repeat calls with the same id skip the network request and keep the current rows.
        if (this.productId != productId) {
            this.productId = productId;
            request();
        }
    }

    /**
     * The same list instance the adapter receives in init; setPlan and the request callback both
     * change it in place.
     */
    private List<FlowPlan> list = new ArrayList<>();

    public DetailCycleWindow(Context context) {
        super(context);
        activity = (Activity) context;
        init();
    }

    /**
     * Appends without clearing, so two calls with 3 rows each leave 6 rows.
     */
    public void setPlan(List<FlowPlan> list) {
        this.list.addAll(list);
        workProcessAdapter.setFlowPlanList(this.list);
    }

    private void request() {
        // The result replaces the list's rows, so switching products drops the previous
        // product's rows.
        HttpManager.get("/factory_api/flow/app/plan/" + productId).execute(new SimpleCallBack<List<FlowPlan>>() {
            @Override
            public void onError(ApiException e) {
                // On an error the list is left unchanged and the failure goes to
                // FactoryUtil.throwException with the activity.
                FactoryUtil.throwException(activity, e);
            }

            @Override
            public void onSuccess(List<FlowPlan> flowPlans) {
                // An empty or null response leaves the list empty.
                list.clear();
                if (flowPlans != null && flowPlans.size() > 0) {
                    list.addAll(flowPlans);
                }
                workProcessAdapter.setFlowPlanList(list);
            }
        });
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.work_process, null);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        // For example, a screen 1920 px tall gives 0.66 × 1920 = 1267.2, which is truncated to
        // 1267 px.
        setHeight((int) (DensityUtil.getScreenSize(activity).y * 0.66));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the list object that request and setPlan fill later.
        recyclerView.setAdapter(workProcessAdapter = new WorkProcessAdapter(activity, list));
        setOnDismissListener(() -> setAlpha(1.0f));
        // The close view dismisses the popup, which also runs the dismiss listener that restores
        // the activity.
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    public void showPop(View parent, int gravity, int x, int y) {

        // Darkening happens before showAtLocation, so the popup opens over an already darkened
        // activity.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * Only exactly 1.0 clears FLAG_DIM_BEHIND; any other alpha adds it before the attributes are
     * written back.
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
