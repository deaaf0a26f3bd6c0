/*
 * Shows a popup list of hidden-trouble types loaded from the server and passes the tapped type to
 * a registered listener. init binds the views and creates the adapter over troubleTypeList before
 * request is called, because the callback uses both. The success callback replaces that shared
 * list's contents and hands it to the adapter, so click positions map straight into it. Opening
 * through showPop dims the host window, and the dismiss listener sets it back to full opacity.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TroubleTypeItemAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.TroubleType;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患类型窗口
 */
public class TroubleTypeWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text)
    TextView text;
    private TroubleTypeItemAdapter troubleTypeItemAdapter;
    /**
     * Backing list shared by the adapter, the success callback and onItemClick.
     */
    private List<TroubleType> troubleTypeList = new ArrayList<>();
    /**
     * Taken by casting the constructor's context; a context that is not an Activity fails there.
     */
    private Activity activity;
    private OnSelectTroubleTypeListener onSelectTroubleTypeListener;//接口

    public TroubleTypeWindow(Context context) {
        super(context);
        this.activity = (Activity) context;
        init();
        request();
    }

    /**
     * Needs to be registered before any row is tapped, since onItemClick forwards to it directly.
     */
    public void setOnSelectTroubleTypeListener(OnSelectTroubleTypeListener onSelectTroubleTypeListener) {
        this.onSelectTroubleTypeListener = onSelectTroubleTypeListener;
    }

    private void request() {
        // Sent once per window instance, from the constructor; the response arrives
        // asynchronously.
        HttpManager.get("/factory_api/hidden_trouble/typeList")
            .execute(new SimpleCallBack<List<TroubleType>>() {
                @Override
                public void onError(ApiException e) {
                    // On failure the list keeps whatever entries it already held.
                    FactoryUtil.throwException(activity, e);
                }

                @Override
                public void onSuccess(List<TroubleType> troubleTypeBeans) {
                    // Null and empty results both take the else branch, so any earlier rows stay
                    // in the adapter.
                    if (CollUtil.isNotEmpty(troubleTypeBeans)) {
                        // Refilling in place keeps the same list object that the adapter and
                        // onItemClick already hold.
                        troubleTypeList.clear();
                        troubleTypeList.addAll(troubleTypeBeans);
                        troubleTypeItemAdapter.setDataList(troubleTypeList);
                        text.setVisibility(View.GONE);
                    } else {
                        text.setVisibility(View.VISIBLE);
                        text.setText("没有可选择的隐患类型");
                    }
                }
            });
    }

    private void init() {
        // Inflates the same layout as the safety-owner picker; ButterKnife binds its views right
        // after.
        View view = LayoutInflater.from(activity).inflate(R.layout.trouble_type_window, null);
        ButterKnife.bind(this, view);

        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        // Width is the full screen; height follows the list content rather than a fixed share of
        // the screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the focusable and outside-touch settings dismiss the popup on
        // an outside tap or Back.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);

        recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(activity,
            RecyclerView.VERTICAL,
            DensityUtil.dip2px(activity, 1),
            ContextCompat.getColor(activity, R.color.bg)));
        troubleTypeItemAdapter = new TroubleTypeItemAdapter(activity, troubleTypeList);
        recycler.setAdapter(troubleTypeItemAdapter);
        troubleTypeItemAdapter.setOnItemClickListener(this);

        // Restores full opacity on every dismissal path.
        setOnDismissListener(() -> setAlpha(1.0f));
    }

    public void showPop(View parent, int gravity, int x, int y) {
        // The 0.4 alpha is applied to the activity window before the popup is placed.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
//		将键盘隐藏
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keyboard hiding is skipped when the input service is unavailable.
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
        }
    }

    /**
     * 设置背景不透明度
     */
    private void setAlpha(float al) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = al;
        // Only the exact value 1.0f clears the dim flag; for example, 0.4f sets it.
        if (al == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(int position) {
        // Rows map one-to-one to positions in troubleTypeList.
        onSelectTroubleTypeListener.onSelect(troubleTypeList.get(position));
    }

    /**
     * 隐患类型选择接口
     */
    public interface OnSelectTroubleTypeListener {
        /**
         * 隐患类型选择监听
         *
         * @param troubleType 选中的隐患类型
         */
        void onSelect(TroubleType troubleType);
    }
}
