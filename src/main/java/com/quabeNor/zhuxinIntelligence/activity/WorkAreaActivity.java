/*
 * Loads the area statistics once in onCreate and hands the whole list to WorkAreaAdapter. The
 * adapter starts empty, so the screen is blank until the reply. An error goes to
 * FactoryUtil.throwException, and a null reply leaves the list empty.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.WorkAreaAdapter;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Area statistics: each area with its count and its sub-areas; a sub-area opens its products.
 */
public class WorkAreaActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created with an empty list, so the RecyclerView has an adapter before any data arrives.
     */
    private WorkAreaAdapter workAreaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_area);
        ButterKnife.bind(this);
        title.setText("区域统计");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        workAreaAdapter = new WorkAreaAdapter(this, new ArrayList<>());
        recycler.setAdapter(workAreaAdapter);
        // A single request with no paging and no retry; the screen loads again only when it is
        // reopened.
        HttpManager.get(PrimaryUrl.WORK_AREA_COUNT).execute(new SimpleCallBack<List<AreaStatistics>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(WorkAreaActivity.this, e);
            }

            @Override
            public void onSuccess(List<AreaStatistics> list) {
                // A null reply keeps the empty list; an empty list is passed to the adapter as it
                // is.
                if (list != null) {
                    workAreaAdapter.setAreaStatistics(list);
                }
            }
        });
    }

    /**
     * The back arrow is the only click handled here; rows are handled by WorkAreaAdapter.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
