package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.ManagerListAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeVO;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds my workers by name. Tapping one opens CreateEmployeeActivity to edit it, and
 * ManagerListAdapter then closes this screen through AppManager.
 */
public class SearchWorkerActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private List<ManageEmployeeVO> employeeList = new ArrayList<>();
    private ManagerListAdapter managerListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_worker);
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The results span several sub items, so no single sub item name is passed on.
        managerListAdapter = new ManagerListAdapter(this, employeeList, null);
        recycler.setAdapter(managerListAdapter);
        search.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            request(search.getText().toString());
            return true;
        }
        return false;
    }

    private void request(String keyword) {
        HttpManager.<List<ManageEmployeeVO>>get("/factory_api/manage_employee/app?name=" + keyword)
                .execute(new SimpleCallBack<List<ManageEmployeeVO>>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(SearchWorkerActivity.this, e);
                    }

                    @Override
                    public void onSuccess(List<ManageEmployeeVO> list) {
                        employeeList.clear();
                        if (CollUtil.isNotEmpty(list)) {
                            employeeList.addAll(list);
                        }
                        managerListAdapter.setEmployeeVOList(employeeList);
                    }
                });
    }

    @OnClick(R.id.cancel)
    public void onViewClicked(View view) {
        finish();
    }
}
