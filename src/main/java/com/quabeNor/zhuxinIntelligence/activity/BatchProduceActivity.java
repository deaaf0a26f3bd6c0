/*
 * Runs a batch task screen for the items of one BatchProduct passed in the launching Intent. The
 * "category" extra picks one of four branches ("3", "2", "8", "9"), and each branch shows
 * different sections and posts to a different endpoint. onCreate reads the extras, marks every
 * item selected and starts that branch's loads: request and then requestWorker for "3",
 * requestCheck for the rest, and requestStorage as well for "8". Those callbacks fill
 * workStageList, voList and manageEmployeeVOS, which the pickers started for results 1 to 3 can
 * replace, while the camera and album (results 4 and 5) feed photoList and ids through uploadFile.
 * Clicking the button reads this shared state, checks it, submits it, posts a "refresh" BusMessage
 * and finishes.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.BatchCheckRequestVO;
import com.quabeNor.zhuxinIntelligence.entity.BatchProduct;
import com.quabeNor.zhuxinIntelligence.entity.BatchTaskVO;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.FacSublineManageEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.MyInputFilter;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.ReworkProcess;
import com.quabeNor.zhuxinIntelligence.entity.Storage;
import com.quabeNor.zhuxinIntelligence.entity.SublineRequestVo;
import com.quabeNor.zhuxinIntelligence.entity.TaskInfoBean;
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
import com.quabeNor.zhuxinIntelligence.view.dialog.ReturnProcessDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.SelectDialog;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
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

/**
 * Implements the adapter, photo, confirmation, rework and storage dialog listener interfaces, so
 * each dialog reports its choice straight into this activity's fields, which the submit click
 * later reads.
 */
public class BatchProduceActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, PhotoDialog.OnSelectPhotoListener, BaseRecyclerViewAdapter.OnChildItemClickListener, MyDialog.OnReminderClickListener, ReturnProcessDialog.OnReworkClickListener, SelectDialog.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.productLayout)
    RelativeLayout productLayout;
    @BindView(R.id.image_layout)
    LinearLayout imageLayout;
    /**
     * Set in each branch to a pending count of the item list's size, and only when that list is
     * non-empty.
     */
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.select_product)
    LinearLayout selectProduct;
    @BindView(R.id.all_name)
    TextView allName;
    @BindView(R.id.work_stage)
    TextView workStage;
    @BindView(R.id.stageLayout)
    RelativeLayout stageLayout;
    @BindView(R.id.select_work)
    LinearLayout selectWork;
    @BindView(R.id.employeeLayout)
    RelativeLayout employeeLayout;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.select_employee_layout)
    LinearLayout selectEmployeeLayout;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.desX)
    TextView desX;
    @BindView(R.id.photoX)
    TextView photoX;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.desc_size)
    TextView descSize;
    @BindView(R.id.photo_recycler)
    RecyclerView photoRecycler;
    @BindView(R.id.bt)
    TextView bt;
    @BindView(R.id.pass_layout)
    LinearLayout passLayout;
    @BindView(R.id.rework_layout)
    LinearLayout reworkLayout;
    @BindView(R.id.rework_name)
    TextView reworkName;
    /**
     * Holds the pass and rework choices; onCreate makes it visible only in the "2" branch.
     */
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Reused for each activity launch from the click handler; only the most recent launch's Intent
     * is kept.
     */
    private Intent intent;
    /**
     * Compared against "3", "2", "8" and "9"; any other value skips the per-branch setup and makes
     * the submit click do nothing, while the product header is still filled.
     */
    private String category;

    private RxPermissions rxPermissions;
    private PhotoDialog photoDialog;

    private PictureAdapter pictureAdapter;
    private MyDialog myDialog;
    /**
     * Index set by onChildItemClick and used by onReminderCommit to remove the same position from
     * photoList and ids.
     */
    private int delete_position;//删除图片的位置
    /**
     * Set by the pass and rework layouts; when true, the "2" submission needs taskKey, a
     * description and photos, and sends checkPass as false.
     */
    private boolean isRework;//是否是返工
    private ReturnProcessDialog returnProcessDialog;
    /**
     * Task definition key of the rework process chosen in ReturnProcessDialog, delivered by
     * onRework, cleared by the pass click and sent as the rollback target.
     */
    private String taskKey;
    /**
     * Read from the "complete" extra; in the "3" branch it picks the titles and chooses between
     * the quick-complete and startSublineTask endpoints.
     */
    private boolean isComplete;
    /**
     * Read from the "batchProduct" extra; onCreate configures the screen only when it is non-null,
     * and its item list holds the selection flags that every branch submits.
     */
    private BatchProduct batchProduct;
    /**
     * Routes loaded by request or returned by picker 2; the entry whose isSelect is true supplies
     * sublineId on submit.
     */
    private List<WorkStage> workStageList = new ArrayList<>();
    /**
     * Written at the start of requestWorker before the response arrives, then passed to
     * SelectWorkerActivity as the "line" extra.
     */
    private int line;           //当前选择的工段路线id
    /**
     * Round-trips through SelectWorkerActivity: sent as "isSelectEmployee" and read back from
     * "isMyEmployee" in result 3.
     */
    private boolean isSelectEmployee;
    /**
     * Scratch list of employees auto-selected while a load runs, used only to build the itemName
     * label.
     */
    private List<ManageEmployeeVO> manageEmployeeVOS = new ArrayList<>();
    /**
     * Stage groups of employees; the isSelect flags on their ManageEmployeeVO entries are what
     * every submission reads, and result 3 replaces the whole list.
     */
    private List<FlowWorkflowEmployeeResponseVO> voList = new ArrayList<>();
    /**
     * Uploaded photos shown in the grid; its size marks the position of the add tile and limits
     * how many album images may still be picked.
     */
    private List<MyPhoto> photoList = new ArrayList<>();
    /**
     * Runs ahead of the 200-character LengthFilter on the description field.
     */
    private MyInputFilter myInputFilter = new MyInputFilter();
    /**
     * File ids of photoList in the same order, rebuilt by onAddImage and sent as fileId; deletions
     * remove the same index from both lists.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * Computed by checkHasRework, which only the "3" branch calls; when true, the "3" submission
     * skips the executor and route checks.
     */
    private boolean isAllRework = false;//是否全是返工的产品
    @BindView(R.id.storageName)
    TextView storageName;
    @BindView(R.id.storageLayout)
    RelativeLayout storageLayout;
    @BindView(R.id.select_storage_layout)
    LinearLayout selectStorageLayout;
    /**
     * Lists storageList, so the position it reports back in onStorageItemClick indexes into that
     * list.
     */
    private SelectDialog selectDialog;
    private List<Storage> storageList = new ArrayList<>();
    /**
     * 0 means no storage has been chosen, which blocks the "8" submission; set from the chosen
     * Storage's area id.
     */
    private int storageId;//仓位id

    //请等待提示框
    private LoadingDialog loadingDialog;
    /**
     * Builds a fresh LoadingDialog for each request it is handed to, and every
     * ProgressDialogCallBack in this class uses it.
     */
    private IProgressDialog iProgressDialog = () -> {
        loadingDialog = new LoadingDialog(this, R.style.remind_dialog);
        loadingDialog.setStr("请稍后...");
        return loadingDialog;
    };
    @BindView(R.id.reminder)
    TextView reminder;

    /**
     * Binds the views, builds the photo grid and the dialogs, then reads the "batchProduct",
     * "category" and "complete" extras and sets up the screen. The network loads started here fill
     * shared state asynchronously, so a tap on the button before they return finds empty lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_produce);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // Five photos per row with 10dp gaps that are not applied to the outer edges.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        photoRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10), false));
        pictureAdapter = new PictureAdapter(this, photoList);
        photoRecycler.setAdapter(pictureAdapter);
        // Item clicks reach onItemClick to add photos, and child clicks reach onChildItemClick to
        // delete one.
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnChildItemClickListener(this);

        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);

        selectDialog = new SelectDialog(this, R.style.remind_dialog);
        selectDialog.setOnItemClickListener(this);

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every change, for example 37 characters shows "37/200";
                // the LengthFilter below keeps the count at 200 or less.
                descSize.setText(edit.getText().toString().length() + "/200");
            }
        });
        returnProcessDialog = new ReturnProcessDialog(this, R.style.remind_dialog);
        returnProcessDialog.setOnReworkClickListener(this);

        // Confirmation shown before a photo is deleted; its confirm button calls onReminderCommit.
        myDialog = new MyDialog(this, true, "确定删除图片吗？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);
        edit.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(200)});
        // A missing extra gives null here, and then the whole configuration block below is
        // skipped.
        batchProduct = (BatchProduct) getIntent().getSerializableExtra("batchProduct");
        category = getIntent().getStringExtra("category");
        isComplete = getIntent().getBooleanExtra("complete", false);
        if (batchProduct != null) {
            // The "3" branch hides the check, description and photo sections, shows the route
            // picker and loads routes for the task name through request, which then chains to
            // requestWorker.
            if ("3".equals(category)) {
                if (isComplete) {
                    title.setText("完成生产");
                    description.setText("生产描述");
                } else {
                    title.setText("批量投产");
                    description.setText("投产描述");
                }
                if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                    count.setText("待生产：" + batchProduct.getFlowProductItems().size() + "件");
                }
                bt.setText("确认");
                checkLayout.setVisibility(View.GONE);
                descriptionLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                request(batchProduct.getTaskName());
                selectWork.setVisibility(View.VISIBLE);
            } else if ("2".equals(category)) {
                title.setText("批量质检");
                description.setText("质检描述");
                if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                    count.setText("待质检：" + batchProduct.getFlowProductItems().size() + "件");
                }
                selectWork.setVisibility(View.GONE);
                checkLayout.setVisibility(View.VISIBLE);
                descriptionLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                bt.setText("提交质检结果");
                requestCheck();
            } else if ("8".equals(category)) {
                title.setText("批量入库");
                description.setText("入库描述");
                if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                    count.setText("待入库：" + batchProduct.getFlowProductItems().size() + "件");
                }
                selectWork.setVisibility(View.GONE);
                checkLayout.setVisibility(View.GONE);
                descriptionLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                bt.setText("结束入库");
                selectStorageLayout.setVisibility(View.VISIBLE);
                requestCheck();
                requestStorage();
            } else if ("9".equals(category)) {
                title.setText("批量出库");
                description.setText("出库描述");
                if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                    count.setText("待出库：" + batchProduct.getFlowProductItems().size() + "件");
                }
                selectWork.setVisibility(View.GONE);
                checkLayout.setVisibility(View.GONE);
                descriptionLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                bt.setText("出库");
                requestCheck();
            }

            productName.setText(batchProduct.getName());
            // Loads the code image at a 60dp size with the memory cache skipped; without a code
            // file, iv keeps its layout image.
            if (batchProduct.getCodeFile() != null) {
                RequestOptions options = new RequestOptions().skipMemoryCache(true).override(DensityUtil.dip2px(this, 60));
                Glide.with(this).load("http://oss.factorycloud.example/" + batchProduct.getCodeFile().getKey()).apply(options).into(iv);
            }
            // Every item starts selected, so by default a submission covers the whole batch. With
            // one item the label shows its name; with three it shows a count of 3. An empty list
            // shows a count of 0.
            if (batchProduct.getFlowProductItems() != null) {
                List<String> list = new ArrayList<>();
                for (FlowProductItem flowProductItem : batchProduct.getFlowProductItems()) {
                    flowProductItem.setSelect(true);
                    list.add(flowProductItem.getName());
                }
                if (list.size() == 1) {
                    allName.setText(list.get(0));
                } else {
                    allName.setText("已选" + list.size() + "件");
                }
                // Only the "3" branch shows route and executor pickers, so only it needs the
                // rework check.
                if ("3".equals(category)) {
                    checkHasRework(batchProduct.getFlowProductItems());
                }
            }
        }
    }

    /**
     * Counts the selected items that are rollback tasks and sets isAllRework. For example, three
     * selected items with two reworks show a reminder for 2 and keep the pickers visible; two
     * selected items that are both reworks hide the route and executor pickers.
     */
    private void checkHasRework(List<FlowProductItem> list) {
        List<FlowProductItem> newList = new ArrayList<>();
        int reworkLength = 0;
        for (FlowProductItem flowProductItem : list) {
            if (flowProductItem.isSelect()) {
                newList.add(flowProductItem);
            }
            if (flowProductItem.isRollbackTask() && flowProductItem.isSelect()) {
                reworkLength++;
            }
        }
        // Starts true and is cleared by any selected item that is not a rework; with nothing
        // selected it stays true here, but reworkLength is then 0, so the else branch below resets
        // it to false.
        isAllRework = true;
        for (FlowProductItem item : newList) {
            if (!item.isRollbackTask()) {
                isAllRework = false;
            }
        }
        if (reworkLength > 0) {
            reminder.setVisibility(View.VISIBLE);
            reminder.setText("当前选择了" + reworkLength + "件返工产品，返工产品的工段路线和执行人不变；");
            if (isAllRework) {
                selectWork.setVisibility(View.GONE);
                selectEmployeeLayout.setVisibility(View.GONE);
            } else {
                selectWork.setVisibility(View.VISIBLE);
                selectEmployeeLayout.setVisibility(View.VISIBLE);
                isAllRework = false;
            }
        } else {
            reminder.setVisibility(View.GONE);
            selectWork.setVisibility(View.VISIBLE);
            selectEmployeeLayout.setVisibility(View.VISIBLE);
            isAllRework = false;
        }
    }

    /**
     * Loads employee groups for the task name and turns each FacSublineManageEmployeeResponseVO
     * into a FlowWorkflowEmployeeResponseVO in voList, the shape that the submit click and
     * SelectWorkerActivity read.
     */
    private void requestCheck() {
        HttpManager.get("/factory_api/manage_employee/app/item/list?itemName=" + batchProduct.getTaskName()).execute(new SimpleCallBack<List<FacSublineManageEmployeeResponseVO>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(BatchProduceActivity.this, e);
            }

            @Override
            public void onSuccess(List<FacSublineManageEmployeeResponseVO> list) {
                // An empty or null response leaves voList and the label unchanged.
                if (CollUtil.isNotEmpty(list)) {
                    voList.clear();
                    // Declared outside both loops, so only the first employee of the first group
                    // that has employees gets pre-marked; with groups [A,B] and [C], only A is
                    // marked.
                    boolean isSelect = false;
                    for (FacSublineManageEmployeeResponseVO facSublineManageEmployeeResponseVO : list) {
                        FlowWorkflowEmployeeResponseVO vo = new FlowWorkflowEmployeeResponseVO();
                        vo.setSubName(facSublineManageEmployeeResponseVO.getSubItemName());
                        vo.setItemId(facSublineManageEmployeeResponseVO.getItemId());
                        vo.setSubItemTypeId(facSublineManageEmployeeResponseVO.getSubItemId());
                        if (CollUtil.isNotEmpty(facSublineManageEmployeeResponseVO.getEmployeeList())) {
                            for (int i = 0; i < facSublineManageEmployeeResponseVO.getEmployeeList().size(); i++) {
                                if (!isSelect) {
                                    isSelect = true;
                                    facSublineManageEmployeeResponseVO.getEmployeeList().get(i).setSelect(true);
                                }
                            }
                        }
                        vo.setEmployeeList(facSublineManageEmployeeResponseVO.getEmployeeList());
                        voList.add(vo);
                    }
                    manageEmployeeVOS.clear();
                    // Employees whose phone matches the logged-in user's phone are also marked and
                    // their group is opened. The first-employee mark stays, so two employees can
                    // end up selected, and the "2", "8" and "9" submissions take the last selected
                    // one in voList order.
                    User localUser = FactoryUtil.getUserMessage(BatchProduceActivity.this);
                    if (localUser != null && localUser.getPhone() != null) {
                        for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                            if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                                for (ManageEmployeeVO item : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                                    if (localUser.getPhone().equals(item.getPhone())) {
                                        item.setSelect(true);
                                        flowWorkflowEmployeeResponseVO.setOpen(true);
                                        manageEmployeeVOS.add(item);
                                    }
                                }
                            }
                        }
                    }
                    if (CollUtil.isNotEmpty(manageEmployeeVOS)) {
                        List<String> names = new ArrayList<>();
                        for (ManageEmployeeVO item : manageEmployeeVOS) {
                            names.add(item.getName());
                        }
                        itemName.setText(StrUtil.join(",", names));
                    } else {
                        // With no phone match, the label shows the first group's first employee;
                        // voList is non-empty here because the response was. If that group has no
                        // employees, the label is left as it was.
                        if (CollUtil.isNotEmpty(voList.get(0).getEmployeeList())) {
                            itemName.setText(voList.get(0).getEmployeeList().get(0).getName());
                        }
                    }

                }
            }
        });
    }

    /**
     * Loads the routes for the task name, preselects the first route and chains to requestWorker
     * with its id; an empty response leaves the routes unchanged and loads no workers.
     */
    private void request(String taskName) {
        HttpManager.get("/factory_api/flow/subline/sublineList?name=" + taskName).execute(new SimpleCallBack<List<WorkStage>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(BatchProduceActivity.this, e);
            }

            @Override
            public void onSuccess(List<WorkStage> list) {
                if (CollUtil.isNotEmpty(list)) {
                    workStageList.clear();
                    workStageList.addAll(list);
                    workStageList.get(0).setSelect(true);
                    workStage.setText(workStageList.get(0).getLineName());
                    requestWorker(workStageList.get(0).getId());
                }
            }
        });
    }

    /**
     * Records the route id, then loads that route's employee groups into voList and picks a
     * default executor for each group.
     */
    private void requestWorker(int lineId) {
        // Assigned before the call, so line reflects the requested route even if the call fails.
        line = lineId;
        HttpManager.get("/factory_api/flow/subline/employeeList?lineId=" + lineId).execute(new SimpleCallBack<List<FlowWorkflowEmployeeResponseVO>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(BatchProduceActivity.this, e);
            }

            @Override
            public void onSuccess(List<FlowWorkflowEmployeeResponseVO> list) {
                if (CollUtil.isNotEmpty(list)) {
                    voList.clear();
                    voList.addAll(list);
                    manageEmployeeVOS.clear();
                    User localUser = FactoryUtil.getUserMessage(BatchProduceActivity.this);
                    if (localUser != null && localUser.getPhone() != null) {
                        // In each group, employees matching the user's phone are selected; if none
                        // match, the first employee is selected. With groups [A(user), B] and [C],
                        // A and C are selected and the label reads "A,C".
                        for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                            if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                                boolean isSelect = false;
                                for (ManageEmployeeVO item : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                                    if (localUser.getPhone().equals(item.getPhone())) {
                                        item.setSelect(true);
                                        flowWorkflowEmployeeResponseVO.setOpen(true);
                                        manageEmployeeVOS.add(item);
                                        isSelect = true;
                                    }
                                }
                                if (!isSelect) {
                                    if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                                        flowWorkflowEmployeeResponseVO.getEmployeeList().get(0).setSelect(true);
                                        manageEmployeeVOS.add(flowWorkflowEmployeeResponseVO.getEmployeeList().get(0));
                                    }
                                }
                            }
                        }
                    }
                    if (CollUtil.isNotEmpty(manageEmployeeVOS)) {
                        List<String> names = new ArrayList<>();
                        for (ManageEmployeeVO item : manageEmployeeVOS) {
                            names.add(item.getName());
                        }
                        itemName.setText(StrUtil.join(",", names));
                    } else {
                        // Reached when there is no user or phone, or when no group has employees;
                        // it selects the first employee of each non-empty group and joins their
                        // names for the label.
                        List<String> names = new ArrayList<>();
                        if (CollUtil.isNotEmpty(voList)) {
                            for (FlowWorkflowEmployeeResponseVO vo : voList) {
                                if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                    vo.getEmployeeList().get(0).setSelect(true);
                                    names.add(vo.getEmployeeList().get(0).getName());
                                }
                            }
                            itemName.setText(StrUtil.join(",", names));
                        }
                    }
                }
            }
        });
    }

    //请求仓位数据
    private void requestStorage() {
        // Appends the loaded storages to storageList and hands the list to selectDialog; an empty
        // or null response leaves both unchanged.
        HttpManager.get("/factory_api/store_item/stores").execute(new SimpleCallBack<List<Storage>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(BatchProduceActivity.this, e);
            }

            @Override
            public void onSuccess(List<Storage> list) {
                if (list != null && list.size() > 0) {
                    storageList.addAll(list);
                    selectDialog.setStorageList(storageList);
                }
            }
        });
    }

    /**
     * A single handler for all bound clicks; bt submits the current state according to category,
     * and the other views open pickers or change the pass/rework choice.
     */
    @OnClick({R.id.back, R.id.bt, R.id.iv, R.id.select_product, R.id.stageLayout, R.id.employeeLayout, R.id.pass_layout, R.id.rework_layout, R.id.storageLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv:
                // Opens PictureActivity with the code image address when a code file exists;
                // otherwise it starts without the "imageUrl" extra.
                intent = new Intent(this, PictureActivity.class);
                if (batchProduct != null && batchProduct.getCodeFile() != null) {
                    intent.putExtra("imageUrl", "http://oss.factorycloud.example/" + batchProduct.getCodeFile().getKey());
                }
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.pass_layout:
                // Returning to pass clears taskKey, so a rework process chosen earlier is not sent
                // as a rollback target.
                passLayout.setBackgroundResource(R.mipmap.rect);
                reworkLayout.setBackgroundResource(R.drawable.round_f1f1f1_r2);
                isRework = false;
                desX.setVisibility(View.GONE);
                photoX.setVisibility(View.GONE);
                reworkName.setText("返工");
                taskKey = null;
                break;
            case R.id.rework_layout:
                // Needs at least one item. It passes the first item's task id to the dialog, and
                // the chosen process comes back through onRework; isRework is already true, so
                // closing the dialog without a choice leaves taskKey null and blocks submission.
                if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                    passLayout.setBackgroundResource(R.drawable.round_f1f1f1_r2);
                    reworkLayout.setBackgroundResource(R.mipmap.rect);
                    isRework = true;
                    desX.setVisibility(View.VISIBLE);
                    photoX.setVisibility(View.VISIBLE);
                    returnProcessDialog.setData(batchProduct.getFlowProductItems().get(0).getTaskid());
                    returnProcessDialog.show();
                }
                break;
            case R.id.select_product://选择产品
                // Sends the current items with their selection flags; result 1 returns the edited
                // list.
                intent = new Intent(this, SelectProductActivity.class);
                intent.putExtra("list", (Serializable) batchProduct.getFlowProductItems());
                startActivityForResult(intent, 1);
                break;
            case R.id.stageLayout://选择工段
                // Result 2 returns the route list with one route flagged as selected.
                intent = new Intent(this, SelectWorkStageActivity.class);
                intent.putExtra("workStageLine", (Serializable) workStageList);
                startActivityForResult(intent, 2);
                break;
            case R.id.employeeLayout://选择执行人
                if (batchProduct != null) {
                    // Result 3 returns the edited voList and the "isMyEmployee" flag.
                    intent = new Intent(this, SelectWorkerActivity.class);
                    intent.putExtra("voList", (Serializable) voList);
                    intent.putExtra("line", line);
                    intent.putExtra("taskName", batchProduct.getTaskName());
                    intent.putExtra("isSelectEmployee", isSelectEmployee);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.storageLayout://入库仓位
                // The dialog opens only after requestStorage has added entries; otherwise a toast
                // says no storage exists yet.
                if (storageList.size() > 0) {
                    selectDialog.show();
                } else {
                    FactoryUtil.showToast(this, "您还没有创建仓位");
                }
                break;
            case R.id.bt:
                if ("3".equals(category)) {
                    // One bean per group with at least one selected employee, holding those ids
                    // and the group's sub-item id. For groups [A✓,B], [C✓,D✓] and [E], this gives
                    // two beans, [A] and [C,D].
                    List<SublineRequestVo.EmployeeIdsBean> employeeIds = new ArrayList<>();
                    for (FlowWorkflowEmployeeResponseVO item : voList) {
                        if (CollUtil.isNotEmpty(item.getEmployeeList())) {
                            SublineRequestVo.EmployeeIdsBean employeeIdsBean = new SublineRequestVo.EmployeeIdsBean();
                            List<Integer> ids = new ArrayList<>();
                            for (ManageEmployeeVO employeeVO : item.getEmployeeList()) {
                                if (employeeVO.isSelect()) {
                                    ids.add(employeeVO.getId());
                                }
                            }
                            employeeIdsBean.setEmployeeIds(ids);
                            employeeIdsBean.setSubWorkItemId(item.getSubItemId());
                            if (CollUtil.isNotEmpty(ids)) {
                                employeeIds.add(employeeIdsBean);
                            }
                        }
                    }
                    // One entry per selected item, carrying its task id, QR code and product item
                    // id.
                    List<SublineRequestVo.TaskVoBean> taskVo = new ArrayList<>();
                    if (batchProduct != null) {
                        if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                            for (FlowProductItem productItem : batchProduct.getFlowProductItems()) {
                                if (productItem.isSelect()) {
                                    SublineRequestVo.TaskVoBean vo = new SublineRequestVo.TaskVoBean();
                                    vo.setTaskId(productItem.getTaskid());
                                    vo.setQrCode(productItem.getQrCode());
                                    vo.setProductItemId(productItem.getId());
                                    taskVo.add(vo);
                                }
                            }
                        }
                    }
                    // Ends as the id of the last selected route; 0 means no route is selected.
                    int sublineId = 0;
                    if (CollUtil.isNotEmpty(workStageList)) {
                        for (WorkStage stage : workStageList) {
                            if (stage.isSelect()) {
                                sublineId = stage.getId();
                            }
                        }
                    }
                    // Checks run in order: executor, products, route, then one executor per stage.
                    // isAllRework skips the executor and route checks but not the per-stage count.
                    if (!isAllRework) {
                        if (CollUtil.isEmpty(employeeIds)) {
                            FactoryUtil.showToast(this, "请选择执行人");
                            return;
                        }
                    }
                    if (CollUtil.isEmpty(taskVo)) {
                        FactoryUtil.showToast(this, "请选择产品");
                        return;
                    }
                    if (!isAllRework) {
                        if (sublineId == 0) {
                            FactoryUtil.showToast(this, "请选择工段路线");
                            return;
                        }
                    }
                    // Only stages with a selected employee produce an EmployeeIdsBean. If any
                    // stage in voList has none, there are fewer beans than stages and submission
                    // is blocked.
                    if (employeeIds.size() < voList.size()) {
                        FactoryUtil.showToast(this, "每个工段都需要选中一名执行人");
                        return;
                    }
                    SublineRequestVo sublineRequestVo = new SublineRequestVo();
                    sublineRequestVo.setEmployeeInfo(employeeIds);
                    sublineRequestVo.setTaskVo(taskVo);
                    sublineRequestVo.setSublineId(sublineId);
                    sublineRequestVo.setProjectId(batchProduct.getProjectId());
                    // isComplete chooses the endpoint. Both calls show the progress dialog while
                    // they run, and on success they post a "refresh" BusMessage on the default
                    // EventBus and finish.
                    if (isComplete) {//完成生产
                        HttpManager.post("/factory_api/flow/subline/quick/complete").addConverterFactory(GsonConverterFactory.create()).upObject(sublineRequestVo).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                FactoryUtil.throwException(BatchProduceActivity.this, e);
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                FactoryUtil.showToast(BatchProduceActivity.this, "完成生产成功");
                                BusMessage busMessage = new BusMessage();
                                busMessage.setKey("refresh");
                                EventBus.getDefault().post(busMessage);
                                finish();
                            }
                        });
                    } else {
                        HttpManager.post("/factory_api/flow/subline/startSublineTask").addConverterFactory(GsonConverterFactory.create()).upObject(sublineRequestVo).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                FactoryUtil.throwException(BatchProduceActivity.this, e);
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                FactoryUtil.showToast(BatchProduceActivity.this, "投产成功");
                                BusMessage busMessage = new BusMessage();
                                busMessage.setKey("refresh");
                                EventBus.getDefault().post(busMessage);
                                finish();
                            }
                        });
                    }
                } else if ("2".equals(category)) {
                    // One TaskInfoBean per selected item, with its task id and QR code.
                    List<TaskInfoBean> list = new ArrayList<>();
                    if (batchProduct != null) {
                        if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                            for (FlowProductItem productItem : batchProduct.getFlowProductItems()) {
                                if (productItem.isSelect()) {
                                    TaskInfoBean infoBean = new TaskInfoBean();
                                    infoBean.setTaskId(productItem.getTaskid());
                                    infoBean.setQrCode(productItem.getQrCode());
                                    list.add(infoBean);
                                }
                            }
                        }
                    }
                    // The scan keeps the last selected employee in voList order, so if A and C are
                    // both selected only C's id is sent.
                    int manageId = 0;
                    for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                        if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                            for (ManageEmployeeVO item : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                                if (item.isSelect()) {
                                    manageId = item.getId();
                                }
                            }
                        }
                    }
                    if (manageId == 0) {
                        FactoryUtil.showToast(this, "请选择执行人");
                        return;
                    }
                    if (CollUtil.isEmpty(list)) {
                        FactoryUtil.showToast(this, "请选择产品");
                        return;
                    }
                    // Rework requires a chosen process, a description and at least one uploaded
                    // photo; passing needs none of them.
                    if (isRework) {
                        if (taskKey == null) {
                            FactoryUtil.showToast(this, "请选择返工工序");
                            return;
                        }
                        if (edit.getText().toString().length() == 0) {
                            FactoryUtil.showToast(this, "请输入详细描述");
                            return;
                        }
                        if (ids.size() == 0) {
                            FactoryUtil.showToast(this, "请添加图片");
                            return;
                        }
                    }
                    BatchCheckRequestVO vo = new BatchCheckRequestVO();
                    // checkPass is the opposite of isRework, and the rollback key is set only for
                    // rework; ids are sent either way and may be empty on a pass.
                    vo.setCheckPass(!isRework);
                    vo.setDesc(edit.getText().toString());
                    vo.setTaskCategory(2);
                    vo.setFileId(ids);
                    if (isRework) {
                        vo.setRollbackTargetTaskDefKey(taskKey);
                    }
                    vo.setManageEmployeeId(manageId);
                    vo.setTaskInfos(list);
                    HttpManager.post("/factory_api/flow/app/batchCompleteTask").addConverterFactory(GsonConverterFactory.create()).upObject(vo).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            FactoryUtil.throwException(BatchProduceActivity.this, e);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            BusMessage busMessage = new BusMessage();
                            busMessage.setKey("refresh");
                            EventBus.getDefault().post(busMessage);
                            FactoryUtil.showToast(BatchProduceActivity.this, "正在完成质检，请稍后下拉刷新查看");
                            finish();
                        }
                    });

                } else if ("8".equals(category)) {
                    // The same item and executor collection as the "2" branch, plus a required
                    // storage, and the request is tagged with task category 8.
                    List<TaskInfoBean> list = new ArrayList<>();
                    if (batchProduct != null) {
                        if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                            for (FlowProductItem productItem : batchProduct.getFlowProductItems()) {
                                if (productItem.isSelect()) {
                                    TaskInfoBean infoBean = new TaskInfoBean();
                                    infoBean.setTaskId(productItem.getTaskid());
                                    infoBean.setQrCode(productItem.getQrCode());
                                    list.add(infoBean);
                                }
                            }
                        }
                    }
                    int manageId = 0;
                    for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                        if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                            for (ManageEmployeeVO item : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                                if (item.isSelect()) {
                                    manageId = item.getId();
                                }
                            }
                        }
                    }
                    if (manageId == 0) {
                        FactoryUtil.showToast(this, "请选择执行人");
                        return;
                    }
                    if (CollUtil.isEmpty(list)) {
                        FactoryUtil.showToast(this, "请选择产品");
                        return;
                    }
                    if (storageId == 0) {
                        FactoryUtil.showToast(this, "请选择仓位");
                        return;
                    }
                    if (isRework) {
                        if (edit.getText().toString().length() == 0) {
                            FactoryUtil.showToast(this, "请输入详细描述");
                            return;
                        }
                        if (ids.size() == 0) {
                            FactoryUtil.showToast(this, "请添加图片");
                            return;
                        }
                    }
                    BatchCheckRequestVO vo = new BatchCheckRequestVO();
                    // Always sent as passing, with the chosen storage area as areaId and the
                    // uploaded photo ids.
                    vo.setCheckPass(true);
                    vo.setDesc(edit.getText().toString());
                    vo.setTaskCategory(8);
                    vo.setFileId(ids);
                    vo.setAreaId(storageId);
                    vo.setManageEmployeeId(manageId);
                    vo.setTaskInfos(list);
                    HttpManager.post("/factory_api/flow/app/batchCompleteTask").addConverterFactory(GsonConverterFactory.create()).upObject(vo).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            FactoryUtil.throwException(BatchProduceActivity.this, e);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            FactoryUtil.showToast(BatchProduceActivity.this, "入库成功");
                            BusMessage busMessage = new BusMessage();
                            busMessage.setKey("refresh");
                            EventBus.getDefault().post(busMessage);
                            finish();
                        }
                    });
                } else if ("9".equals(category)) {
                    // Same last-selected executor scan as the other branches; this branch sends no
                    // description, photos or storage.
                    int manageId = 0;
                    for (FlowWorkflowEmployeeResponseVO vo : voList) {
                        if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                            for (ManageEmployeeVO item : vo.getEmployeeList()) {
                                if (item.isSelect()) {
                                    manageId = item.getId();
                                }
                            }
                        }
                    }
                    List<TaskInfoBean> list = new ArrayList<>();
                    if (batchProduct != null) {
                        if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                            for (FlowProductItem productItem : batchProduct.getFlowProductItems()) {
                                if (productItem.isSelect()) {
                                    TaskInfoBean infoBean = new TaskInfoBean();
                                    infoBean.setTaskId(productItem.getTaskid());
                                    infoBean.setQrCode(productItem.getQrCode());
                                    list.add(infoBean);
                                }
                            }
                        }
                    }
                    if (manageId == 0) {
                        FactoryUtil.showToast(this, "请选择执行人");
                        return;
                    }
                    if (CollUtil.isEmpty(list)) {
                        FactoryUtil.showToast(this, "请选择产品");
                        return;
                    }

                    // Posted to the batchStart endpoint as a BatchTaskVO rather than a
                    // BatchCheckRequestVO.
                    BatchTaskVO vo = new BatchTaskVO();
                    vo.setManageEmployeeId(manageId);
                    vo.setTaskInfo(list);
                    HttpManager.post("/factory_api/flow/app/batchStart").addConverterFactory(GsonConverterFactory.create()).upObject(vo).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            FactoryUtil.throwException(BatchProduceActivity.this, e);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            FactoryUtil.showToast(BatchProduceActivity.this, "出库成功");
                            BusMessage busMessage = new BusMessage();
                            busMessage.setKey("refresh");
                            EventBus.getDefault().post(busMessage);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Handles only RESULT_OK results. Codes 1 to 3 come from the pickers in onViewClicked, and
     * codes 4 and 5 come from the camera and album started by onCamera and onPhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://选择产品
                    // A non-empty list replaces the items and their flags, then the label and the
                    // rework state are recomputed; an empty list keeps the previous selection.
                    List<FlowProductItem> list = (List<FlowProductItem>) data.getSerializableExtra("list");
                    if (CollUtil.isNotEmpty(list)) {
                        batchProduct.setFlowProductItems(list);
                        List<String> stringList = new ArrayList<>();
                        for (FlowProductItem productItem : batchProduct.getFlowProductItems()) {
                            if (productItem.isSelect()) {
                                stringList.add(productItem.getName());
                            }
                        }
                        if (stringList.size() == 1) {
                            allName.setText(stringList.get(0));
                        } else {
                            allName.setText("已选" + stringList.size() + "件");
                        }
                        if ("3".equals(category)) {
                            checkHasRework(batchProduct.getFlowProductItems());
                        }
                    }
                    break;
                case 2://选择工段
                    // The last selected route wins and triggers requestWorker, which reloads
                    // voList and the executor label; with no route flagged, nothing changes.
                    List<WorkStage> stages = (List<WorkStage>) data.getSerializableExtra("workStage");
                    if (CollUtil.isNotEmpty(stages)) {
                        workStageList.clear();
                        workStageList.addAll(stages);
                        WorkStage stage = null;
                        for (WorkStage item : workStageList) {
                            if (item.isSelect()) {
                                stage = item;
                            }
                        }
                        if (stage != null) {
                            workStage.setText(stage.getLineName());
                            requestWorker(stage.getId());
                        }
                    }
                    break;
                case 3:
                    // Assigned before the emptiness check, so an empty returned list replaces the
                    // groups while leaving the label as it was.
                    voList = (List<FlowWorkflowEmployeeResponseVO>) data.getSerializableExtra("voList");
                    isSelectEmployee = data.getBooleanExtra("isMyEmployee", false);
                    if (CollUtil.isNotEmpty(voList)) {
                        List<String> names = new ArrayList<>();
                        for (FlowWorkflowEmployeeResponseVO itemBean : voList) {
                            if (CollUtil.isNotEmpty(itemBean.getEmployeeList())) {
                                for (ManageEmployeeVO employeeVO : itemBean.getEmployeeList()) {
                                    if (employeeVO.isSelect()) {
                                        names.add(employeeVO.getName());
                                    }
                                }
                            }
                        }
                        itemName.setText(StrUtil.join(",", names));
                    }
                    break;
                case 4:
                    // Each photo is rotation-corrected and converted to a new path. A failure
                    // shows a toast and skips only that image, and uploadFile still runs even if
                    // every image failed.
                    ArrayList<String> selectPath = data.getStringArrayListExtra(
                            "keyOfEasyPhotosResultPaths");
                    if (selectPath != null && selectPath.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < selectPath.size(); i++) {
                            File file = null;
                            try {
                                //修复旋转角度
                                PictureUtil.correctImage(selectPath.get(i));
                                String path = PictureUtil.bitmapToPath(selectPath.get(i));
                                file = new File(path);
                                files.add(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                FactoryUtil.showToast(this, "图片处理失败");
                            }
                        }
                        uploadFile(files);

                    }
                    break;
                case 5:
                    // Same processing as the camera result, applied to every path picked from the
                    // album.
                    ArrayList<String> albumPaths = data.getStringArrayListExtra(
                            "keyOfEasyPhotosResultPaths");
                    if (albumPaths != null && albumPaths.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < albumPaths.size(); i++) {
                            File file = null;
                            try {
                                //修复旋转角度（相册图片）
                                PictureUtil.correctImage(albumPaths.get(i));
                                String path = PictureUtil.bitmapToPath(albumPaths.get(i));
                                file = new File(path);
                                files.add(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                FactoryUtil.showToast(this, "图片处理失败");
                            }
                        }
                        uploadFile(files);
                    }
                    break;
            }
        }
    }

    /**
     * Only position photoList.size(), one past the last photo, opens the photo source dialog; taps
     * on existing photos do nothing here.
     */
    @Override
    public void onItemClick(int position) {
        if (position == photoList.size()) {
            photoDialog.show();
        }
    }

    /**
     * A null process is ignored, so the previous taskKey and label remain.
     */
    @Override
    public void onRework(ReworkProcess process) {
        if (process != null) {
            reworkName.setText("返工（" + process.getName() + "）");
            taskKey = process.getTaskDefKey();
        }
    }

    /**
     * The first argument is unused; the second is the photo index that onReminderCommit will
     * delete once confirmed.
     */
    @Override
    public void onChildItemClick(int position, int delete_position) {
        this.delete_position = delete_position;
        myDialog.show();
    }

    /**
     * Removes the same index from both lists to keep them aligned; because delete_position is an
     * int, ids.remove removes by index, not by value. Photos [p0,p1,p2] with ids [7,8,9], deleting
     * index 1, give [p0,p2] and [7,9].
     */
    @Override
    public void onReminderCommit() {
        myDialog.dismiss();
        photoList.remove(delete_position);
        ids.remove(delete_position);
        pictureAdapter.setList(photoList);
    }

    /**
     * Opens the camera only after the permission is granted; the result arrives as request code 4.
     */
    @Override
    public void onCamera() {
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        EasyPhotos.createCamera(this)
                                .setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider")
                                .start(4);
                    } else {
                        FactoryUtil.showToast(BatchProduceActivity.this, "相机权限未被允许");
                    }
                });
    }

    /**
     * Caps the total at 10 photos: with 3 already uploaded, up to 7 more can be picked. The result
     * arrives as request code 5.
     */
    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
                                .setPuzzleMenu(false)
                                .setCount(10 - photoList.size())
                                .start(5);
                    } else {
                        FactoryUtil.showToast(this, "相册权限未被允许");
                    }
                });
    }

    /**
     * Uploads the files as the "file" part with type "30", parses the returned string into a list
     * of MyPhoto, appends it to photoList and rebuilds ids.
     */
    private void uploadFile(List<File> files) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Logs whole percentages; for example 512 of 2048 bytes logs 25.
                HttpLog.i("progress=" + (int) (bytesRead * 100 / contentLength));
                if (done) {
                    // loadingDialog is the one iProgressDialog last built, shown by this upload.
                    loadingDialog.setStr("上传完整");
                }
            }
        };

        PostRequest postRequest = HttpManager.post("/factory_api/files/upload")
                .addFileParams("file", files, callBack)
                .params("type", "30");

        postRequest.execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                FactoryUtil.throwException(BatchProduceActivity.this, e);
            }

            @Override
            public void onSuccess(String s) {
                if (s != null) {

                    // The TypeToken keeps the nested generic type so Gson can build
                    // BaseApiResult<List<MyPhoto>> from the raw string.
                    Type jsonType = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                    }.getType();
                    BaseApiResult<List<MyPhoto>> dataResult = FactoryUtil.getInstance().fromJson(s, jsonType);
                    // Status handling is delegated to FactoryUtil; photos are appended only when
                    // both the result and its data are non-null.
                    FactoryUtil.checkStatus_code(dataResult, BatchProduceActivity.this);
                    if (dataResult != null) {
                        if (dataResult.getData() != null) {
                            photoList.addAll(dataResult.getData());
                            onAddImage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds ids from scratch in photoList order, so index-based deletion stays aligned after
     * each upload.
     */
    private void onAddImage() {
        ids.clear();
        pictureAdapter.setList(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            ids.add(photoList.get(i).getId());
        }
    }

    /**
     * Shows "store/area" for the chosen entry and stores its area id, which the "8" submission
     * requires to be non-zero.
     */
    @Override
    public void onStorageItemClick(int position) {
        selectDialog.dismiss();
        storageName.setText(storageList.get(position).getStoreName() + "/" + storageList.get(position).getAreaName());
        storageId = storageList.get(position).getAreaId();
    }

}
