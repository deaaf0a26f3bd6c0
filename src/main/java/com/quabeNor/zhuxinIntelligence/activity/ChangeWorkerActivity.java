/*
 * Lets the user change which employees work on each sub item of a production subline and submit
 * the change. onCreate reads the stage list, task id and product item id from the intent and takes
 * the subline id from the first stage. It then calls request, which loads the subline's employee
 * groups, pre-selects employees matching the incoming stage data and stores the groups in voList.
 * selectEmployee gives the adapter either every group or a filtered copy in myList that keeps only
 * the user's own employees, and the select layout switches between the two. The submit button
 * reads selection flags from voList, posts them back and closes the screen on success.
 */
package com.quabeNor.zhuxinIntelligence.activity;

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
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.StageEmployee;
import com.quabeNor.zhuxinIntelligence.entity.UpdateSubLineVO;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;

public class ChangeWorkerActivity extends BaseActivity {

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
     * Incoming assignments from the intent; only the first entry's subline id and the employee ids
     * whose currentStatus is 0 are used.
     */
    private List<StageEmployee> stageList;
    /**
     * Full server response, filled once by request; it is the only list read on submit.
     */
    private List<FlowWorkflowEmployeeResponseVO> voList = new ArrayList<>();
    /**
     * Filtered list rebuilt by selectEmployee. Its group objects are fresh copies, but its
     * employee entries are the same objects as in voList, so a selection flag changed through
     * either list shows in both.
     */
    private List<FlowWorkflowEmployeeResponseVO> myList = new ArrayList<>();
    private int lineId;
    /**
     * Starts false, so the screen first shows only the user's own employees; true shows every
     * employee.
     */
    private boolean isSelect;
    private String taskId;
    private int productItemId;
    private SelectWorkerAdapter selectWorkerAdapter;
    /**
     * Supplies the loading dialog that the submit callback shows while the post is in flight.
     */
    private IProgressDialog mProgressDialog = () -> {
        LoadingDialog dialog = new LoadingDialog(ChangeWorkerActivity.this, R.style.remind_dialog);
        dialog.setStr("请稍后...");
        return dialog;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_work);
        ButterKnife.bind(this);
        title.setText("修改工段执行人");

        // An unchecked cast of the serialized extra; if it is null or empty, lineId stays 0 and
        // the request is sent with lineId=0.
        stageList = (List<StageEmployee>) getIntent().getSerializableExtra("list");
        taskId = getIntent().getStringExtra("taskId");
        productItemId = getIntent().getIntExtra("productItemId", 0);

        if (CollUtil.isNotEmpty(stageList)) {
            lineId = stageList.get(0).getSublineId();
        }

        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 8), ContextCompat.getColor(this, R.color.bg)));
        // Both lists start empty; they are filled after the request returns and are pushed to the
        // adapter through setVoList.
        selectWorkerAdapter = new SelectWorkerAdapter(this, myList, voList);
        recycler.setAdapter(selectWorkerAdapter);

        request();
    }

    /**
     * Loads the employee groups for lineId and marks pre-selection. An employee is selected when
     * its id equals the id of any EmployeeInfoBean, in any stage, whose currentStatus is 0. For
     * example, with stage info ids 5 (status 0) and 7 (status 1), employee 5 is selected in every
     * group that lists it and employee 7 is not.
     */
    private void request() {
        HttpManager.get("/factory_api/flow/subline/employeeList?lineId=" + lineId)
                .execute(new SimpleCallBack<List<FlowWorkflowEmployeeResponseVO>>() {

                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(ChangeWorkerActivity.this, e);
                    }

                    @Override
                    public void onSuccess(List<FlowWorkflowEmployeeResponseVO> flowWorkflowEmployeeResponseVOS) {
                        // An empty or null response leaves voList empty and the adapter unchanged.
                        if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVOS)) {

                            for (FlowWorkflowEmployeeResponseVO workflowEmployee : flowWorkflowEmployeeResponseVOS) {

                                // Every group starts expanded.
                                workflowEmployee.setOpen(true);

                                if (CollUtil.isNotEmpty(workflowEmployee.getEmployeeList())) {

                                    for (ManageEmployeeVO employeeVO : workflowEmployee.getEmployeeList()) {

                                        for (StageEmployee stageEmployee : stageList) {

                                            if (CollUtil.isNotEmpty(stageEmployee.getEmployeeInfo())) {

                                                for (StageEmployee.EmployeeInfoBean bean : stageEmployee.getEmployeeInfo()) {

                                                    if (employeeVO.getId() == bean.getId() && bean.getCurrentStatus() == 0) {
                                                        employeeVO.setSelect(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Appended rather than replaced; request runs once from onCreate, so
                            // voList holds a single copy of the groups.
                            voList.addAll(flowWorkflowEmployeeResponseVOS);

                            // Pushes the loaded data to the adapter in whichever mode isSelect is
                            // currently in.
                            selectEmployee();
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.bt, R.id.select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:

                //提交执行人修改
                UpdateSubLineVO updateSubLineVO = new UpdateSubLineVO();
                updateSubLineVO.setTaskId(taskId);
                updateSubLineVO.setProductItemId(productItemId);

                List<UpdateSubLineVO.EmployeeInfoBean> list = new ArrayList<>();

                // Iterates voList rather than the filtered myList, so selections on employees
                // hidden by the filter are still submitted.
                for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                    // Groups with no employees are left out of the payload entirely.
                    if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                        UpdateSubLineVO.EmployeeInfoBean bean = new UpdateSubLineVO.EmployeeInfoBean();
                        bean.setSubWorkItemId(flowWorkflowEmployeeResponseVO.getSubItemId());

                        List<Integer> employeeId = new ArrayList<>();

                        for (ManageEmployeeVO manageEmployeeVO : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                            if (manageEmployeeVO.isSelect()) {
                                employeeId.add(manageEmployeeVO.getId());
                            }
                        }

                        // A single group that has employees but no selection aborts the whole
                        // submit before any request is made. For example, group A with employee 1
                        // selected and group B with employee 3 unselected sends nothing.
                        if (CollUtil.isEmpty(employeeId)) {
                            FactoryUtil.showToast(this, "每个工段至少选择一名执行人");
                            return;
                        }

                        bean.setEmployeeIds(employeeId);

                        list.add(bean);

                    }
                }

                updateSubLineVO.setEmployeeInfo(list);

                // GsonConverterFactory is added so that the UpdateSubLineVO body is serialized to
                // JSON through Gson.
                HttpManager.post("/factory_api/flow/subline/updateSubEmployee")
                        .addConverterFactory(GsonConverterFactory.create())
                        .upObject(updateSubLineVO)
                        .execute(new ProgressDialogCallBack<Boolean>(mProgressDialog) {
                            @Override
                            public void onError(ApiException e) {
                                // super.onError runs the progress-dialog callback's own error
                                // handling before the error is reported.
                                super.onError(e);
                                FactoryUtil.throwException(ChangeWorkerActivity.this, e);
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The Boolean result is not inspected; any successful response
                                // shows the toast and closes the screen.
                                FactoryUtil.showToast(ChangeWorkerActivity.this, "修改成功");
                                finish();
                            }
                        });

                break;
            case R.id.select_layout:
                // Flips between the full list and the own-employee list, swaps the icon to match,
                // and then rebuilds what the adapter shows.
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
     * In full mode the adapter gets voList for both arguments. Otherwise myList is rebuilt from
     * voList with one copy per group, carrying its ids, name and open flag, plus only the
     * employees where isMyEmployee is true. A group with none of the user's employees still
     * appears, with an empty list.
     */
    private void selectEmployee() {
        if (isSelect) {
            selectWorkerAdapter.setVoList(voList, voList);
        } else {
            // Cleared first so that repeated toggles do not stack duplicate groups.
            myList.clear();
            for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                FlowWorkflowEmployeeResponseVO vo = new FlowWorkflowEmployeeResponseVO();
                vo.setSubItemId(flowWorkflowEmployeeResponseVO.getSubItemId());
                vo.setOpen(flowWorkflowEmployeeResponseVO.isOpen());
                vo.setSubItemTypeId(flowWorkflowEmployeeResponseVO.getSubItemTypeId());
                vo.setSubName(flowWorkflowEmployeeResponseVO.getSubName());
                vo.setItemId(flowWorkflowEmployeeResponseVO.getItemId());

                List<ManageEmployeeVO> list = new ArrayList<>();

                if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                    for (ManageEmployeeVO manageEmployeeVO : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                        if (manageEmployeeVO.isMyEmployee()) {
                            list.add(manageEmployeeVO);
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
