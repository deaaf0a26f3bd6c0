/*
 * Shows a list of messages for one query type, fetched from the server. This week's messages come
 * first. If there are older ones, a separator row and then those older messages follow. The
 * "position" argument picks the query type. The list reloads on pull-to-refresh and on a "message"
 * bus event. Tapping an ordinary message marks it read locally and on the server, then posts
 * "messageCount" and opens a project or task detail screen, depending on the message type. The
 * adapter holds the same list object, so the list is refilled in place and never replaced.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.ProjectDetailActivity;
import com.quabeNor.zhuxinIntelligence.activity.TaskDetailActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.MessageAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MessageParent;
import com.quabeNor.zhuxinIntelligence.entity.MessageRequest;
import com.quabeNor.zhuxinIntelligence.entity.MyMessage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;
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

import retrofit2.converter.gson.GsonConverterFactory;

public class MessageFragment extends Fragment implements BaseRecyclerViewAdapter.OnItemClickListener,
        OnRefreshListener {
    /**
     * Filled in onCreateView and released in onDestroyView. Between a view's teardown and the next
     * inflation, the three view fields below are null.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    private MessageAdapter messageAdapter;
    /**
     * One instance is handed to the adapter and refilled by initData, and onItemClick indexes into
     * it. A click position therefore always refers to the row the adapter shows.
     */
    private List<MyMessage> myMessageList = new ArrayList<>();
    /**
     * Zero-based tab index from the arguments, sent to the server as queryType position+1, so 0
     * becomes 1.
     */
    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so a rebuilt view finds it
        // registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // With no arguments, position stays 0, which requests queryType 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
        }
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The divider height is 1 dip converted to pixels for the current screen and drawn in the
        // bg colour.
        recycler.addItemDecoration(new RecycleViewDivider(getActivity(),
                1, DensityUtil.dip2px(getActivity(), 1), ContextCompat.getColor(getActivity(), R.color.bg)));
        messageAdapter = new MessageAdapter(getActivity(), myMessageList);
        messageAdapter.setOnItemClickListener(this);
        recycler.setAdapter(messageAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);//禁止上拉刷新
        // The first load starts only after the adapter and refresh listener are attached; until it
        // answers, the adapter shows the empty list.
        request();
    }

    /**
     * Runs on the main thread. Only the "message" key reloads. "messageCount", which this fragment
     * posts itself, is ignored here, so posting it never triggers a reload loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage busMessage) {
        if (("message").equals(busMessage.getKey())) {
            request();
        }
    }

    private void request() {
        // For example, position 1 requests queryType=2.
        HttpManager.get("/factory_api/message/app/list?queryType=" + (position + 1))
                .execute(new SimpleCallBack<MessageParent>() {
                    @Override
                    public void onError(ApiException e) {
                        // An answer after onDestroyView finds the bound views null.
                        if (getView() == null) return;
                        FactoryUtil.throwException(getActivity(), e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(MessageParent messageParent) {
                        if (getView() == null) return;
                        // A null body leaves the current rows and empty-state untouched, but the
                        // refresh spinner still stops below.
                        if (messageParent != null) {
                            initData(messageParent);
                        }
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Builds the rows in this order: all week items, then a bare MyMessage with myAppType 2 as a
     * separator, then the weekBefore items. The separator is added only when weekBefore has items.
     * Example: 3 week items and 2 older ones give 6 rows, with the separator at index 3.
     */
    private void initData(MessageParent messageParent) {
        myMessageList.clear();
        if (messageParent.getWeek() != null && messageParent.getWeek().size() > 0 ) {
            myMessageList.addAll(messageParent.getWeek());
        }
        if (messageParent.getWeekBefore() != null && messageParent.getWeekBefore().size() > 0 ) {
            MyMessage myMessage = new MyMessage();
            myMessage.setMyAppType(2);
            myMessageList.add(myMessage);
            myMessageList.addAll(messageParent.getWeekBefore());
        }
        messageAdapter.setMyMessageList(myMessageList);
        // The empty text shows only when both groups are null or empty. A separator row alone can
        // never appear, because it is added only with older items.
        if (CollUtil.isEmpty(messageParent.getWeek()) && CollUtil.isEmpty(messageParent.getWeekBefore())) {
            emptyContent.setVisibility(View.VISIBLE);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        // Only rows with myAppType 0 react to taps. The separator row, which has myAppType 2, is
        // ignored.
        if (myMessageList.get(position).getMyAppType() == 0) {
            //如果未读，改为已读
            if (myMessageList.get(position).getStatus() == 0) {
                // The row is marked read locally at once, without waiting for the server's answer.
                // setPosition then tells the adapter which row changed.
                myMessageList.get(position).setStatus(1);
                messageAdapter.setPosition(position);
                MessageRequest request = new MessageRequest();
                request.setId(myMessageList.get(position).getId());
                HttpManager.put("/factory_api/message/status")
                        .addConverterFactory(GsonConverterFactory.create())
                        .upObject(request)
                        .execute(new SimpleCallBack<Boolean>() {
                            @Override
                            public void onError(ApiException e) {
                                FactoryUtil.throwException(getActivity(), e);
                            }

                            @Override
                            public void onSuccess(Boolean s) {
                                // After the server accepts the status change, "messageCount" is
                                // posted. MessageTypeFragment reloads its categories on this key.
                                BusMessage messageEvent = new BusMessage();
                                messageEvent.setKey("messageCount");
                                EventBus.getDefault().post(messageEvent);
                            }
                        });
            }
            // Types 6, 12 and 13 open the project detail screen, with oid passed as "id". Every
            // other type falls through to the task branch.
            if (myMessageList.get(position).getType() == 6 || myMessageList.get(position).getType() == 12
                    || myMessageList.get(position).getType() == 13) {
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                intent.putExtra("id", myMessageList.get(position).getOid());
                startActivity(intent);
            } else {//任务信息
                // Task detail opens only when both oid and taskType are non-zero; otherwise the
                // tap only marks the message read. The category is passed as a string, so taskType
                // 3 becomes "3".
                if (myMessageList.get(position).getOid() != 0 && myMessageList.get(position).getTaskType() != 0) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("productId", myMessageList.get(position).getOid());
                    intent.putExtra("category", myMessageList.get(position).getTaskType() + "");
                    intent.putExtra("projectId", myMessageList.get(position).getShipmentId());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reloads this list and also posts "messageCount" so that subscribers on that key, such as
        // MessageTypeFragment, refresh as well.
        request();
        BusMessage messageEvent = new BusMessage();
        messageEvent.setKey("messageCount");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onActivityCreated. The fragment stays subscribed
        // through view rebuilds until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
