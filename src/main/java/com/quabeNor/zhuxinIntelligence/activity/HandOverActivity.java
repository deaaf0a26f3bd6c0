/*
 * Collects a handover and posts it as one HandoverRequest: a person and a set of products chosen
 * in SelectHandOverActivity, a remark, and photos. The person and product picks come back through
 * onActivityResult and are kept in employee, groupPosition and productList, and each later picker
 * launch sends them back out. Photos take their own path: PhotoDialog offers camera or album, the
 * chosen files are corrected and uploaded at once, and the server's MyPhoto records are appended
 * to photoList. Only the ids of those records go into the request. Commit needs a person and at
 * least one product; on success it posts a "refresh" BusMessage and closes.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.HandoverPictureAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HandoverRequest;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.util.GlideEngine;
import com.quabeNor.zhuxinIntelligence.util.PictureUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.PhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 交接: hands a product's tasks to another person. The person and then the products are picked
 * in SelectHandOverActivity, photos are uploaded as they are added, and the whole is saved as a
 * HandoverRequest. Opened with "category", "productId" and "projectId".
 */
public class HandOverActivity extends BaseActivity implements PhotoDialog.OnSelectPhotoListener, BaseRecyclerViewAdapter.OnItemClickListener {

    // Request codes: the person and product pickers, then the album and the camera.
    private static final int PERSON = 1;
    private static final int PRODUCT = 2;
    private static final int ALBUM = 3;
    private static final int CAMERA = 4;
    // HandoverPictureAdapter shows at most ten photos.
    private static final int MAX_PHOTOS = 10;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Read once from the launching intent. category is also parsed as an integer when saving, so
     * it must hold a number by then.
     */
    private String category;
    private int productId;
    private int projectId;

    // The picked person and the group it was picked in; both go back to the picker next time.
    private WorkItemEmployee.WorkItemListBean.EmployeeListBean employee;
    /**
     * Stays -1 until a person has been picked, and goes back to -1 if the picker returns no
     * groupPosition.
     */
    private int groupPosition = -1;
    /**
     * Each product pick replaces this list rather than merging into it; the list goes to the
     * product picker and then into the request as its product items.
     */
    private List<WorkItemEmployee.ProductItemListBean> productList = new ArrayList<>();

    /**
     * Server records of the photos already uploaded, in upload order. The adapter shows this same
     * list, and the request takes its ids.
     */
    private List<MyPhoto> photoList = new ArrayList<>();
    private HandoverPictureAdapter pictureAdapter;
    private PhotoDialog photoDialog;
    private RxPermissions rxPermissions;

    /**
     * Each call builds a new LoadingDialog for the request callback that asks for one.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
        loadingDialog.setStr("请稍后...");
        loadingDialog.setStrColor(ContextCompat.getColor(this, R.color.color_999999));
        return loadingDialog;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hand_over);
        ButterKnife.bind(this);
        title.setText("交接");

        category = getIntent().getStringExtra("category");
        // Both ids default to 0 when the launching intent leaves them out.
        productId = getIntent().getIntExtra("productId", 0);
        projectId = getIntent().getIntExtra("projectId", 0);

        rxPermissions = new RxPermissions(this);
        photoDialog = new PhotoDialog(this, R.style.remind_dialog);
        photoDialog.setOnSelectPhotoListener(this);

        // Five columns, so the ten-photo limit fills two rows.
        recycler.setLayoutManager(new GridLayoutManager(this, 5));
        recycler.setAdapter(pictureAdapter = new HandoverPictureAdapter(this, photoList));
        pictureAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.back, R.id.person_layout, R.id.product_layout, R.id.add_photo, R.id.commit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.person_layout:
                intent = new Intent(this, SelectHandOverActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("category", category);
                intent.putExtra("employee", employee);
                intent.putExtra("groupPosition", groupPosition);
                startActivityForResult(intent, PERSON);
                break;
            case R.id.product_layout:
                intent = new Intent(this, SelectHandOverActivity.class);
                // The product picker is also sent the picked person, which is null if none has
                // been picked yet.
                intent.putExtra("type", 1);
                intent.putExtra("category", category);
                intent.putExtra("productId", productId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("employee", employee);
                intent.putExtra("list", (Serializable) productList);
                intent.putExtra("groupPosition", groupPosition);
                startActivityForResult(intent, PRODUCT);
                break;
            case R.id.add_photo:
                // The dialog opens only while at least one slot is free, so the album count set in
                // onPhoto is always at least 1.
                if (photoList.size() >= MAX_PHOTOS) {
                    FactoryUtil.showToast(this, "最多上传" + MAX_PHOTOS + "张照片");
                } else {
                    photoDialog.show();
                }
                break;
            case R.id.commit:
                // The person is checked before the products; either failure shows a toast and
                // returns without sending anything.
                if (employee == null) {
                    FactoryUtil.showToast(this, "请选择转交人");
                    return;
                }
                if (CollUtil.isEmpty(productList)) {
                    FactoryUtil.showToast(this, "请选择转交产品");
                    return;
                }
                save();
                break;
        }
    }

    private void save() {
        HandoverRequest request = new HandoverRequest();
        request.setEmployeeId(employee.getId());
        request.setProductId(productId);
        request.setRemark(remark.getText().toString());
        // The ids follow photoList order: upload order, with deleted photos taken out.
        List<Integer> imageIds = new ArrayList<>();
        for (MyPhoto photo : photoList) {
            imageIds.add(photo.getId());
        }
        request.setImageIds(imageIds);
        request.setProductItemIds(productList);
        request.setCategory(Integer.parseInt(category));
        // As in the product picker, only shipments ("9") send projectId, as the shipment.
        if ("9".equals(category)) {
            request.setShipmentId(projectId);
        }
        // The Gson converter factory together with upObject sends the request object as a JSON
        // body.
        HttpManager.post(PrimaryUrl.HANDOVER_SAVE_URL).addConverterFactory(GsonConverterFactory.create()).upObject(request)
                .execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On an error the activity stays open with its picks and photos, so the
                        // user can commit again.
                        FactoryUtil.throwException(HandOverActivity.this, e);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        FactoryUtil.showToast(HandOverActivity.this, "转交成功");
                        // The task detail reloads on "refresh".
                        BusMessage busMessage = new BusMessage();
                        busMessage.setKey("refresh");
                        EventBus.getDefault().post(busMessage);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the earlier picks as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PERSON:
                employee = (WorkItemEmployee.WorkItemListBean.EmployeeListBean) data.getSerializableExtra("result");
                // Falls back to -1 when the picker sends no group.
                groupPosition = data.getIntExtra("groupPosition", -1);
                person.setText(employee.getName());
                break;
            case PRODUCT:
                productList = (List<WorkItemEmployee.ProductItemListBean>) data.getSerializableExtra("result");
                List<String> names = new ArrayList<>();
                for (WorkItemEmployee.ProductItemListBean bean : productList) {
                    names.add(bean.getName());
                }
                // The names are joined in list order; for example, products A and B show as "A、B".
                product.setText(StrUtil.join("、", names));
                break;
            case ALBUM:
            // Camera and album both return their paths under EasyPhotos.RESULT_PATHS, so they are
            // handled the same way.
            case CAMERA:
                ArrayList<String> resultPaths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                if (resultPaths != null && resultPaths.size() > 0) {
                    List<File> files = new ArrayList<>();
                    // Each picture is turned upright and scaled down; one that cannot be read is
                    // left out.
                    for (String path : resultPaths) {
                        try {
                            PictureUtil.correctImage(path);
                            files.add(new File(PictureUtil.bitmapToPath(path)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // All pictures from one pick go up in a single upload request.
                    uploadFile(files);
                }
                break;
        }
    }

    private void uploadFile(List<File> files) {
        // The files are sent as multipart "file" parts with a fixed type parameter. The answer is
        // taken as a raw string and parsed in onSuccess.
        HttpManager.post(PrimaryUrl.UPLOAD_FILE)
                .addFileParams("file", files, null)
                .params("type", "30")
                .execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        FactoryUtil.throwException(HandOverActivity.this, e);
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            // The upload answers the raw envelope, whose data is the new photos.
                            Type type = new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                            }.getType();
                            BaseApiResult<List<MyPhoto>> baseApiResult = FactoryUtil.getInstance().fromJson(result, type);
                            // The status is checked through FactoryUtil first; the photos are
                            // added whenever the parsed data is present.
                            FactoryUtil.checkStatus_code(baseApiResult, HandOverActivity.this);
                            if (baseApiResult != null && baseApiResult.getData() != null) {
                                // New photos go after the existing ones; for example, 4 shown plus
                                // 3 uploaded gives 7, with the new ones at positions 4 to 6.
                                photoList.addAll(baseApiResult.getData());
                                pictureAdapter.setList(photoList);
                            }
                        }
                    }
                });
    }

    /**
     * A photo's delete button: the photo leaves the list and is not sent.
     */
    @Override
    public void onItemClick(int position) {
        // Later photos shift down one position, so the adapter is handed the list again to redraw.
        photoList.remove(position);
        pictureAdapter.setList(photoList);
    }

    @Override
    public void onCamera() {
        // Permission is asked for on every tap. When it is granted, the camera result comes back
        // to onActivityResult under CAMERA.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                EasyPhotos.createCamera(this).setFileProviderAuthority("com.quabeNor.zhuxinIntelligence.fileprovider").start(CAMERA);
            } else {
                FactoryUtil.showToast(this, "相机权限未被允许");
            }
        });
    }

    @Override
    public void onPhoto() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // The album allows only the free slots; for example, 7 photos leave room for 3.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance()).setPuzzleMenu(false).setCount(MAX_PHOTOS - photoList.size()).start(ALBUM);
            } else {
                FactoryUtil.showToast(this, "相册权限未被允许");
            }
        });
    }
}
