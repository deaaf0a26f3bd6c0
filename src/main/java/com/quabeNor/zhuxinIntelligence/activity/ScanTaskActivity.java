/*
 * Shows one scanned code's selected task and moves it through the flow API. onCreate reads the
 * QrCode and task index from the intent, initData fills the header and opens the sections for the
 * category and state, and requestCheck loads the executors in the background. The button runs
 * commit, which starts the task, completes a QA or storage task with remark, photo ids, rework
 * target and area, or hands a shipment on to BatchSendActivity. Picked or shot photos pass through
 * onActivityResult, uploadFile and onAddImage into photoList and ids, which must stay aligned
 * index for index.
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
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.CompleteVO;
import com.quabeNor.zhuxinIntelligence.entity.FacSublineManageEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.MyInputFilter;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.ProductBean;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.ReworkProcess;
import com.quabeNor.zhuxinIntelligence.entity.Storage;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;
import com.quabeNor.zhuxinIntelligence.entity.User;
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
 * One scanned item's top-level task that is not production (category 2 QA, 8 storage, 9
 * shipment). A task not yet processing is started; a processing one is finished the way
 * BatchProduceActivity finishes a batch of the same category: QA passes or goes to rework with
 * its note, photos and target, storage names its area. A processing shipment goes on to
 * BatchSendActivity, as SendScanTaskActivity does.
 */
public class ScanTaskActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, PhotoDialog.OnSelectPhotoListener, BaseRecyclerViewAdapter.OnChildItemClickListener, MyDialog.OnReminderClickListener, ReturnProcessDialog.OnReworkClickListener, SelectDialog.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.qrcode)
    TextView qrcode;
    @BindView(R.id.project_code)
    TextView projectCode;
    @BindView(R.id.current_text)
    TextView currentText;
    @BindView(R.id.employeeLayout)
    RelativeLayout employeeLayout;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.select_storage_layout)
    LinearLayout selectStorageLayout;
    @BindView(R.id.storageLayout)
    RelativeLayout storageLayout;
    @BindView(R.id.storageName)
    TextView storageName;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.pass_layout)
    LinearLayout passLayout;
    @BindView(R.id.rework_layout)
    LinearLayout reworkLayout;
    @BindView(R.id.rework_name)
    TextView reworkName;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.desX)
    TextView desX;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.desc_size)
    TextView descSize;
    @BindView(R.id.image_layout)
    LinearLayout imageLayout;
    @BindView(R.id.photoX)
    TextView photoX;
    @BindView(R.id.photo_recycler)
    RecyclerView photoRecycler;
    @BindView(R.id.bt)
    TextView bt;

    /**
     * The scanned code from the intent; its task list is read by index and, for a shipment,
     * reordered before it is forwarded.
     */
    private QrCode qrCode;
    /**
     * Index into qrCode.getTasks() for the task shown here, defaulting to 0; it is also forwarded
     * to ConfirmCompleteActivity.
     */
    private int position;
    private TaskItem task;
    /**
     * Only 2, 8 and 9 get labels in initData and a branch in commit; any other value leaves the
     * title and button text unset.
     */
    private int category;
    /**
     * False makes commit start the task; true makes it finish the task in the way set by category.
     */
    private boolean processing;

    private RxPermissions rxPermissions;
    private PhotoDialog photoDialog;
    private PictureAdapter pictureAdapter;
    private MyDialog myDialog;
    /**
     * Set by onChildItemClick while the delete dialog is open, and read by onReminderCommit once
     * the user confirms.
     */
    private int delete_position;
    /**
     * Starts false, which means pass; rework makes the description and at least one photo required
     * and sends checkPass as false.
     */
    private boolean isRework;
    private ReturnProcessDialog returnProcessDialog;
    /**
     * Rollback target from ReturnProcessDialog; the pass tap sets it back to null.
     */
    private String taskKey;
    /**
     * Goes to SelectWorkerActivity and comes back as "isMyEmployee", so the choice survives
     * repeated visits.
     */
    private boolean isSelectEmployee;
    /**
     * Executor groups whose per-employee select flags are the only record of the selection, read
     * by showSelected and commit.
     */
    private List<FlowWorkflowEmployeeResponseVO> voList = new ArrayList<>();
    private List<MyPhoto> photoList = new ArrayList<>();
    private MyInputFilter myInputFilter = new MyInputFilter();
    /**
     * Uploaded photo ids in the same order as photoList, sent as fileId on completion.
     */
    private List<Integer> ids = new ArrayList<>();
    private SelectDialog selectDialog;
    private List<Storage> storageList = new ArrayList<>();
    /**
     * Zero means no area has been picked, and commit refuses a storage completion while it stays
     * zero.
     */
    private int storageId;

    /**
     * Supplies the loading dialog that each ProgressDialogCallBack below shows while its request
     * runs.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.remind_dialog);
        loadingDialog.setStr("请稍后...");
        return loadingDialog;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_task);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // Five photo cells per row with 10dp gaps.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        photoRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10), false));
        // The adapter gets the same list object, so later changes to photoList are pushed with
        // setList.
        pictureAdapter = new PictureAdapter(this, photoList);
        photoRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnChildItemClickListener(this);
        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);
        selectDialog = new SelectDialog(this, R.style.remind_dialog);
        selectDialog.setOnItemClickListener(this);
        returnProcessDialog = new ReturnProcessDialog(this, R.style.remind_dialog);
        returnProcessDialog.setOnReworkClickListener(this);
        // Confirmation dialog for deleting a photo; its confirm lands in onReminderCommit.
        myDialog = new MyDialog(this, true, "确定删除图片吗？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);
        // The length filter caps the remark at 200 characters, the same limit the counter below
        // shows.
        edit.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(200)});
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter, e.g. 37 typed characters show "37/200".
                descSize.setText(edit.getText().toString().length() + "/200");
            }
        });

        // Without a QrCode or with no tasks, task stays null and initData never runs; the button
        // and executor taps check for that.
        qrCode = (QrCode) getIntent().getSerializableExtra("qrcode");
        position = getIntent().getIntExtra("position", 0);
        if (qrCode != null && CollUtil.isNotEmpty(qrCode.getTasks())) {
            // Expects position to be within the task list; an index past the end throws here.
            task = qrCode.getTasks().get(position);
            category = task.getCategory();
            processing = task.isProcessing();
            initData();
        }
    }

    private void initData() {
        productName.setText(qrCode.getProductName());
        projectName.setText(qrCode.getProjectName());
        qrcode.setText(qrCode.getQrCode());
        projectCode.setText(qrCode.getProjectNo());
        // The product image loads only when the code carries a file; its key is appended to the
        // storage host.
        if (qrCode.getFile() != null) {
            Glide.with(this).load("http://oss.files.example/" + qrCode.getFile().getKey()).into(iv);
        }
        currentText.setText("当前工序：" + task.getName());
        // A task not yet started only gets a title and button label; the check, storage,
        // description and photo sections are not made visible here.
        if (!processing) {
            if (category == 2) {
                title.setText("质检");
                bt.setText("开始质检");
            } else if (category == 8) {
                title.setText("入库");
                bt.setText("开始入库");
            } else if (category == 9) {
                title.setText("出库");
                bt.setText("出库");
            }
        } else if (category == 2) {
            title.setText("质检");
            description.setText("质检描述");
            checkLayout.setVisibility(View.VISIBLE);
            descriptionLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            bt.setText("提交质检结果");
        } else if (category == 8) {
            title.setText("入库");
            description.setText("入库描述");
            selectStorageLayout.setVisibility(View.VISIBLE);
            descriptionLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            bt.setText("结束入库");
            // Only a storage task in progress loads the storage areas.
            requestStorage();
        } else if (category == 9) {
            title.setText("发货");
            bt.setText("发货");
        }
        // Executors are loaded for every category and state, since commit needs one in each case.
        requestCheck(task.getName());
    }

    /**
     * The executors for this task, with the same defaults as BatchProduceActivity: the first
     * employee, and the logged-in user wherever listed.
     */
    private void requestCheck(String taskName) {
        // Loads the employee groups for this task name and turns each into a
        // FlowWorkflowEmployeeResponseVO holding that group's employees.
        HttpManager.get("/factory_api/manage_employee/app/item/list?itemName=" + taskName).execute(new SimpleCallBack<List<FacSublineManageEmployeeResponseVO>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ScanTaskActivity.this, e);
            }

            @Override
            public void onSuccess(List<FacSublineManageEmployeeResponseVO> list) {
                // An empty or null reply leaves voList and the executor label as they were.
                if (CollUtil.isNotEmpty(list)) {
                    voList.clear();
                    boolean isSelect = false;
                    for (FacSublineManageEmployeeResponseVO item : list) {
                        FlowWorkflowEmployeeResponseVO vo = new FlowWorkflowEmployeeResponseVO();
                        vo.setSubName(item.getSubItemName());
                        vo.setItemId(item.getItemId());
                        vo.setSubItemTypeId(item.getSubItemId());
                        // isSelect lets only the first employee of the first non-empty group be
                        // preselected; with groups [A empty], [B: e1, e2], [C: e3] only e1 is
                        // marked.
                        if (CollUtil.isNotEmpty(item.getEmployeeList()) && !isSelect) {
                            isSelect = true;
                            item.getEmployeeList().get(0).setSelect(true);
                        }
                        vo.setEmployeeList(item.getEmployeeList());
                        voList.add(vo);
                    }
                    // A second pass also selects each entry whose phone matches the logged-in user
                    // and opens that group, so e1 and the user can both end up selected.
                    User localUser = FactoryUtil.getUserMessage(ScanTaskActivity.this);
                    if (localUser != null && localUser.getPhone() != null) {
                        for (FlowWorkflowEmployeeResponseVO vo : voList) {
                            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                                for (ManageEmployeeVO item : vo.getEmployeeList()) {
                                    if (localUser.getPhone().equals(item.getPhone())) {
                                        item.setSelect(true);
                                        vo.setOpen(true);
                                    }
                                }
                            }
                        }
                    }
                    showSelected();
                }
            }
        });
    }

    private void showSelected() {
        // Joins the names of every selected employee across all groups with commas, e.g. "e1,Me".
        List<String> names = new ArrayList<>();
        for (FlowWorkflowEmployeeResponseVO vo : voList) {
            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                for (ManageEmployeeVO employeeVO : vo.getEmployeeList()) {
                    if (employeeVO.isSelect()) {
                        names.add(employeeVO.getName());
                    }
                }
            }
        }
        itemName.setText(StrUtil.join(",", names));
    }

    private void requestStorage() {
        // Failures are ignored, so storageList stays empty and the storage tap shows a toast
        // instead of the dialog.
        HttpManager.get("/factory_api/store_item/stores").execute(new SimpleCallBack<List<Storage>>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(List<Storage> list) {
                if (list != null && list.size() > 0) {
                    // Appends to the list shared with selectDialog, whose items map by index in
                    // onStorageItemClick.
                    storageList.addAll(list);
                    selectDialog.setStorageList(storageList);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.bt, R.id.iv, R.id.employeeLayout, R.id.pass_layout, R.id.rework_layout, R.id.storageLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv:
                // Opens the same image full screen with a fade.
                if (qrCode != null && qrCode.getFile() != null) {
                    Intent intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("imageUrl", "http://oss.files.example/" + qrCode.getFile().getKey());
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                break;
            case R.id.pass_layout:
                // Pass clears the rework target and label and hides the required markers for
                // description and photos.
                passLayout.setBackgroundResource(R.mipmap.rect);
                reworkLayout.setBackgroundResource(R.drawable.round_f1f1f1_r2);
                isRework = false;
                desX.setVisibility(View.GONE);
                photoX.setVisibility(View.GONE);
                reworkName.setText("返工");
                taskKey = null;
                break;
            case R.id.rework_layout:
                // Rework shows the required markers and opens the dialog with this task's id;
                // taskKey only changes once onRework gets a process.
                passLayout.setBackgroundResource(R.drawable.round_f1f1f1_r2);
                reworkLayout.setBackgroundResource(R.mipmap.rect);
                isRework = true;
                desX.setVisibility(View.VISIBLE);
                photoX.setVisibility(View.VISIBLE);
                returnProcessDialog.setData(task.getTaskId());
                returnProcessDialog.show();
                break;
            case R.id.employeeLayout:
                // Hands the current groups and flag over; the edited groups come back as request
                // 3.
                if (task != null) {
                    Intent intent = new Intent(this, SelectWorkerActivity.class);
                    intent.putExtra("voList", (Serializable) voList);
                    intent.putExtra("taskName", task.getName());
                    intent.putExtra("isSelectEmployee", isSelectEmployee);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.storageLayout:
                // The dialog opens only after requestStorage has filled the list.
                if (storageList.size() > 0) {
                    selectDialog.show();
                } else {
                    FactoryUtil.showToast(this, "您还没有创建仓位");
                }
                break;
            case R.id.bt:
                if (task != null) {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // As in BatchProduceActivity, the last selected employee is the executor.
        int manageId = 0;
        // Scans every group in order, so when several employees are selected the last one found
        // wins.
        for (FlowWorkflowEmployeeResponseVO vo : voList) {
            if (CollUtil.isNotEmpty(vo.getEmployeeList())) {
                for (ManageEmployeeVO item : vo.getEmployeeList()) {
                    if (item.isSelect()) {
                        manageId = item.getId();
                    }
                }
            }
        }
        // An id of zero is treated as no executor selected.
        if (manageId == 0) {
            FactoryUtil.showToast(this, "请选择执行人");
            return;
        }
        if (!processing) {
            // Starting needs only task id, code and executor in the query; a false reply leaves
            // the screen open with no message.
            HttpManager.post("/factory_api/flow/app/start?taskId=" + task.getTaskId() + "&qrCode=" + qrCode.getQrCode() + "&manageEmployeeId=" + manageId)
                    .execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            FactoryUtil.throwException(ScanTaskActivity.this, e);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                toConfirm();
                            }
                        }
                    });
        } else if (category == 2 || category == 8) {
            // Storage checks come first, so a missing area is reported before any rework field.
            if (category == 8 && storageId == 0) {
                FactoryUtil.showToast(this, "请选择仓位");
                return;
            }
            // Only rework makes the remark and photos required; a pass sends them when present.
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
            CompleteVO complete = new CompleteVO();
            // checkPass is the inverse of isRework, so a screen left untouched sends a pass.
            complete.setCheckPass(!isRework);
            complete.setTaskCategory(category);
            complete.setRemark(edit.getText().toString());
            // fileId is left unset when no photo was uploaded.
            if (ids.size() > 0) {
                complete.setFileId(ids);
            }
            if (isRework) {
                complete.setRollbackTargetTaskDefKey(taskKey);
            }
            // areaId is sent only for storage, from the area picked in onStorageItemClick.
            if (category == 8) {
                complete.setAreaId(storageId);
            }
            complete.setManageEmployeeId(manageId);
            complete.setQrCode(qrCode.getQrCode());
            complete.setTaskId(task.getTaskId());
            // The CompleteVO is sent as a JSON body through the Gson converter; a true reply moves
            // to the confirm screen.
            HttpManager.post("/factory_api/flow/app/complete").addConverterFactory(GsonConverterFactory.create()).upObject(complete).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    FactoryUtil.throwException(ScanTaskActivity.this, e);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        toConfirm();
                    }
                }
            });
        } else if (category == 9) {
            // A shipment makes no server call here; it packs this one product for
            // BatchSendActivity with the chosen executor.
            List<ProductBean> list = new ArrayList<>();
            ProductBean productBean = new ProductBean();
            productBean.setProductName(qrCode.getProductName());
            productBean.setQrCode(qrCode.getQrCode());
            productBean.setProjectNo(qrCode.getProjectNo());
            productBean.setFile(qrCode.getFile());
            productBean.setTaskId(task.getTaskId());
            list.add(productBean);
            // BatchSendActivity and its confirm screen read the shipment task at index 0; it closes
            // the screens it knows, so this one closes here.
            qrCode.getTasks().add(0, qrCode.getTasks().remove(position));
            Intent intent = new Intent(this, BatchSendActivity.class);
            intent.putExtra("list", (Serializable) list);
            intent.putExtra("qrcode", qrCode);
            intent.putExtra("manageEmployeeId", manageId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the confirm screen with the same code and index, posts "refresh" for listeners, then
     * closes this screen.
     */
    private void toConfirm() {
        Intent intent = new Intent(this, ConfirmCompleteActivity.class);
        intent.putExtra("qrcode", qrCode);
        intent.putExtra("position", position);
        startActivity(intent);
        BusMessage busMessage = new BusMessage();
        busMessage.setKey("refresh");
        EventBus.getDefault().post(busMessage);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers and dialogs change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 is the album and 2 the camera, and both return file paths under
                // EasyPhotos.RESULT_PATHS.
                case 1:
                case 2:
                    ArrayList<String> resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                // Each image is corrected and re-encoded to a new path; one that
                                // fails is logged and skipped while the rest still upload.
                                PictureUtil.correctImage(resultPaths.get(i));
                                files.add(new File(PictureUtil.bitmapToPath(resultPaths.get(i))));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        uploadFile(files);
                    }
                    break;
                case 3:
                    // Replaces the groups with the copy edited in SelectWorkerActivity, which then
                    // carries the selection flags.
                    voList = (List<FlowWorkflowEmployeeResponseVO>) data.getSerializableExtra("voList");
                    isSelectEmployee = data.getBooleanExtra("isMyEmployee", false);
                    if (CollUtil.isNotEmpty(voList)) {
                        showSelected();
                    }
                    break;
            }
        }
    }

    private void uploadFile(List<File> files) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Logs whole percent, e.g. 512 of 2048 bytes gives 25.
                HttpLog.i("progress=" + (int) (bytesRead * 100 / contentLength));
                if (done) {
                    ((LoadingDialog) iProgressDialog.getDialog()).setStr("上传完整");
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
                FactoryUtil.throwException(ScanTaskActivity.this, e);
            }

            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    // The reply arrives as a raw string and is parsed here into a result wrapper
                    // around the photo list.
                    Type jsonType = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                    }.getType();
                    BaseApiResult<List<MyPhoto>> result = FactoryUtil.getInstance().fromJson(s, jsonType);
                    FactoryUtil.checkStatus_code(result, ScanTaskActivity.this);
                    if (result != null && result.getData() != null) {
                        // New photos are appended, so each upload adds to the ones already shown.
                        photoList.addAll(result.getData());
                        onAddImage();
                    }
                }
            }
        });
    }

    /**
     * ids mirrors photoList index for index, which the delete in onReminderCommit relies on.
     */
    private void onAddImage() {
        // Rebuilds ids from scratch after each change to keep both lists aligned.
        ids.clear();
        pictureAdapter.setList(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            ids.add(photoList.get(i).getId());
        }
    }

    @Override
    public void onItemClick(int position) {
        // The cell after the last photo is the "add" cell.
        if (position == photoList.size()) {
            // Opens the choice between camera and album.
            photoDialog.show();
        }
    }

    @Override
    public void onChildItemClick(int position, int delete_position) {
        // The first argument is not used; only the index to delete is kept until the dialog is
        // confirmed.
        this.delete_position = delete_position;
        myDialog.show();
    }

    @Override
    public void onReminderCommit() {
        myDialog.dismiss();
        photoList.remove(delete_position);
        // ids.remove gets an int, so it removes by index, not by value, which keeps ids aligned
        // with photoList.
        ids.remove(delete_position);
        pictureAdapter.setList(photoList);
    }

    @Override
    public void onCamera() {
        // The camera opens only once the camera permission is granted, and returns as request 2.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                EasyPhotos.createCamera(this)
                        .setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider")
                        .start(2);
            } else {
                FactoryUtil.showToast(this, "相机权限未被允许");
            }
        });
    }

    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // The album allows 10 minus the photos already held, e.g. 3 shown leaves up to 7
                // more; it returns as request 1.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCount(10 - photoList.size())
                        .start(1);
            } else {
                FactoryUtil.showToast(this, "相册权限未被允许");
            }
        });
    }

    @Override
    public void onRework(ReworkProcess process) {
        // A null process leaves the label and rework target as they were.
        if (process != null) {
            reworkName.setText("返工（" + process.getName() + "）");
            taskKey = process.getTaskDefKey();
        }
    }

    @Override
    public void onStorageItemClick(int position) {
        selectDialog.dismiss();
        // Shows "store/area" and keeps the area id that commit sends for storage.
        storageName.setText(storageList.get(position).getStoreName() + "/" + storageList.get(position).getAreaName());
        storageId = storageList.get(position).getAreaId();
    }
}
