/*
 * A popup that fetches the current process entries for a product item and shows the first entry's
 * image, resizing the ImageView to fit the popup height while keeping the image's aspect ratio.
 * setProductItemId always starts a request. On success, the image source is stored in imageUrl and
 * loaded by Glide into simpleTarget, which computes the view size. Tapping the image opens
 * PictureActivity with that source, but only after a response has set it. Showing darkens the host
 * activity and dismissing restores it.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.PictureActivity;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProcessVO;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * 生产工单产品信息之工艺流程
 *
 * Popup showing the current process image for a product item, scaled to fit the popup height.
 */
public class ProcessWindow extends PopupWindow {
    private ImageView iv;
    /**
     * Stays null until the first successful non-empty response, and the tap handler checks it.
     */
    private String imageUrl;
    private Activity activity;
    private int productItemId;
    /**
     * One target is reused for every load. Glide may deliver either a Bitmap or a BitmapDrawable;
     * any other resource is ignored.
     */
    private SimpleTarget simpleTarget = new SimpleTarget() {
        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            Bitmap bitmap = null;
            if (resource instanceof Bitmap) {
                bitmap = (Bitmap) resource;
            } else if (resource instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                bitmap = bitmapDrawable.getBitmap();
            }
            if (bitmap != null) {
                // The available height is 71% of the screen height minus 50, 60 and 35 dp. For
                // example, a 1920 px screen at density 3 gives 1363 − 150 − 180 − 105 = 928 px.
                int height = (int) (DensityUtil.getScreenSize(activity).y * 0.71) - DensityUtil.dip2px(activity, 50.0F) - DensityUtil.dip2px(activity, 60.0F) - DensityUtil.dip2px(activity, 35.0F);
                // The width keeps the bitmap's aspect ratio: a 600×400 bitmap at a height of 928
                // gives 928 / 400 × 600 = 1392 px.
                int width = (int) ((float) height / bitmap.getHeight() * bitmap.getWidth());
                // Both sides are reduced by 2 dp, which is 6 px at density 3.
                iv.setLayoutParams(new LinearLayout.LayoutParams(width - DensityUtil.dip2px(activity, 2.0F), height - DensityUtil.dip2px(activity, 2.0F)));//动态改变imageview的高度
                iv.setImageBitmap(bitmap);
            }
        }
    };

    public void setProductItemId(int productItemId) {
        // Every call sends a request, even with the same id, unlike
        // DetailCycleWindow.setProductId.
        this.productItemId = productItemId;
        request();
    }

    private void request() {
        HttpManager.get("/factory_api/flow/app/current/" + productItemId + "?taskCategory=3").execute(new SimpleCallBack<List<ProcessVO>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(activity, e);
            }

            @Override
            public void onSuccess(List<ProcessVO> processVOS) {
                // A null or empty response leaves imageUrl and the shown image unchanged, and only
                // element 0 is ever used.
                if (CollUtil.isNotEmpty(processVOS)) {
                    imageUrl = processVOS.get(0).getImgBase64();
                    // skipMemoryCache(true) makes Glide bypass its memory cache, so each load
                    // decodes the image again.
                    Glide.with(activity).load(processVOS.get(0).getImgBase64())
                            .apply(new RequestOptions().fitCenter().skipMemoryCache(true)).into(simpleTarget);
                }
            }
        });
    }

    public ProcessWindow(Context context) {
        super(context);
        activity = (Activity) context;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.process, null);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        // Uses the same 71% of the screen height that simpleTarget works from; a 1920 px screen
        // gives 1363 px.
        setHeight((int) (DensityUtil.getScreenSize(activity).y * 0.71));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);
        iv = ((ImageView) view.findViewById(R.id.iv));
        setOnDismissListener(() -> setAlpha(1.0f));
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // Opens PictureActivity with the stored image source and a "line" extra set to true, using
        // fade animations.
        iv.setOnClickListener(v -> {
            if (imageUrl != null) {
                Intent intent = new Intent(activity, PictureActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("line", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
    }

    public void showPop(View parent, int gravity, int x, int y) {

        // The activity is darkened before the popup appears, and the dismiss listener set in init
        // restores it.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * An alpha of exactly 1.0 clears FLAG_DIM_BEHIND; any other value adds it.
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
