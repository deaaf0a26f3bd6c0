/*
 * Runs the form for reporting a hazard: description, site photos, place, type, level, responsible
 * person, date and measures. Photos come from the camera or the album, are corrected and scaled,
 * then uploaded; the photo records the server returns are appended to photoList, and their ids are
 * copied into imageIds. The popup and dialog callbacks write the chosen type, person, date and
 * level into fields that the commit branch reads back. Commit checks the required inputs in a
 * fixed order, posts one request object, and on success broadcasts a "trouble" event, opens the
 * detail screen for the returned id and closes this one.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.HiddenTroubleRequestVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MyInputFilter;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.TroubleType;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.util.GlideEngine;
import com.quabeNor.zhuxinIntelligence.util.PictureUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.MyDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.PhotoDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.CalendarWindow;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.TroubleEmployeeWindow;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.TroubleTypeWindow;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the listener for every popup, dialog and adapter it creates, so each selection comes
 * back here and updates the shared form state.
 */
public class ReportTroubleActivity extends BaseActivity implements TroubleTypeWindow.OnSelectTroubleTypeListener, TroubleEmployeeWindow.OnSelectTroubleEmployeeListener, CalendarWindow.OnCalendarSelectListener, MyDialog.OnReminderClickListener, PhotoDialog.OnSelectPhotoListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.place)
    EditText place;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.low)
    TextView low;
    @BindView(R.id.middle)
    TextView middle;
    @BindView(R.id.high)
    TextView high;
    @BindView(R.id.mananger)
    TextView mananger;
    @BindView(R.id.manager_layout)
    RelativeLayout managerLayout;
    @BindView(R.id.measure)
    EditText measure;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.select_time)
    RelativeLayout selectTime;
    @BindView(R.id.commit)
    TextView commit;

    private TroubleTypeWindow troubleTypeWindow;
    private TroubleEmployeeWindow troubleEmployeeWindow;
    private CalendarWindow calendarWindow;
    private RxPermissions rxPermissions;

    /**
     * 1, 2 and 3 stand for the low, middle and high buttons; it starts at 1, so commit always has
     * a level to send.
     */
    private int selectLevel = 1;
    /**
     * Holds the TroubleType value from onSelect; 0 means nothing chosen yet, and commit refuses to
     * submit with 0.
     */
    private int selectType;
    /**
     * Holds the employee id from onEmpSelect; 0 means nothing chosen yet, and commit refuses to
     * submit with 0.
     */
    private int selectEmployee = 0;
    /**
     * Ids of the uploaded photos, rebuilt from photoList in onAddImage, so index i here belongs to
     * photoList entry i; deletion depends on this alignment.
     */
    private List<Integer> imageIds = new ArrayList<>();
    /**
     * The same list instance is handed to PictureAdapter, and setList passes it again after each
     * change.
     */
    private List<MyPhoto> photoList = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    private MyDialog myDialog;
    /**
     * Set by onChildItemClick before the confirm dialog opens, then read by onReminderCommit when
     * the user confirms.
     */
    private int delete_position;
    private PhotoDialog photoDialog;
    /**
     * One filter instance is shared by the remark, measure and place fields.
     */
    private MyInputFilter myInputFilter = new MyInputFilter();
    //加载框
    private LoadingDialog loadingDialog;
    /**
     * Each time a request shows its progress dialog, this builds a new LoadingDialog and stores it
     * in loadingDialog, which the upload progress callback later updates.
     */
    private IProgressDialog iProgressDialog = () -> {
        loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
        loadingDialog.setStr("请稍后...");
        loadingDialog.setStrColor(ContextCompat.getColor(this, R.color.color_999999));
        return loadingDialog;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_trouble);
        ButterKnife.bind(this);

        rxPermissions = new RxPermissions(this);
        troubleTypeWindow = new TroubleTypeWindow(this);
        troubleTypeWindow.setOnSelectTroubleTypeListener(this);

        troubleEmployeeWindow = new TroubleEmployeeWindow(this);
        troubleEmployeeWindow.setOnSelectTroubleEmployeeListener(this);

        calendarWindow = new CalendarWindow(this);
        calendarWindow.setOnCalendarSelectListener(this);

        myDialog = new MyDialog(this, true, "确定删除图片吗？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);

        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);

        // Lays photos out five per row with 10dp spacing; the adapter max of 5 and the album count
        // in onPhoto keep the total at five.
        recycler.setLayoutManager(new GridLayoutManager(this, 5));
        recycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10), false));
        recycler.setAdapter(pictureAdapter = new PictureAdapter(this, photoList));
        pictureAdapter.setMax(5);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnChildItemClickListener(this);

        remark.setFilters(new InputFilter[]{myInputFilter});
        measure.setFilters(new InputFilter[]{myInputFilter});
        // The place field also stops input at 50 characters.
        place.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(50)});

        title.setText("汇报隐患");

    }

    @OnClick({R.id.back, R.id.type_layout, R.id.low, R.id.middle, R.id.high, R.id.manager_layout, R.id.select_time, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.type_layout:
                // Each popup opens at the bottom, anchored on the parent of the row that was
                // tapped.
                troubleTypeWindow.showPop((View) typeLayout.getParent(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.low:
                selectLevel = 1;
                changeLevel();
                break;
            case R.id.middle:
                selectLevel = 2;
                changeLevel();
                break;
            case R.id.high:
                selectLevel = 3;
                changeLevel();
                break;

            case R.id.manager_layout:
                troubleEmployeeWindow.showPop((View) managerLayout.getParent(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.select_time:
                calendarWindow.showPop((View) selectTime.getParent(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.commit:
                //提交

                if (remark.getText().length() == 0) {
                    FactoryUtil.showToast(this, "请填写隐患描述");
                    return;
                }

                // Only uploaded photos count, because imageIds is filled from the server's upload
                // response and not from the local file picks.
                if (CollUtil.isEmpty(imageIds)) {
                    FactoryUtil.showToast(this, "请上传现场照片");
                    return;
                }

                if (place.getText().length() == 0) {
                    FactoryUtil.showToast(this, "请填写地点");
                    return;
                }

                if (selectType == 0) {
                    //隐患类型
                    FactoryUtil.showToast(this, "请选择隐患类型");
                    return;
                }

                if (selectEmployee == 0) {
                    FactoryUtil.showToast(this, "请选择整改负责人");
                    return;
                }

                HiddenTroubleRequestVO requestVO = new HiddenTroubleRequestVO();
                requestVO.setType(selectType);
                // The date is taken from the text shown in the time view, which onSelectCalendar
                // sets.
                requestVO.setDate(time.getText().toString());
                requestVO.setEmployeeId(selectEmployee);
                requestVO.setFileList(imageIds);
                requestVO.setLevel(selectLevel);
                requestVO.setMeasures(measure.getText().toString());
                requestVO.setRemark(remark.getText().toString());
                requestVO.setPlace(place.getText().toString());

                // Sends the request object as a Gson-serialised JSON body and expects an Integer
                // id back; the loading dialog from iProgressDialog is shown while the call runs.
                HttpManager.post("/factory_api/hidden_trouble")
                        .addConverterFactory(GsonConverterFactory.create())
                        .upObject(requestVO)
                        .execute(new ProgressDialogCallBack<Integer>(iProgressDialog) {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                FactoryUtil.throwException(ReportTroubleActivity.this, e);
                            }

                            @Override
                            public void onSuccess(Integer troubleId) {
                                // A null id produces no toast and no navigation, so the form stays
                                // open with its input intact.
                                if (troubleId != null) {
                                    FactoryUtil.showToast(ReportTroubleActivity.this, "提交成功");
                                    // Posts the plain string "trouble" so EventBus subscribers to
                                    // String events can refresh.
                                    EventBus.getDefault().post("trouble");
                                    Intent intent = new Intent(ReportTroubleActivity.this, TroubleDetailActivity.class);
                                    intent.putExtra("id", troubleId);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Gives the selected level white text on a filled background and the other two coloured text
     * on outline backgrounds. Any value other than 1, 2 or 3 leaves the buttons unchanged.
     */
    private void changeLevel() {
        switch (selectLevel) {
            case 1:
                low.setTextColor(ContextCompat.getColor(this, R.color.white));
                low.setBackgroundResource(R.drawable.round_83cb60_left);
                middle.setTextColor(ContextCompat.getColor(this, R.color.color_F5B81D));
                middle.setBackgroundResource(R.drawable.round_f5b81d_empty);
                high.setTextColor(ContextCompat.getColor(this, R.color.color_E6516B));
                high.setBackgroundResource(R.drawable.round_e6516b_empty);
                break;
            case 2:
                middle.setTextColor(ContextCompat.getColor(this, R.color.white));
                middle.setBackgroundResource(R.drawable.round_f5b81d);
                low.setTextColor(ContextCompat.getColor(this, R.color.color_83CB60));
                low.setBackgroundResource(R.drawable.round_83cb60_left_empty);
                high.setTextColor(ContextCompat.getColor(this, R.color.color_E6516B));
                high.setBackgroundResource(R.drawable.round_e6516b_empty);
                break;
            case 3:
                high.setTextColor(ContextCompat.getColor(this, R.color.white));
                high.setBackgroundResource(R.drawable.round_e6516b_right);
                middle.setTextColor(ContextCompat.getColor(this, R.color.color_F5B81D));
                middle.setBackgroundResource(R.drawable.round_f5b81d_empty);
                low.setTextColor(ContextCompat.getColor(this, R.color.color_83CB60));
                low.setBackgroundResource(R.drawable.round_83cb60_left_empty);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. Request code 1 comes from onPhoto (album) and 2
        // from onCamera, and both read the same EasyPhotos result-path extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> fileList = new ArrayList<>();
                        // Each image is rotated upright and then rescaled to a new path. One that
                        // throws IOException shows a toast and is skipped while the rest are still
                        // processed, so the upload can carry fewer files than were picked.
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                //校正旋转角度
                                PictureUtil.correctImage(resultPaths.get(i));
                                //缩放图片
                                String path = PictureUtil.bitmapToPath(resultPaths.get(i));
                                File file = new File(path);
                                fileList.add(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                FactoryUtil.showToast(this, "图片处理失败");
                            }
                        }
                        uploadFile(fileList);
                    }
                    break;
                case 2:
                    ArrayList<String> resultPhotos = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            try {
                                //校正旋转角度
                                PictureUtil.correctImage(resultPhotos.get(i));
                                //缩放图片
                                String photoPath = PictureUtil.bitmapToPath(resultPhotos.get(i));
                                File file = new File(photoPath);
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
     * Uploads the files as multipart "file" parts. The JSON string reply is parsed into MyPhoto
     * records that are appended, not swapped in. For example, 2 existing photos plus 3 returned
     * gives 5 entries and 5 ids.
     */
    private void uploadFile(List<File> fileList) {
        UIProgressResponseCallBack uiProgressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                // Logs the percentage sent. For example, 512 of 2048 bytes gives (512*100)/2048 =
                // 25.
                HttpLog.i("progress=" + (int) ((bytesWritten * 100) / contentLength));
                if (done) {
                    // Updates the text of the dialog most recently built by iProgressDialog.
                    loadingDialog.setStr("上传完整");
                }
            }
        };
        HttpManager
                .post("/factory_api/files/upload")
                .addFileParams("file", fileList, uiProgressResponseCallBack)
                .params("type", "30")
                .execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        FactoryUtil.throwException(ReportTroubleActivity.this, e);
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            // A TypeToken keeps the generic type BaseApiResult<List<MyPhoto>>, so
                            // Gson can build MyPhoto objects instead of plain maps.
                            Type type = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                            }.getType();
                            BaseApiResult<List<MyPhoto>> baseApiResult = FactoryUtil.getInstance().fromJson(result, type);

                            FactoryUtil.checkStatus_code(baseApiResult, ReportTroubleActivity.this);

                            // The list is only added to when both the parsed result and its data
                            // are non-null.
                            if (baseApiResult != null && baseApiResult.getData() != null) {
                                photoList.addAll(baseApiResult.getData());
                                onAddImage();
                            }

                        }
                    }
                });
    }


    @Override
    public void onSelect(TroubleType type) {
        // Closes the popup, keeps the numeric value for submission and shows the description to
        // the user.
        troubleTypeWindow.dismiss();
        selectType = type.getValue();
        this.type.setText(type.getDesc());
    }

    @Override
    public void onEmpSelect(WorkItemEmployee.WorkItemListBean.EmployeeListBean bean) {
        // Closes the popup, keeps the id for submission and shows the name to the user.
        troubleEmployeeWindow.dismiss();
        selectEmployee = bean.getId();
        mananger.setText(bean.getName());
    }

    @Override
    public void onSelectCalendar(String date) {
        // Only the displayed text changes; commit reads the date back from this view.
        time.setText(date);
    }

    @Override
    public void onReminderCommit() {
        myDialog.dismiss();
        // Removes the same index from both lists so that photoList and imageIds stay aligned.
        photoList.remove(delete_position);
        imageIds.remove(delete_position);
        pictureAdapter.setList(photoList);
    }

    @Override
    public void onCamera() {
        // Asks for camera permission. When granted, it opens the camera with request code 2, which
        // onActivityResult handles. The authority string has to match a declared FileProvider.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                EasyPhotos.createCamera(this).setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider").start(2);
            } else {
                FactoryUtil.showToast(this, "相机权限未被允许");
            }
        });
    }

    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // Limits the album pick to the slots left. For example, with 3 photos already it
                // allows 2 more. Puzzle editing is turned off.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance()).setPuzzleMenu(false).setCount(5 - photoList.size()).start(1);
            } else {
                FactoryUtil.showToast(this, "相册权限未被允许");
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Only the position just past the last photo opens the camera/album chooser; taps on
        // existing photos do nothing. For example, with 2 photos, position 2 opens it.
        if (position == photoList.size()) {
            photoDialog.show();
        }
    }

    @Override
    public void onChildItemClick(int position, int delete_position) {
        // Only the second argument is kept; deletion waits until the user confirms in myDialog.
        this.delete_position = delete_position;
        myDialog.show();
    }

    private void onAddImage() {
        // Clears first so the ids are rebuilt from scratch in photoList order, with no duplicates
        // from earlier uploads.
        imageIds.clear();
        pictureAdapter.setList(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            imageIds.add(photoList.get(i).getId());
        }
    }
}
