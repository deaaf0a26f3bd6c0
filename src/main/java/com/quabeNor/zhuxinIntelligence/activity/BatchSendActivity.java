/*
 * Collects shipment details for a batch of scanned products, uploads supporting photos and submits
 * one completion request covering every product's task. onCreate reads the product list, employee
 * id and QR code from the launching intent. It inflates a separate form as the list header and
 * binds it through SendHolder, and initData then shows the form section matching the shipment's
 * logistics type. Photos flow from the album or camera through onActivityResult into uploadFile,
 * whose server result is appended to photoList and mirrored as ids in onAddImage; deletions remove
 * from both lists at the same index. commitData validates the visible section and builds a
 * CompleteVO for request, which on success posts a refresh event and closes this and related
 * screens.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.BatchAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.CarType;
import com.quabeNor.zhuxinIntelligence.entity.CompleteVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.LogisticsInfo;
import com.quabeNor.zhuxinIntelligence.entity.MyInputFilter;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.ProductBean;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.util.AppManager;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.util.GlideEngine;
import com.quabeNor.zhuxinIntelligence.util.PictureUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.dialog.CarTypeDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.MyDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.PhotoDialog;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own listener for picture grid clicks, the photo source dialog, the car type
 * dialog's dismissal and the delete confirmation, so all of those callbacks share the fields
 * below.
 */
public class BatchSendActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, PhotoDialog.OnSelectPhotoListener, BaseRecyclerViewAdapter.OnChildItemClickListener, DialogInterface.OnDismissListener, MyDialog.OnReminderClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Holder for the header form inflated in onCreate; its fields are bound to that header view,
     * not to the activity layout.
     */
    private SendHolder sendHolder;
    private CarTypeDialog carTypeDialog;
    /**
     * Last value read from carTypeDialog on dismissal. It is null until one is chosen, and while
     * null, commit for logistics type 2 stops at the car type check.
     */
    private CarType carType;
    private PhotoDialog photoDialog;
    private RxPermissions rxPermissions;
    private PictureAdapter pictureAdapter;
    /**
     * Photos already uploaded to the server, in grid order. ids holds their server ids at the same
     * indexes, so the two lists must change together.
     */
    private List<MyPhoto> photoList = new ArrayList<>();
    /**
     * Rebuilt from photoList in onAddImage and trimmed by index in onReminderCommit; attached to
     * the completion request only when not empty.
     */
    private List<Integer> ids = new ArrayList<>();
    private MyInputFilter myInputFilter = new MyInputFilter();
    /**
     * Must be present in the intent under list, because onCreate calls size() on it without a null
     * check.
     */
    private List<ProductBean> scanMessageList;
    private QrCode qrCode;
    private MyDialog myDialog;
    /**
     * Index of the photo whose child control was tapped, held while the confirmation dialog is
     * open.
     */
    private int delete_position;
    /**
     * Read from the intent with a default of 0 and copied into every CompleteVO that commitData
     * builds.
     */
    private int manageEmployeeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_send);
        ButterKnife.bind(this);
        // Built once and reused for every deletion; its confirm callback is onReminderCommit.
        myDialog = new MyDialog(this, true, "确定删除图片吗？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);
        carTypeDialog = new CarTypeDialog(this, R.style.remind_dialog);
        // The chosen car type reaches the activity only through this dismissal listener, in
        // onDismiss.
        carTypeDialog.setOnDismissListener(this);
        rxPermissions = new RxPermissions(this);
        scanMessageList = (List<ProductBean>) getIntent().getSerializableExtra("list");
        manageEmployeeId = getIntent().getIntExtra("manageEmployeeId",0);
        // rootLayout is passed only for layout params and the view is not attached here, because
        // the recycler adds it as a header view below.
        View view = LayoutInflater.from(this).inflate(R.layout.send_msg_item, rootLayout, false);
        sendHolder = new SendHolder(view);
        // Five columns with 10dp spacing; the adapter is given the same photoList instance that
        // uploads append to.
        sendHolder.photoRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        sendHolder.photoRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10), false));
        sendHolder.photoRecycler.setAdapter(pictureAdapter = new PictureAdapter(this, photoList));
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnChildItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.color_EFEFF7)));
        // The form is shown as the list's header, so it scrolls together with the product rows
        // that BatchAdapter draws from scanMessageList.
        recycler.addHeaderView(view);
        recycler.setAdapter(new BatchAdapter(this, scanMessageList));
        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);
        sendHolder.productSize.setText("已选择" + scanMessageList.size() + "件同车产品");
        // Every field shares myInputFilter and gets its own length cap. For example, the
        // description is capped at 200 characters, which matches the n/200 counter updated by the
        // watcher below.
        sendHolder.description.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(200)});
        sendHolder.driver.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(8)});
        sendHolder.driverPhone.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(11)});
        sendHolder.logisticName.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(10)});
        sendHolder.logisticsCode.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(30)});
        sendHolder.handover.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(8)});
        sendHolder.handoverPhone.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(20)});
        sendHolder.carCode.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(20)});
        sendHolder.description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewritten after each edit, so typing five characters shows 5/200; the length
                // filter keeps the count at or below 200.
                sendHolder.descSize.setText(sendHolder.description.getText().toString().length() + "/200");
            }
        });
        title.setText("发货信息");
        // qrCode is read after the form is built because initData needs the bound sections.
        qrCode = (QrCode) getIntent().getSerializableExtra("qrcode");
        initData();
    }

    private void initData() {
        // Without a shipment no section is changed, and commitData returns early on the same
        // condition, so Commit has no effect.
        if (qrCode==null||qrCode.getShipment()==null){
            return;
        }
        // Type 1 shows the logistics company section, 2 the car section and 4 the section bound as
        // sendForBl; any other value leaves every section as the layout defines it.
        if (qrCode.getShipment().getLogisticsType()==1){
            sendHolder.sendForLogistic.setVisibility(View.VISIBLE);
            sendHolder.sendForCar.setVisibility(View.GONE);
            sendHolder.sendForSelf.setVisibility(View.GONE);
        }else if (qrCode.getShipment().getLogisticsType()==2){
            sendHolder.sendForLogistic.setVisibility(View.GONE);
            sendHolder.sendForCar.setVisibility(View.VISIBLE);
            sendHolder.sendForSelf.setVisibility(View.GONE);
        }else if (qrCode.getShipment().getLogisticsType()==4){
            sendHolder.sendForLogistic.setVisibility(View.GONE);
            sendHolder.sendForCar.setVisibility(View.GONE);
            sendHolder.sendForSelf.setVisibility(View.GONE);
            // sendForBl is set only in this branch, so for types 1 and 2 it keeps its layout
            // visibility.
            sendHolder.sendForBl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored. Request code 1 comes from the album opened in onPhoto and
        // 2 from the camera opened in onCamera.
        if (resultCode == RESULT_OK) {
            List<String> resultPaths;
            switch (requestCode) {
                // Both cases run the same steps: each returned path is corrected and re-saved, and
                // a file that throws IOException is logged, reported and left out, so the upload
                // may carry fewer files than were picked.
                case 1://相册
                    resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> files=new ArrayList<>();
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                PictureUtil.correctImage(resultPaths.get(i));
                                String path = PictureUtil.bitmapToPath(resultPaths.get(i));
                                files.add(new File(path));
                            } catch (IOException e) {
                                e.printStackTrace();
                                FactoryUtil.showToast(this, "图片处理失败");
                            }
                        }
                        // Called even when every file failed, in which case the list passed on is
                        // empty.
                        uploadFile(files);
                    }
                    break;
                case 2://相机
                    resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> files=new ArrayList<>();
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                PictureUtil.correctImage(resultPaths.get(i));
                                String path = PictureUtil.bitmapToPath(resultPaths.get(i));
                                files.add(new File(path));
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

    private void uploadFile(List<File> files) {
        // Only logs the percentage and relabels the loading dialog once the transfer is done;
        // loadingDialog is the one most recently created by iProgressDialog.
        UIProgressResponseCallBack uiProgressRequestListener = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // The multiplication by 100 happens in long arithmetic before the division, so 512
                // of 2048 bytes logs progress=25 instead of truncating to 0.
                HttpLog.i("progress=" + (int) ((bytesRead * 100) / contentLength));
                if (done) {
                    loadingDialog.setStr("上传完整");
                }
            }
        };
        PostRequest request = HttpManager
                .post("/factory_api/files/upload")
                .addFileParams("file", files, uiProgressRequestListener)
                .params("type", "30");
        request.execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                FactoryUtil.throwException(BatchSendActivity.this, e);
            }

            @Override
            public void onSuccess(String s) {
                // The body is parsed as a result wrapping a list of photos, and checkStatus_code
                // sees the parsed result before any data is used.
                if (s != null) {
                    Type type = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                    }.getType();
                    BaseApiResult<List<MyPhoto>> baseApiResult = FactoryUtil.getInstance().fromJson(s, type);
                    FactoryUtil.checkStatus_code(baseApiResult, BatchSendActivity.this);
                    if (baseApiResult != null && baseApiResult.getData() != null) {
                        // New photos are appended after the existing ones, so earlier indexes and
                        // their ids keep their positions.
                        photoList.addAll(baseApiResult.getData());
                        onAddImage();
                    }
                }
            }
        });
    }

    private void onAddImage() {
        // ids is cleared and refilled from photoList rather than appended to, so after each upload
        // it mirrors photoList exactly. For example, photos with ids 7 and 9 plus a new upload
        // with id 12 give [7, 9, 12].
        ids.clear();
        pictureAdapter.setList(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            ids.add(photoList.get(i).getId());
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only a tap at the position one past the last photo opens the source dialog; taps on
        // existing photos do nothing here.
        if (position == photoList.size()) {
            photoDialog.show();
        }
    }

    @Override
    public void onCamera() {
        // The camera opens only if the permission is granted, and its result comes back through
        // onActivityResult with request code 2.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    EasyPhotos.createCamera(BatchSendActivity.this)
                            .setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider")
                            .start(2);
                } else {
                    FactoryUtil.showToast(BatchSendActivity.this, "相机权限未被允许");
                }
            }
        });

    }

    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //参数说明：上下文，是否返回相机，Glide加载引擎
                    EasyPhotos.createAlbum(BatchSendActivity.this, false, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .setCount(10 - photoList.size())
                            .start(1);
                } else {
                    FactoryUtil.showToast(BatchSendActivity.this, "相册权限未被允许");
                }
            }
        });
    }

    /**
     * Handles the activity's own toolbar views; the car type field in the header is handled by
     * SendHolder instead.
     */
    @OnClick({R.id.back, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                commitData();
                break;
        }
    }

    /**
     * Validation and payload both depend on the same logisticsType values as initData, so a new
     * type must be added in both places; an unknown type or missing shipment makes Commit do
     * nothing.
     */
    private void commitData() {
        if (qrCode==null||qrCode.getShipment()==null){
            return;
        }
        // Checks stop at the first failing field and show a single message; a request is built
        // only when all of them pass.
        if (qrCode.getShipment().getLogisticsType()==1){
            if (sendHolder.logisticName.getText().length() == 0) {
                FactoryUtil.showToast(this, "请输入产品的物流公司");
            } else if (sendHolder.logisticsCode.getText().length() == 0) {
                FactoryUtil.showToast(this, "请输入产品的物流单号");
            } else if (scanMessageList.size() == 0) {
                FactoryUtil.showToast(this, "请添加产品");
            } else {
                CompleteVO completeVO = new CompleteVO();
                // Only this branch sets checkPass and refuses an empty product list.
                completeVO.setCheckPass(true);
                completeVO.setTaskCategory(9);
                if (sendHolder.description.getText().length() > 0) {
                    completeVO.setRemark(sendHolder.description.getText().toString());
                }
                // File ids are attached only when at least one photo has been uploaded.
                if (ids.size() > 0) {
                    completeVO.setFileId(ids);
                }
                // One task id per scanned product, in list order, so the whole batch is completed
                // by a single request.
                List<String> sendIds=new ArrayList<>();
                for (ProductBean bean:scanMessageList){
                    sendIds.add(bean.getTaskId());
                }
                completeVO.setBatchShipTaskIds(sendIds);
                completeVO.setManageEmployeeId(manageEmployeeId);
                LogisticsInfo logisticsInfo = new LogisticsInfo();
                logisticsInfo.setCompany(sendHolder.logisticName.getText().toString());
                logisticsInfo.setLogisticsCode(sendHolder.logisticsCode.getText().toString());
                logisticsInfo.setType(1);
                completeVO.setLogisticsInfo(logisticsInfo);
                request(completeVO);
            }
        }else if (qrCode.getShipment().getLogisticsType()==2){
            if (carType == null) {
                FactoryUtil.showToast(this, "请选择车辆类型");
            } else if (sendHolder.carCode.getText().length() == 0) {
                FactoryUtil.showToast(this, "请输入产品的车牌号");
            } else if (sendHolder.driver.getText().length() == 0) {
                FactoryUtil.showToast(this, "请输入司机姓名");
            } else if (sendHolder.driverPhone.getText().length() == 0) {
                FactoryUtil.showToast(this, "请输入司机联系方式");
            } else if (!FactoryUtil.isMobileNO(sendHolder.driverPhone.getText().toString())) {
                FactoryUtil.showToast(this, "请输入正确的手机号");
            }  else {
                CompleteVO completeVO = new CompleteVO();
                if (sendHolder.description.getText().length() > 0) {
                    completeVO.setRemark(sendHolder.description.getText().toString());
                }
                if (ids.size() > 0) {
                    completeVO.setFileId(ids);
                }
                completeVO.setTaskCategory(9);
                List<String> sendIds=new ArrayList<>();
                for (ProductBean bean:scanMessageList){
                    sendIds.add(bean.getTaskId());
                }
                completeVO.setBatchShipTaskIds(sendIds);
                LogisticsInfo logisticsInfo = new LogisticsInfo();
                logisticsInfo.setName(sendHolder.driver.getText().toString());
                logisticsInfo.setCarNo(sendHolder.carCode.getText().toString());
                // carType cannot be null here, because the first check in this branch returns a
                // message in that case.
                logisticsInfo.setCarType(carType.getType());
                logisticsInfo.setPhone(sendHolder.driverPhone.getText().toString());
                logisticsInfo.setType(2);
                completeVO.setManageEmployeeId(manageEmployeeId);
                completeVO.setLogisticsInfo(logisticsInfo);
                request(completeVO);
            }
        }else if (qrCode.getShipment().getLogisticsType()==4){
            // Type 4 has no required fields: it sends the remark, photos, task ids and a
            // LogisticsInfo carrying only type 4.
            CompleteVO completeVO = new CompleteVO();
            if (sendHolder.description.getText().length() > 0) {
                completeVO.setRemark(sendHolder.description.getText().toString());
            }
            if (ids.size() > 0) {
                completeVO.setFileId(ids);
            }
            completeVO.setTaskCategory(9);
            List<String> sendIds=new ArrayList<>();
            for (ProductBean bean:scanMessageList){
                sendIds.add(bean.getTaskId());
            }
            completeVO.setBatchShipTaskIds(sendIds);
            LogisticsInfo logisticsInfo = new LogisticsInfo();
            logisticsInfo.setType(4);
            completeVO.setManageEmployeeId(manageEmployeeId);
            completeVO.setLogisticsInfo(logisticsInfo);
            request(completeVO);
        }
    }

    private void request(CompleteVO completeVO) {
        // The object is serialised into the request body with Gson, unlike the upload, which sends
        // multipart files.
        PostRequest request = HttpManager.post("/factory_api/flow/app/complete")
                .addConverterFactory(GsonConverterFactory.create())
                .upObject(completeVO);
        request.execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                FactoryUtil.throwException(BatchSendActivity.this, e);
            }

            @Override
            public void onSuccess(Boolean success) {
                // A false result leaves the screen open with the form intact, so the user can
                // submit again.
                if (success) {
                    // The confirm screen is opened only when the caller did not pass batch as
                    // true, and the QR code goes with it.
                    if (!getIntent().getBooleanExtra("batch",false)){
                        Intent intent=new Intent(BatchSendActivity.this, ConfirmCompleteActivity.class);
                        intent.putExtra("qrcode",qrCode);
                        startActivity(intent);
                    }
                    // Posts refresh on the default EventBus so that subscribers can reload before
                    // the flow's screens are finished.
                    BusMessage busMessage=new BusMessage();
                    busMessage.setKey("refresh");
                    EventBus.getDefault().post(busMessage);
                    AppManager.getAppManager().finishActivity(SendScanTaskActivity.class);
                    AppManager.getAppManager().finishActivity(ConfirmCompleteActivity.class);
                    AppManager.getAppManager().finishActivity(BatchShipmentActivity.class);
                    BatchSendActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onChildItemClick(int childId, int position) {
        delete_position = position;
        myDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // carType takes whatever getSelectCar returns at each dismissal, but the label is
        // rewritten only when that value is non-null.
        carType = carTypeDialog.getSelectCar();
        if (carType != null) {
            sendHolder.carType.setText(carType.getDescribe());
        }
    }

    @Override
    public void onReminderCommit() {
        myDialog.dismiss();
        // Both lists are trimmed at the same index to keep ids aligned with photoList; no request
        // is sent here, so the removal is local.
        photoList.remove(delete_position);
        ids.remove(delete_position);
        pictureAdapter.setList(photoList);
    }

    /**
     * Declared as an inner class rather than a static one, so its click handler can open the
     * activity's carTypeDialog.
     */
    class SendHolder {
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.type_text)
        TextView typeText;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.enter)
        ImageView enter;
        @BindView(R.id.code_text)
        TextView codeText;
        @BindView(R.id.car_code)
        EditText carCode;
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.driver)
        EditText driver;
        @BindView(R.id.phone_text)
        TextView phoneText;
        @BindView(R.id.driver_phone)
        EditText driverPhone;
        @BindView(R.id.send_for_car)
        LinearLayout sendForCar;

        @BindView(R.id.text_logistic)
        TextView textLogistic;
        @BindView(R.id.logistics_name)
        TextView logisticName;
        @BindView(R.id.text_logistic_code)
        TextView textLogisticCode;
        @BindView(R.id.logistics_code)
        EditText logisticsCode;
        @BindView(R.id.send_for_logistic)
        LinearLayout sendForLogistic;

        @BindView(R.id.handover)
        EditText handover;
        @BindView(R.id.handover_phone)
        EditText handoverPhone;

        @BindView(R.id.send_for_self)
        LinearLayout sendForSelf;

        @BindView(R.id.description)
        EditText description;
        @BindView(R.id.upload_text)
        TextView uploadText;
        @BindView(R.id.photo_recycler)
        RecyclerView photoRecycler;
        @BindView(R.id.productSize)
        TextView productSize;
        @BindView(R.id.desc_size)
        TextView descSize;
        @BindView(R.id.send_for_bl)
        LinearLayout sendForBl;

        public SendHolder(View view) {
            // Binding goes through BatchSendActivity$SendHolder_ViewBinding, which fills these
            // fields from the inflated header and wires the car_type click.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.car_type)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.car_type:
                    // Only shows the dialog; the chosen value reaches the activity later, in
                    // onDismiss.
                    carTypeDialog.show();
                    break;
            }
        }

    }

    /**
     * Supplies a new loading dialog for each request that uses it and keeps the one showing.
     */
    private LoadingDialog loadingDialog;
    private IProgressDialog iProgressDialog=()->{
            loadingDialog=new LoadingDialog(BatchSendActivity.this,R.style.remind_dialog);
            loadingDialog.setStr("请稍后...");
            return loadingDialog;
    };

}
