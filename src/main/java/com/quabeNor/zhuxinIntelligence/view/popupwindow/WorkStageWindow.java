/*
 * Shows a popup with the employees assigned to one work stage, an optional stage picture, and a
 * button that opens ChangeWorkerActivity to change them. The constructor only builds the views; no
 * request is made until setProductItemId supplies the item id, task id and stage name. The success
 * callback refills stageList, toggles the empty layout, the commit button and the picture footer,
 * and hands the list to the adapter. The commit button then passes that same list and the ids on
 * to the next screen, and showPop dims the host window until dismissal restores it.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.ChangeWorkerActivity;
import com.quabeNor.zhuxinIntelligence.activity.PictureActivity;
import com.quabeNor.zhuxinIntelligence.adapter.WorkStageWindowAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProductStage;
import com.quabeNor.zhuxinIntelligence.entity.StageEmployee;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 更改工段的人员
 */
public class WorkStageWindow extends PopupWindow {

    private SwipeMenuRecyclerView recycler;
    private RelativeLayout relativeLayout;
    private TextView title;
    private LinearLayout empty_layout;
    private LinearLayout footer_layout;
    private TextView commit;
    private ImageView iv;
    /**
     * Filled by the success callback and sent whole to ChangeWorkerActivity on commit; the adapter
     * receives it only after a response.
     */
    private List<StageEmployee> stageList = new ArrayList<>();
    private WorkStageWindowAdapter workStageWindowAdapter;
    private Activity activity;

    /**
     * Set by setProductItemId before the request, whose path is built from it.
     */
    private int productItemId;
    private String taskId;//任务ID
    /**
     * Holds the picture source from the last response that carried one; the footer image click
     * reads it.
     */
    private String url;//图片地址

    public WorkStageWindow(Context context) {
        super(context);
        this.activity = (Activity) context;
        init();
    }

    /**
     * Must be called after construction to load any data. The fields are set before request runs,
     * so both the URL and the later commit intent use these values, and a second call reloads for
     * the new stage.
     */
    public void setProductItemId(int productItemId, String taskId, String stageName) {
        this.taskId = taskId;
        this.productItemId = productItemId;
        // The title is the stage name followed by a fixed suffix.
        title.setText(stageName + "工段安排");
        request(stageName);
    }

    private void request(String stageName) {
        // stageName is encoded, as a query value.
        HttpManager.get("/factory_api/flow/subline/subEmployeeList/" + productItemId + "?currentItemName=" + Uri.encode(stageName))
            .execute(new SimpleCallBack<ProductStage>() {
                @Override
                public void onError(ApiException e) {
                    FactoryUtil.throwException(activity, e);
                }

                @Override
                public void onSuccess(ProductStage productStage) {
                    // Cleared before the null check, so even a null body empties the list that the
                    // adapter is given.
                    stageList.clear();
                    // A null body leaves the visibility of the empty layout, commit button and
                    // footer unchanged.
                    if (null != productStage) {
                        // With no employees the empty layout is shown and commit is hidden, so an
                        // empty list cannot be submitted.
                        if (CollUtil.isNotEmpty(productStage.getList())) {
                            stageList.addAll(productStage.getList());
                            empty_layout.setVisibility(View.GONE);
                            commit.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                            commit.setVisibility(View.GONE);
                        }

                        // The getImgBase64 value is handed to Glide as the load source and kept in
                        // url for the full-screen viewer.
                        if (FactoryUtil.isNotStrEmpty(productStage.getImgBase64())) {
                            footer_layout.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(productStage.getImgBase64()).into(iv);
                            url = productStage.getImgBase64();
                        } else {
                            footer_layout.setVisibility(View.GONE);
                        }
                    }

                    // Runs for every successful response, including a null body, so the adapter
                    // always shows the current stageList.
                    workStageWindowAdapter.setStageList(stageList);
                }
            });

    }

    /**
     * Views are found by id here rather than by ButterKnife, and the request is left to
     * setProductItemId.
     */
    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.work_stage_window, null);

        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        // 66% of the screen height; for example, 1920 px gives (int)(1920 * 0.66) = 1267.
        setHeight((int) (DensityUtil.getScreenSize(activity).y * 0.66));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);

        relativeLayout = view.findViewById(R.id.layout);
        empty_layout = view.findViewById(R.id.empty_layout);
        title = view.findViewById(R.id.title);
        commit = view.findViewById(R.id.commit);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Separates rows with 20-dip white gaps.
        recycler.addItemDecoration(new RecycleViewDivider(activity,
            RecyclerView.VERTICAL,
            DensityUtil.dip2px(activity, 20),
            ContextCompat.getColor(activity, R.color.white)));

        // Passes relativeLayout only for layout params, with attachToRoot false, because the swipe
        // recycler adds this view as its footer.
        View footView = LayoutInflater.from(activity).inflate(R.layout.work_stage_footer, relativeLayout, false);
        iv = footView.findViewById(R.id.iv);
        footer_layout = footView.findViewById(R.id.footer_layout);

        // Starts with an empty list; rows appear once the first response calls setStageList.
        workStageWindowAdapter = new WorkStageWindowAdapter(activity, new ArrayList<>());
        recycler.setAdapter(workStageWindowAdapter);
        recycler.addFooterView(footView);

        iv.setOnClickListener(v -> {
            // url stays null until a response supplies a picture, so before that a tap on the
            // image does nothing.
            if (url != null) {
                Intent intent = new Intent(activity, PictureActivity.class);
                intent.putExtra("imageUrl", url);
                intent.putExtra("line", true);
                activity.startActivity(intent);
                // Replaces the default activity transition with the fade animations.
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });

        setOnDismissListener(() -> setAlpha(1.0f));

        // Dismissing also fires the dismiss listener, which restores the window opacity.
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());

        commit.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ChangeWorkerActivity.class);
            // The cast to Serializable selects the putExtra overload that can carry the list to
            // the receiving activity.
            intent.putExtra("list", (Serializable) stageList);
            intent.putExtra("productItemId", productItemId);
            intent.putExtra("taskId", taskId);
            activity.startActivity(intent);
            // Closes the popup after the activity starts, which also undoes the dimming.
            dismiss();
        });
    }

    public void showPop(View parent, int gravity, int x, int y) {
        // Dims the activity window to 0.4 before the popup is shown.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
//		将键盘隐藏
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
        }
    }

    /**
     * 设置背景不透明度
     */
    private void setAlpha(float al) {
        // Works on the host activity's window, not the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = al;
        // Only exactly 1.0f clears FLAG_DIM_BEHIND; any other alpha sets it.
        if (al == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
