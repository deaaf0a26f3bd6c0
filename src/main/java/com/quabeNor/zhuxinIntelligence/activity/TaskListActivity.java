/*
 * Builds a two-tab task screen for one stage. The category string picks the stage name used in the
 * title and the first tab, and both WorkFragments get the same category. The TopIndicator and the
 * ViewPager keep each other in step in both directions. The screen is registered on EventBus from
 * onCreate until onDestroy. While registered, each taskList count rewrites one tab label, and each
 * userRole message is answered with a request message.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.WorkFragmentPagerAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.TaskCountBus;
import com.quabeNor.zhuxinIntelligence.fragment.WorkFragment;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.TopIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tasks of one stage, opened from a home card with "category" ("3", "2", "8" or "9"). Page 0
 * holds the tasks not started, page 1 the rest; each page's WorkFragment posts its total as
 * TaskCountBus "taskList", which relabels the tabs. WorkFragment asks for a reload with "userRole"
 * and this screen answers with "request" carrying the category.
 */
public class TaskListActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topIndicator)
    TopIndicator topIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels. Index 0 and 1 match the pager pages, and both counts show 0 until a fragment
     * reports.
     */
    private List<String> stringList = new ArrayList<>();
    private String category;
    private String stageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_list);
        ButterKnife.bind(this);
        // Registered here and released in onDestroy; events posted outside that span are not
        // received.
        EventBus.getDefault().register(this);
        category = getIntent().getStringExtra("category");
        if ("3".equals(category)) {
            stageName = "生产";
        } else if ("2".equals(category)) {
            stageName = "质检";
        } else if ("8".equals(category)) {
            stageName = "入库";
        } else {
            stageName = "发货";
        }
        title.setText(stageName + "任务");
        stringList.add("待" + stageName + "(0)");
        stringList.add("已完成(0)");
        // The tabs span the full screen width at a height of 44dp.
        topIndicator.setData(this, stringList, DensityUtil.getScreenSize(this).x, DensityUtil.dip2px(this, 44));
        topIndicator.setOnTopIndicatorListener(this);
        // Both pages get the category; the adapter adds each page's position.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            WorkFragment fragment = new WorkFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new WorkFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TaskCountBus bus) {
        if ("taskList".equals(bus.getKey())) {
            // Position 0 updates only the pending label, from unStartCount. Any other position
            // updates the completed label, from completeCount; for example, position 1 with a
            // completeCount of 12 gives 已完成(12).
            if (bus.getPosition() == 0) {
                stringList.set(0, "待" + stageName + "(" + bus.getUnStartCount() + ")");
            } else {
                stringList.set(1, "已完成(" + bus.getCompleteCount() + ")");
            }
            // The whole label list is passed back, so both tabs are redrawn.
            topIndicator.refreshTab(stringList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage message) {
        // Every userRole message gets one request message with this screen's category, whoever
        // posted it. SettingActivity also posts userRole after a factory switch.
        if ("userRole".equals(message.getKey())) {
            BusMessage request = new BusMessage();
            request.setKey("request");
            request.setValue(category);
            EventBus.getDefault().post(request);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onIndicatorSelected(int position) {
        // A tab tap moves the pager. The pager then calls onPageSelected, which sets the same tab
        // display again.
        topIndicator.setTabsDisplay(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update the indicator so it follows the pager.
        topIndicator.setTabsDisplay(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
