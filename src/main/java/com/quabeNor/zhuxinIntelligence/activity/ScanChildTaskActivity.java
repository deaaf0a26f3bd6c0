/*
 * Shows the details of a scanned product code and lets the worker start or finish the current task
 * stage, or one of its sublines, with chosen executors and, for rework output, uploaded photos.
 * onCreate reads the QrCode and TaskChild extras. parentPosition and childPosition pick the task
 * and the subline entry that initData, the submit handler and requestWorker all index into.
 * initData chooses the layout and starts the chain request → requestWorker, which fills
 * workStageList and voList with preselected employees; the stage and worker picker screens later
 * replace those lists. The submit button posts one of four requests, and on a true result posts a
 * "refresh" bus message and finishes.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.CompleteVO;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.MyInputFilter;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.StageEmployee;
import com.quabeNor.zhuxinIntelligence.entity.SublineRequestVo;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.entity.TaskChildRequestVO;
import com.quabeNor.zhuxinIntelligence.entity.User;
import com.quabeNor.zhuxinIntelligence.entity.WorkStage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.util.GlideEngine;
import com.quabeNor.zhuxinIntelligence.util.PictureUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.MyDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.PhotoDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.ProcessWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.converter.gson.GsonConverterFactory;

public class ScanChildTaskActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildItemClickListener, MyDialog.OnReminderClickListener, PhotoDialog.OnSelectPhotoListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.bt)
    TextView bt;
    @BindView(R.id.qrcode)
    TextView qrcode;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.project_code)
    TextView projectCode;
    @BindView(R.id.product_record)
    LinearLayout productRecord;
    @BindView(R.id.product_data)
    LinearLayout productData;
    @BindView(R.id.photo_recycler)
    RecyclerView photoRecycler;
    @BindView(R.id.reminder)
    TextView reminder;
    @BindView(R.id.item_text)
    TextView itemText;
    /**
     * Confirmation dialog for deleting a photo; its confirm callback is onReminderCommit, which
     * removes the photo at delete_position.
     */
    private MyDialog myDialog;
    private PictureAdapter pictureAdapter;
    /**
     * Applied to the remark field together with a 200-character length limit.
     */
    private MyInputFilter myInputFilter = new MyInputFilter();
    private QrCode qrCode;
    /**
     * Uploaded photos shown in the grid; onAddImage keeps ids aligned with it index by index.
     */
    private List<MyPhoto> photoList = new ArrayList<>();

    /**
     * Photo index recorded by onChildItemClick and consumed when the deletion is confirmed.
     */
    private int delete_position;
    @BindView(R.id.process)
    LinearLayout process;
    private ProcessWindow processWindow;
    /**
     * File ids of the photos in photoList, in the same order; sent as the file list of the rework
     * output request when not empty.
     */
    private List<Integer> ids = new ArrayList<>();
    private RxPermissions rxPermissions;
    private PhotoDialog photoDialog;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_work_stage)
    LinearLayout selectWorkStage;
    @BindView(R.id.work_stage)
    TextView workStage;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.employee_layout)
    RelativeLayout employeeLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    private TaskChild taskChild;

    /**
     * Index into qrCode's task list; stays 0 when no taskChild extra was passed, so the first task
     * is used.
     */
    private int parentPosition;
    /**
     * Index into the chosen task's subline employee list; also 0 by default.
     */
    private int childPosition;
    /**
     * Candidate sublines for a parent-line start; the isSelect flag on each entry marks the
     * choice, and when several are flagged the last one wins.
     */
    private List<WorkStage> workStageList = new ArrayList<>();
    @BindView(R.id.select_work)
    RelativeLayout selectWork;
    /**
     * Flag returned by the worker picker as "isMyEmployee" and handed back to it on the next open.
     */
    private boolean isSelectEmployee;
    @BindView(R.id.select_employee_layout)
    LinearLayout selectEmployeeLayout;
    /**
     * Employee groups of the current line; the isSelect flag on each employee is the only record
     * of who is chosen as executor.
     */
    private List<FlowWorkflowEmployeeResponseVO> voList = new ArrayList<>();
    /**
     * Line id of the most recent worker request, passed to the worker picker.
     */
    private int line;
    /**
     * Task name last used to look up sublines, passed to the worker picker.
     */
    private String taskName;
    @BindView(R.id.current_stage)
    TextView currentStage;
    /**
     * Employees preselected by requestWorker on the process path, used only to build the executor
     * label.
     */
    private List<ManageEmployeeVO> manageEmployeeVOS = new ArrayList<>();
    @BindView(R.id.current_text)
    TextView currentText;
    /**
     * Reused for launching the picker and record screens from the click handler.
     */
    private Intent intent;

    /**
     * Most recent dialog built by iProgressDialog; null until the first request with a progress
     * dialog starts.
     */
    private LoadingDialog loadingDialog;

    /**
     * Each request builds a fresh loading dialog and keeps it in loadingDialog; the upload
     * callback later changes the kept dialog's text when the transfer finishes.
     */
    private IProgressDialog iProgressDialog = () -> {
        loadingDialog = new LoadingDialog(ScanChildTaskActivity.this, R.style.remind_dialog);
        loadingDialog.setStr("请稍后...");
        return loadingDialog;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_child);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // Photos are shown in a five-column grid with 10dp gaps between items.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        photoRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10), false));
        pictureAdapter = new PictureAdapter(this, photoList);
        photoRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnChildItemClickListener(this);
        myDialog = new MyDialog(this, true, "确定删除图片吗？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);
        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);
        edit.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(200)});
        processWindow = new ProcessWindow(this);
        // The QR code data drives the whole screen; without it nothing is filled in and the submit
        // button does nothing.
        qrCode = (QrCode) getIntent().getSerializableExtra("qrcode");
        taskChild = (TaskChild) getIntent().getSerializableExtra("taskChild");
        // Without a taskChild extra, both positions keep their default 0.
        if (taskChild != null) {
            parentPosition = taskChild.getParentPosition();
            childPosition = taskChild.getChildPosition();
        }
        if (qrCode != null) {
            initData(qrCode);
        }
    }

    /**
     * Fills the product fields, then picks titles and visible sections from two flags of the
     * selected task: rework or not, and processing (output) or not. For a normal task it also
     * branches on whether the task runs on a subline, which decides whether workers are loaded
     * directly or after looking up candidate sublines.
     */
    private void initData(QrCode qrCode) {
        productName.setText(qrCode.getProductName());
        projectName.setText(qrCode.getProjectName());
        qrcode.setText(qrCode.getQrCode());
        projectCode.setText(qrCode.getProjectNo());
        if (qrCode.getFile() != null) {
            // The image is loaded from the storage base URL with the file key appended.
            Glide.with(this).load("http://oss.files.example/" + qrCode.getFile().getKey()).into(iv);
        }
        // With an empty task list the layout keeps its XML defaults and no request is made.
        if (CollUtil.isNotEmpty(qrCode.getTasks())) {
            if (qrCode.getTasks().get(parentPosition).isRollbackTask()) {//返工显示比较特殊
                reminder.setVisibility(View.VISIBLE);
                if (!qrCode.getTasks().get(parentPosition).isProcessing()) {//投产
                    selectWorkStage.setVisibility(View.VISIBLE);
                    selectEmployeeLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    currentStage.setVisibility(View.GONE);
                    description.setText("投产描述");
                    title.setText("投产");
                    // A rework start shows the stage and executors read-only from the rollback
                    // data, so both pickers are made unclickable.
                    selectWork.setClickable(false);
                    employeeLayout.setClickable(false);
                    currentText.setText("当前工序：" + qrCode.getTasks().get(parentPosition).getName() + "返工");
                    if (qrCode.getTasks().get(parentPosition).getRollbackSublineData() != null) {
                        workStage.setText(qrCode.getTasks().get(parentPosition).getRollbackSublineData().getLineName());
                        if (CollUtil.isNotEmpty(qrCode.getTasks().get(parentPosition).getRollbackSublineData().getEmployeeInfo())) {
                            List<String> userList = new ArrayList<>();
                            // Names are joined with commas, e.g. executors A and B give "A,B".
                            for (int i = 0; i < qrCode.getTasks().get(parentPosition).getRollbackSublineData().getEmployeeInfo().size(); i++) {
                                userList.add(qrCode.getTasks().get(parentPosition).getRollbackSublineData().getEmployeeInfo().get(i).getName());
                            }
                            itemName.setText(StrUtil.join(",", userList));
                        }
                    } else {//没有返工工段数据时隐藏工段和执行人
                        selectEmployeeLayout.setVisibility(View.GONE);
                        selectWorkStage.setVisibility(View.GONE);
                    }
                } else {//产出
                    selectWorkStage.setVisibility(View.GONE);
                    selectEmployeeLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    currentStage.setVisibility(View.GONE);
                    description.setText("产出描述");
                    currentText.setText("当前工序：" + qrCode.getTasks().get(parentPosition).getName() + "返工");
                    title.setText("产出");
                }
            } else {
                reminder.setVisibility(View.GONE);
                if (!qrCode.getTasks().get(parentPosition).isProcessing()) {//投产
                    description.setText("投产描述");
                    title.setText("投产");
                } else {//产出
                    description.setText("产出描述");
                    title.setText("产出");
                }
                //子线投产产出
                if (CollUtil.isNotEmpty(qrCode.getTasks().get(parentPosition).getSublineEmployees())) {
                    if (qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getStatus() == 0) {
                        description.setText("投产描述");
                        title.setText("投产");
                    } else {
                        description.setText("产出描述");
                        title.setText("产出");
                    }
                }

                // On a subline the current stage is fixed, e.g. task "Cut" and sub item "Edge"
                // show "Cut-Edge", and workers are loaded for that subline. Otherwise the
                // candidate sublines are first looked up by task name.
                if (qrCode.getTasks().get(parentPosition).isSetSubline()) {
                    selectWorkStage.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    currentStage.setVisibility(View.VISIBLE);
                    currentText.setText("当前工段：");
                    currentStage.setText(qrCode.getTasks().get(parentPosition).getName() + "-" + qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getSubWorkItemName());
                    // requestWorker will mark the employees listed in this subline entry as
                    // selected.
                    requestWorker(qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getSublineId());
                    List<String> userList = new ArrayList<>();
                    if (CollUtil.isNotEmpty(qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getEmployeeInfo())) {
                        for (StageEmployee.EmployeeInfoBean employeeInfoBean : qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getEmployeeInfo()) {
                            userList.add(employeeInfoBean.getName());
                        }
                    }
                    itemName.setText(StrUtil.join(",", userList));
                } else {
                    selectWorkStage.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    currentStage.setVisibility(View.GONE);
                    currentText.setText("当前工序：" + qrCode.getTasks().get(parentPosition).getName());
                    request(qrCode.getTasks().get(parentPosition).getName());
                }
            }
        }
    }


    /**
     * Each case is bound to one view; the submit button holds all the request logic.
     */
    @OnClick({R.id.back, R.id.bt, R.id.employee_layout, R.id.iv, R.id.process, R.id.product_data, R.id.product_record, R.id.select_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:
                // Four request paths: subline status update, parent-line subline start, rework
                // start, and rework output.
                if (qrCode != null && CollUtil.isNotEmpty(qrCode.getTasks())) {
                    if (!qrCode.getTasks().get(parentPosition).isRollbackTask()) {//不是返工
                        if (qrCode.getTasks().get(parentPosition).isSetSubline()) {//子线
                            // This local list only gathers the selected executor ids; it is
                            // separate from the photo id field of the same name.
                            List<Integer> ids = new ArrayList<>();
                            for (FlowWorkflowEmployeeResponseVO vo : voList) {
                                if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                    for (ManageEmployeeVO manageEmployeeVO : vo.getEmployeeList()) {
                                        if (manageEmployeeVO.isSelect()) {
                                            ids.add(manageEmployeeVO.getId());
                                        }
                                    }
                                }

                            }
                            // At least one executor must be selected before the status update is
                            // sent.
                            if (CollUtil.isEmpty(ids)) {
                                FactoryUtil.showToast(ScanChildTaskActivity.this, "请选择执行人");
                                return;
                            }
                            TaskChildRequestVO childRequestVO = new TaskChildRequestVO();
                            childRequestVO.setEmployeeIds(ids);
                            // The new status is the current one plus 1, e.g. a subline at status 0
                            // is sent as 1.
                            childRequestVO.setStatus(qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getStatus() + 1);
                            childRequestVO.setProductItemId(qrCode.getProductItemId());
                            childRequestVO.setSubWorkItemId(qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getSubWorkItemId());
                            childRequestVO.setTaskId(qrCode.getTasks().get(parentPosition).getTaskId());
                            // Sent as a JSON body through the Gson converter; the callback shows a
                            // dialog from iProgressDialog while the request runs.
                            HttpManager.post("/factory_api/flow/subline/updateWorkStatus").addConverterFactory(GsonConverterFactory.create()).upObject(childRequestVO).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {


                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    FactoryUtil.throwException(ScanChildTaskActivity.this, e);
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // When the launching screen passed a "check" extra, the
                                        // confirmation screen is skipped and the activity only
                                        // refreshes and closes.
                                        if (getIntent().getStringExtra("check") == null) {
                                            Intent intent = new Intent(ScanChildTaskActivity.this, ConfirmCompleteActivity.class);
                                            intent.putExtra("qrcode", qrCode);
                                            intent.putExtra("taskChild", taskChild);
                                            ScanChildTaskActivity.this.startActivity(intent);
                                        }
                                        BusMessage busMessage = new BusMessage();
                                        busMessage.setKey("refresh");
                                        EventBus.getDefault().post(busMessage);
                                        finish();
                                    }
                                }
                            });
                        } else {//父线
                            // One entry per group that has employees, holding that group's
                            // selected ids; a group with nothing selected still sends an empty
                            // list.
                            List<SublineRequestVo.EmployeeIdsBean> employeeIdsBeans = new ArrayList<>();//执行人员
                            for (FlowWorkflowEmployeeResponseVO vo : voList) {
                                if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                    SublineRequestVo.EmployeeIdsBean employeeIdsBean = new SublineRequestVo.EmployeeIdsBean();
                                    List<Integer> employees = new ArrayList<>();
                                    for (ManageEmployeeVO manageEmployeeVO : vo.getEmployeeList()) {
                                        if (manageEmployeeVO.isSelect()) {
                                            employees.add(manageEmployeeVO.getId());
                                        }
                                    }
                                    employeeIdsBean.setEmployeeIds(employees);
                                    employeeIdsBean.setSubWorkItemId(vo.getSubItemId());
                                    employeeIdsBeans.add(employeeIdsBean);
                                }
                            }
                            // Stays 0 when no subline is flagged as selected.
                            int sublineId = 0;
                            if (CollUtil.isNotEmpty(workStageList)) {//选择的工序
                                for (WorkStage stage : workStageList) {
                                    if (stage.isSelect()) {
                                        sublineId = stage.getId();
                                    }
                                }
                            }
                            // The task list holds only the current task, identified by task id,
                            // product item id and code.
                            List<SublineRequestVo.TaskVoBean> taskVo = new ArrayList<>();
                            SublineRequestVo.TaskVoBean taskVoBean = new SublineRequestVo.TaskVoBean();//当前工序信息
                            taskVoBean.setTaskId(qrCode.getTasks().get(parentPosition).getTaskId());
                            taskVoBean.setProductItemId(qrCode.getProductItemId());
                            taskVoBean.setQrCode(qrCode.getQrCode());
                            taskVo.add(taskVoBean);
                            SublineRequestVo requestVo = new SublineRequestVo();
                            requestVo.setEmployeeInfo(employeeIdsBeans);
                            requestVo.setTaskVo(taskVo);
                            requestVo.setSublineId(sublineId);
                            requestVo.setProjectId(qrCode.getProjectId());
                            HttpManager.post("/factory_api/flow/subline/startSublineTask").addConverterFactory(GsonConverterFactory.create()).upObject(requestVo).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent intent = new Intent(ScanChildTaskActivity.this, ConfirmCompleteActivity.class);
                                        intent.putExtra("qrcode", qrCode);
                                        intent.putExtra("taskChild", taskChild);
                                        ScanChildTaskActivity.this.startActivity(intent);
                                        BusMessage busMessage = new BusMessage();
                                        busMessage.setKey("refresh");
                                        EventBus.getDefault().post(busMessage);
                                        finish();
                                    }
                                }
                            });
                        }

                    } else {//返工
                        if (!qrCode.getTasks().get(parentPosition).isProcessing()) {//投产
                            // Rework start sends the task id and code as query parameters with no
                            // body.
                            HttpManager.post("/factory_api/flow/app/start?taskId=" + qrCode.getTasks().get(parentPosition).getTaskId() + "&qrCode=" + qrCode.getQrCode()).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    FactoryUtil.throwException(ScanChildTaskActivity.this, e);
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent intent = new Intent(ScanChildTaskActivity.this, ConfirmCompleteActivity.class);
                                        intent.putExtra("qrcode", qrCode);
                                        // Only this path also passes the task position to the
                                        // confirmation screen.
                                        intent.putExtra("position", parentPosition);
                                        intent.putExtra("taskChild", taskChild);
                                        ScanChildTaskActivity.this.startActivity(intent);
                                        BusMessage busMessage = new BusMessage();
                                        busMessage.setKey("refresh");
                                        EventBus.getDefault().post(busMessage);
                                        finish();
                                    }
                                }
                            });
                        } else {//产出
                            // Rework output always reports the check as passed with task category
                            // 3 and the remark text.
                            CompleteVO complete = new CompleteVO();
                            complete.setCheckPass(true);
                            complete.setQrCode(qrCode.getQrCode());
                            complete.setRemark(edit.getText().toString());
                            complete.setTaskId(qrCode.getTasks().get(parentPosition).getTaskId());
                            complete.setTaskCategory(3);
                            // File ids are attached only when at least one photo was uploaded;
                            // otherwise the field is left unset.
                            if (ids.size() > 0) {
                                complete.setFileId(ids);
                            }
                            Log.e("json", new Gson().toJson(complete));
                            HttpManager.post("/factory_api/flow/app/complete").addConverterFactory(GsonConverterFactory.create()).upObject(complete).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    FactoryUtil.throwException(ScanChildTaskActivity.this, e);
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        if (getIntent().getStringExtra("check") == null) {
                                            Intent intent = new Intent(ScanChildTaskActivity.this, ConfirmCompleteActivity.class);
                                            intent.putExtra("qrcode", qrCode);
                                            intent.putExtra("taskChild", taskChild);
                                            ScanChildTaskActivity.this.startActivity(intent);
                                        }
                                        BusMessage busMessage = new BusMessage();
                                        busMessage.setKey("refresh");
                                        EventBus.getDefault().post(busMessage);
                                        finish();
                                    }
                                }
                            });
                        }
                    }

                }
                break;
            case R.id.iv:
                if (qrCode != null) {
                    if (qrCode.getFile() != null) {
                        Intent intent = new Intent(ScanChildTaskActivity.this, PictureActivity.class);
                        intent.putExtra("imageUrl", "http://oss.files.example/" + qrCode.getFile().getKey());
                        startActivity(intent);
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }
                }
                break;
            case R.id.process:
                if (qrCode != null) {
                    processWindow.setProductItemId(qrCode.getProductItemId());
                }
                // The popup opens at the bottom of the process row's parent, loaded for the
                // product item when a code is present.
                processWindow.showPop((View) process.getParent(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.employee_layout:
                // The worker picker receives the current groups and selections and returns its
                // result under request code 3.
                intent = new Intent(this, SelectWorkerActivity.class);
                intent.putExtra("voList", (Serializable) voList);
                intent.putExtra("line", line);
                intent.putExtra("taskName", taskName);
                intent.putExtra("isSelectEmployee", isSelectEmployee);
                startActivityForResult(intent, 3);
                break;
            case R.id.select_work:
                // The stage picker returns its result under request code 4.
                intent = new Intent(this, SelectWorkStageActivity.class);
                intent.putExtra("workStageLine", (Serializable) workStageList);
                startActivityForResult(intent, 4);
                break;
            case R.id.product_record:
                if (qrCode != null) {
                    intent = new Intent(this, ProductRecordActivity.class);
                    intent.putExtra("qrCode", qrCode.getQrCode());
                    startActivity(intent);
                }
                break;
            case R.id.product_data:
                if (qrCode != null) {
                    intent = new Intent(this, ProductDataActivity.class);
                    intent.putExtra("productId", qrCode.getProductId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Codes 1 (album) and 2 (camera) upload photos; codes 3 and 4 replace the executor groups and
     * the chosen subline. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ArrayList<String> albumPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (albumPaths != null && albumPaths.size() > 0) {
                        List<File> files = new ArrayList<>();
                        // Each image is corrected and re-saved first; an image that throws
                        // IOException is skipped, so the others are still uploaded.
                        for (int i = 0; i < albumPaths.size(); i++) {
                            try {
                                PictureUtil.correctImage(albumPaths.get(i));
                                String urlPath = PictureUtil.bitmapToPath(albumPaths.get(i));
                                files.add(new File(urlPath));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        uploadFile(files);
                    }
                    break;
                case 2:
                    ArrayList<String> resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                PictureUtil.correctImage(resultPaths.get(i));
                                String urlPath = PictureUtil.bitmapToPath(resultPaths.get(i));
                                File file = new File(urlPath);
                                files.add(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        uploadFile(files);
                    }
                    break;
                case 3:
                    // The groups are replaced only when the returned list is not empty, but the
                    // flag below is updated either way.
                    List<FlowWorkflowEmployeeResponseVO> list = (List<FlowWorkflowEmployeeResponseVO>) data.getSerializableExtra("voList");
                    isSelectEmployee = data.getBooleanExtra("isMyEmployee", false);
                    if (CollUtil.isNotEmpty(list)) {
                        voList.clear();
                        voList.addAll(list);
                        List<String> stringList = new ArrayList<>();
                        // The label is rebuilt from the isSelect flags, since the groups carry the
                        // selection.
                        for (FlowWorkflowEmployeeResponseVO vo : voList) {//显示已选中人员名字
                            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                for (ManageEmployeeVO manageEmployeeVO : vo.getEmployeeList()) {
                                    if (manageEmployeeVO.isSelect()) {
                                        stringList.add(manageEmployeeVO.getName());
                                    }
                                }
                            }
                        }
                        itemName.setText(StrUtil.join(",", stringList));
                    }
                    break;
                case 4:
                    List<WorkStage> workStages = (List<WorkStage>) data.getSerializableExtra("workStage");
                    if (CollUtil.isNotEmpty(workStages)) {
                        workStageList.clear();
                        workStageList.addAll(workStages);
                        WorkStage selected = null;
                        // When several stages are flagged, the last one wins; its workers are then
                        // reloaded, which resets the executor groups.
                        for (WorkStage stage : workStageList) {
                            if (stage.isSelect()) {
                                selected = stage;
                            }
                        }
                        if (selected != null) {
                            workStage.setText(selected.getLineName());
                            requestWorker(selected.getId());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stores the task name, then loads sublines for it with the name URL-encoded. On a non-empty
     * result the first subline is marked selected, shown, and its workers loaded; an empty result
     * leaves the previous list untouched.
     */
    private void request(String name) {
        taskName = name;
        HttpManager.get("/factory_api/flow/subline/sublineList?name=" + Uri.encode(name)).execute(new SimpleCallBack<List<WorkStage>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ScanChildTaskActivity.this, e);
            }

            @Override
            public void onSuccess(List<WorkStage> workStages) {
                if (CollUtil.isNotEmpty(workStages)) {
                    workStageList.clear();
                    workStageList.addAll(workStages);
                    workStageList.get(0).setSelect(true);
                    workStage.setText(workStageList.get(0).getLineName());
                    requestWorker(workStageList.get(0).getId());
                }
            }
        });
    }

    /**
     * Records the line id and loads its employee groups. An empty or failed result leaves voList
     * and all selections as they were.
     */
    private void requestWorker(int lineId) {
        line = lineId;
        HttpManager.get("/factory_api/flow/subline/employeeList?lineId=" + lineId).execute(new SimpleCallBack<List<FlowWorkflowEmployeeResponseVO>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ScanChildTaskActivity.this, e);
            }

            @Override
            public void onSuccess(List<FlowWorkflowEmployeeResponseVO> list) {
                if (CollUtil.isNotEmpty(list)) {
                    voList.clear();
                    manageEmployeeVOS.clear();
                    // Subline path: only the group whose sub item id matches the current subline
                    // is kept. Its employees whose id appears in the subline's employee info are
                    // preselected, and the group is kept even if none matched.
                    if (CollUtil.isNotEmpty(qrCode.getTasks().get(parentPosition).getSublineEmployees()) && qrCode.getTasks().get(parentPosition).isSetSubline()) {//工段
                        for (FlowWorkflowEmployeeResponseVO vo : list) {
                            if (vo.getSubItemId() == qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getSubWorkItemId()) {
                                if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                    for (ManageEmployeeVO manageEmployeeVO : vo.getEmployeeList()) {
                                        if (CollUtil.isNotEmpty(qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getEmployeeInfo())) {
                                            for (StageEmployee.EmployeeInfoBean employeeInfoBean : qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getEmployeeInfo()) {
                                                if (manageEmployeeVO.getId() == employeeInfoBean.getId()) {
                                                    manageEmployeeVO.setSelect(true);
                                                }
                                            }
                                        }
                                    }
                                }
                                voList.add(vo);
                            }
                        }
                    } else {//工序
                        // Process path: all groups are kept. In each group, employees whose phone
                        // equals the logged-in user's phone are selected and the group is opened;
                        // a group with no match gets its first employee selected instead.
                        voList.addAll(list);
                        User userMessage = FactoryUtil.getUserMessage(ScanChildTaskActivity.this);
                        if (userMessage != null && userMessage.getPhone() != null) {
                            for (FlowWorkflowEmployeeResponseVO vo : voList) {
                                if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                    boolean select = false;
                                    for (ManageEmployeeVO employeeVO : vo.getEmployeeList()) {
                                        // Example: group [A, B] with B's phone equal to the user's
                                        // selects B; group [C, D] with no match selects C.
                                        if (userMessage.getPhone().equals(employeeVO.getPhone())) {
                                            employeeVO.setSelect(true);
                                            vo.setOpen(true);
                                            manageEmployeeVOS.add(employeeVO);
                                            select = true;
                                        }
                                    }
                                    if (!select) {
                                        if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                            vo.getEmployeeList().get(0).setSelect(true);
                                            manageEmployeeVOS.add(vo.getEmployeeList().get(0));
                                        }
                                    }
                                }
                            }
                        }
                        if (CollUtil.isNotEmpty(manageEmployeeVOS)) {
                            List<String> userList = new ArrayList<>();
                            for (ManageEmployeeVO vo : manageEmployeeVOS) {
                                userList.add(vo.getName());
                            }
                            itemName.setText(StrUtil.join(",", userList));
                        } else {
                            List<String> userList = new ArrayList<>();
                            if (CollUtil.isNotEmpty(voList)) {
                                for (FlowWorkflowEmployeeResponseVO vo : voList) {
                                    if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                        vo.getEmployeeList().get(0).setSelect(true);
                                        userList.add(vo.getEmployeeList().get(0).getName());
                                    }
                                }
                                itemName.setText(StrUtil.join(",", userList));
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Only a click at the position one past the last photo opens the photo source dialog; clicks
     * on photos are not handled here.
     */
    @Override
    public void onItemClick(int position) {
        if (position == photoList.size()) {
            photoDialog.show();
        }
    }

    /**
     * The child index received here is used as the photo index to delete.
     */
    @Override
    public void onChildItemClick(int parentPosition, int childPosition) {
        delete_position = childPosition;
        myDialog.show();
    }

    /**
     * Rebuilds ids from photoList so ids[i] is always the id of photoList[i], then refreshes the
     * grid.
     */
    private void onAddImage() {
        ids.clear();
        pictureAdapter.setList(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            ids.add(photoList.get(i).getId());
        }
    }

    /**
     * Uploads the files as a multipart "file" field with type "30". The response is parsed as a
     * result wrapping a photo list, and the returned photos are appended to the grid after the
     * existing ones.
     */
    private void uploadFile(List<File> files) {
        UIProgressResponseCallBack listener = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is logged as a whole percentage, e.g. 512 of 2048 bytes logs 25.
                HttpLog.i("progress=" + (int) ((100 * bytesRead) / contentLength));
                if (done) {
                    // Changes the text of the dialog that iProgressDialog built for this upload
                    // once the transfer is done.
                    loadingDialog.setStr("上传完整");
                }
            }
        };
        HttpManager.post("/factory_api/files/upload")
                .addFileParams("file", files, listener)
                .params("type", "30")
                .execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        FactoryUtil.throwException(ScanChildTaskActivity.this, e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s != null) {
                            Type jsonType = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                            }.getType();
                            BaseApiResult<List<MyPhoto>> result = FactoryUtil.getInstance().fromJson(s, jsonType);
                            // Status checking runs before the data is read; photos are appended
                            // only when the parsed result holds data.
                            FactoryUtil.checkStatus_code(result, ScanChildTaskActivity.this);
                            if (result != null && result.getData() != null) {
                                photoList.addAll(result.getData());
                                onAddImage();
                            }
                        }
                    }
                });
    }


    @Override
    public void onReminderCommit() {
        // The same index is removed from both lists so photos and file ids stay aligned.
        myDialog.dismiss();
        photoList.remove(delete_position);
        ids.remove(delete_position);
        pictureAdapter.setList(photoList);
    }

    @Override
    public void onCamera() {
        // After camera permission is granted, the capture result comes back to onActivityResult
        // under request code 2.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                EasyPhotos.createCamera(ScanChildTaskActivity.this)
                        .setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider")
                        .start(2);
            } else {
                FactoryUtil.showToast(this, "相机权限未被允许");
            }
        });
    }

    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // The album allows up to ten photos in total, e.g. with 3 already uploaded at most
                // 7 more can be picked; results return under request code 1.
                EasyPhotos.createAlbum(ScanChildTaskActivity.this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCount(10 - photoList.size())
                        .start(1);
            } else {
                FactoryUtil.showToast(this, "相册权限未被允许");
            }
        });
    }


}
