/*
 * Lets the user choose task executors from an employee list passed in the launching Intent, then
 * returns that list with its selection flags to the caller. The isSelect toggle decides what the
 * adapter shows: the whole voList, or only the entries flagged isMyEmployee, which are collected
 * into myList. selectEmployee applies that choice and sets whether the "add" row is visible, and
 * it runs at start-up, on each toggle and after a server reload. A "refreshEmployee" string posted
 * on EventBus triggers requestEmployee, which reloads the list by taskName. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, so events reach it only while it exists.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.ManagerNormalAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.SubManage;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectWorkerNormalActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt)
    TextView bt;

    @BindView(R.id.select)
    ImageView select;

    @BindView(R.id.add)
    LinearLayout add;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;

    private ManagerNormalAdapter managerNormalAdapter;
    /**
     * The full employee list. It is cleared and refilled in place rather than replaced, so the
     * object given to the adapter in onCreate is the same one returned on confirm.
     */
    private List<ManageEmployeeVO> voList;

    private String taskName;
    private int itemId;
    private Intent intent;

    /**
     * The filtered subset shown when isSelect is false. It is reused across calls and cleared
     * before each rebuild.
     */
    private List<ManageEmployeeVO> myList = new ArrayList<>();
    /**
     * When true the adapter shows every employee, otherwise only isMyEmployee entries. The first
     * value comes from the "isSelectEmployee" extra and is false when that extra is absent.
     */
    private boolean isSelect;

    /**
     * Only the first element is read, and only when the add row is tapped.
     */
    private List<Integer> itemIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_normal);
        ButterKnife.bind(this);
        // Registration must happen before any "refreshEmployee" post can be delivered. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        title.setText("选择执行人");
        // Unchecked cast. A missing extra yields null, which is replaced by an empty list below so
        // the loops later on need no null checks.
        voList = (List<ManageEmployeeVO>) getIntent().getSerializableExtra("list");
        taskName = getIntent().getStringExtra("taskName");
        // Defaults to 0 when absent and is passed on unchanged to CreateEmployeeActivity.
        itemId = getIntent().getIntExtra("itemId", 0);
        itemIds = (List<Integer>) getIntent().getSerializableExtra("itemList");
        isSelect = getIntent().getBooleanExtra("isSelectEmployee", false);
        if (voList == null) {
            voList = new ArrayList<>();
        }
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        managerNormalAdapter = new ManagerNormalAdapter(this, voList);
        recycler.setAdapter(managerNormalAdapter);

        if (isSelect) {
            select.setImageResource(R.mipmap.select);
        } else {
            select.setImageResource(R.mipmap.unselect);
        }

        // Applies the initial filter and sets the add row. It has to run after the adapter exists,
        // because it calls setEmployeeVOList on it.
        selectEmployee();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String posted to the default bus, but only
     * "refreshEmployee" acts. The main thread matters because the success path updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        if ("refreshEmployee".equals(msg)) {
            requestEmployee();
        }
    }

    /**
     * An empty or failed response leaves the current list and visibility untouched.
     */
    private void requestEmployee() {
        String url = "/factory_api/flow/app/manageEmployee/list?taskName=" + Uri.encode(taskName);
        HttpManager.get(url)
                .execute(new SimpleCallBack<List<ManageEmployeeVO>>() {
                    @Override
                    public void onSuccess(List<ManageEmployeeVO> response) {
                        // On a non-empty response voList is refilled in place. In all-employees
                        // mode it is handed straight to the adapter; otherwise it is filtered
                        // again through selectEmployee.
                        if (CollUtil.isNotEmpty(response)) {
                            voList.clear();
                            voList.addAll(response);
                            if (isSelect) {
                                managerNormalAdapter.setEmployeeVOList(voList);
                            } else {
                                selectEmployee();
                            }
                            if (voList.size() == 0) {
                                add.setVisibility(View.VISIBLE);
                            } else {
                                add.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @OnClick({R.id.back, R.id.bt, R.id.select, R.id.add, R.id.select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:
                // Counts selected entries across the whole voList, including ones hidden by the
                // filter. With 0 selected a toast is shown and the screen stays open; with 2 it
                // goes on to return the result.
                int size = 0;
                for (ManageEmployeeVO vo : voList) {
                    if (vo.isSelect()) {
                        size += 1;
                    }
                }
                if (size == 0) {
                    FactoryUtil.showToast(this, "请至少选中一名执行人");
                    return;
                }
                intent = new Intent();
                // The entire voList is returned, not just the visible subset, with each entry's
                // selection flag. The flag added next tells the caller which view mode was active.
                intent.putExtra("list", (Serializable) voList);
                intent.putExtra("isMyEmployee", isSelect);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.add:
                SubManage subManage = new SubManage();
                subManage.setSubItemName(taskName);
                // Only the first item id is used. When itemIds is null or empty, the subItemId is
                // left unset.
                if (CollUtil.isNotEmpty(itemIds)) {
                    subManage.setSubItemId(itemIds.get(0));
                }
                intent = new Intent(this,CreateEmployeeActivity.class);
                intent.putExtra("subManage", subManage);
                intent.putExtra("itemId", itemId);
                // Started without waiting for a result. This list reloads only when a
                // "refreshEmployee" event is posted.
                startActivity(intent);
                break;
            // The icon and its surrounding row both flip the same flag and swap the icon, then the
            // list is filtered again.
            case R.id.select:
            case R.id.select_layout:
                if (isSelect) {
                    select.setImageResource(R.mipmap.unselect);
                    isSelect = false;
                } else {
                    select.setImageResource(R.mipmap.select);
                    isSelect = true;
                }
                selectEmployee();
                break;
        }
    }

    /**
     * Shows voList as it is when isSelect is true. Otherwise it rebuilds myList from the entries
     * whose isMyEmployee is true. The add row is visible only when the displayed list is empty:
     * for example, 5 employees with 2 marked as mine shows 2 rows and hides add, while 0 marked
     * shows add.
     */
    private void selectEmployee() {
        if (isSelect) {
            managerNormalAdapter.setEmployeeVOList(voList);
            if (voList.size() == 0) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
        } else {
            myList.clear();
            for (ManageEmployeeVO vo : voList) {
                if (vo.isMyEmployee()) {
                    myList.add(vo);
                }
            }
            managerNormalAdapter.setEmployeeVOList(myList);
            if (myList.size() == 0) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
        }
    }
}
