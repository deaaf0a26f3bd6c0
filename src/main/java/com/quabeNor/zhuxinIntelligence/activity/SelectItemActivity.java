/*
 * Loads the full list of work items with their sub items, marks the sub items the caller already
 * picked, and shows the list through ManageSelectEmployeeAdapter. onCreate reads the caller's
 * picks into items before request runs, because merge compares against them when the response
 * arrives. The confirm button returns itemList itself, so any flags set on its objects travel back
 * to the caller. Back finishes without a result.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.quabeNor.zhuxinIntelligence.adapter.ManageSelectEmployeeAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.WorkItem;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the work items and sub items of a worker for CreateEmployeeActivity. It gets the current
 * picks as "items" (ids and select flags only, possibly null) and returns the whole loaded list,
 * with its select flags, as "workItems".
 */
public class SelectItemActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt)
    TextView bt;
    /**
     * The caller's earlier picks; only merge reads them, and the field may stay null.
     */
    private List<WorkItem> items;
    /**
     * Loaded list shared with the adapter and returned on confirm; each load refills it in place.
     */
    private List<WorkItem> itemList = new ArrayList<>();
    private ManageSelectEmployeeAdapter selectEmployeeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item);
        ButterKnife.bind(this);
        title.setText("选择工序");
        // Read before request starts, so merge already has the picks when the response comes back.
        items = (List<WorkItem>) getIntent().getSerializableExtra("items");
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        selectEmployeeAdapter = new ManageSelectEmployeeAdapter(this, itemList);
        recycler.setAdapter(selectEmployeeAdapter);
        request();
    }

    private void request() {
        HttpManager.get("/factory_api/manage_employee/app/select_list")
                .execute(new SimpleCallBack<List<WorkItem>>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(SelectItemActivity.this, e);
                    }

                    @Override
                    public void onSuccess(List<WorkItem> list) {
                        // Cleared first, so a null or empty response leaves an empty list.
                        itemList.clear();
                        if (CollUtil.isNotEmpty(list)) {
                            itemList.addAll(list);
                        }
                        // merge runs before the adapter is given the list, so the first display
                        // already shows the earlier picks.
                        merge();
                        selectEmployeeAdapter.setItemList(itemList);
                    }
                });
    }

    /**
     * Marks the sub items already picked (same item id and sub item id) in the loaded list.
     */
    private void merge() {
        // With no earlier picks there is nothing to mark, and the loaded flags stay as the server
        // sent them.
        if (CollUtil.isEmpty(items)) {
            return;
        }
        for (WorkItem item : itemList) {
            for (WorkItem picked : items) {
                // Items match on id, and an item whose sub item list is empty on either side is
                // skipped. Example: a picked item 3 with sub 7 selected and sub 8 not, against a
                // loaded item 3 with subs 7, 8 and 9, marks only 7.
                if (picked.getId() == item.getId() && CollUtil.isNotEmpty(picked.getSubItemList())
                        && CollUtil.isNotEmpty(item.getSubItemList())) {
                    for (WorkItem.SubItemListVO sub : item.getSubItemList()) {
                        for (WorkItem.SubItemListVO pickedSub : picked.getSubItemList()) {
                            // Only picked sub items whose flag is set count, and this loop only
                            // ever sets flags to true, never clearing one the server sent as set.
                            if (pickedSub.isSelect() && pickedSub.getId() == sub.getId()) {
                                sub.setSelect(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:
                Intent intent = new Intent();
                // Cast to Serializable to fit the extra; the list holds every loaded item, not
                // only the picked ones.
                intent.putExtra("workItems", (Serializable) itemList);
                // Back finishes without setResult, so the caller gets the default cancelled
                // result.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
