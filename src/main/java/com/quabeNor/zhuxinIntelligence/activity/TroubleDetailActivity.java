/*
 * Shows one hidden-trouble record and lets the user either reassign its responsible employee or
 * submit a rectification with measures, a completion date and up to five photos. It has two modes.
 * Started with a non-zero int "id" extra, it fetches the record from the server and shows the
 * change and complete buttons as the server's flags allow. Started with a serialized "responseVO"
 * extra instead, it shows that record together with the rectification form. Picked photos are
 * uploaded first, and the server ids they get back are kept in the same order as photoList, so the
 * commit request can send them. Each successful submission posts "trouble" on EventBus, which
 * makes every registered instance fetch its record again.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ImageAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.HiddenTroubleRequestVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.TroubleDetailResponseVO;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own listener for the calendar popup, the employee popup, the photo grid's
 * item and delete-child clicks, the delete confirmation dialog and the camera/album chooser, so
 * each of those callbacks lands in a method below.
 */
public class TroubleDetailActivity extends BaseActivity implements CalendarWindow.OnCalendarSelectListener, TroubleEmployeeWindow.OnSelectTroubleEmployeeListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildItemClickListener, MyDialog.OnReminderClickListener, PhotoDialog.OnSelectPhotoListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.creator)
    TextView creator;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.real_time)
    TextView realTime;
    @BindView(R.id.select_time)
    RelativeLayout selectTime;
    @BindView(R.id.measure)
    TextView measure;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.manager)
    TextView manager;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.cut_view)
    View cutView;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.complete_change)
    TextView completeChange;
    @BindView(R.id.bt_layout)
    LinearLayout btLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.measure_edit)
    EditText measureEdit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.change_layout)
    LinearLayout changeLayout;
    @BindView(R.id.scene_recycler)
    RecyclerView sceneRecycler;
    @BindView(R.id.real_layout)
    LinearLayout realLayout;
    @BindView(R.id.measure_layout)
    LinearLayout measureLayout;
    @BindView(R.id.cover_view)
    LinearLayout coverView;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.plan_layout)
    LinearLayout planLayout;
    @BindView(R.id.plan_date)
    TextView planDate;
    /**
     * Adapter of the editable rectification photo grid; it is always given photoList itself, so
     * setList after any change to that list redraws the grid.
     */
    private PictureAdapter pictureAdapter;
    private TroubleEmployeeWindow troubleEmployeeWindow;
    private CalendarWindow calendarWindow;
    /**
     * Record passed in by the "responseVO" extra; it is non-null only when another instance of
     * this screen opened this one in form mode.
     */
    private TroubleDetailResponseVO troubleDetailResponseVO;
    /**
     * Server id of the record; 0 means no "id" extra, and in form mode it is then replaced with
     * the passed record's id.
     */
    private int id;
    /**
     * Server file ids of the uploaded photos, index-aligned with photoList; the commit is refused
     * while it is empty.
     */
    private List<Integer> imageIds = new ArrayList<>();
    /**
     * Index of the photo whose delete child was tapped, held until the confirmation dialog is
     * accepted.
     */
    private int delete_position;
    private MyDialog myDialog;
    private PhotoDialog photoDialog;
    private List<MyPhoto> photoList = new ArrayList<>();
    @BindView(R.id.rectify_recycler)
    RecyclerView rectifyRecycler;
    @BindView(R.id.rectify_layout)
    LinearLayout rectifyLayout;

    /**
     * Last record fetched by requestDetail; the complete button hands it to a new instance of this
     * screen.
     */
    private TroubleDetailResponseVO detailResponseVO;
    private Intent intent;
    private RxPermissions rxPermissions;

    private LoadingDialog loadingDialog;
    /**
     * Each progress callback calls this factory, which builds a new loading dialog and also stores
     * it in loadingDialog, so the upload progress callback can change the text of the dialog made
     * most recently.
     */
    private IProgressDialog iProgressDialog = () -> {
        loadingDialog = new LoadingDialog(TroubleDetailActivity.this, R.style.loading_dialog);
        loadingDialog.setStr("请稍后...");
        loadingDialog.setStrColor(ContextCompat.getColor(TroubleDetailActivity.this, R.color.color_999999));
        return loadingDialog;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trouble_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(this);
        // A missing "id" extra yields 0, which the branch below treats as "no record to fetch".
        id = getIntent().getIntExtra("id", 0);
        troubleDetailResponseVO = (TroubleDetailResponseVO) getIntent().getSerializableExtra("responseVO");
        sceneRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        sceneRecycler.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 7), false));
        calendarWindow = new CalendarWindow(this);
        calendarWindow.setOnCalendarSelectListener(this);
        troubleEmployeeWindow = new TroubleEmployeeWindow(this);
        troubleEmployeeWindow.setOnSelectTroubleEmployeeListener(this);
        myDialog = new MyDialog(this, true, "确定删除图片吗？", null, "取消", "确定");
        myDialog.setOnReminderClickListener(this);
        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 5));
        recycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10), false));
        // The grid is limited to five photos, the same total that onPhoto enforces when it opens
        // the album.
        recycler.setAdapter(pictureAdapter = new PictureAdapter(this, photoList));
        pictureAdapter.setMax(5);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnChildItemClickListener(this);
        rectifyRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        rectifyRecycler.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 7), false));

        // A non-zero id wins over a passed record; with neither extra the screen keeps its layout
        // defaults and loads nothing.
        if (id != 0) {
            requestDetail();
            title.setText("查看隐患");
        } else if (troubleDetailResponseVO != null) {
            title.setText("完成整改");
            initData(troubleDetailResponseVO);
            // The id is taken from the passed record so that the commit PUT updates that record.
            id = troubleDetailResponseVO.getId();
            change.setVisibility(View.GONE);
            completeChange.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
            commit.setVisibility(View.VISIBLE);
            // Form mode hides the change and complete buttons and the button bar, and shows the
            // rectification inputs and the commit button instead.
            btLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread for every String posted on the default bus; only "trouble" reloads
     * the record, and that includes the posts this class makes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String string) {
        if ("trouble".equals(string)) {
            requestDetail();
        }
    }

    /**
     * Fetches the record by putting the id in the path; a null result changes nothing, and errors
     * go to FactoryUtil.throwException.
     */
    private void requestDetail() {
        HttpManager.get("/factory_api/hidden_trouble/info/" + id).execute(new SimpleCallBack<TroubleDetailResponseVO>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(TroubleDetailActivity.this, e);
            }

            @Override
            public void onSuccess(TroubleDetailResponseVO troubleDetailResponseVO) {
                if (troubleDetailResponseVO != null) {
                    // Kept so that the complete button can pass the latest server copy to the form
                    // screen.
                    detailResponseVO = troubleDetailResponseVO;
                    initData(troubleDetailResponseVO);
                    // The server decides which actions this user may take; each button's
                    // visibility follows its own flag.
                    if (troubleDetailResponseVO.isShowUpdate()) {
                        change.setVisibility(View.VISIBLE);
                    } else {
                        change.setVisibility(View.GONE);
                    }

                    if (troubleDetailResponseVO.isShowComplete()) {
                        completeChange.setVisibility(View.VISIBLE);
                    } else {
                        completeChange.setVisibility(View.GONE);
                    }

                    // The divider appears only when both buttons are shown, so it never sits next
                    // to a single button.
                    if (troubleDetailResponseVO.isShowUpdate() && troubleDetailResponseVO.isShowComplete()) {
                        cutView.setVisibility(View.VISIBLE);
                    } else {
                        cutView.setVisibility(View.GONE);
                    }

                    // In view mode the rectification form and the commit button stay hidden, even
                    // after a reload.
                    changeLayout.setVisibility(View.GONE);
                    commit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the read-only fields from a record; both modes use it, so nothing here depends on
     * which extra started the screen.
     */
    private void initData(TroubleDetailResponseVO troubleDetailResponseVO) {
        remark.setText(troubleDetailResponseVO.getRemark());
        place.setText(troubleDetailResponseVO.getPlace());
        type.setText(troubleDetailResponseVO.getTypeDisplay());
        level.setText(troubleDetailResponseVO.getLevelDisplay());
        manager.setText(troubleDetailResponseVO.getEmployeeName());
        // Empty measures are shown as "-" rather than as a blank line.
        if (FactoryUtil.isNotStrEmpty(troubleDetailResponseVO.getMeasures())) {
            measure.setText(troubleDetailResponseVO.getMeasures());
        } else {
            measure.setText("-");
        }
        creator.setText(troubleDetailResponseVO.getCreator());
        createTime.setText(FactoryUtil.formatTime(troubleDetailResponseVO.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        planDate.setText(FactoryUtil.formatTime(troubleDetailResponseVO.getPlanTime(), "yyyy-MM-dd"));
        realTime.setText(FactoryUtil.formatTime(troubleDetailResponseVO.getRealTime(), "yyyy-MM-dd"));
        status.setText(troubleDetailResponseVO.getStatusDisplay());
        // A photo grid gets a new adapter only when its list is non-empty; with an empty list the
        // grid keeps whatever adapter it had.
        if (CollUtil.isNotEmpty(troubleDetailResponseVO.getSceneFile())) {
            sceneRecycler.setAdapter(new ImageAdapter(this, troubleDetailResponseVO.getSceneFile()));
        }
        if (CollUtil.isNotEmpty(troubleDetailResponseVO.getRectifyFile())) {
            rectifyRecycler.setAdapter(new ImageAdapter(this, troubleDetailResponseVO.getRectifyFile()));
        }

        // A real time of 0 means none has been recorded, so the whole real-time row is hidden.
        if (troubleDetailResponseVO.getRealTime() == 0) {
            realLayout.setVisibility(View.GONE);
        } else {
            realLayout.setVisibility(View.VISIBLE);
        }

        // This runs after the formatted plan date was set above, so a plan time of 0 shows "-" in
        // place of the formatted value.
        if (troubleDetailResponseVO.getPlanTime() == 0) {
            planDate.setText("-");
        }

        // Status 1 gets the blue badge and never shows rectification photos; any other status gets
        // the green badge and shows them only if the record has some.
        if (troubleDetailResponseVO.getStatus() == 1) {
            status.setTextColor(ContextCompat.getColor(this, R.color.color_569FE3));
            status.setBackgroundResource(R.drawable.round_569fe3_10_r2);
            rectifyLayout.setVisibility(View.GONE);
        } else {
            status.setTextColor(ContextCompat.getColor(this, R.color.color_48CCAF));
            status.setBackgroundResource(R.drawable.round_48ccaf_10_r2);
            if (CollUtil.isNotEmpty(troubleDetailResponseVO.getRectifyFile())) {
                rectifyLayout.setVisibility(View.VISIBLE);
            }
        }

        // Hiding the cover view after the fields are filled reveals the content.
        coverView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only completed pickers are handled; request code 1 comes from the album (onPhoto) and 2
        // from the camera (onCamera), and both get the same processing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    ArrayList<String> resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                // Each picked image is corrected and then written to a new path;
                                // an image that throws IOException is skipped, and the rest are
                                // still uploaded.
                                PictureUtil.correctImage(resultPaths.get(i));
                                String path = PictureUtil.bitmapToPath(resultPaths.get(i));
                                files.add(new File(path));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        uploadFile(files);
                    }
                    break;
                }
                case 2: {
                    ArrayList<String> resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                    if (resultPaths != null && resultPaths.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < resultPaths.size(); i++) {
                            try {
                                PictureUtil.correctImage(resultPaths.get(i));
                                String path = PictureUtil.bitmapToPath(resultPaths.get(i));
                                files.add(new File(path));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        uploadFile(files);
                    }
                    break;
                }
            }
        }
    }

    private void uploadFile(List<File> files) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Percentage of the response read; multiplying by 100 before dividing keeps the
                // precision, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                HttpLog.i("progress=" + (int) (bytesRead * 100 / contentLength));
                if (done) {
                    loadingDialog.setStr("上传完整");
                }
            }
        };

        // Uploads all files in one multipart request with type "30"; the reply is taken as a raw
        // String and parsed by hand below.
        HttpManager.post("/factory_api/files/upload").addFileParams("file", files, callBack).params("type", "30").execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                FactoryUtil.throwException(TroubleDetailActivity.this, e);
            }

            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson can build
                    // BaseApiResult<List<MyPhoto>> from the JSON.
                    Type type = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                    }.getType();
                    BaseApiResult<List<MyPhoto>> baseApiResult = FactoryUtil.getInstance().fromJson(s, type);
                    FactoryUtil.checkStatus_code(baseApiResult, TroubleDetailActivity.this);
                    if (baseApiResult != null && baseApiResult.getData() != null) {
                        // New photos are appended after the existing ones, and then onAddImage
                        // rebuilds imageIds to match.
                        photoList.addAll(baseApiResult.getData());
                        onAddImage();
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.select_time, R.id.change, R.id.commit, R.id.complete_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_time:
                // The popup is anchored to the parent of the tapped row.
                calendarWindow.showPop((View) selectTime.getParent(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.change:
                troubleEmployeeWindow.showPop((View) change.getParent(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.commit:
                // 完成整改
                if (measureEdit.getText().length() == 0) {
                    FactoryUtil.showToast(TroubleDetailActivity.this, "请填写整改措施");
                    return;
                }

                if (CollUtil.isEmpty(imageIds)) {
                    FactoryUtil.showToast(TroubleDetailActivity.this, "请上传整改照片");
                    return;
                }

                // The time text is filled only by onSelectCalendar, so an empty text means no date
                // has been picked.
                if (time.getText().length() == 0) {
                    FactoryUtil.showToast(TroubleDetailActivity.this, "请选择实际完成时间");
                    return;
                }

                // The request carries the record id, the date text exactly as the calendar gave
                // it, the measures and the uploaded file ids in photo order.
                HiddenTroubleRequestVO request = new HiddenTroubleRequestVO();
                request.setFileList(imageIds);
                request.setMeasures(measureEdit.getText().toString());
                request.setDate(time.getText().toString());
                request.setId(id);
                HttpManager.put("/factory_api/hidden_trouble").addConverterFactory(GsonConverterFactory.create()).upObject(request).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        FactoryUtil.throwException(TroubleDetailActivity.this, e);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        FactoryUtil.showToast(TroubleDetailActivity.this, "整改结果提交成功");
                        // Posting "trouble" before finishing lets the view-mode screen that opened
                        // this one reload the updated record.
                        EventBus.getDefault().post("trouble");
                        finish();
                    }
                });
                break;
            case R.id.complete_change:
                // 完成整改
                intent = new Intent(this, TroubleDetailActivity.class);
                intent.putExtra("responseVO", detailResponseVO);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectCalendar(String data) {
        // The selected string is shown as is and later sent unchanged as the request date.
        time.setText(data);
    }

    @Override
    public void onEmpSelect(WorkItemEmployee.WorkItemListBean.EmployeeListBean employeeListBean) {
        troubleEmployeeWindow.dismiss();
        // The new name is shown before the server answers; on error the label keeps that name
        // until the next reload.
        manager.setText(employeeListBean.getName());
        // Only the id and the employee id are set, so this PUT carries just the reassignment.
        HiddenTroubleRequestVO request = new HiddenTroubleRequestVO();
        request.setId(id);
        request.setEmployeeId(employeeListBean.getId());
        HttpManager.put("/factory_api/hidden_trouble").addConverterFactory(GsonConverterFactory.create()).upObject(request).execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                FactoryUtil.throwException(TroubleDetailActivity.this, e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                FactoryUtil.showToast(TroubleDetailActivity.this, "负责人修改成功");
                EventBus.getDefault().post("trouble");
                // Reloads right away as well, so the buttons and fields reflect the record after
                // the change.
                requestDetail();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // A position equal to the photo count is the tile after the last photo, and only that tile
        // opens the camera/album chooser.
        if (position == photoList.size()) {
            photoDialog.show();
        }
    }

    @Override
    public void onChildItemClick(int position, int childPosition) {
        // Remembers which photo to remove and waits for the user to confirm.
        delete_position = childPosition;
        myDialog.show();
    }

    /**
     * Rebuilds imageIds from photoList so that both lists stay the same length and in the same
     * order.
     */
    private void onAddImage() {
        imageIds.clear();
        pictureAdapter.setList(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            imageIds.add(photoList.get(i).getId());
        }
    }

    @Override
    public void onReminderCommit() {
        myDialog.dismiss();
        // Removes the same index from both lists, keeping each file id paired with its photo.
        photoList.remove(delete_position);
        imageIds.remove(delete_position);
        pictureAdapter.setList(photoList);
    }

    @Override
    public void onCamera() {
        // Asks for the camera permission first; request code 2 matches the camera case in
        // onActivityResult.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                EasyPhotos.createCamera(TroubleDetailActivity.this)
                        .setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider")
                        .start(2);
            } else {
                FactoryUtil.showToast(TroubleDetailActivity.this, "相机权限未被允许");
            }
        });
    }

    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // The album limit is five minus the photos already added, e.g. with 3 photos at
                // most 2 more can be picked; request code 1 matches the album case.
                EasyPhotos.createAlbum(TroubleDetailActivity.this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCount(5 - photoList.size())
                        .start(1);
            } else {
                FactoryUtil.showToast(TroubleDetailActivity.this, "相册权限未被允许");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that onCreate registered with, so a destroyed screen no longer
        // reloads on "trouble".
        EventBus.getDefault().unregister(this);
    }
}
