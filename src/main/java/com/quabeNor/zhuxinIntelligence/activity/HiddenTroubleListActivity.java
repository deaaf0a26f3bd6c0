/*
 * Shows the hazard list in pages of twenty inside a SmartRefreshLayout. Pull-to-refresh and the
 * "trouble" EventBus string both reset pageNum to 1, and load-more advances it. Each path ends in
 * request(), which fetches the page, fills troubleLists and hands the list to the adapter. A row
 * opens TroubleDetailActivity by its id, and EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.HiddenTroubleAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.TroubleList;
import com.quabeNor.zhuxinIntelligence.entity.TroubleListBase;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The safety hazards, a page at a time. A row opens its detail; the report button opens the
 * report form. Reloads from the first page on the "trouble" event that reporting and updating post.
 */
public class HiddenTroubleListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.report)
    TextView report;
    private HiddenTroubleAdapter hiddenTroubleAdapter;
    private List<TroubleList> troubleLists = new ArrayList<>();
    /**
     * 1-based page that the next request fetches.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_trouble_list);
        ButterKnife.bind(this);
        // Registered so that the "trouble" string reaches Event.
        EventBus.getDefault().register(this);
        title.setText("安全隐患");
        refreshLayout.setRefreshHeader(new ClassHeader(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(hiddenTroubleAdapter = new HiddenTroubleAdapter(this, troubleLists));
        hiddenTroubleAdapter.setOnItemClickListener(this);
        request();
    }

    /**
     * Subscribes to plain String posts, not BusMessage; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String string) {
        if ("trouble".equals(string)) {
            pageNum = 1;
            request();
        }
    }

    /**
     * Page 1 replaces the list; a later page is appended.
     */
    private void request() {
        // The page is copied so the callback compares with the page it asked for, even if pageNum
        // changes before the answer arrives.
        final int page = pageNum;
        HttpManager.get(PrimaryUrl.HIDDEN_TROUBLE_LIST_URL + "?pageNum=" + page + "&pageSize=" + pageSize)
                .execute(new SimpleCallBack<TroubleListBase>() {
                    @Override
                    public void onError(ApiException e) {
                        // Both spinners are stopped, since either a refresh or a load-more may
                        // have started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        FactoryUtil.throwException(HiddenTroubleListActivity.this, e);
                    }

                    @Override
                    public void onSuccess(TroubleListBase response) {
                        if (page == 1) {
                            troubleLists.clear();
                        }
                        // A null response still clears the list on page 1 but leaves the
                        // no-more-data state as it was.
                        if (response != null) {
                            if (response.getList() != null) {
                                troubleLists.addAll(response.getList());
                            }
                            // Load-more stops once the page just fetched is the last one; for
                            // example, with 3 pages, page 3 sets no-more-data and page 2 does not.
                            refreshLayout.setNoMoreData(response.getPages() <= page);
                        }
                        hiddenTroubleAdapter.setTroubleListList(troubleLists);
                        // The empty view shows whenever the updated list has no rows, including
                        // when page 1 comes back empty.
                        emptyLayout.setVisibility(troubleLists.isEmpty() ? View.VISIBLE : View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.back, R.id.report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.report:
                startActivity(new Intent(this, ReportTroubleActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page, which request appends to the rows already shown.
        pageNum++;
        request();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, TroubleDetailActivity.class);
        // position indexes troubleLists, the same list the adapter was given.
        intent.putExtra("id", troubleLists.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
