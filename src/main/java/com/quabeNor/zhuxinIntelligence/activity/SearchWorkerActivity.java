/*
 * Runs a name search over the employee list when the keyboard's search action fires, and shows the
 * results in a vertical list. onCreate binds the views and gives the adapter the shared
 * manageList. onEditorAction turns the search action into a call to request. The request callback
 * refills manageList and hands it back to the adapter, and the cancel text just closes the screen.
 */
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
import com.quabeNor.zhuxinIntelligence.adapter.ManageEmployeeAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageResponseVO;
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
    /**
     * Backing list given to the adapter at creation; each search result refills it in place, and
     * it is never replaced.
     */
    private List<ManageResponseVO> manageList = new ArrayList<>();
    private ManageEmployeeAdapter manageEmployeeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_worker);
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The found workers in the list screen's groups, so each opens under its own sub item.
        manageEmployeeAdapter = new ManageEmployeeAdapter(this, manageList);
        recycler.setAdapter(manageEmployeeAdapter);
        // Only IME_ACTION_SEARCH starts a request, as handled in onEditorAction below.
        search.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            request(search.getText().toString());
            // Returning true consumes the search action; any other action returns false, so the
            // EditText's default handling still runs.
            return true;
        }
        return false;
    }

    private void request(String keyword) {
        // The field's text is appended unchanged as the name query parameter, and each search
        // fetches the whole result in one call.
        HttpManager.get("/factory_api/manage_employee/app?name=" + keyword)
                .execute(new SimpleCallBack<List<ManageResponseVO>>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the error goes to FactoryUtil.throwException with this
                        // activity as context, and the list keeps its last results.
                        FactoryUtil.throwException(SearchWorkerActivity.this, e);
                    }

                    @Override
                    public void onSuccess(List<ManageResponseVO> list) {
                        // Clearing before adding means a null or empty response empties the list
                        // rather than leaving the previous search's rows.
                        manageList.clear();
                        if (CollUtil.isNotEmpty(list)) {
                            manageList.addAll(list);
                        }
                        // The adapter receives the same list object it was built with.
                        manageEmployeeAdapter.setManageResponseVOList(manageList);
                    }
                });
    }

    @OnClick(R.id.cancel)
    public void onViewClicked(View view) {
        finish();
    }
}
