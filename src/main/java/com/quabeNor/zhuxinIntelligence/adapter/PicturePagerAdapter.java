/*
 * Pages through zoomable images in a viewer that finishes its activity on any tap. Content comes
 * either from one string given to Glide, which makes a single page, or from a list that is split
 * into CodeFile keys and plain strings. instantiateItem builds a PhotoView for each page, loads it
 * with Glide and attaches a PhotoViewAttacher with rotation enabled. setLine must be called before
 * pages are built for the 90 degree turn to apply.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicturePagerAdapter<T> extends PagerAdapter {

    private Activity activity;
    /**
     * The page count: 1 for the single-string constructor, or the full list size otherwise.
     */
    private int length;
    private boolean isLine;
    private String imageByte;
    private List<String> urlList = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    public PicturePagerAdapter(Activity activity, String imageByte) {
        this.activity = activity;
        this.imageByte = imageByte;
        length = 1;
    }

    public PicturePagerAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        // Any element that is not a CodeFile is cast to String, so an element of another type
        // throws ClassCastException. length counts the whole list, but pages index only one of the
        // two lists, so positions match the list only when it holds one kind of element.
        length = list.size();
        for (int i = 0; i < list.size(); i++) {
            T tEntity = list.get(i);
            if (tEntity instanceof CodeFile) {
                urlList.add(((CodeFile) tEntity).getKey());
            } else {
                urls.add((String) tEntity);
            }
        }
    }

    public void setLine(boolean isLine) {
        this.isLine = isLine;
    }

    @Override
    public int getCount() {
        return length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        // The single string takes precedence over both lists, and it is never served from Glide's
        // memory cache.
        if (imageByte != null) {
            Glide.with(activity).load(imageByte).apply(new RequestOptions().fitCenter().skipMemoryCache(true)).into(imageView);
        } else if (CollUtil.isNotEmpty(urlList)) {
            // A CodeFile contributes only its key, which is appended to a fixed base URL.
            Glide.with(activity).load("http://oss.images.example/" + urlList.get(position)).into(imageView);
        } else if (CollUtil.isNotEmpty(urls)) {
            Glide.with(activity).load(urls.get(position)).into(imageView);
        }
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setRotatable(true);
        photoViewAttacher.setToRightAngle(true);
        // isLine is read each time a page is built, so changing it affects only pages instantiated
        // afterwards.
        if (isLine) {
            rotateLoop(photoViewAttacher);
        }
        // A tap on the image and a tap outside it both finish the activity with the alpha_in and
        // alpha_out transition.
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }

            @Override
            public void onOutsidePhotoTap() {
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });

        // The view is both added to the container and returned as the page key, which
        // isViewFromObject and destroyItem rely on.
        container.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        return imageView;
    }

    /**
     * Bound to the Looper of the thread that constructs the adapter, and shared by every page.
     */
    private final Handler handler = new Handler();

    private void rotateLoop(final PhotoViewAttacher photoViewAttacher) {
        // Posts a single setRotationBy(90) 300 ms later. The runnable holds the attacher, so it
        // runs even if the page has been removed by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                photoViewAttacher.setRotationBy(90);
            }
        }, 300);
    }
}
