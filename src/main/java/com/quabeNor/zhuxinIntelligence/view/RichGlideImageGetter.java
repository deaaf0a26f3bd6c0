/*
 * Loads each image in HTML rich text with Glide and shows it in a TextView once it arrives. Html
 * calls getDrawable for each image; it returns an empty UrlDrawable placeholder at once and starts
 * an asynchronous load into a BitmapTarget that holds that placeholder. When the image is ready,
 * the target sizes both drawables and puts the image inside the placeholder. It then sets the
 * TextView text again so the span is laid out with the new bounds.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.HashSet;

/**
 * Glide加载富文本图片
 *
 */

public class RichGlideImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    /**
     * Every target made by getDrawable is added here and never removed, so each stays reachable
     * for the lifetime of this getter.
     */
    private HashSet<Target> targets;

    public RichGlideImageGetter(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
        targets = new HashSet<Target>();
    }

    public Drawable getDrawable(String url) {
        final UrlDrawable urlDrawable = new UrlDrawable();

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        BitmapTarget target = new BitmapTarget(urlDrawable);
        targets.add(target);
        requestBuilder.into(target);

        return urlDrawable;
    }

    private class BitmapTarget extends SimpleTarget<Drawable> {

        private final UrlDrawable urlDrawable;

        public BitmapTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            Point screenSize = DensityUtil.getScreenSize(mContext);
            int width = screenSize.x;
            final int currHeight = resource.getIntrinsicHeight();
            final int currWidth = resource.getIntrinsicWidth();
            // Height that keeps the aspect ratio at the screen width minus 30dp; e.g. a 2000x1000
            // image on a 1080px screen where 30dp is 90px gives (1080-90)*1000/2000 = 495.
            int height = (width - DensityUtil.dip2px(mContext, 30)) * currHeight / currWidth;
            // Only images wider than the full screen are scaled down; narrower ones keep their
            // intrinsic size.
            if (currWidth > width) {
                Rect rect = new Rect(0, 0, width - DensityUtil.dip2px(mContext, 30), height);
                resource.setBounds(rect);
                urlDrawable.setBounds(rect);
            } else {
                resource.setBounds(0, 0, currWidth, currHeight);
                urlDrawable.setBounds(0, 0, currWidth, currHeight);
            }
            urlDrawable.setDrawable(resource);

            // 解决图片加载不出来的问题-----重要
            mTextView.setText(mTextView.getText());// 重新设置文本以显示加载完成的图片
            mTextView.invalidate();// 可以更新TextView
        }
    }
}
