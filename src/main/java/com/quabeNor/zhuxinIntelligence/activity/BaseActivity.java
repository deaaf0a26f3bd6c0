package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quabeNor.zhuxinIntelligence.util.AppManager;

/**
 * Keeps the activity on AppManager's stack from onCreate to onDestroy. Subclasses bind their
 * views and register with EventBus themselves.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Added only after super.onCreate and removed before super.onDestroy, so AppManager holds the
     * activity just between the two.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
