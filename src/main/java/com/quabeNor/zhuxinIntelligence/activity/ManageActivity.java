/*
 * Lists the workers the current user manages. onCreate binds the views, registers this activity on
 * the EventBus and attaches an adapter over manageList, then request fetches the list from the
 * server. Each reply clears and refills that same list and hands it back to the adapter, so the
 * activity and the adapter share one list object for the activity's whole life. A
 * "refreshEmployee" string event runs request again, which is how changes saved on another screen
 * appear here; the search button opens SearchWorkerActivity instead.
 */
package com.quabeNor.zhuxinIntelligence.activity;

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
import com.quabeNor.zhuxinIntelligence.adapter.ManageEmployeeAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageResponseVO;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The workers I manage, grouped by work item and sub item. Adding and editing happen in
 * CreateEmployeeActivity (opened from the rows), which posts "refreshEmployee" when it saved.
 */
public class ManageActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * One list owned by the activity and given to the adapter; request only clears and refills it
     * and never replaces the object.
     */
    private List<ManageResponseVO> manageList = new ArrayList<>();
    private ManageEmployeeAdapter manageEmployeeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_worker);
        ButterKnife.bind(this);
        title.setText("管理工人");
        // Registered before the first request, so a refresh string posted while this screen is
        // open is delivered; onDestroy must undo it.
        EventBus.getDefault().register(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        manageEmployeeAdapter = new ManageEmployeeAdapter(this, manageList);
        recycler.setAdapter(manageEmployeeAdapter);
        request();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from keeping and calling a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs request and the later view updates on the UI thread, whatever thread
     * posted the string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        if ("refreshEmployee".equals(msg)) {
            request();
        }
    }

    private void request() {
        HttpManager.get("/factory_api/manage_employee/app/manage_list")
                .execute(new SimpleCallBack<List<ManageResponseVO>>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(ManageActivity.this, e);
                    }

                    @Override
                    public void onSuccess(List<ManageResponseVO> list) {
                        // A null or empty reply still clears the list, so the screen shows no
                        // workers rather than the previous rows.
                        manageList.clear();
                        if (CollUtil.isNotEmpty(list)) {
                            manageList.addAll(list);
                        }
                        manageEmployeeAdapter.setManageResponseVOList(manageList);
                    }
                });
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchWorkerActivity.class));
                break;
        }
    }
}
