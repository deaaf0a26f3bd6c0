/*
 * Builds a batch shipment from the BatchProduct passed in the intent and hands it to
 * BatchSendActivity. onCreate shows the batch, marks all of its flow items as selected into
 * selectProductList, and starts requestCheck, which fills voList with employee groups and
 * preselects an executor. The user can add products by scanning (request code 1; results go to
 * scanMessageList and appear in the swipe recycler), change the executor (code 2) or narrow the
 * batch items (code 3). Each result comes back through onActivityResult and updates the shared
 * lists and labels. The submit button merges both lists into ProductBeans, finds the selected
 * executor id and starts the send screen.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.quabeNor.zhuxinIntelligence.adapter.BatchAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BatchProduct;
import com.quabeNor.zhuxinIntelligence.entity.FacSublineManageEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.entity.FlowWorkflowEmployeeResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.ProductBean;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;
import com.quabeNor.zhuxinIntelligence.entity.User;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.MySwipeMenuCreator;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量发货界面
 */
public class BatchShipmentActivity extends BaseActivity implements SwipeMenuItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.all_name)
    TextView allName;
    @BindView(R.id.productLayout)
    RelativeLayout productLayout;
    @BindView(R.id.select_product)
    LinearLayout selectProduct;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.employeeLayout)
    RelativeLayout employeeLayout;
    @BindView(R.id.select_employee_layout)
    LinearLayout selectEmployeeLayout;
    @BindView(R.id.addProduct)
    LinearLayout addProduct;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.bt)
    TextView bt;
    /**
     * Holds the same scanMessageList instance. Each change made to that list in this class is
     * followed by setScanMessageList so the recycler redraws.
     */
    private BatchAdapter batchAdapter;
    private RxPermissions rxPermissions;
    /**
     * Products added by scanning. These are the only rows in the recycler, they can be removed by
     * swipe, and on submit they are appended after the batch items.
     */
    private List<ProductBean> scanMessageList;
    /**
     * Employees whose phone matches the logged-in user. Rebuilt in requestCheck and used only
     * there to build the executor label.
     */
    private List<ManageEmployeeVO> manageEmployeeVOS;
    /**
     * Employee groups, where an employee's select flag marks the executor. Filled by requestCheck,
     * then replaced by the list SelectWorkerActivity returns, and sent back to that screen on its
     * next open.
     */
    private List<FlowWorkflowEmployeeResponseVO> voList;
    /**
     * Batch items currently chosen for shipment. It starts with every item of the batch and is
     * rebuilt from the select flags that SelectProductActivity returns.
     */
    private List<FlowProductItem> selectProductList;
    private BatchProduct batchProduct;
    /**
     * Taken from the "isMyEmployee" result extra and passed back to SelectWorkerActivity as
     * "isSelectEmployee".
     */
    private boolean isSelectEmployee;
    private RemindDialog remindDialog;
    /**
     * Factory for the "please wait" loading dialog that ProgressDialogCallBack shows while a
     * scanned code is looked up.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog dialog = new LoadingDialog(this, R.style.remind_dialog);
        dialog.setStr("请稍后...");
        return dialog;
    };

    /**
     * The lists are created before onCreate so the adapter and the network callbacks can hold and
     * iterate them without null checks.
     */
    public BatchShipmentActivity() {
        super();
        scanMessageList=new ArrayList<>();
        manageEmployeeVOS=new ArrayList<>();
        voList=new ArrayList<>();
        selectProductList=new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_in_storage);
        // Binding must follow setContentView, because the generated binder looks the views up
        // under the window's decor view.
        ButterKnife.bind(this);
        title.setText("批量发货");
        rxPermissions = new RxPermissions(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setSwipeMenuCreator(new MySwipeMenuCreator(this));
        recycler.setSwipeMenuItemClickListener(this);
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.color_EFEFF7)));
        batchAdapter = new BatchAdapter(this, scanMessageList);
        recycler.setAdapter(batchAdapter);
        // May be null when the intent has no "batchProduct" extra. The screen then stays empty,
        // and the clicks that need the batch do nothing.
        batchProduct = (BatchProduct) getIntent().getSerializableExtra("batchProduct");
        if (batchProduct != null) {
            productName.setText(batchProduct.getName());
            // The count label is set only when the batch has items; otherwise it keeps the
            // layout's text.
            if (CollUtil.isNotEmpty(batchProduct.getFlowProductItems())) {
                count.setText("待发货：" + batchProduct.getFlowProductItems().size() + "件");

            }
            if (batchProduct.getCodeFile() != null) {
                // The code image is loaded at 60dp, converted to pixels and used for both width
                // and height, and it bypasses the memory cache.
                Glide.with(BatchShipmentActivity.this)
                        .load("http://oss.assets.example/" + batchProduct.getCodeFile().getKey())
                        .apply(new RequestOptions().skipMemoryCache(true).override(DensityUtil.dip2px(BatchShipmentActivity.this, 60)))
                        .into(iv);
            }
            /**
             * 获取总负责人
             */
            requestCheck();
            // Every batch item starts selected, so submitting at once ships the whole batch. The
            // label shows the item's name when there is one item and a count otherwise: 3 items
            // give "已选3件", and an empty list gives "已选0件".
            if (batchProduct.getFlowProductItems()!=null){
                for (FlowProductItem flowProductItem : batchProduct.getFlowProductItems()) {
                    flowProductItem.setSelect(true);
                    selectProductList.add(flowProductItem);
                }
                if (batchProduct.getFlowProductItems().size()==1){
                    allName.setText(batchProduct.getFlowProductItems().get(0).getName());
                }else {
                    allName.setText("已选"+batchProduct.getFlowProductItems().size()+"件");
                }
            }
        }
        // One dialog instance is reused for scan rejections; later calls replace its content text.
        remindDialog = new RemindDialog(this, true, R.mipmap.mark, "该产品不属于我的任务，\n不可操作", false);

    }
    /**
     * Wired by the generated binder, so each of these six ids reaches this switch through a
     * debouncing listener.
     */
    @OnClick({R.id.back, R.id.iv, R.id.addProduct, R.id.bt,R.id.select_employee_layout,R.id.productLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.addProduct://扫码
                // Request code 1 routes the scan to onActivityResult. The batch is required
                // because the lookup URL uses its project id.
                if (batchProduct != null) {
                    FactoryUtil.startScanner(rxPermissions, BatchShipmentActivity.this, 1);
                }
                break;
            case R.id.iv:
                // The picture screen opens even without a code file; the image URL extra is added
                // only when one exists.
                Intent pictureIntent = new Intent(this, PictureActivity.class);
                if (batchProduct != null && batchProduct.getCodeFile() != null) {
                    pictureIntent.putExtra("imageUrl", "http://oss.assets.example/" + batchProduct.getCodeFile().getKey());
                }
                startActivity(pictureIntent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.bt:
                // Walks every group and keeps the id of the last selected employee. When
                // requestCheck marked both a default and the user's own entry, the later one in
                // group order wins: selected ids 5 then 8 give 8. Zero is treated as no selection.
                int manageEmployeeId=0;
                for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                    if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())){
                        for (ManageEmployeeVO manageEmployeeVO : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                            if (manageEmployeeVO.isSelect()){
                                manageEmployeeId=manageEmployeeVO.getId();
                            }
                        }
                    }
                }
                if (manageEmployeeId==0){
                    FactoryUtil.showToast(BatchShipmentActivity.this,"请选择执行人");
                    return;
                }
                // Either list is enough to proceed. Batch items come first and take the batch's
                // project number and code file; scanned beans keep the values from their own
                // lookup and are appended after them.
                if (CollUtil.isNotEmpty(selectProductList)||CollUtil.isNotEmpty(scanMessageList)){
                    List<ProductBean> list=new ArrayList<>();
                    for (FlowProductItem flowProductItem : selectProductList) {
                        ProductBean productBean=new ProductBean();
                        productBean.setProductName(flowProductItem.getName());
                        productBean.setTaskId(flowProductItem.getTaskid());
                        productBean.setQrCode(flowProductItem.getQrCode());
                        productBean.setProjectNo(batchProduct.getProjectNo());
                        productBean.setFile(batchProduct.getCodeFile());
                        list.add(productBean);
                    }
                    list.addAll(scanMessageList);
                    // The QrCode carries only the batch's logistics type, inside a Shipment, and a
                    // single TaskItem of category 9 marked as processing. BatchSendActivity
                    // receives it as "qrcode", together with the list, the executor id and
                    // batch=true.
                    QrCode qrCode=new QrCode();
                    Shipment shipment=new Shipment();
                    shipment.setLogisticsType(batchProduct.getLogisticsType());
                    qrCode.setShipment(shipment);
                    List<TaskItem> taskItems=new ArrayList<>();
                    TaskItem taskItem=new TaskItem();
                    taskItem.setCategory(9);
                    taskItem.setProcessing(true);
                    taskItems.add(taskItem);
                    qrCode.setTasks(taskItems);
                    Intent intent=new Intent(BatchShipmentActivity.this, BatchSendActivity.class);
                    // The cast only picks putExtra's Serializable overload; the list is an
                    // ArrayList, which is Serializable.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("qrcode",qrCode);
                    intent.putExtra("manageEmployeeId",manageEmployeeId);
                    intent.putExtra("batch",true);
                    startActivity(intent);
                }else {
                    FactoryUtil.showToast(BatchShipmentActivity.this,"请选择产品");
                    return;
                }

                break;
            case R.id.select_employee_layout://总负责人
                // The current voList, with its select flags, is sent so the worker screen opens
                // with the existing choice. The answer arrives under request code 2.
                if (batchProduct!=null){
                    Intent intent=new Intent(BatchShipmentActivity.this,SelectWorkerActivity.class);
                    intent.putExtra("voList", (Serializable) voList);
                    intent.putExtra("taskName",batchProduct.getTaskName());
                    intent.putExtra("isSelectEmployee",isSelectEmployee);
                    startActivityForResult(intent,2);
                }
                break;
            case R.id.productLayout:
                // Sends the batch's items with their select flags; the edited list arrives under
                // request code 3.
                if (batchProduct != null) {
                    Intent intent=new Intent(BatchShipmentActivity.this,SelectProductActivity.class);
                    intent.putExtra("list", (Serializable) batchProduct.getFlowProductItems());
                    startActivityForResult(intent,3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, which leaves the lists and labels unchanged.
        if (resultCode == RESULT_OK) {
            /**
             * 扫码结果
             */
            if (requestCode == 1) {
                // A null code means there is no usable scan result, so no request is made.
                String code = FactoryUtil.scannerResult(data, BatchShipmentActivity.this);
                if (code != null) {
                    // The scanned code is looked up with the batch's project id as shipmentId.
                    // batchProduct is set here because scanning starts only when it is non-null.
                    HttpManager.get("/factory_api/flow/app/scan/" + code + "?shipmentId=" + batchProduct.getProjectId())
                            .execute(new ProgressDialogCallBack<QrCode>(iProgressDialog) {
                                @Override
                                public void onSuccess(QrCode qrCode) {
                                    if (qrCode != null) {
                                        // A code already present in either list, compared by its
                                        // QR code string, is rejected with a toast instead of
                                        // being added twice.
                                        boolean isAdd = false;
                                        for (ProductBean productBean : scanMessageList) {
                                            if (productBean.getQrCode().equals(qrCode.getQrCode())) {
                                                isAdd = true;
                                            }
                                        }
                                        for (FlowProductItem flowProductItem : selectProductList) {
                                            if (flowProductItem.getQrCode().equals(qrCode.getQrCode())) {
                                                isAdd = true;
                                            }
                                        }
                                        if (isAdd) {
                                            FactoryUtil.showToast(BatchShipmentActivity.this, "产品已添加，请勿重复扫码");
                                        } else if (qrCode.getEmptyPage()==0){
                                            // If the first task is not processing, the product is
                                            // refused with a not-yet-out-of-storage message. A
                                            // null or empty task list skips this check, and the
                                            // product is added without a task id.
                                            if (CollUtil.isNotEmpty(qrCode.getTasks())&&!qrCode.getTasks().get(0).isProcessing()){
                                                remindDialog.show();
                                                remindDialog.setContent("产品未出库，暂不能发货");
                                            }else {
                                                ProductBean productBean=new ProductBean();
                                                productBean.setProductName(qrCode.getProductName());
                                                productBean.setQrCode(qrCode.getQrCode());
                                                productBean.setProjectNo(qrCode.getProjectNo());
                                                productBean.setFile(qrCode.getFile());
                                                if (qrCode.getTasks()!=null&&qrCode.getTasks().size()>0){
                                                    productBean.setTaskId(qrCode.getTasks().get(0).getTaskId());
                                                }
                                                // After adding, the adapter is handed the list again
                                                // so the new row is shown.
                                                scanMessageList.add(productBean);
                                                batchAdapter.setScanMessageList(scanMessageList);
                                            }
                                        }
                                        else {
                                            FactoryUtil.invalid(BatchShipmentActivity.this, remindDialog, qrCode);
                                        }
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    // The base callback's error handling runs first, then the
                                    // app-level error display.
                                    FactoryUtil.throwException(BatchShipmentActivity.this, e);
                                }
                            });
                }
            } else if (requestCode == 2) {
                /**
                 * 选择执行人
                 */
                voList= (List<FlowWorkflowEmployeeResponseVO>) data.getSerializableExtra("voList");
                // Kept so that the next open of SelectWorkerActivity receives the same flag.
                isSelectEmployee=data.getBooleanExtra("isMyEmployee",false);
                // The label joins every selected name with commas, so selected names A and B show
                // "A,B". An empty returned list leaves the label untouched.
                if (CollUtil.isNotEmpty(voList)){
                    List<String> list=new ArrayList<>();
                    for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                        if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())){
                            for (ManageEmployeeVO manageEmployeeVO : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                                if (manageEmployeeVO.isSelect())
                                    list.add(manageEmployeeVO.getName());
                            }
                        }
                    }
                    itemName.setText(StrUtil.join(",",list));
                }
            }else if (requestCode==3){
                /**
                 * 选择产品
                 */
                selectProductList.clear();
                // selectProductList was cleared just before this. An empty or missing result
                // therefore leaves no batch item selected, and only scanned items can still be
                // shipped.
                List<FlowProductItem> serializableExtra = (List<FlowProductItem>) data.getSerializableExtra("list");
                if (CollUtil.isNotEmpty(serializableExtra)){
                    // Storing the returned list on the batch makes the next open of
                    // SelectProductActivity show these flags. selectProductList shares these same
                    // objects.
                    batchProduct.setFlowProductItems(serializableExtra);
                    for (FlowProductItem flowProductItem : serializableExtra) {
                        if (flowProductItem.isSelect()){
                            selectProductList.add(flowProductItem);
                        }
                    }
                    List<String> list=new ArrayList<>();
                    for (FlowProductItem flowProductItem :  selectProductList) {
                        if (flowProductItem.isSelect()){
                            list.add(flowProductItem.getName());
                        }
                    }
                    // One selected item shows its name and any other number shows a count, so no
                    // selected items give "已选0件".
                    if (list.size()==1){
                        allName.setText(list.get(0));
                    }else {
                        allName.setText("已选"+list.size()+"件");
                    }
                }
            }
        }
    }
    /**
     * Loads employee groups for the batch's task name and rebuilds voList from them. The first
     * employee of the first group that has any employees is preselected. Then each employee whose
     * phone equals the logged-in user's is also selected, and that employee's group is opened. The
     * executor label shows the matched users' names, or else the first group's first employee.
     */
    private void requestCheck() {
        HttpManager.get("/factory_api/manage_employee/app/item/list?itemName=" + batchProduct.getTaskName())
                .execute(new SimpleCallBack<List<FacSublineManageEmployeeResponseVO>>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(BatchShipmentActivity.this, e);
                    }

                    @Override
                    public void onSuccess(List<FacSublineManageEmployeeResponseVO> facSublineManageEmployeeResponseVOS) {
                        if (CollUtil.isNotEmpty(facSublineManageEmployeeResponseVOS)) {
                            // voList is cleared only for a non-empty response, so an empty answer
                            // keeps the previous groups.
                            voList.clear();
                            boolean isSelect = false;
                            for (FacSublineManageEmployeeResponseVO facSublineManageEmployeeResponseVO : facSublineManageEmployeeResponseVOS) {
                                FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO = new FlowWorkflowEmployeeResponseVO();
                                flowWorkflowEmployeeResponseVO.setSubName(facSublineManageEmployeeResponseVO.getSubItemName());
                                flowWorkflowEmployeeResponseVO.setItemId(facSublineManageEmployeeResponseVO.getItemId());
                                flowWorkflowEmployeeResponseVO.setSubItemTypeId(facSublineManageEmployeeResponseVO.getSubItemId());
                                if (CollUtil.isNotEmpty(facSublineManageEmployeeResponseVO.getEmployeeList())) {
                                    // isSelect persists across groups, so only one employee gets
                                    // the default flag: groups [] and [a, b] mark only a.
                                    for (int i = 0; i < facSublineManageEmployeeResponseVO.getEmployeeList().size(); i++) {
                                        if (!isSelect) {
                                            facSublineManageEmployeeResponseVO.getEmployeeList().get(i).setSelect(true);
                                            isSelect = true;
                                        }
                                    }
                                }
                                // The response's employee objects are reused, so the flags set
                                // above travel with them into voList.
                                flowWorkflowEmployeeResponseVO.setEmployeeList(facSublineManageEmployeeResponseVO.getEmployeeList());
                                voList.add(flowWorkflowEmployeeResponseVO);
                            }
                            manageEmployeeVOS.clear();
                            User userMessage = FactoryUtil.getUserMessage(BatchShipmentActivity.this);
                            // Without a logged-in user or phone, no matching is done and the
                            // default choice stands.
                            if (userMessage != null && userMessage.getPhone() != null)
                                for (FlowWorkflowEmployeeResponseVO flowWorkflowEmployeeResponseVO : voList) {
                                    if (CollUtil.isNotEmpty(flowWorkflowEmployeeResponseVO.getEmployeeList())) {
                                        for (ManageEmployeeVO manageEmployeeVO : flowWorkflowEmployeeResponseVO.getEmployeeList()) {
                                            if (userMessage.getPhone().equals(manageEmployeeVO.getPhone())) {
                                                manageEmployeeVO.setSelect(true);
                                                flowWorkflowEmployeeResponseVO.setOpen(true);
                                                manageEmployeeVOS.add(manageEmployeeVO);
                                            }
                                        }
                                    }
                                }
                            if (CollUtil.isNotEmpty(manageEmployeeVOS)) {
                                List<String> list = new ArrayList<>();
                                for (ManageEmployeeVO manageEmployeeVO : manageEmployeeVOS) {
                                    list.add(manageEmployeeVO.getName());
                                }
                                itemName.setText(StrUtil.join(",", list));
                            } else {
                                // The fallback reads only the first group. If that group has no
                                // employees the label is not set, even when a later group supplied
                                // the default: groups [] and [a] select a but show no name.
                                if (CollUtil.isNotEmpty(voList.get(0).getEmployeeList()))
                                    itemName.setText(voList.get(0).getEmployeeList().get(0).getName());
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The position comes from the swiped row, and the bound check ignores positions outside
        // the scanned list. Only scanned items are listed, so removing one never touches the batch
        // selection.
        int position = menuBridge.getAdapterPosition();
        if (position<scanMessageList.size()){
            scanMessageList.remove(position);
            batchAdapter.setScanMessageList(scanMessageList);
        }
    }
}
