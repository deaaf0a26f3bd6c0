/*
 * Loads the work items once on start, flags the first as selected, builds the picker window over
 * that same list, then loads the first item's counts through onSelect(0). Each item pick refills
 * voList, the tile list, from the server; if it is not empty, tile 0 is selected. A tile tap calls
 * selectCount, which moves the select flag to that tile and gives its count and employees to the
 * lower list. voList goes to ExecuteAdapter at construction and again through setVoList after each
 * change. It is always cleared and refilled in place, never replaced.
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
import com.quabeNor.zhuxinIntelligence.adapter.ExecuteAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.WorkStatisticsAdapter;
import com.quabeNor.zhuxinIntelligence.entity.FacExecuteCountResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemStatistics;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SelectWorkItemWindow;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Work statistics per work item: the item is picked in a SelectWorkItemWindow (the first at
 * start), its counts show as tiles, and the chosen tile's workers show with their share of it.
 */
public class WorkStatisticsActivity extends BaseActivity implements SelectWorkItemWindow.OnSelectWorkItemListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.work_item)
    TextView workItem;
    @BindView(R.id.execute_recycler)
    RecyclerView executeRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Backs the picker window; only the first entry is flagged here once the list has loaded.
     */
    private List<WorkItemStatistics> workItemStatistics = new ArrayList<>();
    private SelectWorkItemWindow selectWorkItemWindow;
    /**
     * Tiles for the current work item. They are cleared and refilled in place on each item pick,
     * never reassigned.
     */
    private List<FacExecuteCountResponseVO> voList = new ArrayList<>();
    private ExecuteAdapter executeAdapter;
    private WorkStatisticsAdapter workStatisticsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_statistics);
        ButterKnife.bind(this);
        title.setText("工序统计");
        // Tiles sit three per row.
        executeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        executeAdapter = new ExecuteAdapter(this, voList);
        // A tile tap passes its adapter position to selectCount.
        executeAdapter.setOnItemClickListener(this::selectCount);
        executeRecycler.setAdapter(executeAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; rows come from selectCount, or are emptied again when a work item has no
        // tiles.
        workStatisticsAdapter = new WorkStatisticsAdapter(this, new ArrayList<>());
        recycler.setAdapter(workStatisticsAdapter);
        // Everything else on the page follows from this first request.
        requestItem();
    }

    private void requestItem() {
        HttpManager.get(PrimaryUrl.WORK_ITEM_URL).execute(new SimpleCallBack<List<WorkItemStatistics>>() {
            @Override
            public void onError(ApiException e) {
                // On failure the picker window is never built, so the work-item label stays inert.
                FactoryUtil.throwException(WorkStatisticsActivity.this, e);
            }

            @Override
            public void onSuccess(List<WorkItemStatistics> list) {
                // A null or empty response leaves the page blank and selectWorkItemWindow null.
                if (CollUtil.isNotEmpty(list)) {
                    workItemStatistics.clear();
                    workItemStatistics.addAll(list);
                    // Flags the first item, the same one that onSelect(0) below loads.
                    workItemStatistics.get(0).setSelect(true);
                    // The window keeps this list, so it is made once the items are in.
                    selectWorkItemWindow = new SelectWorkItemWindow(WorkStatisticsActivity.this, workItemStatistics);
                    selectWorkItemWindow.setOnSelectWorkItemListener(WorkStatisticsActivity.this);
                    onSelect(0);
                }
            }
        });
    }

    /**
     * Takes a position in workItemStatistics, from the picker window or the direct call with 0.
     * The label updates at once, before the counts arrive.
     */
    @Override
    public void onSelect(int position) {
        WorkItemStatistics item = workItemStatistics.get(position);
        workItem.setText(item.getName());
        // The item's id goes into the query string; for example, id 7 gives WORK_COUNT_URL +
        // "?id=7".
        HttpManager.get(PrimaryUrl.WORK_COUNT_URL + "?id=" + item.getId()).execute(new SimpleCallBack<List<FacExecuteCountResponseVO>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(WorkStatisticsActivity.this, e);
            }

            @Override
            public void onSuccess(List<FacExecuteCountResponseVO> list) {
                // Cleared even on a null response, so the previous item's tiles never stay on
                // screen.
                voList.clear();
                if (list != null) {
                    voList.addAll(list);
                }
                // With no tiles there is no position 0 for selectCount, so both adapters are
                // emptied directly.
                if (voList.isEmpty()) {
                    executeAdapter.setVoList(voList);
                    workStatisticsAdapter.setVoList(new ArrayList<>());
                } else {
                    // Selecting the first tile also refreshes both adapters.
                    selectCount(0);
                }
            }
        });
    }

    /**
     * Marks the tile and lists its workers, each bar a share of the tile's count.
     */
    private void selectCount(int position) {
        // All flags are cleared first, so exactly one tile ends up marked.
        for (FacExecuteCountResponseVO vo : voList) {
            vo.setSelect(false);
        }
        // position must lie within voList; callers pass either a tapped tile or 0 on a non-empty
        // list.
        FacExecuteCountResponseVO vo = voList.get(position);
        vo.setSelect(true);
        executeAdapter.setVoList(voList);
        // The total is set before the rows are handed over.
        workStatisticsAdapter.setTotal(vo.getCount());
        // A tile with a null employee list empties the lower list instead of passing null.
        workStatisticsAdapter.setVoList(vo.getEmployeeList() != null ? vo.getEmployeeList() : new ArrayList<>());
    }

    @OnClick({R.id.back, R.id.work_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.work_item:
                // Null until the first work-item request returns a non-empty list.
                if (selectWorkItemWindow != null) {
                    selectWorkItemWindow.showAsDropDown(view);
                }
                break;
        }
    }
}
