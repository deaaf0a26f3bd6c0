/*
 * Shows the messages of one type and lets the user open them. request fetches them by appending
 * type to the URL, and initData rebuilds the shared myMessageList as this week's messages, a
 * divider entry, then the older ones. onItemClick reads the same list by position, so the
 * adapter's rows and myMessageList must stay in step. Pull-to-refresh reruns request, and the
 * refresh header is stopped on both success and error. Opening an unread message marks it locally
 * and on the server; on success, a "messageCount" BusMessage is posted.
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

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.MsgTypeAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MessageParent;
import com.quabeNor.zhuxinIntelligence.entity.MessageRequest;
import com.quabeNor.zhuxinIntelligence.entity.MyMessage;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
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

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The messages of one type: this week's, a divider row, then the older ones. Opened from a message
 * category with "type", or from a push, whose "type" may be missing (then 0).
 */
public class MessageTypeActivity extends BaseActivity implements OnRefreshListener,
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
    private MsgTypeAdapter msgTypeAdapter;
    private List<MyMessage> myMessageList = new ArrayList<>();
    /**
     * The message type from the intent; it is used both in the request URL and by the adapter.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_type_activity);
        ButterKnife.bind(this);
        // Without a "type" extra, 0 is used, so the URL becomes MSG_TYPE_URL followed by "0".
        type = getIntent().getIntExtra("type", 0);
        refreshLayout.setRefreshHeader(new ClassHeader(this));
        // Only pull-down refresh is offered, because the whole list comes in one reply.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(msgTypeAdapter = new MsgTypeAdapter(this, myMessageList, type));
        msgTypeAdapter.setOnItemClickListener(this);
        request();
    }

    private void request() {
        HttpManager.get(PrimaryUrl.MSG_TYPE_URL + type)
                .execute(new SimpleCallBack<MessageParent>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(MessageTypeActivity.this, e);
                        // Ending the refresh here as well stops the header from spinning after a
                        // failed call.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(MessageParent messageParent) {
                        // A null reply leaves the current title and rows as they were.
                        if (messageParent != null) {
                            initData(messageParent);
                        }
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * The divider row (isBefore) goes in only when older messages exist, as in MessageFragment.
     */
    private void initData(MessageParent messageParent) {
        title.setText(messageParent.getDesc());
        myMessageList.clear();
        if (CollUtil.isNotEmpty(messageParent.getWeek())) {
            myMessageList.addAll(messageParent.getWeek());
        }
        if (CollUtil.isNotEmpty(messageParent.getWeekBefore())) {
            // A new MyMessage with only its before flag set stands for the divider row.
            MyMessage myMessage = new MyMessage();
            myMessage.setBefore(true);
            myMessageList.add(myMessage);
            myMessageList.addAll(messageParent.getWeekBefore());
        }
        msgTypeAdapter.setMyMessageList(myMessageList);
        // The empty view shows only when neither week has messages, because the divider is added
        // only together with older messages.
        emptyLayout.setVisibility(myMessageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request();
    }

    /**
     * As MessageFragment's row: an unread message is marked read, then the message opens its
     * project or task. The divider row does nothing.
     */
    @Override
    public void onItemClick(int position) {
        // Position indexes myMessageList directly. For example, with two messages this week the
        // divider is at 2 and the first older message is at 3.
        MyMessage myMessage = myMessageList.get(position);
        if (myMessage.isBefore()) {
            return;
        }
        // Status 0 is an unread message. It is set to 1 locally before the server answers, so the
        // row changes at once.
        if (myMessage.getStatus() == 0) {
            myMessage.setStatus(1);
            msgTypeAdapter.setPosition(position);
            MessageRequest request = new MessageRequest();
            request.setId(myMessage.getId());
            // The body is a MessageRequest holding just the message id, sent as JSON through a
            // Gson converter.
            HttpManager.put(PrimaryUrl.MESSAGE_STATUS)
                    .addConverterFactory(GsonConverterFactory.create())
                    .upObject(request)
                    .execute(new SimpleCallBack<Boolean>() {
                        @Override
                        public void onError(ApiException e) {
                            FactoryUtil.throwException(MessageTypeActivity.this, e);
                        }

                        @Override
                        public void onSuccess(Boolean s) {
                            // The "messageCount" key is posted only when the server accepts the
                            // status change, not on error.
                            BusMessage messageEvent = new BusMessage();
                            messageEvent.setKey("messageCount");
                            EventBus.getDefault().post(messageEvent);
                        }
                    });
        }
        // Types 6, 12 and 13 open the project, with oid as its id. Other messages open a task only
        // when both oid and taskType are non-zero; otherwise the click just marks the message
        // read.
        if (myMessage.getType() == 6 || myMessage.getType() == 12 || myMessage.getType() == 13) {
            Intent intent = new Intent(this, ProjectDetailActivity.class);
            intent.putExtra("id", myMessage.getOid());
            startActivity(intent);
        } else if (myMessage.getOid() != 0 && myMessage.getTaskType() != 0) {
            Intent intent = new Intent(this, TaskDetailActivity.class);
            intent.putExtra("productId", myMessage.getOid());
            // The task category is sent as a string; for example, taskType 3 becomes "3".
            intent.putExtra("category", myMessage.getTaskType() + "");
            intent.putExtra("projectId", myMessage.getShipmentId());
            startActivity(intent);
        }
    }
}
