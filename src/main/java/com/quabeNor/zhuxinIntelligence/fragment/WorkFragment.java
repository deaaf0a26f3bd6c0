/*
 * Shows one page-by-page list of task products for a category in a pull-to-refresh list. A
 * placeholder list stays up until the first successful response, and an empty view appears when
 * nothing comes back. Loads start from onActivityCreated, from EventBus messages and from
 * load-more. Pulling to refresh only posts a "userRole" message; the list reloads when a refresh
 * or request event arrives. request and requestForDialog share pageNum, isRefresh, category and
 * keyword, so callers must set isRefresh and pageNum before calling. Each successful response
 * either replaces the list or appends a page, then posts a TaskCountBus carrying this tab's total.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.TaskDetailActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TaskAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.WorkLoadingAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProductListVO;
import com.quabeNor.zhuxinIntelligence.entity.TaskBase;
import com.quabeNor.zhuxinIntelligence.entity.TaskCountBus;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own refresh, load-more and item-click listener, so every callback works on the
 * same fields below.
 */
public class WorkFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_recycler)
    RecyclerView loadingRecycler;
    /**
     * Holds the binding made in onCreateView; unbinding it sets the six bound view fields back to
     * null.
     */
    Unbinder unbinder;
    /**
     * Same instance handed to taskAdapter and edited in place, so a refresh clears it and a
     * load-more appends to it rather than swapping lists.
     */
    private List<ProductListVO> list = new ArrayList<>();
    private TaskAdapter taskAdapter;
    /**
     * pageNum is 1-based and goes into every query; pageSize is fixed at 10 and also sent to the
     * adapter when a page is appended.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * A non-null keyword switches every load to the search endpoint; while category is null,
     * onLoadMore posts "userRole" instead of paging.
     */
    private String category, keyword;
    /**
     * Read inside the response callbacks, so it must be set before each request; true replaces the
     * list, false appends a page.
     */
    private boolean isRefresh;
    /**
     * Tab index from the arguments: 0 requests the list without "key" and reports an unstarted
     * count, any other value adds "key=1" and reports a completed count.
     */
    private int position;
    /**
     * Builds a new LoadingDialog each time the progress callback asks for one; only
     * requestForDialog uses it.
     */
    private IProgressDialog iProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again for the same instance before onDestroy, which is where
        // the registration ends, so register only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            category = bundle.getString("category");
        }
        // The keyword is read from the host activity's intent only while still null; after that
        // only "keyword" events change it.
        if (keyword == null) {
            keyword = getActivity().getIntent().getStringExtra("keyword");
        }
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 10dp divider in the background colour between rows; the placeholder list below gets the
        // same spacing.
        recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 10), ContextCompat.getColor(getActivity(), R.color.bg)));
        recycler.setAdapter(taskAdapter = new TaskAdapter(getActivity(), list));
        refreshLayout.setRefreshHeader(new ClassHeader(getActivity()));
        taskAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadingRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadingRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 10), ContextCompat.getColor(getActivity(), R.color.bg)));
        // Placeholder rows stay visible until a successful response hides them; a failed load
        // leaves them showing.
        loadingRecycler.setAdapter(new WorkLoadingAdapter(getActivity()));
        iProgressDialog = () -> new LoadingDialog(WorkFragment.this.getActivity(), R.style.remind_dialog);
        // With no category argument, nothing loads until a "request" or "requestTab" event
        // supplies one. A rebuilt view loads its first page afresh.
        if (category != null) {
            isRefresh = true;
            pageNum = 1;
            request(category);
        }
    }

    /*
     * 简易注册事件接受
     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage message) {
        // Both refresh keys reload page 1 and keep the current category.
        if ("refresh".equals(message.getKey()) || "refreshWork".equals(message.getKey())) {
            isRefresh = true;
            pageNum = 1;
            request(category);
        } else if ("request".equals(message.getKey())) {
            isRefresh = true;
            pageNum = 1;
            category = message.getValue();
            request(category);
        } else if ("requestTab".equals(message.getKey())) {
            isRefresh = true;
            pageNum = 1;
            category = message.getValue();
            requestForDialog(category);
        } else if (keyword != null) {
            if ("keyword".equals(message.getKey())) {
                isRefresh = true;
                pageNum = 1;
                keyword = message.getValue();
                request(category);
            }
        }
    }

    /*
     * 简易请求失败刷新
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        // Ends both refresh and load-more spinners without reloading anything.
        if ("requestError".equals(message)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /*
     * 简易的任务请求
     * */
    private void request(String category) {
        if (getActivity() != null) {
            // Three endpoints: search when a keyword is set, otherwise list with "key=1" added for
            // positions other than 0. For keyword "a b", category "3" and pageNum 2 the path is
            // search?category=3&pageNum=2&pageSize=10&keyWord=a%20b; only the keyword is encoded.
            HttpManager.get(keyword != null ? "/factory_api/flow/app/search?category=" + category + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&keyWord=" + Uri.encode(keyword) : position == 0 ? "/factory_api/flow/app/list?category=" + category + "&pageNum=" + pageNum + "&pageSize=" + pageSize : "/factory_api/flow/app/list?category=" + category + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&key=1")
                    .execute(new SimpleCallBack<TaskBase>() {
                        @Override
                        public void onError(ApiException e) {
                            // A failed load-more gives its page back, so the next one asks for it
                            // again.
                            if (!isRefresh) pageNum--;
                            // Spinners are stopped after the error is reported, so the layout can
                            // accept another pull or load-more.
                            FactoryUtil.throwException(getActivity(), e);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(TaskBase taskBase) {
                            loadingRecycler.setVisibility(View.GONE);
                            // Clearing here, only on refresh, is what makes page 1 replace the old
                            // rows instead of adding to them.
                            if (isRefresh) {
                                list.clear();
                            }
                            if (taskBase != null) {
                                List<ProductListVO> content = taskBase.getList();
                                // An empty page leaves the no-more-data state as it was and adds
                                // nothing.
                                if (CollUtil.isNotEmpty(content)) {
                                    if (content != null) {
                                        list.addAll(content);
                                    }
                                    // Paging stays open only while the server reports more pages
                                    // than the one just loaded: with 3 pages, pageNum 2 keeps it
                                    // open and pageNum 3 closes it.
                                    if (taskBase.getPages() > pageNum) {
                                        refreshLayout.setNoMoreData(false);
                                    } else {
                                        refreshLayout.setNoMoreData(true);
                                    }
                                }
                                // The count is posted even when the page is empty, using the
                                // server's total, so the tab badge can drop to zero.
                                TaskCountBus bus = new TaskCountBus();
                                bus.setPosition(position);
                                bus.setKey("taskList");
                                bus.setCategory(category);
                                if (position == 0) {
                                    bus.setUnStartCount(taskBase.getTotal());
                                } else {
                                    bus.setCompleteCount(taskBase.getTotal());
                                }
                                EventBus.getDefault().post(bus);
                            }
                            // Decided on the merged list, so an empty load-more after earlier
                            // pages keeps the rows and hides the empty view.
                            if (list.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                setEmpty(category);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // A refresh hands the whole list to the adapter; a load-more passes
                            // the previous page index and the page size, for example setData(1,
                            // 10) after loading page 2.
                            if (isRefresh) {
                                taskAdapter.setList(list);
                            } else {
                                taskAdapter.setData(pageNum - 1, pageSize);
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * Sends the same query and handles success the same way as request, but shows a progress
     * dialog. Its only caller resets pageNum to 1 first, which is why the error path has no page
     * to roll back.
     */
    private void requestForDialog(String category) {
        if (getActivity() != null) {
            HttpManager.get(keyword != null ? "/factory_api/flow/app/search?category=" + category + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&keyWord=" + Uri.encode(keyword) : position == 0 ? "/factory_api/flow/app/list?category=" + category + "&pageNum=" + pageNum + "&pageSize=" + pageSize : "/factory_api/flow/app/list?category=" + category + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&key=1")
                    .execute(new ProgressDialogCallBack<TaskBase>(iProgressDialog) {
                        @Override
                        public void onError(ApiException e) {
                            // The base progress callback gets the error first, before the spinners
                            // are stopped and the error is reported.
                            super.onError(e);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            FactoryUtil.throwException(getActivity(), e);
                        }

                        @Override
                        public void onSuccess(TaskBase taskBase) {
                            loadingRecycler.setVisibility(View.GONE);
                            if (isRefresh) {
                                list.clear();
                            }
                            if (taskBase != null) {
                                List<ProductListVO> content = taskBase.getList();
                                if (CollUtil.isNotEmpty(content)) {
                                    if (content != null) {
                                        list.addAll(content);
                                    }
                                    if (taskBase.getPages() > pageNum) {
                                        refreshLayout.setNoMoreData(false);
                                    } else {
                                        refreshLayout.setNoMoreData(true);
                                    }
                                }
                                TaskCountBus bus = new TaskCountBus();
                                bus.setPosition(position);
                                bus.setKey("taskList");
                                bus.setCategory(category);
                                if (position == 0) {
                                    bus.setUnStartCount(taskBase.getTotal());
                                } else {
                                    bus.setCompleteCount(taskBase.getTotal());
                                }
                                EventBus.getDefault().post(bus);
                            }
                            if (list.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                setEmpty(category);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            if (isRefresh) {
                                taskAdapter.setList(list);
                            } else {
                                taskAdapter.setData(pageNum - 1, pageSize);
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * Picks the empty image and message by category code; any code other than "3", "2" or "8"
     * falls back to the deliver message.
     */
    private void setEmpty(String category) {
        if ("3".equals(category)) {
            emptyIv.setImageResource(R.mipmap.empty_produce);
            emptyContent.setText("没有待生产的产品");
        } else if ("2".equals(category)) {
            emptyIv.setImageResource(R.mipmap.empty_check);
            emptyContent.setText("没有待质检的产品");
        } else if ("8".equals(category)) {
            emptyIv.setImageResource(R.mipmap.empty_instorage);
            emptyContent.setText("没有待入库的产品");
        } else {
            emptyIv.setImageResource(R.mipmap.empty_deliver);
            emptyContent.setText("没有待发货的产品");
        }
        // In search mode the message is replaced by a try-another-keyword hint, but the category
        // image set above stays.
        if (keyword != null) {
            emptyContent.setText("没有相关产品\n请输入其它关键词试试");
        }
    }

    /*
     * 跳转至详情页
     * */
    @Override
    public void onItemClick(int position) {
        // The parameter is the row index in list and hides the position field; category goes along
        // so the detail screen knows which stage it is in.
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        intent.putExtra("productId", list.get(position).getProductId());
        intent.putExtra("projectId", list.get(position).getProjectId());
        intent.putExtra("category", category);
        startActivity(intent);
    }

    /*
     * 加载更多
     * */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a category there is no page to fetch, so a "userRole" message with a null value
        // is posted instead.
        if (category == null) {
            BusMessage message = new BusMessage();
            message.setKey("userRole");
            message.setValue(category);
            EventBus.getDefault().post(message);
        } else {
            isRefresh = false;
            // The page is advanced before the request; request() rolls it back on error, so a
            // failed load-more asks for that page again on the next attempt.
            pageNum++;
            request(category);
        }

    }

    /*
     * 刷新
     * */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Does not reset pageNum or load anything itself; the reload happens when a "refresh",
        // "refreshWork" or "request" event arrives.
        BusMessage message = new BusMessage();
        message.setKey("userRole");
        message.setValue(category);
        EventBus.getDefault().post(message);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onActivityCreated, so events stop once the fragment
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
