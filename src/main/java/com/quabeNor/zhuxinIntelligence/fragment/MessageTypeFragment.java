/*
 * Lists message categories for one tab, and tapping a category opens MessageTypeActivity with its
 * type. A placeholder loading list stays visible until the first successful answer hides it. An
 * empty result shows an image and text chosen by the tab index. The list reloads on
 * pull-to-refresh, when the fragment becomes visible again, and on "message" or "messageCount" bus
 * events. Marking a message read in MessageFragment therefore refreshes these categories too.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.quabeNor.zhuxinIntelligence.activity.MessageTypeActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.MessageLoadingAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.MessageTypeAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MessageType;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息类型
 */

public class MessageTypeFragment extends Fragment implements OnRefreshListener,
        BaseRecyclerViewAdapter.OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_recycler)
    RecyclerView loadingRecycler;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private MessageTypeAdapter messageTypeAdapter;
    private List<MessageType> messageTypeList = new ArrayList<>();
    /**
     * Tab index. 0 selects the production empty-state art and text, and any other value selects
     * the project one. It is sent as queryType position+1.
     */
    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_type_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on each new view and unregistered in onDestroyView, with no isRegistered
        // check. The two calls must stay paired.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
        }
        refreshLayout.setRefreshHeader(new ClassHeader(getActivity()));//下拉刷新更换头部图片
        refreshLayout.setEnableLoadMore(false);//禁止上拉刷新
        refreshLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter shares messageTypeList, and onItemClick reads the same list, so tap
        // positions match the displayed rows.
        recycler.setAdapter(messageTypeAdapter = new MessageTypeAdapter(getActivity(), messageTypeList));
        messageTypeAdapter.setOnItemClickListener(this);
        request();
        loadingRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This placeholder list stays visible until onSuccess hides it; onError leaves it showing.
        loadingRecycler.setAdapter(new MessageLoadingAdapter(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage busMessage) {
        if (("message").equals(busMessage.getKey()) || ("messageCount").equals(busMessage.getKey())) {
            request();
        }
    }

    /**
     * Called when the fragment is shown or hidden without its view being rebuilt. Each time it
     * becomes visible, the categories are fetched again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            request();
        }
    }

    private void request() {
        HttpManager.get("/factory_api/message/app/sort?queryType=" + (position + 1))
                .execute(new SimpleCallBack<List<MessageType>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An answer after onDestroyView finds the bound views null.
                        if (getView() == null) return;
                        FactoryUtil.throwException(getActivity(), e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<MessageType> messageTypes) {
                        if (getView() == null) return;
                        // Any success hides the placeholder, even an empty one. Nothing in this
                        // class shows it again for the current view.
                        loadingRecycler.setVisibility(View.GONE);
                        messageTypeList.clear();
                        // A null or empty answer leaves the list cleared, which leads to the
                        // empty-state branch below.
                        if (CollUtil.isNotEmpty(messageTypes)) {
                            messageTypeList.addAll(messageTypes);
                        }
                        messageTypeAdapter.setMessageTypes(messageTypeList);
                        if (messageTypeList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            // Tab 0 gets the production image and text; every other tab gets the
                            // project ones.
                            if (position == 0) {
                                emptyIv.setImageResource(R.mipmap.empty_msg_produce);
                                emptyContent.setText("你收到的生产消息\n会在这里显示");
                            } else {
                                emptyIv.setImageResource(R.mipmap.empty_msg_project);
                                emptyContent.setText("你收到的项目消息\n会在这里显示");
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        refreshLayout.finishRefresh();//加载完成
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops bus events from starting new requests for a view that
        // is going away.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), MessageTypeActivity.class);
        intent.putExtra("type", messageTypeList.get(position).getType());
        startActivity(intent);
    }
}
