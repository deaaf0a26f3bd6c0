/*
 * Supplies a ViewPager with exactly two pages, and both show the important_pager_item layout
 * because instantiateItem ignores the position. Each page view is itself the key object returned
 * to the pager, which is why isViewFromObject compares by identity and destroyItem can cast the
 * object back to a View.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quabeNor.zhuxinIntelligence.R;

public class ImportantPagerAdapter extends PagerAdapter {
    private Context context;

    public ImportantPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem added; the framework default throws.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the view is attached only by the addView call that follows.
        View view = LayoutInflater.from(context).inflate(R.layout.important_pager_item, null);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
