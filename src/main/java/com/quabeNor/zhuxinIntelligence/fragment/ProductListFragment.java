/*
 * Shows a two-tab project list whose category filter and controls depend on the signed-in
 * employee's roles. Once the view is bound, onActivityCreated builds the tab indicator, a
 * ViewPager with two ProjectFragment pages, the category drop-down and a sort dialog, then
 * requests the employee's info. checkStatus turns the role ids into the category list, view
 * visibilities and static UserInfo flags, then posts a "project" message carrying the selected
 * category. Later EventBus messages drive updates: "userRole" requests the roles again, and
 * "projectList" counts rewrite the tab labels and the selected category. Taps on the tabs and
 * swipes on the pager keep both on the same position.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.SearchProjectActivity;
import com.quabeNor.zhuxinIntelligence.adapter.WorkFragmentPagerAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.Category;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.TaskCountBus;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.TopIndicator;
import com.quabeNor.zhuxinIntelligence.view.dialog.ProjectSortDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SelectWindow;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment extends Fragment implements TopIndicator.OnTopIndicatorListener,
        ViewPager.OnPageChangeListener, SelectWindow.OnSelectListener {
    @BindView(R.id.topIndicator)
    TopIndicator topIndicator;
    Unbinder unbinder;
    /**
     * Tab labels; index 0 and 1 match the two pager pages and the message positions handled in
     * Event(TaskCountBus).
     */
    private List<String> stringList = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private WorkFragmentPagerAdapter workFragmentPagerAdapter;
    @BindView(R.id.position_name)
    TextView positionName;
    @BindView(R.id.select)
    LinearLayout select;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.project_sort)
    ImageView projectSort;
    @BindView(R.id.search)
    ImageView search;
    /**
     * Categories the user may pick, rebuilt by checkStatus. The same list instance is given to
     * selectWindow and passed to the search screen.
     */
    private List<Category> workPositions = new ArrayList<>();
    private SelectWindow selectWindow;
    @BindView(R.id.tab)
    LinearLayout tab;
    private ProjectSortDialog projectSortDialog;
    /**
     * Id of the selected category, starting at "3". It keeps its previous value when a role reply
     * yields no categories.
     */
    private String category = "3";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the root's layout_ attributes are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.product_list_fragment,null);
        // Kept so that onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment registers here and unregisters only in onDestroy. So it still gets events
        // between onDestroyView and onDestroy, while its bound views may already be gone, and a
        // rebuilt view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        projectSortDialog = new ProjectSortDialog(getActivity(),R.style.remind_dialog);
        // Cleared before adding, so a recreated view starts with exactly two labels instead of
        // accumulating them.
        stringList.clear();
        stringList.add("执行中(0)");
        stringList.add("已完成(0)");
        // The indicator spans the full screen width in pixels and is 44dp tall, converted to
        // pixels.
        topIndicator.setData(getActivity(), stringList, DensityUtil.getScreenSize(getActivity()).x, DensityUtil.dip2px(getActivity(), 44));
        topIndicator.setOnTopIndicatorListener(this);
        List<Fragment> fragments = new ArrayList<>();
        // One page per tab, so pager positions 0 and 1 line up with the labels.
        fragments.add(new ProjectFragment());
        fragments.add(new ProjectFragment());
        workFragmentPagerAdapter = new WorkFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(workFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        selectWindow = new SelectWindow(getActivity(), workPositions);
        selectWindow.setOnSelectListener(this);
        // Requested last, because its callback uses selectWindow and the bound views, which must
        // already exist.
        requestIdentity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage busMessage){
        // Only the "userRole" key is acted on; any other key is ignored.
        if("userRole".equals(busMessage.getKey())){
            requestIdentity();
        }
    }
    /**
     * Handles only "projectList" messages, and only while the view is there. The count at the
     * message's position updates that tab's label; any position other than 0 or 1 leaves the
     * labels unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TaskCountBus busMessage){
        if(busMessage != null && getView() != null) {
            if ("projectList".equals(busMessage.getKey())) {
                for (int i = 0; i < stringList.size(); i++) {
                    if (i == busMessage.getPosition()) {
                        if (i == 0) {
                            stringList.set(i, "待处理(" + busMessage.getUnStartCount() + ")");
                        }
                        if (i == 1) {
                            stringList.set(i, "已完成(" + busMessage.getCompleteCount() + ")");
                        }
                    }
                }
                topIndicator.refreshTab(stringList);
                // Every category is deselected, then the one whose id equals the message's
                // category is selected. For example, a message with category "9" and the list
                // ["3","9"] selects the second entry, shows its name and sets category to "9". If
                // no id matches, nothing is selected and positionName and category stay as they
                // were.
                for(Category category : workPositions) {
                    category.setSelect(false);
                    if(category.getCategory().equals(busMessage.getCategory())) {
                        positionName.setText(category.getCategoryName());
                        category.setSelect(true);
                        this.category = category.getCategory();
                    }
                }
                // Built from positionName's current text plus a fixed suffix, so it shows the
                // previous name when no category matched.
                title.setText(positionName.getText().toString() + "单");
                selectWindow.setList(workPositions);
            }
        }
    }

    private void requestIdentity() {
        // The reply arrives asynchronously and may come after the fragment has left its activity
        // or lost its view, which is why both callbacks check for that.
        HttpManager.get("/factory_api/employee/info").execute(new SimpleCallBack<UserInfo>() {
            @Override
            public void onError(ApiException e) {
                // Errors are reported only while the fragment is still attached to an activity.
                if (getActivity() != null)
                    FactoryUtil.throwException(getActivity(), e);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A reply without role ids, or one after onDestroyView, is ignored, so the tabs,
                // categories and flags keep their last state.
                if (userInfo != null && userInfo.getRoleIds() != null && getView() != null)
                    checkStatus(userInfo);
            }
        });
    }

    /**
     * Example with roleIds [13]: both categories "3" and "9" are added and isVisitor becomes true.
     * Role 14 is absent, so the tab stays visible and isMover is false. None of 2, 3, 8 or 9 is
     * present, so search and sort are hidden. Category "3" is then selected and posted. With
     * roleIds [14], the list stays empty, the tab is hidden, select keeps its visibility and
     * category keeps its last value.
     */
    private void checkStatus(UserInfo userInfo) {
        // Each reply rebuilds the list from scratch, which drops the Category objects and select
        // flags from earlier replies.
        workPositions.clear();
        // Reset to visible on every reply; below, only role 14 hides it.
        tab.setVisibility(View.VISIBLE);
        if (userInfo.getRoleIds().contains(3) || userInfo.getRoleIds().contains(2) || userInfo.getRoleIds().contains(8) || userInfo.getRoleIds().contains(13)) {
            Category category = new Category();
            category.setCategory("3");
            category.setCategoryName("生产");
            workPositions.add(category);
        }
        if (userInfo.getRoleIds().contains(9) || userInfo.getRoleIds().contains(13)) {
            Category category = new Category();
            category.setCategory("9");
            category.setCategoryName("发货");
            workPositions.add(category);
        }
        if (userInfo.getRoleIds().contains(13)) {
            // Static flags on UserInfo, so any code that reads them sees the latest reply's roles.
            UserInfo.isVisitor = true;
        } else {
            UserInfo.isVisitor = false;
        }
        if (userInfo.getRoleIds().contains(14)) {   //是搬运工
            UserInfo.isMover = true;
            tab.setVisibility(View.GONE);
        } else {
            UserInfo.isMover = false;
        }
        if (userInfo.getRoleIds().contains(2) || userInfo.getRoleIds().contains(3) || userInfo.getRoleIds().contains(8) || userInfo.getRoleIds().contains(9)) {
            search.setVisibility(View.VISIBLE);
            projectSort.setVisibility(View.VISIBLE);
        } else {
            search.setVisibility(View.GONE);
            projectSort.setVisibility(View.GONE);
        }
        // With an empty list, the select control's visibility is left unchanged and category keeps
        // its previous value.
        if(workPositions.size()>0) {
            positionName.setText(workPositions.get(0).getCategoryName());
            workPositions.get(0).setSelect(true);
            select.setVisibility(View.VISIBLE);
            category = workPositions.get(0).getCategory();
        }
        selectWindow.setList(workPositions);
        // Posted even when no category was granted; it then carries the previous category.
        BusMessage busMessage = new BusMessage();
        busMessage.setKey("project");
        busMessage.setValue(category);
        EventBus.getDefault().post(busMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onIndicatorSelected(int position) {
        topIndicator.setTabsDisplay(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes reach the indicator only through this callback.
        topIndicator.setTabsDisplay(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.select, R.id.project_sort, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select:
                // The drop-down opens under the header, shifted 10dp horizontally.
                selectWindow.showAsDropDown(header, DensityUtil.dip2px(getActivity(), 10), 0);
                break;
            case R.id.project_sort:
                projectSortDialog.show();
                // The dialog text is set after show(); category "3" gets the first text and every
                // other id gets the second.
                if("3".equals(category))
                    projectSortDialog.setText("按计划截止日期排序");
                else
                    projectSortDialog.setText("按计划发货日期排序");
                break;
            case R.id.search:
                Intent searchIntent = new Intent(getActivity(), SearchProjectActivity.class);
                // The list is passed through the Intent's extras, so each entry must be
                // Serializable.
                searchIntent.putExtra("workPositions",(Serializable) workPositions);
                startActivity(searchIntent);
                break;
        }
    }

    @Override
    public void onSelect(int position) {
        selectWindow.dismiss();
        if(category!=workPositions.get(position).getCategory()) {
            BusMessage busMessage = new BusMessage();
            busMessage.setKey("project");
            busMessage.setValue(workPositions.get(position).getCategory());
            EventBus.getDefault().post(busMessage);
        }
    }
}
