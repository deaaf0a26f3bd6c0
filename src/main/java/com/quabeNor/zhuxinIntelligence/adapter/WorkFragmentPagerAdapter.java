package com.quabeNor.zhuxinIntelligence.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of list fragments. Each page gets its index as the "position" argument, added to any
 * arguments (e.g. "category") the host gave it, so pages of one class can tell themselves apart.
 */
public class WorkFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public WorkFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = fragment.getArguments();
        // A fragment built without arguments gets a fresh Bundle here, so the position can always
        // be added.
        if (bundle == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        // Written on every getItem call, and it replaces any "position" the host put in the
        // arguments.
        bundle.putInt("position", position);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
