/*
 * Pages through an array of image resource ids in a ViewPager, one loading_item page per entry.
 * instantiateItem inflates each page and adds it to the container, and destroyItem removes it. The
 * page view itself is returned as the key object that isViewFromObject compares. Only the last
 * page responds to taps: a tap starts MainActivity with a custom transition and finishes the
 * current activity.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.MainActivity;

/**
 * 欢迎界面适配器
 */
public class TabAdapter extends PagerAdapter {
    private Context context;
    private int[] imagePath;

    public TabAdapter(int[] imagePath, Context context) {
        this.imagePath = imagePath;
        this.context = context;
    }


    @Override
    public int getCount() {
        return imagePath.length;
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
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.loading_item, null);
        ImageView imageView = view.findViewById(R.id.iv);
        imageView.setImageResource(imagePath[position]);
        // With three images, only position 2 gets the listener. An empty array produces no pages
        // at all.
        if (position == imagePath.length - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the adapter to have been built with an Activity as its
                    // context.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.loading_in, R.anim.loading_out);
                    activity.finish();
                }
            });
        }
        container.addView(view);
        return view;
    }
}
