/*
 * Lets the user pick executors from groups of employees, one group per sub item, and switch
 * between all employees and only their own. The groups arrive as "voList" and are fetched again
 * from one of two endpoints only when an EventBus "refreshEmployee" message comes in. reload
 * carries earlier picks over by employee id. selectEmployee builds what the adapter shows: either
 * voList itself, or filtered copies in myList that hold the same employee objects. Confirm returns
 * voList and the toggle state.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.quabeNor.zhuxinIntelligence.adapter.SelectWorkerAdapter;
import com.quabeNor.zhuxinIntelligence.entity.FacSublineManageEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the executors of each work stage from the caller's "voList"; returns the same groups with
 * their select flags as "voList", and the "my employees only" toggle as "isMyEmployee".
 */
public class SelectWorkerActivity extends BaseActivity {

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
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    /**
     * Groups to return; reload clears and refills this same object, so the list handed to the
     * adapter at construction stays the one holding the current groups.
     */
    private List<FlowWorkflowEmployeeResponseVO> voList;
    /**
     * Filtered copies of the groups, rebuilt by selectEmployee whenever only the user's own
     * employees are shown.
     */
    private List<FlowWorkflowEmployeeResponseVO> myList = new ArrayList<>();
    /**
     * The caller's route id; 0 when the caller has none, and the groups then come by task name.
     */
    private int line;
    /**
     * Used only when line is 0, as the itemName query of the second request.
     */
    private String taskName;
    /**
     * true shows every employee, false only the user's own, as in ChangeWorkerActivity.
     */
    private boolean isSelect;
    private SelectWorkerAdapter selectWorkerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_work);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so Event stops receiving once the screen
        // is destroyed.
        EventBus.getDefault().register(this);
        title.setText("选择执行人");
        voList = (List<FlowWorkflowEmployeeResponseVO>) getIntent().getSerializableExtra("voList");
        if (voList == null) {
            voList = new ArrayList<>();
        }
        // 0 is both the default and the value that selects the task-name request.
        line = getIntent().getIntExtra("line", 0);
        taskName = getIntent().getStringExtra("taskName");
        // The toggle starts from the caller's "isSelectEmployee", and the icon mirrors it.
        isSelect = getIntent().getBooleanExtra("isSelectEmployee", false);
        select.setImageResource(isSelect ? R.mipmap.select : R.mipmap.unselect);

        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 8), ContextCompat.getColor(this, R.color.bg)));
        selectWorkerAdapter = new SelectWorkerAdapter(this, myList, voList);
        recycler.setAdapter(selectWorkerAdapter);
        // Builds the first display from the caller's groups; no request is made until a refresh
        // message arrives.
        selectEmployee();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An employee added through the groups' add button reloads the groups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // Any other String posted on the bus is ignored.
        if ("refreshEmployee".equals(msg)) {
            request();
        }
    }

    private void request() {
        // A route id selects the route's employee list; without one, the groups are built from the
        // item list for taskName.
        if (line != 0) {
            HttpManager.get("/factory_api/flow/subline/employeeList?lineId=" + line)
                    .execute(new SimpleCallBack<List<FlowWorkflowEmployeeResponseVO>>() {
                        @Override
                        public void onError(ApiException e) {
                            FactoryUtil.throwException(SelectWorkerActivity.this, e);
                        }

                        @Override
                        public void onSuccess(List<FlowWorkflowEmployeeResponseVO> list) {
                            reload(list);
                        }
                    });
        } else {
            HttpManager.get("/factory_api/manage_employee/app/item/list?itemName=" + taskName)
                    .execute(new SimpleCallBack<List<FacSublineManageEmployeeResponseVO>>() {
                        @Override
                        public void onError(ApiException e) {
                            FactoryUtil.throwException(SelectWorkerActivity.this, e);
                        }

                        @Override
                        public void onSuccess(List<FacSublineManageEmployeeResponseVO> list) {
                            // A null or empty response leaves the current groups untouched.
                            if (CollUtil.isNotEmpty(list)) {
                                List<FlowWorkflowEmployeeResponseVO> groups = new ArrayList<>();
                                for (FacSublineManageEmployeeResponseVO item : list) {
                                    // Each response entry becomes one group carrying its sub item
                                    // name, item id and employee list; the entry's sub item id is
                                    // stored as the group's sub item type id.
                                    FlowWorkflowEmployeeResponseVO vo = new FlowWorkflowEmployeeResponseVO();
                                    vo.setSubName(item.getSubItemName());
                                    vo.setItemId(item.getItemId());
                                    vo.setSubItemTypeId(item.getSubItemId());
                                    vo.setEmployeeList(item.getEmployeeList());
                                    groups.add(vo);
                                }
                                reload(groups);
                            }
                        }
                    });
        }
    }

    /**
     * Replaces the groups with the fresh ones, all open, keeping the picks made so far.
     */
    private void reload(List<FlowWorkflowEmployeeResponseVO> list) {
        // An empty reply keeps the current groups and picks rather than wiping them.
        if (CollUtil.isEmpty(list)) {
            return;
        }
        // Picks are collected by employee id across all groups before voList is replaced, because
        // the old group objects are then dropped.
        List<Integer> selected = new ArrayList<>();
        for (FlowWorkflowEmployeeResponseVO vo : voList) {
            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                for (ManageEmployeeVO employeeVO : vo.getEmployeeList()) {
                    if (employeeVO.isSelect()) {
                        selected.add(employeeVO.getId());
                    }
                }
            }
        }
        for (FlowWorkflowEmployeeResponseVO vo : list) {
            // Every fresh group starts open, whatever its state before.
            vo.setOpen(true);
            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                for (ManageEmployeeVO employeeVO : vo.getEmployeeList()) {
                    // Matching is by id across groups, so an employee picked in one group is
                    // marked in every fresh group that lists the same id; for example, id 12
                    // picked under one sub item is marked wherever 12 appears. Flags the server
                    // sent as true stay true.
                    if (selected.contains(employeeVO.getId())) {
                        employeeVO.setSelect(true);
                    }
                }
            }
        }
        voList.clear();
        voList.addAll(list);
        // Rebuilds the shown list, so the filtered view reflects the fresh groups too.
        selectEmployee();
    }

    @OnClick({R.id.back, R.id.bt, R.id.select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:
                Intent intent = new Intent();
                // voList is returned whichever view is active.
                intent.putExtra("voList", (Serializable) voList);
                // The toggle goes back under a different key from the one it came in on.
                intent.putExtra("isMyEmployee", isSelect);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.select_layout:
                // Flipping the toggle only rebuilds the shown list; no request is made.
                isSelect = !isSelect;
                select.setImageResource(isSelect ? R.mipmap.select : R.mipmap.unselect);
                selectEmployee();
                break;
        }
    }

    /**
     * Shows every group, either whole or cut down to the user's own employees; the cut-down
     * groups hold the same employee objects, so picks made there land in voList.
     */
    private void selectEmployee() {
        if (isSelect) {
            // With everyone shown, the adapter gets voList for both of its lists.
            selectWorkerAdapter.setVoList(voList, voList);
        } else {
            // Cleared first, so repeated toggles or reloads never duplicate groups.
            myList.clear();
            for (FlowWorkflowEmployeeResponseVO item : voList) {
                // Each copy keeps the group's ids, name and open state but gets its own new group
                // object and employee list, so the copy's open flag is separate from voList's.
                FlowWorkflowEmployeeResponseVO vo = new FlowWorkflowEmployeeResponseVO();
                vo.setSubItemId(item.getSubItemId());
                vo.setOpen(item.isOpen());
                vo.setSubItemTypeId(item.getSubItemTypeId());
                vo.setSubName(item.getSubName());
                vo.setItemId(item.getItemId());
                List<ManageEmployeeVO> list = new ArrayList<>();
                if (CollUtil.isNotEmpty(item.getEmployeeList())) {
                    for (ManageEmployeeVO employeeVO : item.getEmployeeList()) {
                        // Only employees flagged as the user's own are kept; a group with none
                        // still appears, with an empty list.
                        if (employeeVO.isMyEmployee()) {
                            list.add(employeeVO);
                        }
                    }
                }
                vo.setEmployeeList(list);
                myList.add(vo);
            }
            selectWorkerAdapter.setVoList(myList, voList);
        }
    }
}
