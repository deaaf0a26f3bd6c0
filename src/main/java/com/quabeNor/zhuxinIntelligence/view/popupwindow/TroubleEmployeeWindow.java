/*
 * Shows a popup list of hidden-trouble safety owners loaded from the server and passes the tapped
 * entry to a registered listener. The constructor runs init before request, so the bound views and
 * the adapter exist before the callback uses them. The adapter is built over troubleEmpList
 * itself, and the success callback refills that same list before handing it back, so a click
 * position indexes exactly what is on screen. showPop dims the host activity's window, and the
 * dismiss listener restores it.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TroubleEmployeeAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患安全负责人窗口
 */
public class TroubleEmployeeWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Bound by ButterKnife in init from the inflated layout; null until init has run.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text)
    TextView text;
    private TroubleEmployeeAdapter troubleEmployeeAdapter;
    /**
     * Shared backing list: the adapter and onItemClick read it, and only the success callback
     * writes it.
     */
    private List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> troubleEmpList = new ArrayList<>();
    /**
     * Comes from casting the constructor's context, so callers must pass an Activity or the cast
     * throws ClassCastException.
     */
    private Activity activity;
    private OnSelectTroubleEmployeeListener onSelectTroubleEmployeeListener;//接口

    public TroubleEmployeeWindow(Context context) {
        super(context);
        this.activity = (Activity) context;
        init();
        request();
    }

    private void request() {
        // Asynchronous GET with no parameters; the result arrives after the constructor has
        // returned.
        HttpManager.get("/factory_api/hidden_trouble/select/employee")
            .execute(new SimpleCallBack<List<WorkItemEmployee.WorkItemListBean.EmployeeListBean>>() {
                @Override
                public void onError(ApiException e) {
                    // Failures go to FactoryUtil with the host activity; the list and the
                    // empty-state text keep their previous state.
                    FactoryUtil.throwException(activity, e);
                }

                @Override
                public void onSuccess(List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> employeeListBeans) {
                    // A null or empty result leaves any earlier entries in place and only shows
                    // the empty-state message.
                    if (CollUtil.isNotEmpty(employeeListBeans)) {
                        // Clearing before addAll makes a repeated response replace the entries
                        // rather than append to them.
                        troubleEmpList.clear();
                        troubleEmpList.addAll(employeeListBeans);
                        troubleEmployeeAdapter.setDataList(troubleEmpList);
                        text.setVisibility(View.GONE);
                    } else {
                        text.setText("没有可选择的安全负责人");
                        text.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    /**
     * Must be registered before any row is tapped, because onItemClick calls it directly.
     */
    public void setOnSelectTroubleEmployeeListener(OnSelectTroubleEmployeeListener onSelectTroubleEmployeeListener) {
        this.onSelectTroubleEmployeeListener = onSelectTroubleEmployeeListener;
    }

    private void init() {
        // Inflates the type-picker layout; its recycler and text views are what ButterKnife binds
        // next.
        View view = LayoutInflater.from(activity).inflate(R.layout.trouble_type_window, null);
        ButterKnife.bind(this, view);

        setContentView(view);
        // Full screen width and 40% of screen height; for example, a 1080x1920 screen gives a
        // 1080x768 popup.
        setWidth(DensityUtil.getScreenSize(activity).x);
        setHeight((int) (DensityUtil.getScreenSize(activity).y * 0.4));
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside or Back dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);

        recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Draws 1-dip dividers in the bg color between rows.
        recycler.addItemDecoration(new RecycleViewDivider(activity,
            RecyclerView.VERTICAL,
            DensityUtil.dip2px(activity, 1),
            ContextCompat.getColor(activity, R.color.bg)));
        troubleEmployeeAdapter = new TroubleEmployeeAdapter(activity, troubleEmpList);
        recycler.setAdapter(troubleEmployeeAdapter);
        troubleEmployeeAdapter.setOnItemClickListener(this);

        // Undoes the dimming from showPop, whichever way the popup is dismissed.
        setOnDismissListener(() -> setAlpha(1.0f));
    }

    public void showPop(View parent, int gravity, int x, int y) {
        // Dims first, so the activity behind is already darkened when the popup appears.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
//		将键盘隐藏
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case the keyboard is simply left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
        }
    }

    /**
     * 设置背景不透明度
     */
    private void setAlpha(float al) {
        // Changes the host activity's window attributes, not the popup's own window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = al;
        // Only the exact value 1.0f clears FLAG_DIM_BEHIND; any other value, such as the 0.4f from
        // showPop, sets it. The exact float comparison holds because callers pass the literal
        // 1.0f.
        if (al == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed alpha and flags take effect only once written back to the window.
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter and indexes troubleEmpList, the list the adapter
        // displays.
        onSelectTroubleEmployeeListener.onEmpSelect(troubleEmpList.get(position));
    }

    /**
     * 隐患安全负责人选择接口
     */
    public interface OnSelectTroubleEmployeeListener {
        /**
         * 安全负责人选择监听
         *
         * @param emp 选中的负责人
         */
        void onEmpSelect(WorkItemEmployee.WorkItemListBean.EmployeeListBean emp);
    }
}
