/*
 * Shows one product's flow items, split into three status lists, and lets the user act on them in
 * batches. onCreate reads productId, projectId and category from the intent and adapts labels and
 * controls to the category. It then calls request, which loads the header and, on success, fires
 * requestTask for status 1, 2 and 3. Each reply fills unStartList, processList or finishList;
 * after three successful replies checkDialog picks the current task name, and setTabsDisplay with
 * formatTaskList narrows the shared taskList that the adapter shows. Click handlers read the same
 * lists and responseVO to gate the batch screens, and pull-to-refresh or a "refresh" bus message
 * repeats the load.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.quabeNor.zhuxinIntelligence.adapter.DetailAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BatchProduct;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.entity.TaskDetailResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.TaskInfoBean;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassTaskHeader;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;
import com.quabeNor.zhuxinIntelligence.view.WrapLinearLayoutManager;
import com.quabeNor.zhuxinIntelligence.view.dialog.BatchProductDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.MultiWorkItemDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.DetailCycleWindow;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.ProcessWindow;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SendMessageWindow;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.WorkStageWindow;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's item callbacks, the task-child dialog callback, the pull-to-refresh
 * listener and the multi-task picker callback; each of them lands in a method of this class.
 */
public class TaskDetailActivity extends BaseActivity implements DetailAdapter.OnDetailClickListener, TaskChildDialog.OnTaskChildDialogClickListener, OnRefreshListener, MultiWorkItemDialog.OnWorkItemSelectListener {

    /**
     * Third slot of the material row; initHeaderData makes it visible and puts the third label
     * into otherText.
     */
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.other_text)
    TextView otherText;
    /**
     * Category code from the intent, compared as a string with "2", "3", "8" and "9" to choose
     * labels, endpoints, the number of tabs and which list tab 2 shows. A null or other value
     * matches none of those branches.
     */
    private String category;
    /**
     * Task name that all filtering keys on; set by checkDialog or by the picker through
     * refreshList, and null until one of them runs.
     */
    private String currentTaskName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.produce_layout)
    RelativeLayout produceLayout;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.iv)
    SmartImageView iv;
    /**
     * Shared with detailAdapter, which gets it in onCreate and again through setList; it is
     * cleared and refilled in place, never replaced.
     */
    private List<FlowProductItem> taskList = new ArrayList<>();
    /**
     * Lists for status 1, 2 and 3 of the last load. Each is cleared when its own reply arrives, so
     * a reply with a null body leaves that list empty.
     */
    private List<FlowProductItem> unStartList = new ArrayList<>();
    private List<FlowProductItem> processList = new ArrayList<>();
    private List<FlowProductItem> finishList = new ArrayList<>();
    /**
     * Concatenation of the three status lists, rebuilt by checkDialog only to collect task names
     * and to read the first item's name.
     */
    private List<FlowProductItem> allList = new ArrayList<>();
    /**
     * Selected tab, 1 to 3; it stays 0 until setTabsDisplay first runs, and while it is 0
     * requestTask leaves taskList empty.
     */
    private int currentItem = 0;
    private DetailAdapter detailAdapter;
    private DetailCycleWindow detailCycleWindow;
    private RemindDialog remindDialog;
    /**
     * Header reply of the last successful request; null before the first one, which is why the
     * click handlers check it before reading it.
     */
    private TaskDetailResponseVO responseVO;

    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.cycle_day)
    TextView cycleDay;
    @BindView(R.id.stopped)
    TextView stopped;
    @BindView(R.id.expired)
    TextView expired;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.change_work)
    LinearLayout changeWork;

    @BindView(R.id.cardView)
    ShadowLayout cardView;
    @BindView(R.id.tab)
    LinearLayout tab;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.control_layout)
    LinearLayout controlLayout;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.data_count)
    TextView dataCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.work_content)
    TextView workContent;
    @BindView(R.id.drawing_text)
    TextView drawingText;
    @BindView(R.id.material_text)
    TextView materialText;

    @BindView(R.id.drawing_layout)
    LinearLayout drawingLayout;
    @BindView(R.id.material_layout)
    LinearLayout materialLayout;
    @BindView(R.id.reminder_layout)
    LinearLayout reminderLayout;
    @BindView(R.id.reminder_msg)
    TextView reminderMsg;
    @BindView(R.id.work_sort)
    TextView workSort;
    @BindView(R.id.work_sign)
    ImageView workSign;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.produce_handover)
    TextView produceHandover;
    @BindView(R.id.send_handover)
    TextView sendHandover;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.complete_produce)
    TextView completeProduce;
    @BindView(R.id.send_control_layout)
    LinearLayout sendControlLayout;
    @BindView(R.id.out_storage)
    TextView outStorage;
    @BindView(R.id.produce)
    TextView produce;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.cycle_icon)
    ImageView cycleIcon;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.project_title)
    TextView projectTitle;
    @BindView(R.id.cycle_text)
    TextView cycleText;
    @BindView(R.id.project_layout)
    LinearLayout projectLayout;
    @BindView(R.id.cycle_layout)
    LinearLayout cycleLayout;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    @BindView(R.id.back)
    ImageView back;
    private ProcessWindow processWindow;
    private QrCode myCode;
    private WorkStageWindow workStageWindow;
    private BatchProductDialog batchProductDialog;
    private TaskChildDialog taskChildDialog;
    private MultiWorkItemDialog multiWorkItemDialog;
    /**
     * True once a load finds more than one distinct task name; request resets it, and it gates the
     * change_work picker.
     */
    private boolean hasMultiWork;
    private SendMessageWindow sendMessageWindow;
    /**
     * Counts the status list replies that succeeded since the last request; checkDialog runs when
     * it reaches 3. onError never increments it.
     */
    private int requestComplete;
    private int productId;
    private int projectId;
    /**
     * Reused by several click cases to build the next screen's intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so Event receives bus messages for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        refreshLayout.setRefreshHeader(new ClassTaskHeader(this));
        // Only pull-down refresh is used; this activity is the listener through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // A missing productId reads as 0, and the load at the end of onCreate is then skipped, so
        // the lists and header stay empty.
        productId = getIntent().getIntExtra("productId", 0);
        // For category 9 this value is sent as shipmentId and is also used to open the shipment
        // detail.
        projectId = getIntent().getIntExtra("projectId", 0);
        category = getIntent().getStringExtra("category");
        // Category 9 swaps the production controls for the shipping controls, relabels the cycle
        // and sort rows as shipping time and shipping information, and hides the cycle icon.
        if ("9".equals(category)) {
            sendControlLayout.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            cycleText.setText("发货时间");
            sortText.setText("发货信息");
            workSort.setText("查看发货信息");
            cycleIcon.setVisibility(View.GONE);
        } else {
            sendControlLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.VISIBLE);
            cycleText.setText("生产周期");
            sortText.setText("工序安排");
            cycleIcon.setVisibility(View.VISIBLE);
        }
        // The batch button's label follows the category, and only category 3 shows the complete
        // button; for category 9 both keep their layout defaults.
        if ("3".equals(category)) {
            produce.setText("批量投产");
            completeProduce.setVisibility(View.VISIBLE);
        } else if ("2".equals(category)) {
            completeProduce.setVisibility(View.GONE);
            produce.setText("批量质检");
        } else if ("8".equals(category)) {
            completeProduce.setVisibility(View.GONE);
            produce.setText("批量入库");
        }

        // Puts zero counts on the tabs until checkStatus writes real counts after the lists load.
        initTab();
        title.setText("产品");
        // The adapter gets taskList itself, so changes made in place to that list are what it
        // shows.
        recycler.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10), ContextCompat.getColor(this, R.color.bg));
        recycler.addItemDecoration(divider);
        detailAdapter = new DetailAdapter(this, taskList, category);
        recycler.setAdapter(detailAdapter);
        detailAdapter.setOnDataClickListener(this);
        detailCycleWindow = new DetailCycleWindow(this);
        workStageWindow = new WorkStageWindow(this);
        processWindow = new ProcessWindow(this);
        // Passed to FactoryUtil.scanningResult after a scan, together with taskChildDialog.
        remindDialog = new RemindDialog(this, true, R.mipmap.mark, "该产品不属于我的任务，\n不可操作", false);
        sendMessageWindow = new SendMessageWindow(this);
        // Dialogs and popups are built once and reused; taskChildDialog reports picks to
        // onChildClick and multiWorkItemDialog reports them to onWorkItemSelected.
        taskChildDialog = new TaskChildDialog(this, R.style.remind_dialog);
        taskChildDialog.setOnTaskDialogClickListener(this);
        batchProductDialog = new BatchProductDialog(this, R.style.remind_dialog);
        multiWorkItemDialog = new MultiWorkItemDialog(this, R.style.remind_dialog);
        multiWorkItemDialog.setOnWorkItemSelectListener(this);
        if (productId != 0) {
            request(true);
        }
    }

    /**
     * Only the "refresh" key triggers a silent reload. isRefresh is left unchanged, so checkDialog
     * takes its first-load path and, with a task already chosen, calls refreshList for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage message) {
        if ("refresh".equals(message.getKey())) {
            request(false);
        }
    }

    /**
     * Loads the header for productId and, on success, fires the three status list loads.
     * showDialog picks a progress-dialog callback or a plain one; both stop the refresh spinner on
     * success and on error.
     */
    private void request(boolean showDialog) {
        // Resetting before the calls means only the three replies of this load can bring the count
        // to 3.
        hasMultiWork = false;
        requestComplete = 0;
        String url;
        // Category 9 also sends shipmentId, taken from projectId.
        if ("9".equals(category)) {
            url = "/factory_api/flow/app/detail?productId=" + productId + "&category=" + category + "&shipmentId=" + projectId;
        } else {
            url = "/factory_api/flow/app/detail?productId=" + productId + "&category=" + category;
        }
        if (showDialog) {
            HttpManager.get(url).execute(new ProgressDialogCallBack<TaskDetailResponseVO>(iProgressDialog) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    FactoryUtil.throwException(TaskDetailActivity.this, e);
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(TaskDetailResponseVO taskDetailResponseVO) {
                    refreshLayout.finishRefresh();
                    // Only the dialog path reveals cardView; the silent path relies on it being
                    // visible from the first load.
                    cardView.setVisibility(View.VISIBLE);
                    if (taskDetailResponseVO != null) {
                        initHeaderData(taskDetailResponseVO);
                        // Stored before the list loads start, so checkStatus can read it when
                        // their replies arrive.
                        responseVO = taskDetailResponseVO;
                        // Three independent requests whose replies may come in any order; the
                        // per-index clearing and the completion count in requestTask handle that.
                        requestTask(1);
                        requestTask(2);
                        requestTask(3);
                    }
                }
            });
        } else {
            HttpManager.get(url).execute(new SimpleCallBack<TaskDetailResponseVO>() {
                @Override
                public void onError(ApiException e) {
                    FactoryUtil.throwException(TaskDetailActivity.this, e);
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(TaskDetailResponseVO taskDetailResponseVO) {
                    refreshLayout.finishRefresh();
                    if (taskDetailResponseVO != null) {
                        initHeaderData(taskDetailResponseVO);
                        responseVO = taskDetailResponseVO;
                        requestTask(1);
                        requestTask(2);
                        requestTask(3);
                    }
                }
            });
        }
    }

    /**
     * Loads one status list; index 1, 2 or 3 is sent as the status parameter and picks the target
     * list. Category 9 uses the shipment list endpoint with shipmentId.
     */
    private void requestTask(int index) {
        String url;
        if ("9".equals(category)) {
            url = "/factory_api/flow/app/shipment/list?productId=" + productId + "&category=" + category + "&shipmentId=" + projectId + "&status=" + index;
        } else {
            url = "/factory_api/flow/app/detail/list?productId=" + productId + "&category=" + category + "&status=" + index;
        }
        HttpManager.get(url).execute(new SimpleCallBack<List<FlowProductItem>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(TaskDetailActivity.this, e);
            }

            @Override
            public void onSuccess(List<FlowProductItem> flowProductItems) {
                // The target list is cleared before the null check, so a null body leaves that
                // status with no items.
                if (index == 1) {
                    unStartList.clear();
                }
                if (index == 2) {
                    processList.clear();
                }
                if (index == 3) {
                    finishList.clear();
                }
                // Counted before the null check, so a null body still counts toward the three
                // replies.
                requestComplete += 1;
                if (flowProductItems != null) {
                    if (index == 1) {
                        unStartList.addAll(flowProductItems);
                    }
                    if (index == 2) {
                        processList.addAll(flowProductItems);
                    }
                    if (index == 3) {
                        finishList.addAll(flowProductItems);
                    }
                    // taskList is rebuilt for the tab already selected, without filtering by task;
                    // formatTaskList narrows it later in checkDialog or setTabsDisplay.
                    taskList.clear();
                    if (currentItem == 1) {
                        taskList.addAll(unStartList);
                    }
                    if (currentItem == 2) {
                        // Tab 2 maps to processList only for categories 3 and 9, which have three
                        // tabs; the two-tab categories show finishList there, as setTabsDisplay
                        // does.
                        if ("3".equals(category) || "9".equals(category)) {
                            taskList.addAll(processList);
                        } else {
                            taskList.addAll(finishList);
                        }
                    }
                    if (currentItem == 3) {
                        taskList.addAll(finishList);
                    }
                }
                // The third successful reply, whichever index it carries, runs checkDialog.
                if (requestComplete == 3) {
                    checkDialog();
                }
            }
        });

    }

    /**
     * Labels the tabs with zero counts per category: three tabs for 3 and 9, and two for 2 and 8
     * with tab3 and its divider hidden. Other categories keep the layout's text.
     */
    private void initTab() {
        if ("3".equals(category)) {
            tab1.setText("待生产(0)");
            tab2.setText("生产中(0)");
            tab3.setText("已完成(0)");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if ("2".equals(category)) {
            tab1.setText("待质检(0)");
            tab2.setText("已完成(0)");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            tab3.setVisibility(View.GONE);
        } else if ("8".equals(category)) {
            tab1.setText("待入库(0)");
            tab2.setText("已完成(0)");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            tab3.setVisibility(View.GONE);
        } else if ("9".equals(category)) {
            tab1.setText("待出库(0)");
            tab2.setText("待发货(0)");
            tab3.setText("已发货(0)");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header card from the detail reply. Category 9 shows the product name, count, start
     * date and sequence number; other categories read productKind for name, count, plan range,
     * delay flag and status, then build the material row and show the flow name.
     */
    private void initHeaderData(TaskDetailResponseVO taskDetailResponseVO) {
        // The reminder bar appears only for a non-empty tip message.
        if (FactoryUtil.isNotStrEmpty(taskDetailResponseVO.getTipMsg())) {
            reminderMsg.setText(taskDetailResponseVO.getTipMsg());
            reminderLayout.setVisibility(View.VISIBLE);
        } else {
            reminderLayout.setVisibility(View.GONE);
        }
        if ("9".equals(category)) {
            productName.setText(taskDetailResponseVO.getProductName());
            productCount.setText("x " + taskDetailResponseVO.getCount());
            cycle.setText(FactoryUtil.formatTime(taskDetailResponseVO.getStartDate(), "yyyy/MM/dd"));
            projectName.setText(taskDetailResponseVO.getSequenceNo());
        } else {
            projectName.setText(taskDetailResponseVO.getProjectName());
            // Without productKind, the name, count, cycle and status views keep their previous
            // content.
            if (taskDetailResponseVO.getProductKind() != null) {
                productName.setText(taskDetailResponseVO.getProductKind().getProductName());
                productCount.setText("x" + taskDetailResponseVO.getProductKind().getCount());
                cycle.setText(FactoryUtil.formatTime(taskDetailResponseVO.getProductKind().getPlanStartDate(), "yyyy/MM/dd") + " ~ " +
                        FactoryUtil.formatTime(taskDetailResponseVO.getProductKind().getPlanEndDate(), "yyyy/MM/dd"));
                cycleDay.setText(taskDetailResponseVO.getDaysCount() + "天");
                if (taskDetailResponseVO.getProductKind().isDelay()) {
                    expired.setVisibility(View.VISIBLE);
                } else {
                    expired.setVisibility(View.GONE);
                }
                // Product status 202 greys both handover buttons as well as produce and complete;
                // status 201 greys only produce and complete. checkStatus restyles all four
                // buttons once the lists load.
                if (taskDetailResponseVO.getProductKind().getStatus() == 202) {
                    stopped.setVisibility(View.VISIBLE);
                    stopped.setText("已停止");
                    sendHandover.setBackgroundResource(R.drawable.round_bt_d_solid);
                    sendHandover.setTextColor(ContextCompat.getColor(this, R.color.color_TBlack));
                    produceHandover.setBackgroundResource(R.drawable.round_bt_d_solid);
                    produceHandover.setTextColor(ContextCompat.getColor(this, R.color.color_TBlack));
                    produce.setBackgroundResource(R.drawable.round_bt_d);
                    produce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    completeProduce.setBackgroundResource(R.drawable.round_bt_d);
                    completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                } else if (taskDetailResponseVO.getProductKind().getStatus() == 201) {
                    stopped.setVisibility(View.VISIBLE);
                    stopped.setText("已暂停");
                    produce.setBackgroundResource(R.drawable.round_bt_d);
                    produce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    completeProduce.setBackgroundResource(R.drawable.round_bt_d);
                    completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                } else {
                    // When the product status is neither 201 nor 202, a project status of 201
                    // gives the same paused look.
                    if (taskDetailResponseVO.getStatus() == 201) {
                        stopped.setVisibility(View.VISIBLE);
                        stopped.setText("已暂停");
                        produce.setBackgroundResource(R.drawable.round_bt_d);
                        produce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        completeProduce.setBackgroundResource(R.drawable.round_bt_d);
                        completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    } else {
                        stopped.setVisibility(View.GONE);
                    }
                }
            }
            // Labels for the material row: one drawing label when either drawing file is present,
            // one material-sheet label, then one per entry of others with its description. count
            // always equals data.size().
            List<String> data = new ArrayList<>();
            if (taskDetailResponseVO.getProductionMaterials() != null) {
                int count = 0;
                if (taskDetailResponseVO.getProductionMaterials().getDrawingFile() != null || taskDetailResponseVO.getProductionMaterials().getProductionDrawingFile() != null) {
                    data.add("图纸");
                    count += 1;
                }
                if (taskDetailResponseVO.getProductionMaterials().isHasMaterial()) {
                    data.add("料单");
                    count += 1;
                }
                if (CollUtil.isNotEmpty(taskDetailResponseVO.getProductionMaterials().getOthers())) {
                    for (TaskDetailResponseVO.FacProductionMaterialsResponseVO.FacProductionMaterialContentListResponseVO item : taskDetailResponseVO.getProductionMaterials().getOthers()) {
                        data.add(item.getDesc());
                        count += 1;
                    }
                }
                // Example: no drawing files, hasMaterial true and two other entries give three
                // labels and the text 3条.
                if (count > 0) {
                    dataCount.setText(count + "条");
                    dataCount.setVisibility(View.VISIBLE);
                }else {
                    dataCount.setVisibility(View.GONE);
                }
                if (CollUtil.isNotEmpty(data)) {
                    dataLayout.setVisibility(View.VISIBLE);
                    // Only the first three labels get a slot: index 0 the drawing slot, 1 the
                    // material slot and 2 colorLayout. A fourth label is counted but not shown.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) {
                            drawingLayout.setVisibility(View.VISIBLE);
                            drawingText.setText(data.get(i));
                        }
                        if (i == 1) {
                            materialLayout.setVisibility(View.VISIBLE);
                            materialText.setText(data.get(i));
                        }
                        if (i == 2) {
                            colorLayout.setVisibility(View.VISIBLE);
                            otherText.setText(data.get(i));
                        }
                    }
                } else {
                    dataLayout.setVisibility(View.GONE);
                }
            } else {
                dataLayout.setVisibility(View.GONE);
            }
            // Without a flow, the sort row keeps the text set in onCreate.
            if (taskDetailResponseVO.getFlowable() != null) {
                workSort.setText(taskDetailResponseVO.getFlowable().getName());
            }
        }
        // The reply may come after the screen is gone, when the image can no longer be loaded.
        if (taskDetailResponseVO.getFile() != null && !isDestroyed()) {
            // The file key is appended to a fixed host base; the iv click case builds the same URL
            // for the full-screen picture.
            Glide.with(this).load("http://oss.factory-files.example/" + taskDetailResponseVO.getFile().getKey()).into(iv);
        }
    }

    /**
     * position indexes taskList, the list the adapter displays, so it is the filtered item the
     * user tapped.
     */
    @Override
    public void onProcessClick(int position) {
        processWindow.setProductItemId(taskList.get(position).getId());
        // Popups on this screen are anchored at the bottom of the recycler's parent view.
        processWindow.showPop((View) recycler.getParent(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a record screen keyed by the item's QR code: the shipping record for category 9 and
     * the product record otherwise.
     */
    @Override
    public void onRecordClick(int position) {
        if ("9".equals(category)) {
            Intent intent = new Intent(this, SendRecordActivity.class);
            intent.putExtra("qrcode", taskList.get(position).getQrCode());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ProductRecordActivity.class);
            intent.putExtra("qrCode", taskList.get(position).getQrCode());
            startActivity(intent);
        }
    }

    @Override
    public void onStageClick(int position) {
        // Passes the item's id, task id and task name, so the stage popup works on that item.
        workStageWindow.setProductItemId(taskList.get(position).getId(), taskList.get(position).getTaskid(), taskList.get(position).getTaskName());
        workStageWindow.showPop((View) recycler.getParent(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the QR scan. The scanned text is resolved on the server before the task
        // dialog is shown.
        if (resultCode == RESULT_OK) {
            // The scan text is read before the request code is checked; only request code 1 uses
            // it.
            String result = FactoryUtil.scannerResult(data, this);
            if (requestCode == 1) {
                if (result != null) {
                    HttpManager.get("/factory_api/flow/app/scan/" + result).execute(new ProgressDialogCallBack<QrCode>(iProgressDialog) {
                        @Override
                        public void onSuccess(QrCode code) {
                            if (code != null) {
                                // Kept for onChildClick, which reads this code's tasks once the
                                // user picks in taskChildDialog.
                                myCode = code;
                                FactoryUtil.scanningResult(TaskDetailActivity.this, code, taskChildDialog, remindDialog, false);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            FactoryUtil.throwException(TaskDetailActivity.this, e);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each getDialog call builds a new loading dialog with a fixed wait message; the progress
     * callbacks in request and onActivityResult use it.
     */
    private IProgressDialog iProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            LoadingDialog dialog = new LoadingDialog(TaskDetailActivity.this, R.style.loading_dialog);
            dialog.setStr("请稍后...");
            dialog.setStrColor(ContextCompat.getColor(TaskDetailActivity.this, R.color.color_999999));
            return dialog;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for all the listed views, switched on the view id. Most action cases return
     * after a toast, so the rest of a case runs only when every gate before it passes.
     */
    @OnClick({R.id.out_storage, R.id.cycle_layout, R.id.sort_layout, R.id.produce, R.id.complete_produce, R.id.tab1, R.id.tab2, R.id.tab3,
            R.id.produce_handover, R.id.change_work, R.id.send_handover, R.id.send, R.id.data_layout, R.id.project_layout, R.id.back, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Ships the whole processList, not filtered by task, under a fixed task name;
            // projectId goes in as the project id, and responseVO supplies the name, image file,
            // logistics type and sequence number.
            case R.id.send:
                if (CollUtil.isNotEmpty(processList)) {
                    List<TaskInfoBean> data = new ArrayList<>();
                    for (FlowProductItem item : processList) {
                        TaskInfoBean bean = new TaskInfoBean();
                        bean.setQrCode(item.getQrCode());
                        bean.setTaskId(item.getTaskid());
                        data.add(bean);
                    }
                    BatchProduct batchProduct = new BatchProduct();
                    batchProduct.setProjectId(projectId);
                    batchProduct.setName(responseVO.getProductName());
                    batchProduct.setCodeFile(responseVO.getFile());
                    batchProduct.setFlowProductItems(processList);
                    batchProduct.setLogisticsType(responseVO.getLogisticsType());
                    batchProduct.setTaskName("发货");
                    batchProduct.setProjectNo(responseVO.getSequenceNo());
                    Intent intent = new Intent(this, BatchShipmentActivity.class);
                    intent.putExtra("batchProduct", batchProduct);
                    intent.putExtra("category", category);
                    startActivity(intent);
                } else {
                    FactoryUtil.showToast(this, "没有需要发货的产品");
                }
                break;
            // Handover gates, in order: product status 202, handover not allowed, no unStartList
            // or processList item of the current task, and every such item in status 201 or 202.
            case R.id.send_handover:
                if (responseVO != null && responseVO.getProductKind() != null && responseVO.getProductKind().getStatus() == 202) {
                    FactoryUtil.showToast(this, "该产品已停止生产，无法转交");
                    return;
                }
                if (responseVO != null && !responseVO.getIsCanHandOver()) {
                    FactoryUtil.showToast(this, "当前产品不可转交");
                    return;
                }
                if (taskSize(unStartList, currentTaskName) == 0 && taskSize(processList, currentTaskName) == 0) {
                    FactoryUtil.showToast(this, "没有需要转交的产品");
                    return;
                }
                // checkProductStatus is also true for a list holding no item of the task; so two
                // unStartList items of the task, both in 201, with none in processList, block the
                // handover.
                if (checkProductStatus(unStartList, currentTaskName) && checkProductStatus(processList, currentTaskName)) {
                    FactoryUtil.showToast(this, "没有需要转交的产品");
                    return;
                }
                intent = new Intent(this, HandOverActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("productId", productId);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            // The picture screen opens even without a file; the image URL extra is then left out.
            case R.id.iv:
                Intent pictureIntent = new Intent(this, PictureActivity.class);
                if (responseVO != null && responseVO.getFile() != null) {
                    pictureIntent.putExtra("imageUrl", "http://oss.factory-files.example/" + responseVO.getFile().getKey());
                }
                startActivity(pictureIntent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.cycle_layout:
                // Only non-shipping categories have a cycle popup; for category 9 the tap does
                // nothing.
                if (!"9".equals(category)) {
                    detailCycleWindow.setProductId(productId);
                    detailCycleWindow.showPop((View) recycler.getParent(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.project_layout:
                // Category 9 opens the shipment by projectId; other categories open the project
                // whose id comes from the header reply, and do nothing before that reply arrives.
                if ("9".equals(category)) {
                    intent = new Intent(this, SendProjectDetailActivity.class);
                    intent.putExtra("id", projectId);
                    startActivity(intent);
                } else {
                    if (responseVO != null) {
                        intent = new Intent(this, ProjectDetailActivity.class);
                        intent.putExtra("id", responseVO.getId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.data_layout:
                intent = new Intent(this, ProductDataActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.sort_layout:
                // Category 9 shows the shipping info popup and then loads it for projectId; the
                // others open the work plan with the project id from the reply.
                if (responseVO != null) {
                    if ("9".equals(category)) {
                        sendMessageWindow.showPop((View) recycler.getParent(), Gravity.BOTTOM, 0, 0);
                        sendMessageWindow.request(projectId);
                    } else {
                        intent = new Intent(this, WorkPlanActivity.class);
                        intent.putExtra("projectId", responseVO.getId());
                        intent.putExtra("productId", productId);
                        intent.putExtra("category", category);
                        startActivity(intent);
                    }
                }
                break;
            // Same checks, messages and HandOverActivity extras as send_handover.
            case R.id.produce_handover:
                if (responseVO != null && responseVO.getProductKind() != null && responseVO.getProductKind().getStatus() == 202) {
                    FactoryUtil.showToast(this, "该产品已停止生产，无法转交");
                    return;
                }
                if (responseVO != null && !responseVO.getIsCanHandOver()) {
                    FactoryUtil.showToast(this, "当前产品不可转交");
                    return;
                }
                if (taskSize(unStartList, currentTaskName) == 0 && taskSize(processList, currentTaskName) == 0) {
                    FactoryUtil.showToast(this, "没有需要转交的产品");
                    return;
                }
                if (checkProductStatus(unStartList, currentTaskName) && checkProductStatus(processList, currentTaskName)) {
                    FactoryUtil.showToast(this, "没有需要转交的产品");
                    return;
                }
                intent = new Intent(this, HandOverActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("productId", productId);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            case R.id.produce:
                // Gates run from product status to project status, and each stops the click with a
                // toast. With responseVO still null, all of them are skipped.
                if (responseVO != null) {
                    if (responseVO.getProductKind() != null) {
                        if (responseVO.getProductKind().getStatus() == 201) {
                            FactoryUtil.showToast(this, "产品已暂停，请联系管理员");
                            return;
                        } else {
                            if (responseVO.getProductKind().getStatus() == 202) {
                                FactoryUtil.showToast(this, "产品已停止，请联系管理员");
                                return;
                            }
                        }
                    }
                    if (responseVO.getStatus() == 201) {
                        FactoryUtil.showToast(this, "项目已暂停，请联系管理员");
                        return;
                    }
                }
                // The gate counts unstarted items of the current task. The loop below collects
                // the current task's items and checks that some item is not in status 201 or 202.
                if (taskSize(unStartList, currentTaskName) > 0) {
                    List<TaskInfoBean> data = new ArrayList<>();
                    for (FlowProductItem item : unStartList) {
                        if (currentTaskName.equals(item.getTaskName()) && item.getComplete() != 201 && item.getComplete() != 202) {
                            TaskInfoBean bean = new TaskInfoBean();
                            bean.setQrCode(item.getQrCode());
                            bean.setTaskId(item.getTaskid());
                            data.add(bean);
                        }
                    }
                    if (data.size() == 0) {
                        FactoryUtil.showToast(this, "没有需要投产的产品");
                        return;
                    }
                    // Falls back to an empty name when the reply has no productKind.
                    String name = "";
                    if (responseVO.getProductKind() != null) {
                        name = responseVO.getProductKind().getProductName();
                    }
                    BatchProduct batchProduct = new BatchProduct();
                    batchProduct.setProjectId(responseVO.getId());
                    batchProduct.setName(name);
                    batchProduct.setCodeFile(responseVO.getFile());
                    // Only items of the current task that are not in status 201 or 202 are passed
                    // on, so the batch is never empty here.
                    List<FlowProductItem> flowProductItems = new ArrayList<>();
                    for (FlowProductItem item : unStartList) {
                        if (item.getTaskName() != null && item.getTaskName().equals(currentTaskName)) {
                            if (item.getComplete() != 201 && item.getComplete() != 202) {
                                flowProductItems.add(item);
                            }
                        }
                    }
                    batchProduct.setFlowProductItems(flowProductItems);
                    batchProduct.setTaskName(currentTaskName);
                    // Sent without the complete extra; complete_produce sends the same kind of
                    // batch with complete set to true.
                    intent = new Intent(this, BatchProduceActivity.class);
                    intent.putExtra("batchProduct", batchProduct);
                    intent.putExtra("category", category);
                    startActivity(intent);
                } else {
                    // The wording of the empty toast follows the category; category 9 gets no
                    // toast here.
                    if ("3".equals(category)) {
                        FactoryUtil.showToast(this, "没有需要投产的产品");
                    } else if ("2".equals(category)) {
                        FactoryUtil.showToast(this, "没有需要质检的产品");
                    } else if ("8".equals(category)) {
                        FactoryUtil.showToast(this, "没有需要入库的产品");
                    }
                }
                break;
            case R.id.complete_produce:
                // Same gates as produce, but works on processList and adds the complete extra.
                if (responseVO != null) {
                    if (responseVO.getProductKind() != null) {
                        if (responseVO.getProductKind().getStatus() == 201) {
                            FactoryUtil.showToast(this, "产品已暂停，请联系管理员");
                            return;
                        } else {
                            if (responseVO.getProductKind().getStatus() == 202) {
                                FactoryUtil.showToast(this, "产品已停止，请联系管理员");
                                return;
                            }
                        }
                    }
                    if (responseVO.getStatus() == 201) {
                        FactoryUtil.showToast(this, "项目已暂停，请联系管理员");
                        return;
                    }
                }
                if (taskSize(processList, currentTaskName) > 0) {
                    List<TaskInfoBean> data = new ArrayList<>();
                    for (FlowProductItem item : processList) {
                        if (currentTaskName.equals(item.getTaskName()) && item.getComplete() != 201 && item.getComplete() != 202) {
                            TaskInfoBean bean = new TaskInfoBean();
                            bean.setQrCode(item.getQrCode());
                            bean.setTaskId(item.getTaskid());
                            data.add(bean);
                        }
                    }
                    if (data.size() == 0) {
                        FactoryUtil.showToast(this, "暂无可完成的产品");
                        return;
                    }
                    String name = "";
                    if (responseVO.getProductKind() != null) {
                        name = responseVO.getProductKind().getProductName();
                    }
                    BatchProduct batchProduct = new BatchProduct();
                    batchProduct.setProjectId(responseVO.getId());
                    batchProduct.setName(name);
                    batchProduct.setCodeFile(responseVO.getFile());
                    List<FlowProductItem> flowProductItems = new ArrayList<>();
                    for (FlowProductItem item : processList) {
                        if (item.getTaskName() != null && item.getTaskName().equals(currentTaskName)) {
                            if (item.getComplete() != 201 && item.getComplete() != 202) {
                                flowProductItems.add(item);
                            }
                        }
                    }
                    batchProduct.setFlowProductItems(flowProductItems);
                    batchProduct.setTaskName(currentTaskName);
                    intent = new Intent(this, BatchProduceActivity.class);
                    intent.putExtra("batchProduct", batchProduct);
                    intent.putExtra("category", category);
                    intent.putExtra("complete", true);
                    startActivity(intent);
                } else {
                    // Only category 3 shows a toast when the current task has no processList
                    // items.
                    if ("3".equals(category)) {
                        FactoryUtil.showToast(this, "暂无可完成的产品");
                    }
                }
                break;
            case R.id.out_storage:
                // Works on the whole unStartList across all task names, and checks that it has
                // items before running the status gates.
                if (CollUtil.isEmpty(unStartList)) {
                    FactoryUtil.showToast(this, "没有需要出库的产品");
                    return;
                }
                if (responseVO != null) {
                    if (responseVO.getProductKind() != null) {
                        if (responseVO.getProductKind().getStatus() == 201) {
                            FactoryUtil.showToast(this, "产品已暂停，请联系管理员");
                            return;
                        } else {
                            if (responseVO.getProductKind().getStatus() == 202) {
                                FactoryUtil.showToast(this, "产品已停止，请联系管理员");
                                return;
                            }
                        }
                    }
                    if (responseVO.getStatus() == 201) {
                        FactoryUtil.showToast(this, "项目已暂停，请联系管理员");
                        return;
                    }
                }
                if (CollUtil.isNotEmpty(unStartList) && responseVO != null) {
                    Set<String> taskName = new HashSet<>();
                    for (FlowProductItem item : unStartList) {
                        taskName.add(item.getTaskName());
                    }
                    // With more than one distinct task name, the batch dialog gets the names, the
                    // full list and the header data so the user can choose. With exactly one, the
                    // whole list goes straight to the batch screen under that name.
                    if (taskName.size() > 1) {
                        List<String> data = new ArrayList<>();
                        for (String str : taskName) {
                            data.add(str);
                        }
                        batchProductDialog.setTaskNameList(data, unStartList, responseVO.getProductName(), responseVO.getFile(), category, responseVO.getId());
                        batchProductDialog.show();
                    } else if (taskName.size() == 1) {
                        List<TaskInfoBean> beans = new ArrayList<>();
                        for (FlowProductItem item : unStartList) {
                            TaskInfoBean bean = new TaskInfoBean();
                            bean.setQrCode(item.getQrCode());
                            bean.setTaskId(item.getTaskid());
                            beans.add(bean);
                        }
                        BatchProduct batchProduct = new BatchProduct();
                        batchProduct.setProjectId(responseVO.getId());
                        batchProduct.setName(responseVO.getProductName());
                        batchProduct.setCodeFile(responseVO.getFile());
                        batchProduct.setFlowProductItems(unStartList);
                        String name = null;
                        // The set holds one element here, so the loop only reads it.
                        for (String str : taskName) {
                            name = str;
                        }
                        batchProduct.setTaskName(name);
                        Intent intent = new Intent(this, BatchProduceActivity.class);
                        intent.putExtra("batchProduct", batchProduct);
                        intent.putExtra("category", category);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.change_work:
                // The picker is offered only when the last load found several task names.
                if (hasMultiWork) {
                    multiWorkItemDialog.show();
                }
                break;
            case R.id.tab1:
                setTabsDisplay(1);
                break;
            case R.id.tab2:
                setTabsDisplay(2);
                break;
            case R.id.tab3:
                setTabsDisplay(3);
                break;
            default:
                break;
        }
    }

    /**
     * Set by onRefresh and cleared by checkDialog's refresh branch, which runs only when some list
     * has items; if all three come back empty, the flag stays set for the next load.
     */
    private boolean isRefresh;

    /**
     * Runs after all three list replies. It keeps or picks the current task name, updates counts
     * and buttons through checkStatus, and chooses the tab. When all three lists are empty,
     * nothing here runs.
     */
    private void checkDialog() {
        allList.clear();
        allList.addAll(unStartList);
        allList.addAll(processList);
        allList.addAll(finishList);
        if (CollUtil.isNotEmpty(allList)) {
            if (isRefresh) {
                Set<String> taskName = new HashSet<>();
                for (FlowProductItem item : allList) {
                    taskName.add(item.getTaskName());
                }
                if (taskName.size() > 1) {
                    // On refresh the current tab is kept and only re-filtered. Counts and buttons
                    // are recomputed for the task already chosen, and the task picker stays on.
                    hasMultiWork = true;
                    checkStatus(currentTaskName);
                    if ("3".equals(category) || "9".equals(category)) {
                        if (currentItem == 1) {
                            formatTaskList(currentTaskName, unStartList);
                        } else if (currentItem == 2) {
                            formatTaskList(currentTaskName, processList);
                        } else if (currentItem == 3) {
                            formatTaskList(currentTaskName, finishList);
                        }
                    } else {
                        if (currentItem == 1) {
                            formatTaskList(currentTaskName, unStartList);
                        } else if (currentItem == 2) {
                            formatTaskList(currentTaskName, finishList);
                        }
                    }
                } else {
                    // With a single task name there is nothing to pick: the first item's name
                    // becomes current, and taskList, already rebuilt in requestTask for the
                    // current tab, goes to the adapter as is.
                    workContent.setText(allList.get(0).getTaskName());
                    currentTaskName = allList.get(0).getTaskName();
                    workSign.setVisibility(View.GONE);
                    detailAdapter.setList(taskList);
                    changeWork.setVisibility(View.VISIBLE);
                    checkStatus(currentTaskName);
                }
                isRefresh = false;
            } else {
                // First load or bus refresh: gather the distinct task names, where a null name
                // counts as one entry.
                Set<String> taskName = new HashSet<>();
                for (FlowProductItem item : allList) {
                    taskName.add(item.getTaskName());
                }
                if (taskName.size() > 1) {
                    List<String> data = new ArrayList<>();
                    for (String str : taskName) {
                        data.add(str);
                    }
                    hasMultiWork = true;
                    workSign.setVisibility(View.VISIBLE);
                    // No task chosen yet, so the user is asked, and the choice arrives in
                    // onWorkItemSelected. The dialog is skipped while the activity is finishing.
                    if (currentTaskName == null) {
                        if (!isFinishing()) {
                            multiWorkItemDialog.setTaskNameList(data);
                            multiWorkItemDialog.show();
                        }
                    } else {
                        // A task chosen earlier, as on a bus refresh, is applied again with its
                        // preferred tab.
                        refreshList(currentTaskName);
                        workContent.setText(currentTaskName);
                    }
                } else {
                    workContent.setText(allList.get(0).getTaskName());
                    currentTaskName = allList.get(0).getTaskName();
                    workSign.setVisibility(View.GONE);
                    detailAdapter.setList(taskList);
                    changeWork.setVisibility(View.VISIBLE);
                    checkStatus(currentTaskName);
                    // Opens the first tab that has items, judged by the reply's counters. Example:
                    // unStart 0, processing 0, finish 4 give tab 3 for categories 3 and 9 and tab
                    // 2 for the others, where tab 2 shows finishList; unStart 2 gives tab 1. All
                    // zero leaves the tab unchanged.
                    if (responseVO.getUnStart() == 0) {
                        if (responseVO.getProcessing() == 0) {
                            if (responseVO.getFinish() != 0) {
                                if ("3".equals(category) || "9".equals(category)) {
                                    setTabsDisplay(3);
                                } else {
                                    setTabsDisplay(2);
                                }
                            }
                        } else {
                            setTabsDisplay(2);
                        }
                    } else {
                        setTabsDisplay(1);
                    }
                }
                // The tab bar is revealed by the first non-refresh pass that finds items.
                tab.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onChildClick(TaskChild taskChild) {
        taskChildDialog.dismiss();
        if (taskChild.isChild()) {
            Intent intent = new Intent(this, ScanChildTaskActivity.class);
            intent.putExtra("qrcode", myCode);
            intent.putExtra("taskChild", taskChild);
            startActivity(intent);
        } else {
            TaskItem item = myCode.getTasks().get(taskChild.getParentPosition());
            // The task category is turned into a string so it compares with "3" the same way
            // category does here.
            String type = "" + item.getCategory();
            if ("3".equals(type)) {
                Intent intent = new Intent(this, ScanChildTaskActivity.class);
                intent.putExtra("qrcode", myCode);
                intent.putExtra("taskChild", taskChild);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ScanTaskActivity.class);
                intent.putExtra("qrcode", myCode);
                intent.putExtra("position", taskChild.getParentPosition());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefresh = true;
        request(false);
    }

    @Override
    public void onWorkItemSelected(String taskName) {
        refreshList(taskName);
    }

    /**
     * Makes taskName current and opens the first tab holding items of it: unStartList, then
     * processList for categories 3 and 9, then finishList. If none holds any, the tab stays as it
     * was; checkStatus then updates counts and buttons.
     */
    private void refreshList(String taskName) {
        workContent.setText(taskName);
        currentTaskName = taskName;
        changeWork.setVisibility(View.VISIBLE);
        if ("3".equals(category) || "9".equals(category)) {
            if (hasMoreTask(unStartList, taskName)) {
                setTabsDisplay(1);
            } else if (hasMoreTask(processList, taskName)) {
                setTabsDisplay(2);
            } else if (hasMoreTask(finishList, taskName)) {
                setTabsDisplay(3);
            }
        } else {
            if (hasMoreTask(unStartList, taskName)) {
                setTabsDisplay(1);
            } else if (hasMoreTask(finishList, taskName)) {
                setTabsDisplay(2);
            }
        }
        checkStatus(taskName);
    }

    /**
     * Writes per-task counts into the tab labels and styles the action buttons. Example for
     * category 3 and task A: 2 unStartList, 0 processList and 5 finishList items of A give 待生产(2),
     * 生产中(0) and 已完成(5).
     */
    private void checkStatus(String taskName) {
        if ("3".equals(category)) {
            tab1.setText("待生产(" + taskSize(unStartList, taskName) + ")");
            tab2.setText("生产中(" + taskSize(processList, taskName) + ")");
            tab3.setText("已完成(" + taskSize(finishList, taskName) + ")");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if ("2".equals(category)) {
            tab1.setText("待质检(" + taskSize(unStartList, taskName) + ")");
            tab2.setText("已完成(" + taskSize(finishList, taskName) + ")");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            tab3.setVisibility(View.GONE);
        } else if ("8".equals(category)) {
            tab1.setText("待入库(" + taskSize(unStartList, taskName) + ")");
            tab2.setText("已完成(" + taskSize(finishList, taskName) + ")");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            tab3.setVisibility(View.GONE);
        } else if ("9".equals(category)) {
            tab1.setText("待出库(" + taskSize(unStartList, taskName) + ")");
            tab2.setText("待发货(" + taskSize(processList, taskName) + ")");
            tab3.setText("已发货(" + taskSize(finishList, taskName) + ")");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
        // The shipping buttons follow the sizes of the whole unStartList and processList, not only
        // the current task's share.
        if ("9".equals(category)) {
            if (unStartList.size() > 0) {
                outStorage.setBackgroundResource(R.drawable.round_bt_nine_solid);
                outStorage.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            } else {
                outStorage.setBackgroundResource(R.drawable.round_bt_d);
                outStorage.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
            if (processList.size() > 0) {
                send.setBackgroundResource(R.drawable.round_4666ff);
                send.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                send.setBackgroundResource(R.drawable.round_bt_d);
                send.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
        } else {
            // Without productKind, or with product status 201 or 202 or project status 201, all
            // four production buttons are greyed and the per-task checks are skipped. responseVO
            // is set before the list loads start, so it is present here.
            if (responseVO.getProductKind() == null || responseVO.getProductKind().getStatus() == 201 ||
                    responseVO.getProductKind().getStatus() == 202 || responseVO.getStatus() == 201) {
                sendHandover.setBackgroundResource(R.drawable.round_bt_d_solid);
                sendHandover.setTextColor(ContextCompat.getColor(this, R.color.color_TBlack));
                produceHandover.setBackgroundResource(R.drawable.round_bt_d_solid);
                produceHandover.setTextColor(ContextCompat.getColor(this, R.color.color_TBlack));
                produce.setBackgroundResource(R.drawable.round_bt_d);
                produce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                completeProduce.setBackgroundResource(R.drawable.round_bt_d);
                completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                return;
            }
            // produce is active only when the task has unStartList items and at least one of them
            // is outside status 201 and 202; complete_produce follows the same rule on
            // processList.
            if (taskSize(unStartList, taskName) > 0) {
                if (checkProductStatus(unStartList, taskName)) {
                    produce.setBackgroundResource(R.drawable.round_bt_d);
                    produce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                } else {
                    produce.setBackgroundResource(R.drawable.round_4666ff);
                    produce.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            } else {
                produce.setBackgroundResource(R.drawable.round_bt_d);
                produce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
            if (taskSize(processList, taskName) > 0) {
                if (checkProductStatus(processList, taskName)) {
                    completeProduce.setBackgroundResource(R.drawable.round_bt_d);
                    completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                } else {
                    completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_4666FF));
                    completeProduce.setBackgroundResource(R.drawable.round_4666ff_r2);
                }
            } else {
                completeProduce.setBackgroundResource(R.drawable.round_bt_d);
                completeProduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
            // The handover buttons are greyed when neither list has an item of the current task
            // outside status 201 and 202, which includes the case where both lists have no item of
            // it.
            if (checkProductStatus(unStartList, currentTaskName) && checkProductStatus(processList, currentTaskName)) {
                sendHandover.setBackgroundResource(R.drawable.round_bt_d_solid);
                sendHandover.setTextColor(ContextCompat.getColor(this, R.color.color_TBlack));
                produceHandover.setBackgroundResource(R.drawable.round_bt_d_solid);
                produceHandover.setTextColor(ContextCompat.getColor(this, R.color.color_TBlack));
            } else {
                sendHandover.setBackgroundResource(R.drawable.round_bt_nine_solid);
                sendHandover.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                produceHandover.setBackgroundResource(R.drawable.round_bt_nine_solid);
                produceHandover.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            }
        }
    }


    /**
     * True when at least one item carries exactly taskName; items with a null name never match,
     * and a null taskName matches nothing.
     */
    private boolean hasMoreTask(List<FlowProductItem> items, String taskName) {
        Set<String> data = new HashSet<>();
        for (FlowProductItem item : items) {
            if (item.getTaskName() != null && item.getTaskName().equals(taskName)) {
                data.add(item.getTaskName());
            }
        }
        return data.size() > 0;
    }

    /**
     * Counts the items whose task name equals taskName. Example: names A, B, A and null with
     * taskName A give 2.
     */
    private int taskSize(List<FlowProductItem> items, String taskName) {
        List<FlowProductItem> list = new ArrayList<>();
        for (FlowProductItem item : items) {
            if (item.getTaskName() != null && item.getTaskName().equals(taskName)) {
                list.add(item);
            }
        }
        return list.size();
    }

    /**
     * True when no item of the task has a getComplete value outside 201 and 202. An empty list, or
     * one without the task, also gives true. Example: task A items with 201 and 0 give false; 201
     * and 202 give true.
     */
    private boolean checkProductStatus(List<FlowProductItem> items, String taskName) {
        boolean isComplete = true;
        for (FlowProductItem item : items) {
            if (item.getTaskName() != null && item.getTaskName().equals(taskName)) {
                if (item.getComplete() != 201 && item.getComplete() != 202) {
                    isComplete = false;
                }
            }
        }
        return isComplete;
    }

    /**
     * Refills the shared taskList in place with the items of taskName from source, then hands it
     * to the adapter.
     */
    private void formatTaskList(String taskName, List<FlowProductItem> source) {
        taskList.clear();
        for (FlowProductItem item : source) {
            if (item.getTaskName() != null && item.getTaskName().equals(taskName)) {
                taskList.add(item);
            }
        }
        detailAdapter.setList(taskList);
    }

    /**
     * Selects tab pos: fills taskList from the list that tab shows, records currentItem, toggles
     * the empty view and highlights the tab. For categories 2 and 8, tab 2 shows finishList,
     * otherwise processList; any pos other than 1 or 2 shows finishList.
     */
    private void setTabsDisplay(int pos) {
        if (pos == 1) {
            formatTaskList(currentTaskName, unStartList);
        } else if (pos == 2) {
            if ("2".equals(category) || "8".equals(category)) {
                formatTaskList(currentTaskName, finishList);
            } else {
                formatTaskList(currentTaskName, processList);
            }
        } else {
            formatTaskList(currentTaskName, finishList);
        }
        // Recorded here so that the rebuild in requestTask after a later load uses this tab.
        currentItem = pos;
        if (CollUtil.isEmpty(taskList)) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // Only the selected tab gets the rounded white background; resource 0 clears the
        // background of the others.
        switch (pos) {
            case 1:
                tab1.setBackgroundResource(R.drawable.white_r4);
                tab2.setBackgroundResource(0);
                tab3.setBackgroundResource(0);
                break;
            case 2:
                tab1.setBackgroundResource(0);
                tab2.setBackgroundResource(R.drawable.white_r4);
                tab3.setBackgroundResource(0);
                break;
            case 3:
                tab1.setBackgroundResource(0);
                tab2.setBackgroundResource(0);
                tab3.setBackgroundResource(R.drawable.white_r4);
                break;
            default:
                break;
        }
    }
}
