/*
 * Shows the signed-in employee's profile page. It loads the employee record and an unread-notice
 * count, then fills the header, the role-dependent sections and a list of statistics entries.
 * Pull-to-refresh and a "refreshPerson" EventBus message both rerun the same load. Once the
 * profile has loaded, initData builds the company picker and fetches the factory list. Picking
 * another factory posts a switch request, stores the returned token as the common Authorization
 * header, reloads the page and broadcasts "userRole" and "message". onItemClick serves both the
 * statistics list and the company picker, and tells them apart by whether the picker popup is
 * showing.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.LoginActivity;
import com.quabeNor.zhuxinIntelligence.activity.ManageActivity;
import com.quabeNor.zhuxinIntelligence.activity.MyExperienceActivity;
import com.quabeNor.zhuxinIntelligence.activity.PersonMessageActivity;
import com.quabeNor.zhuxinIntelligence.activity.SettingActivity;
import com.quabeNor.zhuxinIntelligence.activity.StatisticsActivity;
import com.quabeNor.zhuxinIntelligence.activity.WorkAreaActivity;
import com.quabeNor.zhuxinIntelligence.activity.WorkStatisticsActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PersonAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PersonLoadingAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.SelectCompanyAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.Factory;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.User;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.CircleImageView;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.dialog.MyDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SelectCompanyWindow;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh listener, logout-dialog listener and item-click listener for both
 * PersonAdapter and SelectCompanyAdapter.
 */
public class PersonFragment extends Fragment implements OnRefreshListener, MyDialog.OnReminderClickListener, BaseRecyclerViewAdapter.OnItemClickListener{
    private Unbinder unbinder;
    @BindView(R.id.point)
    ImageView point;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.work_place)
    TextView workPlace;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.dept_iv)
    ImageView deptIv;
    @BindView(R.id.dept_text)
    TextView deptText;
    @BindView(R.id.dept_layout)
    LinearLayout deptLayout;
    @BindView(R.id.statistics_work)
    ShadowLayout statisticsWork;
    @BindView(R.id.location_statistics)
    ShadowLayout locationStatistics;
    @BindView(R.id.manage_worker)
    ShadowLayout manageWorker;
    @BindView(R.id.statistic_recycler)
    RecyclerView statisticRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.work_layout)
    LinearLayout workLayout;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.statistic_layout)
    LinearLayout statisticLayout;
    @BindView(R.id.work_manage)
    LinearLayout workManage;
    @BindView(R.id.login_off)
    TextView loginOff;
    @BindView(R.id.level_name)
    TextView levelName;
    @BindView(R.id.level_score)
    TextView levelScore;
    @BindView(R.id.level_layout)
    RelativeLayout levelLayout;
    @BindView(R.id.exp_layout)
    LinearLayout expLayout;
    /**
     * Role ids from the profile, added in the fixed order 3, 2, 8, 9 when present. Each entry
     * backs one PersonAdapter row, and onItemClick maps a row position back through this list.
     */
    private List<Integer> userRoles = new ArrayList<>();
    private Intent intent;
    private MyDialog myDialog;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    /**
     * Set at the start of initData. The department and work-item clicks only proceed once it is
     * non-null.
     */
    private UserInfo userInfo;
    /**
     * The one list instance handed to SelectCompanyAdapter. requestCompany clears and refills it
     * in place rather than replacing it.
     */
    private List<Factory> factoryList = new ArrayList<>();
    /**
     * Index into factoryList of the selected factory, or -1 until requestCompany finds the current
     * one or the user picks another.
     */
    private int select_position = -1;
    private SelectCompanyAdapter selectCompanyAdapter;
    private SelectCompanyWindow selectCompanyWindow;
    @BindView(R.id.loading_recycler)
    RecyclerView loadingRecycler;
    /**
     * Assigned only after a successful profile load. Settings extras and the factory-switch
     * comparison read it.
     */
    private UserInfo info;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.person, null);
        // From here the @BindView fields and the @OnClick handler are wired to this view. They
        // must not be touched before onCreateView has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this guard protects against
        // onActivityCreated running again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        statisticRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setRefreshHeader(new ClassHeader(getActivity()));
        // Only pull-down refresh is used, and it lands in onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Confirmation dialog for logging out. Its confirm button calls onReminderCommit through
        // the listener set on the next line.
        myDialog = new MyDialog(getActivity(), true, "是否确定退出？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);

        loadingRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadingRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(),70), ContextCompat.getColor(getActivity(), R.color.color_F6F6F6)));
        loadingRecycler.setNestedScrollingEnabled(false);
        // Placeholder rows shown while the profile loads. They are hidden after the first profile
        // response and shown again as a cover during a factory switch.
        loadingRecycler.setAdapter(new PersonLoadingAdapter(getActivity()));
        request();
    }

    /**
     * Runs on the main thread because request() ends up touching views. Messages with any other
     * key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage busMessage){
        if("refreshPerson".equals(busMessage.getKey())){
            request();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the notice-count request from request(), so the red dot is also refreshed
        // whenever the page comes back into view.
        HttpManager.get("/factory_api/publish_notice/app/count").execute(new SimpleCallBack<Integer>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(getActivity(), e);
            }

            @Override
            public void onSuccess(Integer count) {
                // A null, zero or negative count hides the dot. INVISIBLE keeps its space in the
                // layout.
                if (count != null && count > 0){
                    point.setVisibility(View.VISIBLE);
                }else {
                    point.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated. Without it, events would still be
        // delivered to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fires two independent requests. Only the profile request ends the refresh animation, on both
     * success and error. The count request does not touch the refresh state.
     */
    private void request(){
        HttpManager.get("/factory_api/employee/info").execute(new SimpleCallBack<UserInfo>() {
            @Override
            public void onError(ApiException e) {
                // The callback can arrive after the fragment has detached, when getActivity() is
                // null.
                if (getActivity() != null) {
                    FactoryUtil.throwException(getActivity(), e);
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null body or a detached fragment skips the UI update, but the lines below
                // still hide the loading cover and stop the refresh.
                if (userInfo != null && getActivity() != null){
                    initData(userInfo);
                    info = userInfo;
                }
                loadingRecycler.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }
        });
        HttpManager.get("/factory_api/publish_notice/app/count").execute(new SimpleCallBack<Integer>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(getActivity(), e);
            }

            @Override
            public void onSuccess(Integer count) {
                if (count != null && count > 0){
                    point.setVisibility(View.VISIBLE);
                }else {
                    point.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Fills every profile view from the response and rebuilds the statistics rows and the company
     * picker. It runs again on every reload, so it first resets state that an earlier call may
     * have changed.
     */
    private void initData(UserInfo userInfo) {
        this.userInfo = userInfo;

        levelLayout.setVisibility(View.VISIBLE);
        expLayout.setVisibility(View.VISIBLE);

        name.setText(userInfo.getName());
        levelName.setText(userInfo.getLastMonthGradeName());
        // The int is turned into a String first, because setText(int) would treat the number as a
        // string resource id.
        levelScore.setText(userInfo.getExperienceValue()+"");
        companyName.setText(userInfo.getCompanyName());
        // With departments present, the row stays clickable and opens PersonMessageActivity with
        // type 1. Otherwise clicks on it are disabled.
        if (CollUtil.isNotEmpty(userInfo.getDepartments())){
            deptLayout.setClickable(true);
            deptIv.setImageResource(R.mipmap.dept);
            deptText.setText("所属部门");
        } else {
            deptLayout.setClickable(false);
            deptIv.setImageResource(R.mipmap.empty_dept);
            deptText.setText("无部门");
        }

        // Joins the comma-separated work items with " | ", so "A,B,C" is shown as "A | B | C". The
        // role branches below may overwrite this text.
        String[] workItems = userInfo.getWorkItem().split(",");
        if (workItems != null) {
            String workItemText = "";
            for (int i = 0; i < workItems.length; i++){
                if (i != workItems.length-1){
                    workItemText+=(workItems[i]+" | ");
                } else {
                    workItemText+=(workItems[i]);
                }
            }
            workPlace.setText(workItemText);
            workPlace.setVisibility(View.VISIBLE);
        } else {
            workPlace.setVisibility(View.GONE);
        }

        // The logo URL is the image host plus the file key, loaded with a circle crop. Without a
        // logo file the default company logo is shown.
        if (userInfo.getLogoFile() != null) {
            Glide.with(this).load("http://images.example/" + userInfo.getLogoFile().getKey()).apply(new RequestOptions().circleCrop()).into(logo);
        }else {
            logo.setImageResource(R.mipmap.company_logo);
        }
        // Cleared first so that repeated loads do not append duplicate roles.
        userRoles.clear();

        // Role 3 also controls the two statistics shortcut cards, not only a list row.
        if (userInfo.getRoleIds().contains(3)) {
            userRoles.add(3);
            statisticsWork.setVisibility(View.VISIBLE);
            locationStatistics.setVisibility(View.VISIBLE);
        }else {
            statisticsWork.setVisibility(View.GONE);
            locationStatistics.setVisibility(View.GONE);
        }
        if (userInfo.getRoleIds().contains(2)){
            userRoles.add(2);
        }
        if (userInfo.getRoleIds().contains(8)){
            userRoles.add(8);
        }

        if (userInfo.getRoleIds().contains(9)){
            userRoles.add(9);
        }
        // Restored to clickable on every load, because a previous load with a special role may
        // have disabled it.
        workLayout.setClickable(true);
        // The branches are checked in the order 12, 13, 14, 59, so a user holding several of these
        // gets the first match. UserInfo.isVisitor and UserInfo.isMover are static, so each load
        // changes them for the whole process.
        if (userInfo.getRoleIds().contains(12)){
            UserInfo.isVisitor = false;
            UserInfo.isMover = false;
            workManage.setVisibility(View.VISIBLE);
            // Replaces the joined work items with the role label. The label is what work_layout
            // would pass on, but the row is made unclickable here.
            workPlace.setText("超级管理员");
            workLayout.setClickable(false);
            levelLayout.setVisibility(View.GONE);
            expLayout.setVisibility(View.GONE);
        } else if (userInfo.getRoleIds().contains(13)){
            UserInfo.isVisitor = true;
            UserInfo.isMover = false;
            workManage.setVisibility(View.GONE);
            statisticLayout.setVisibility(View.GONE);
            workPlace.setText("访客");
            workLayout.setClickable(false);
            levelLayout.setVisibility(View.GONE);
            expLayout.setVisibility(View.GONE);
        } else if (userInfo.getRoleIds().contains(14)){
            UserInfo.isVisitor = false;
            UserInfo.isMover = true;
            workManage.setVisibility(View.GONE);
            statisticLayout.setVisibility(View.GONE);
            workPlace.setText("流转员");
            workLayout.setClickable(false);
            levelLayout.setVisibility(View.GONE);
            expLayout.setVisibility(View.GONE);
        } else if (userInfo.getRoleIds().contains(59)){
            UserInfo.isVisitor = false;
            UserInfo.isMover = false;
            workManage.setVisibility(View.GONE);
            statisticLayout.setVisibility(View.GONE);
            workPlace.setText("安全负责人");
            workLayout.setClickable(false);
            levelLayout.setVisibility(View.GONE);
            expLayout.setVisibility(View.GONE);
        } else {
            UserInfo.isVisitor = false;
            UserInfo.isMover = false;
            workManage.setVisibility(View.VISIBLE);
            statisticLayout.setVisibility(View.VISIBLE);
        }

        // Whatever the branches above set, the statistics section ends up visible exactly when at
        // least one of roles 3, 2, 8 or 9 was found.
        if (CollUtil.isNotEmpty(userRoles)) {
            statisticLayout.setVisibility(View.VISIBLE);
            // The adapter gets the same userRoles list, so row i stands for userRoles.get(i). Its
            // clicks go to onItemClick.
            PersonAdapter personAdapter = new PersonAdapter(getActivity(), userRoles);
            statisticRecycler.setAdapter(personAdapter);
            personAdapter.setOnItemClickListener(this);
        } else {
            statisticLayout.setVisibility(View.GONE);
        }

        // A new adapter and popup are built on each load, both over the shared factoryList. The
        // popup also receives the current factory id.
        selectCompanyAdapter = new SelectCompanyAdapter(getActivity(), factoryList);
        selectCompanyAdapter.setOnItemClickListener(this);
        selectCompanyWindow = new SelectCompanyWindow(getActivity(), selectCompanyAdapter, userInfo.getFactoryId());

        // Fills factoryList asynchronously. Until it answers, the picker shows whatever the list
        // held before.
        requestCompany(userInfo.getFactoryId());


    }


    @OnClick({R.id.setting, R.id.dept_layout, R.id.login_off, R.id.statistics_work, R.id.location_statistics, R.id.company_layout, R.id.manage_worker, R.id.work_layout, R.id.exp_layout, R.id.level_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                if (info != null){
                    intent.putExtra("name", info.getName());
                    intent.putExtra("company", info.getCompanyName());
                    intent.putExtra("phone", info.getPhone());
                    // The current factory id is added only when select_position is a valid index,
                    // which it is not before requestCompany has found a match.
                    if (select_position >= 0 && select_position < factoryList.size()){
                        intent.putExtra("currentFactoryId", factoryList.get(select_position).getId());
                    }
                }
                startActivity(intent);
                break;
            case R.id.statistics_work:
                intent = new Intent(getActivity(), WorkStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.manage_worker:
                intent = new Intent(getActivity(), ManageActivity.class);
                startActivity(intent);
                break;
            case R.id.location_statistics:
                intent = new Intent(getActivity(), WorkAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.dept_layout:
                if (userInfo != null) {
                    intent = new Intent(getActivity(), PersonMessageActivity.class);
                    intent.putExtra("type", 1);
                    // Departments are joined with "|", so ["A", "B"] becomes "A|B".
                    intent.putExtra("text", StrUtil.join("|", userInfo.getDepartments()));
                    startActivity(intent);
                }
                break;
            case R.id.company_layout:
                // The popup is anchored to the parent of companyLayout, not to the row itself. It
                // exists once the profile has loaded.
                if (selectCompanyWindow != null)
                    selectCompanyWindow.showPop((View) companyLayout.getParent(), Gravity.BOTTOM,0,0);
                break;
            case R.id.work_layout:
                if (userInfo != null) {
                    intent = new Intent(getActivity(), PersonMessageActivity.class);
                    intent.putExtra("type", 2);
                    // Passes the text as displayed, not the raw work items from the profile.
                    intent.putExtra("text", workPlace.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.exp_layout:
            case R.id.level_layout:
                intent = new Intent(getActivity(), MyExperienceActivity.class);
                startActivity(intent);

                break;

            case R.id.login_off:
                // The actual logout happens in onReminderCommit once the user confirms.
                myDialog.show();
                break;
        }

    }

    /**
     * Fetches the factories this employee can switch to. The entry whose id equals currentId is
     * marked as selected and its index is stored in select_position. Other entries keep the select
     * flag the server sent. A null or empty response leaves factoryList and select_position
     * unchanged.
     */
    public void requestCompany(int currentId) {
        HttpManager.get("/factory_api/employee/factory_selectList").execute(new SimpleCallBack<List<Factory>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(getActivity(), e);
            }

            @Override
            public void onSuccess(List<Factory> list) {
                if(CollUtil.isNotEmpty(list)) {
                    for (Factory f : list){
                        if (f.getId() == currentId) {
                            f.setSelect(true);
                        }
                    }

                    // Also sets the flag the loop above already set, and records the index. If
                    // several entries match, the last one wins.
                    for (int i = 0; i < list.size(); i++){
                        if (list.get(i).getId() == currentId) {
                            list.get(i).setSelect(true);
                            select_position = i;
                    }
                    }

                    // Refilled in place so the list object the adapter was built with stays the
                    // same.
                    factoryList.clear();
                    factoryList.addAll(list);
                    selectCompanyAdapter.setFactoryList(factoryList);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        request();
    }

    @Override
    public void onReminderCommit() {
        // The dialog is dismissed even when the fragment has detached. In that case nothing else
        // happens.
        myDialog.dismiss();
        if (getActivity() != null) {
            // Stored user data is cleared before the login screen opens. The host activity is
            // finished, so Back does not return to this page.
            FactoryUtil.clearUserMessage(getActivity());
            intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
        if (selectCompanyWindow.isShowing()){
            selectCompanyWindow.dismiss();
            // 不是当前账号
            if (factoryList.get(position).getId() != info.getFactoryId()) {
                select_position = position;
                loadingRecycler.setVisibility(View.VISIBLE);
                changeFactory(factoryList.get(position).getId(), factoryList.get(position).getCompany());
            }

        } else {
            // Maps the role behind the row to a category: 3 gives 1, 2 gives 2, 8 gives 3 and 9
            // gives 4. For example, with only roles 2 and 9, userRoles is [2, 9], and tapping row
            // 1 passes category 4.
            intent = new Intent(getActivity(), StatisticsActivity.class);
            if(userRoles.get(position).equals(3)){
                intent.putExtra("category",1);
            } else if (userRoles.get(position).equals(2)){
                intent.putExtra("category",2);
            } else if (userRoles.get(position).equals(8)){
                intent.putExtra("category",3);
            } else if (userRoles.get(position).equals(9)){
                intent.putExtra("category",4);
            }
            startActivity(intent);
        }
    }

    /**
     * Switches the account to another factory and reloads the page with the token the server
     * returns. Nothing changes unless that token is non-empty, except that the loading cover goes.
     */
    private void changeFactory(int factoryId, String factoryName){
        HttpManager.post("/factory_api/employee/switch_factory?factoryId=" + factoryId).execute(new SimpleCallBack<User>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(getActivity(), e);
                // The page stays as it was, so the loading cover goes.
                loadingRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(User user) {
                // Both a null token and an empty token count as a failed switch.
                if ((user.getAccessToken() != null) && (!"".equals(user.getAccessToken()))) {
                    // Clears every selection flag and then marks only the picked entry, so the
                    // picker shows a single checkmark.
                    if (select_position != -1) {
                        for (Factory f : factoryList) {
                            f.setSelect(false);
                        }
                        factoryList.get(select_position).setSelect(true);
                        selectCompanyAdapter.setFactoryList(factoryList);
                    }

                    // The token is saved and installed as the common Authorization header before
                    // request() runs, so the reload already uses the new factory's session.
                    FactoryUtil.saveUserMessage(getActivity(), user.getAccessToken(), null);
                    HttpHeaders headers = new HttpHeaders();
                    headers.put("Authorization", user.getAccessToken());
                    EasyHttp.getInstance().addCommonHeaders(headers);

                    // A successful reload also hides the loading cover that onItemClick showed.
                    request();

                    // Other subscribers are told about the switch through two separate messages,
                    // "userRole" and "message". Each post gets its own BusMessage.
                    BusMessage busMessage = new BusMessage();
                    busMessage.setKey("userRole");
                    EventBus.getDefault().post(busMessage);

                    busMessage = new BusMessage();
                    busMessage.setKey("message");
                    EventBus.getDefault().post(busMessage);


                } else {
                    loadingRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

}
