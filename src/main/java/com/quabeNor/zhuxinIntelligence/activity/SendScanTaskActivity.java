/*
 * Shows the details of a QR code passed in the launching intent and lets the user pick an
 * employee. The user can then either start the code's first task or, once that task is processing,
 * scan more products and hand the list to a batch send screen. onCreate fills the header from the
 * QrCode extra; when the code has tasks, it copies the first task's category, processing flag and
 * id and calls init, which sets the labels and loads the employee list. Scan results under request
 * 1 append rows to the swipe-enabled recycler, and employee picks under request 2 replace the
 * selection. A "refreshEmployee" EventBus string reloads the employee list.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BatchAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.entity.ProductBean;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.MySwipeMenuCreator;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SendMessageWindow;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描二维码详情页
 */
public class SendScanTaskActivity extends BaseActivity implements SwipeMenuItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.expired)
    TextView expired;
    @BindView(R.id.iv)
    SmartImageView iv;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.qrcode)
    TextView qrcode;
    @BindView(R.id.project_code)
    TextView projectCode;
    @BindView(R.id.sendRecord)
    LinearLayout sendRecord;
    @BindView(R.id.sendMessage)
    LinearLayout sendMessage;
    @BindView(R.id.employee_title)
    TextView employeeTitle;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.employee_layout)
    RelativeLayout employeeLayout;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.addProduct)
    LinearLayout addProduct;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Passed to FactoryUtil.startScanner when the scanner is opened.
     */
    private RxPermissions rxPermissions;

    /**
     * Read from the intent; when it is null, the send record, send message and commit actions do
     * nothing.
     */
    private QrCode myCode;

    /**
     * Copied from the first task of myCode in onCreate; it stays 0 when the code has no tasks.
     */
    private int category;
    private String taskId;
    private SendMessageWindow sendMessageWindow;
    /**
     * Extra products added by scanning. The adapter holds the same list and is told to refresh
     * after each add or remove.
     */
    private List<ProductBean> scanMessageList = new ArrayList<>();
    private BatchAdapter batchAdapter;
    private RemindDialog remindDialog;
    /**
     * False means commit starts the task; true means commit opens the batch send screen.
     */
    private boolean processing;
    /**
     * The currently selected employee; commit shows a toast and stops while this is null.
     */
    private ManageEmployeeVO listBean;
    /**
     * The last employee list fetched or returned by the selection screen, sent back to that screen
     * each time it opens.
     */
    private List<ManageEmployeeVO> manageEmployeeVOS = new ArrayList<>();
    /**
     * Once set by the refresh event, later list loads skip restoring or defaulting the selection,
     * so the current pick is kept.
     */
    private boolean isRefreshEmployee;
    /**
     * Holds the selection screen's isMyEmployee flag and sends it back on the next open.
     */
    private boolean isSelectEmployee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_send_task);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so Event only receives posts while the activity
        // exists.
        EventBus.getDefault().register(this);
        sendMessageWindow = new SendMessageWindow(this);
        rxPermissions = new RxPermissions(this);

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Swipe menu clicks go to onItemClick, which deletes the swiped row.
        recycler.setSwipeMenuCreator(new MySwipeMenuCreator(this));
        recycler.setSwipeMenuItemClickListener(this);
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.color_EFEFF7)));

        // The adapter wraps the same list instance that scans add to and swipes remove from.
        batchAdapter = new BatchAdapter(this, scanMessageList);
        recycler.setAdapter(batchAdapter);
        myCode = (QrCode) getIntent().getSerializableExtra("qrcode");
        if (myCode != null) {
            productName.setText(myCode.getProductName());
            projectName.setText(myCode.getProjectName());
            qrcode.setText(myCode.getQrCode());
            projectCode.setText(myCode.getProjectNo());
            if (myCode.getFile() != null) {
                // The image URL is the file's key appended to a fixed base address.
                Glide.with(this).load("http://files.example/" + myCode.getFile().getKey()).into(iv);
            }
            // Only the first task is used. With no tasks, init is not called: the employee list is
            // not loaded and processing stays false.
            if (myCode.getTasks() != null && myCode.getTasks().size() > 0) {
                category = myCode.getTasks().get(0).getCategory();
                processing = myCode.getTasks().get(0).isProcessing();
                taskId = myCode.getTasks().get(0).getTaskId();
                init();
            }
        }
        // Created once and reused. The scan path and FactoryUtil.invalid may change its content
        // before showing it.
        remindDialog = new RemindDialog(this, true, R.mipmap.mark, "该产品不属于我的任务，\n不可操作", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // Only this exact string triggers a reload; other strings are ignored.
        if ("refreshEmployee".equals(msg)) {
            isRefreshEmployee = true;
            requestEmployee(myCode.getTasks().get(0).getName());
        }
    }

    private void init() {
        // Labels change only when category is 9. For other categories the layout's own texts
        // remain, and only the employee list loads.
        if (category == 9) {
            if (!processing) {
                addProduct.setVisibility(View.GONE);
                commit.setText("开始出库");
                title.setText("出库");
            } else {
                addProduct.setVisibility(View.VISIBLE);
                commit.setText("发货");
                title.setText("发货");
            }
        }
        requestEmployee(myCode.getTasks().get(0).getName());
    }


    private void requestEmployee(String taskName) {
        // The task name is URL-encoded so spaces and non-ASCII characters survive in the query
        // string.
        HttpManager.get("/factory_api/flow/app/manageEmployee/list?taskName=" + Uri.encode(taskName))
                .execute(new SimpleCallBack<List<ManageEmployeeVO>>() {
                    @Override
                    public void onSuccess(List<ManageEmployeeVO> listBeans) {
                        // A null or empty response leaves the previous list and selection
                        // untouched.
                        if (CollUtil.isNotEmpty(listBeans)) {
                            manageEmployeeVOS.clear();
                            manageEmployeeVOS.addAll(listBeans);
                            // The selection is restored only on loads that did not come from the
                            // refresh event.
                            if (!isRefreshEmployee) {
                                //数据回显
                                if (myCode.getTasks().get(0).getLastManageEmployeeId() != 0) {
                                    // A stored last id of 0 skips this search. For example, a last
                                    // id of 12 marks the entry whose getId() is 12 as selected and
                                    // shows its name and phone.
                                    for (ManageEmployeeVO listBean : listBeans) {
                                        if (listBean.getId() == myCode.getTasks().get(0).getLastManageEmployeeId()) {
                                            listBean.setSelect(true);
                                            SendScanTaskActivity.this.listBean = listBean;
                                            itemName.setText(SendScanTaskActivity.this.listBean.getName() + " " + SendScanTaskActivity.this.listBean.getPhone());
                                        }
                                    }
                                }
                                //默认第一个选中
                                if (SendScanTaskActivity.this.listBean == null) {
                                    // Falls back to the first entry only when no employee has been
                                    // chosen yet.
                                    SendScanTaskActivity.this.listBean = listBeans.get(0);
                                    listBeans.get(0).setSelect(true);
                                    itemName.setText(SendScanTaskActivity.this.listBean.getName() + " " + SendScanTaskActivity.this.listBean.getPhone());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(SendScanTaskActivity.this, e);
                    }
                });
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        // The bounds check skips a position that is no longer in the list.
        int adapterPosition = menuBridge.getAdapterPosition();
        if (adapterPosition < scanMessageList.size()) {
            scanMessageList.remove(adapterPosition);
            // Passes the list again so the adapter redraws after the removal.
            batchAdapter.setScanMessageList(scanMessageList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scanner or selection screen returns here without changes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            String code = FactoryUtil.scannerResult(data, this);
            // A null scan result is ignored.
            if (code != null) {
                //有发货单时附带发货单id
                String url = "/factory_api/flow/app/scan/" + code;
                if (myCode != null && myCode.getShipment() != null) {
                    // For example, code ABC with shipment id 7 requests
                    // "/factory_api/flow/app/scan/ABC?shipmentId=7".
                    url = url + "?shipmentId=" + myCode.getShipment().getId();
                }
                HttpManager.get(url)
                        .execute(new ProgressDialogCallBack<QrCode>(iProgressDialog) {
                            @Override
                            public void onSuccess(QrCode qrCode) {
                                if (qrCode != null) {
                                    boolean alreadyAdded = false;
                                    // Marks a duplicate when any row already scanned has the same
                                    // code. The next check also rejects the page's own code.
                                    for (ProductBean productBean : scanMessageList) {
                                        if (productBean.getQrCode().equals(qrCode.getQrCode())) {
                                            alreadyAdded = true;
                                        }
                                    }
                                    if ((qrCode.getQrCode() != null && qrCode.getQrCode().equals(myCode.getQrCode())) || alreadyAdded) {
                                        FactoryUtil.showToast(SendScanTaskActivity.this, "产品已添加，请勿重复扫码");
                                        return;
                                    }
                                    // An empty page value of 0 is handled as an unused code. Any
                                    // other value goes to FactoryUtil.invalid.
                                    if (qrCode.getEmptyPage() == 0) {//未被使用
                                        //检查是否可以发货
                                        if (CollUtil.isNotEmpty(qrCode.getTasks()) && !qrCode.getTasks().get(0).isProcessing()) {
                                            remindDialog.show();
                                            remindDialog.setContent("产品未出库，暂不能发货");
                                            return;
                                        }

                                        // Copies only the name, code, project number, file and,
                                        // when tasks exist, the first task id.
                                        ProductBean productBean = new ProductBean();
                                        productBean.setProductName(qrCode.getProductName());
                                        productBean.setQrCode(qrCode.getQrCode());
                                        productBean.setProjectNo(qrCode.getProjectNo());
                                        productBean.setFile(qrCode.getFile());
                                        if (qrCode.getTasks() != null && qrCode.getTasks().size() > 0) {
                                            productBean.setTaskId(qrCode.getTasks().get(0).getTaskId());
                                        }
                                        scanMessageList.add(productBean);
                                        batchAdapter.setScanMessageList(scanMessageList);
                                    } else {
                                        //扫描的二维码已经失效，弹窗提示
                                        FactoryUtil.invalid(SendScanTaskActivity.this, remindDialog, qrCode);
                                    }
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                FactoryUtil.throwException(SendScanTaskActivity.this, e);
                            }
                        });
            }
        } else if (requestCode == 2) {
            // Replaces the list with the one returned by the selection screen, including each
            // entry's select flag.
            manageEmployeeVOS = (List<ManageEmployeeVO>) data.getSerializableExtra("list");
            isSelectEmployee = data.getBooleanExtra("isMyEmployee", false);
            if (CollUtil.isNotEmpty(manageEmployeeVOS)) {
                // If several entries are flagged, the last one wins. If none is flagged, listBean
                // keeps its earlier value.
                for (ManageEmployeeVO manageEmployeeVO : manageEmployeeVOS) {
                    if (manageEmployeeVO.isSelect()) {
                        listBean = manageEmployeeVO;
                    }
                }
                if (listBean != null) {
                    itemName.setText(listBean.getName() + " " + listBean.getPhone());
                }
            }
        }
    }


    /**
     * Builds a new loading dialog each time a ProgressDialogCallBack asks for one.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog progressDialog = new LoadingDialog(SendScanTaskActivity.this, R.style.remind_dialog);
        progressDialog.setStr("请稍后...");
        return progressDialog;
    };

    @OnClick({R.id.back, R.id.sendRecord, R.id.sendMessage, R.id.employee_layout, R.id.addProduct, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sendRecord:
                if (myCode != null) {
                    Intent intent = new Intent(this, SendRecordActivity.class);
                    // SendRecordActivity receives only the code string, not the whole QrCode.
                    intent.putExtra("qrcode", myCode.getQrCode());
                    startActivity(intent);
                }
                break;
            case R.id.sendMessage:
                if (myCode != null && myCode.getShipment() != null) {
                    // Shows the popup at the bottom of sendMessage's parent, then loads data for
                    // the shipment id.
                    sendMessageWindow.showPop(((View) sendMessage.getParent()), Gravity.BOTTOM, 0, 0);
                    sendMessageWindow.request(myCode.getShipment().getId());
                }
                break;
            case R.id.employee_layout:
                    Intent intent = new Intent(SendScanTaskActivity.this, SelectWorkerNormalActivity.class);
                    intent.putExtra("isSelectEmployee", isSelectEmployee);
                    // Task details are added only when tasks exist; the selection screen opens
                    // either way.
                    if (myCode != null && CollUtil.isNotEmpty(myCode.getTasks())) {
                        intent.putExtra("list", (Serializable) manageEmployeeVOS);
                        intent.putExtra("taskName", myCode.getTasks().get(0).getName());
                        intent.putExtra("itemId", myCode.getTasks().get(0).getItemId());
                        intent.putExtra("itemList", (Serializable) myCode.getTasks().get(0).getSubItemIdList());
                    }
                    // The result comes back to onActivityResult under requestCode 2.
                    startActivityForResult(intent, 2);
                break;
            case R.id.addProduct:
                //跳转到扫码界面
                FactoryUtil.startScanner(rxPermissions, this, 1);
                break;
            case R.id.commit:
                if (myCode != null) {
                    // When not processing, commit requires a selected employee. It then posts the
                    // task id, the code and the employee id to start the task.
                    if (!processing) {
                        if (listBean == null) {
                            FactoryUtil.showToast(this, "请选择工人");
                        } else {
                            //开始任务
                            HttpManager.post("/factory_api/flow/app/start?taskId=" + taskId + "&qrCode=" + myCode.getQrCode() + "&manageEmployeeId=" + listBean.getId())
                                    .execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                                        @Override
                                        public void onError(ApiException e) {
                                            super.onError(e);
                                            FactoryUtil.throwException(SendScanTaskActivity.this, e);
                                        }

                                        @Override
                                        public void onSuccess(Boolean started) {
                                            // Only a true response opens ConfirmCompleteActivity,
                                            // posts a "refresh" BusMessage for other subscribers
                                            // and closes this screen. A false response leaves the
                                            // page as it is.
                                            if (started) {
                                                Intent intent = new Intent(SendScanTaskActivity.this, ConfirmCompleteActivity.class);
                                                intent.putExtra("qrcode", myCode);
                                                startActivity(intent);
                                                BusMessage busMessage = new BusMessage();
                                                busMessage.setKey("refresh");
                                                EventBus.getDefault().post(busMessage);
                                                finish();
                                            }
                                        }
                                    });
                        }
                    } else {
                        if (listBean == null) {
                            FactoryUtil.showToast(this, "请选择工人");
                            return;
                        }
                        // The page's own product always comes first, followed by the scanned ones;
                        // two scans give a list of three.
                        List<ProductBean> finishScanMessageList = new ArrayList<>();
                        ProductBean productBean = new ProductBean();
                        productBean.setProductName(myCode.getProductName());
                        productBean.setQrCode(myCode.getQrCode());
                        productBean.setProjectNo(myCode.getProjectNo());
                        productBean.setFile(myCode.getFile());
                        if (myCode.getTasks() != null && myCode.getTasks().size() > 0) {
                            productBean.setTaskId(myCode.getTasks().get(0).getTaskId());
                        }
                        finishScanMessageList.add(productBean);
                        finishScanMessageList.addAll(scanMessageList);
                        Intent sendIntent = new Intent(this, BatchSendActivity.class);
                        sendIntent.putExtra("list", (Serializable) finishScanMessageList);
                        sendIntent.putExtra("qrcode",myCode);
                        // The employee id is sent along with the product list and the full QrCode.
                        sendIntent.putExtra("manageEmployeeId",listBean.getId());
                        startActivity(sendIntent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
