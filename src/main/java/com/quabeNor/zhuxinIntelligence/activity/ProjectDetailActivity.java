/*
 * Shows one production project fetched by its id. request loads a FlowProject once from onCreate
 * and keeps it, then setData fills the header. Each of the four lists gets its own adapter, and
 * each adapter is set only when its data is present. The product adapter also receives the project
 * id. The storage adapter is kept so the toggle can switch it between collapsed and expanded
 * through isShowMore. Share works only once the project has loaded.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.ImageAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.PlanStorageAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ProduceCycleAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ProductAdapter;
import com.quabeNor.zhuxinIntelligence.entity.FlowProject;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.ShareDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 生产单详情: the project header, its products with their items, the production cycle and the
 * storage areas, opened with the project's "id".
 */
public class ProjectDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.sequence_no)
    TextView sequenceNo;
    @BindView(R.id.plan_date)
    TextView planDate;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.product_recycler)
    RecyclerView productRecycler;
    @BindView(R.id.days_count)
    TextView daysCount;
    @BindView(R.id.plan_recycler)
    RecyclerView planRecycler;
    @BindView(R.id.storage_recycler)
    RecyclerView storageRecycler;
    @BindView(R.id.storage_more)
    TextView storageMore;

    /**
     * The project id from the intent; it is used in the URL and passed on to the product adapter.
     */
    private int id;
    private FlowProject flowProject;
    private PlanStorageAdapter planStorageAdapter;
    /**
     * Starts false, meaning the storage areas are collapsed; each toggle click flips it.
     */
    private boolean isShowMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_detail);
        ButterKnife.bind(this);
        title.setText("生产单详情");
        // The project's files are laid out in a four-column grid.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        productRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        planRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        storageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on the three lists so they do not claim scroll gestures
        // as nested children.
        productRecycler.setNestedScrollingEnabled(false);
        planRecycler.setNestedScrollingEnabled(false);
        storageRecycler.setNestedScrollingEnabled(false);
        // A missing id falls back to 0 and is requested as PROJECT_DETAIL_URL followed by "0".
        id = getIntent().getIntExtra("id", 0);
        request();
    }

    private void request() {
        HttpManager.get(PrimaryUrl.PROJECT_DETAIL_URL + id).execute(new SimpleCallBack<FlowProject>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ProjectDetailActivity.this, e);
            }

            @Override
            public void onSuccess(FlowProject project) {
                // On a null reply flowProject stays null, so the share click does nothing.
                if (project != null) {
                    flowProject = project;
                    setData();
                }
            }
        });
    }

    private void setData() {
        FlowProject.ProjectBean project = flowProject.getProject();
        // Without a project header, the header views keep their layout text, but the counts and
        // lists below are still filled.
        if (project != null) {
            projectName.setText(project.getProjectName());
            sequenceNo.setText("编号：" + project.getSequenceNo());
            // The plan period text comes from FactoryUtil.matchTime over the start and end dates,
            // after the 计划周期 label.
            planDate.setText("计划周期：" + FactoryUtil.matchTime(project.getStartDate(), project.getEndDate()));
            description.setText(project.getDescription());
            // Only codes 200, 201 and 300 get a status label; any other code leaves the status
            // view as it was.
            if (project.getStatus() == 200) {
                status.setText("执行中");
            } else if (project.getStatus() == 201) {
                status.setText("已暂停");
            } else if (project.getStatus() == 300) {
                status.setText("已完成");
            }
        }
        // For example, a count of 12 shows "产品：12件".
        count.setText("产品：" + flowProject.getCount() + "件");
        daysCount.setText("生产周期（" + flowProject.getDaysCount() + "天）");
        // CollUtil treats an empty file list like a null one, so no image adapter is set then; the
        // other lists are checked only for null.
        if (CollUtil.isNotEmpty(flowProject.getFiles())) {
            imageRecycler.setAdapter(new ImageAdapter(this, flowProject.getFiles()));
        }
        if (flowProject.getProducts() != null) {
            ProductAdapter productAdapter = new ProductAdapter(this, flowProject.getProducts());
            // The product rows get the project id as well as the products.
            productAdapter.setProjectId(id);
            productRecycler.setAdapter(productAdapter);
        }
        if (flowProject.getPlans() != null) {
            planRecycler.setAdapter(new ProduceCycleAdapter(this, flowProject.getPlans()));
        }
        if (flowProject.getFacStoreAreas() != null) {
            planStorageAdapter = new PlanStorageAdapter(this, flowProject.getFacStoreAreas());
            storageRecycler.setAdapter(planStorageAdapter);
            // The areas show one row until opened, so the toggle only appears when rows are hidden.
            storageMore.setVisibility(flowProject.getFacStoreAreas().size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.share, R.id.storage_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                if (flowProject != null) {
                    ShareDialog shareDialog = new ShareDialog(this, R.style.remind_dialog);
                    shareDialog.setData(flowProject);
                    shareDialog.show();
                }
                break;
            case R.id.storage_more:
                // The flag is flipped and then sent to the adapter. For example, the first click
                // expands the list and the label becomes 收起.
                isShowMore = !isShowMore;
                planStorageAdapter.setShowMore(isShowMore);
                storageMore.setText(isShowMore ? "收起" : "展开更多");
                break;
        }
    }
}
