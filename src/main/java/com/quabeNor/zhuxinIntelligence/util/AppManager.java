package com.quabeNor.zhuxinIntelligence.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities. BaseActivity and BaseFragmentActivity push themselves in onCreate
 * and pop themselves in onDestroy, so an empty stack means the app is not running.
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Synchronized so that two first callers cannot create two separate stacks.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Duplicates are not checked. An activity pushed twice needs two removes, since remove drops
     * only the first match.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every stacked activity of the given class; a class not in the stack is left alone.
     * The finished ones leave the stack when their onDestroy pops them.
     */
    public void finishActivity(Class<?> cls) {
        // The matches are collected first, so finishing them never happens while the stack is
        // being iterated.
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    /**
     * Number of live activities.
     */
    public int ListSize() {
        return activityStack.size();
    }
}
