/*
 * Shows a paged two-column list of either shipments (category "9", fetched by GET with a query
 * string) or projects (any other category, POSTed as the JSON body of a ProjectRequest). EventBus
 * messages set the category, sort order and keyword, and each one restarts loading at page 1;
 * scrolling to the end loads the next page. The "position" argument picks the status filter, the
 * "all" query value and which count the TaskCountBus carries. Each successful answer goes into a
 * list that the adapter shares, and updates the no-more-data state and the empty view. The adapter
 * is reused only while the category matches lastCategory. The fields pageNum, isRefresh, category
 * and keyword are shared between the event handlers and the network callbacks.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.ProjectDetailActivity;
import com.quabeNor.zhuxinIntelligence.activity.SendProjectDetailActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ProjectListAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ProjectLoadingAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ShipmentProjectListAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProjectBase;
import com.quabeNor.zhuxinIntelligence.entity.ProjectList;
import com.quabeNor.zhuxinIntelligence.entity.ProjectRequest;
import com.quabeNor.zhuxinIntelligence.entity.SearchProjectBus;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentBase;
import com.quabeNor.zhuxinIntelligence.entity.TaskCountBus;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;
import com.quabeNor.zhuxinIntelligence.view.WrapGridLayoutManager;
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

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 项目列表
 */

public class ProjectFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Set in onCreateView and released in onDestroyView, so it covers exactly one view lifetime.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.loading_recycler)
    RecyclerView loadingRecycler;
    /**
     * Read from the "position" argument, default 0: 0 asks for statuses 200 and 201 and reports an
     * unstarted count, and any other value asks for 300 and reports a complete count.
     */
    private int position;
    /**
     * Page being requested, counting from 1. Every handled bus event resets it to 1, onLoadMore
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Null until a BusMessage or SearchProjectBus sets it. "9" switches every path to shipments.
     */
    private String category;
    /**
     * Starts as the activity's "keyword" extra. When it is non-null the fragment is in search
     * mode: search events are acted on, the TaskCountBus key changes and the empty view shows the
     * search text.
     */
    private String keyword;
    /**
     * True means the next answer replaces the list, and false means it is appended as a further
     * page.
     */
    private boolean isRefresh;
    private int sort = 1;  //1：顺序  2：倒叙
    private ProjectListAdapter projectListAdapter;
    private ShipmentProjectListAdapter shipmentProjectListAdapter;
    /**
     * Passed to the adapter when it is built and then cleared or appended in place, so the adapter
     * always sees the current rows.
     */
    private List<ProjectList> projectLists = new ArrayList<>();
    private List<Shipment> shipmentList = new ArrayList<>();
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    /**
     * Built once here. request() overwrites its page, sort and name before each POST.
     */
    private ProjectRequest projectRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout parameters on the root of project_fragment are not taken from
        // the container.
        View view = inflater.inflate(R.layout.project_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, position stays 0.
            position = bundle.getInt("position", 0);
        }
        // EventBus throws if the same subscriber registers twice. The view can be rebuilt while
        // the fragment lives on, and unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // May be null, which means browsing rather than searching.
        keyword = getActivity().getIntent().getStringExtra("keyword");
        recycler.setLayoutManager(new WrapGridLayoutManager(getActivity(), 2));
        projectRequest = new ProjectRequest();
        projectRequest.setPageNum(pageNum);
        projectRequest.setPageSize(pageSize);
        // For example, position 0 gives the status list [200, 201], and position 1 or 2 gives
        // [300].
        if (position == 0) {
            List<Integer> status = new ArrayList<>();
            status.add(200);
            status.add(201);
            projectRequest.setStatus(status);
        } else {
            List<Integer> status = new ArrayList<>();
            status.add(300);
            projectRequest.setStatus(status);
        }
        refreshLayout.setRefreshHeader(new ClassHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Placeholder grid shown until the first successful answer hides it. An error leaves it
        // visible.
        loadingRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadingRecycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(getActivity(), 10), false));
        loadingRecycler.setAdapter(new ProjectLoadingAdapter(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage message) {
        if ("project".equals(message.getKey())) {
            isRefresh = true;
            pageNum = 1;
            category = message.getValue();
            request(pageNum, category);
        } else if ("projectAsc".equals(message.getKey())) {
            sort = 1;
            isRefresh = true;
            pageNum = 1;
            request(pageNum,category);
        } else if ("projectDesc".equals(message.getKey())) {
            sort = 2;
            isRefresh = true;
            pageNum = 1;
            request(pageNum,category);
        } else if ("projectSearch".equals(message.getKey())) {
            // Acts only in search mode, and changes the category but not the keyword.
            if (keyword != null) {
                isRefresh = true;
                pageNum = 1;
                category = message.getValue();
                request(pageNum, category);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchProjectBus bus) {
        if ("projectSearch".equals(bus.getKey())) {
            if (keyword != null) {
                isRefresh = true;
                pageNum = 1;
                category = bus.getCategory();
                keyword = bus.getValue();
                request(pageNum, category);
            }
        }
    }

    /**
     * Category that the current adapter was built for. When it differs, a fresh adapter of the
     * right type is created and installed.
     */
    private String lastCategory;

    /**
     * The parameters shadow the fields. Inside the callbacks, pageNum and category are the page
     * and category this call asked for, while isRefresh, keyword and position are read from the
     * fields when the answer arrives.
     */
    private void request(int pageNum, String category) {
        // Nothing is sent once the fragment is detached.
        if (getActivity() == null) return;
        if ("9".equals(category)) {
            //发货单列表
            String url = "/factory_api/ship/appList?" +
                    "pageNum=" + pageNum +
                    "&pageSize=" + pageSize +
                    "&all=" + position +
                    "&sortType=" + sort;
            // Uri.encode escapes the keyword for the query string, so for example a space becomes
            // %20.
            if (keyword != null) url += "&keyWord=" + Uri.encode(keyword);
            HttpManager.get(url).execute(new SimpleCallBack<ShipmentBase>() {
                @Override
                public void onError(ApiException e) {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!isRefresh) ProjectFragment.this.pageNum--;
                    // An answer after onDestroyView finds the bound views null.
                    if (getView() == null) return;
                    // Either the refresh or the load-more indicator may be running, so both are
                    // stopped.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    FactoryUtil.throwException(getActivity(), e);
                }

                @Override
                public void onSuccess(ShipmentBase response) {
                    if (getView() == null) return;
                    loadingRecycler.setVisibility(View.GONE);
                    // A replacing load empties the list first, so page 1 takes the place of the
                    // old rows.
                    if (isRefresh) {
                        shipmentList.clear();
                    }
                    if (response != null) {
                        List<Shipment> list = response.getList();
                        if (list != null) {
                            shipmentList.addAll(list);
                        }
                        // With pages = 3, a reply to page 2 keeps load-more enabled, and a reply
                        // to page 3 marks that there is no more data.
                        if (response.getPages() > pageNum) {
                            refreshLayout.setNoMoreData(false);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                        // Reports the server total: position 0 fills the unstarted count, and
                        // other positions fill the complete count. The key says whether it came
                        // from a search.
                        TaskCountBus bus = new TaskCountBus();
                        bus.setPosition(position);
                        bus.setCategory(category);
                        if (keyword != null) bus.setKey("SearchProjectList");
                        else bus.setKey("projectList");
                        if (position == 0) bus.setUnStartCount(response.getTotal());
                        else bus.setCompleteCount(response.getTotal());
                        EventBus.getDefault().post(bus);
                    }
                    // Decided on the accumulated list, so a null answer on a refresh also shows
                    // the empty view.
                    if (shipmentList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        setEmpty(category);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // The same adapter is kept while the category stays the same. A refresh hands
                    // over the list, and a later page calls setData.
                    if (shipmentProjectListAdapter != null && category.equals(lastCategory)) {
                        if (isRefresh) {
                            shipmentProjectListAdapter.setProjectLists(shipmentList);
                        } else {
                            // Passes the number of pages shown before this one and the page size,
                            // so a reply to page 3 gives (2, 20).
                            shipmentProjectListAdapter.setData(pageNum - 1, pageSize);
                        }
                    } else {
                        // The new adapter wraps shipmentList itself, which later clear and addAll
                        // calls change.
                        shipmentProjectListAdapter = new ShipmentProjectListAdapter(getActivity(), shipmentList);
                        shipmentProjectListAdapter.setOnItemClickListener(ProjectFragment.this);
                        recycler.setAdapter(shipmentProjectListAdapter);
                        lastCategory = category;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        } else {
            //项目列表
            projectRequest.setPageNum(pageNum);
            // The keyword, possibly null, goes in as the name filter.
            projectRequest.setSortType(sort);
            projectRequest.setName(keyword);
            // The Gson converter lets upObject send projectRequest as the request body.
            HttpManager.post("/factory_api/project/appList")
                    .addConverterFactory(GsonConverterFactory.create())
                    .upObject(projectRequest)
                    .execute(new SimpleCallBack<ProjectBase>() {
                        @Override
                        public void onError(ApiException e) {
                            // Uses the field, because the captured parameter cannot be changed.
                            if (!isRefresh) ProjectFragment.this.pageNum--;
                            if (getView() == null) return;
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            FactoryUtil.throwException(getActivity(), e);
                        }

                        @Override
                        public void onSuccess(ProjectBase response) {
                            if (getView() == null) return;
                            loadingRecycler.setVisibility(View.GONE);
                            if (isRefresh) {
                                projectLists.clear();
                            }
                            if (response != null) {
                                List<ProjectList> list = response.getList();
                                if (list != null) {
                                    projectLists.addAll(list);
                                }
                                if (response.getPages() > pageNum) {
                                    refreshLayout.setNoMoreData(false);
                                } else {
                                    refreshLayout.setNoMoreData(true);
                                }
                                TaskCountBus bus = new TaskCountBus();
                                bus.setPosition(position);
                                bus.setCategory(category);
                                if (keyword != null) bus.setKey("SearchProjectList");
                                else bus.setKey("projectList");
                                if (position == 0) bus.setUnStartCount(response.getTotal());
                                else bus.setCompleteCount(response.getTotal());
                                EventBus.getDefault().post(bus);
                            }
                            if (projectLists.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                setEmpty(category);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Same reuse rule as for shipments. A different category installs a
                            // new ProjectListAdapter and records it in lastCategory.
                            if (projectListAdapter != null && category.equals(lastCategory)) {
                                if (isRefresh) {
                                    projectListAdapter.setProjectLists(projectLists);
                                } else {
                                    projectListAdapter.setData(pageNum - 1, pageSize);
                                }
                            } else {
                                projectListAdapter = new ProjectListAdapter(getActivity(), projectLists);
                                projectListAdapter.setOnItemClickListener(ProjectFragment.this);
                                recycler.setAdapter(projectListAdapter);
                                lastCategory = category;
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * Picks the image and text for the category. In search mode the search message replaces both.
     */
    private void setEmpty(String category) {
        if ("9".equals(category)) {
            emptyIv.setImageResource(R.mipmap.empty_project_produce);
            emptyContent.setText("没有相关的发货单");
        } else {
            emptyIv.setImageResource(R.mipmap.empty_project_deliver);
            emptyContent.setText("没有相关的生产单");
        }
        if (keyword != null) {
            emptyIv.setImageResource(R.mipmap.empty_project_search);
            emptyContent.setText("没有相关项目\n请输入其他关键字试试");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. This is why every callback checks getView() before touching them.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page to be appended. The category stays the same, and the server reply
        // decides the no-more-data state.
        pageNum++;
        isRefresh = false;
        request(pageNum, category);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        BusMessage message = new BusMessage();
        message.setKey("userRole");
        EventBus.getDefault().post(message);
    }

    @Override
    public void onItemClick(int position) {
        if ("9".equals(category)) {
            Intent intent = new Intent(getActivity(), SendProjectDetailActivity.class);
            intent.putExtra("id", shipmentList.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
            intent.putExtra("id", projectLists.get(position).getId());
            startActivity(intent);
        }
    }
}
