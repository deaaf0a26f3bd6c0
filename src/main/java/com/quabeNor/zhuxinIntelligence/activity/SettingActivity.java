/*
 * Runs the settings screen. It fills the profile text from the intent and then starts two
 * requests: one loads the group's factories and one loads the notices, each into its own recycler
 * view. Each request replaces its list only when the reply has items, so an empty or failed reply
 * leaves the rows already shown. currentFactoryId is the state the group list shares with the
 * click handler. Rows are marked by it, and a switch changes it only after the server returns a
 * token; the screen then marks the rows again and posts three bus keys. A notice tap fetches the
 * notice's detail, marks it read on this device and opens its text in a dialog.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.FunctionInfoAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.MyGroupAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.Factory;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.NoticeBase;
import com.quabeNor.zhuxinIntelligence.entity.NoticeList;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.User;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.RichGlideImageGetter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the name, company and phone the mine tab passes, the factories of my group with the
 * current one ("currentFactoryId") marked, the notices with their unread dots, and feedback.
 * Picking another factory of the group switches to it the way the mine tab's company switch
 * does, then asks the mine tab to reload with "refreshPerson".
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.group_recycler)
    RecyclerView groupRecycler;
    @BindView(R.id.notice_recycler)
    RecyclerView noticeRecycler;

    /**
     * Id of the factory the session is in, or -1 when the intent lacks it. -1 matches no factory,
     * so then no row is marked.
     */
    private int currentFactoryId;
    /**
     * Owned by this screen and shared with MyGroupAdapter. Clicks index into it by position, so it
     * must hold the same rows the adapter draws.
     */
    private List<Factory> factoryList = new ArrayList<>();
    private MyGroupAdapter myGroupAdapter;
    /**
     * Same arrangement as factoryList, but for the notice rows and onNoticeClick.
     */
    private List<NoticeList> noticeLists = new ArrayList<>();
    private FunctionInfoAdapter functionInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ButterKnife.bind(this);
        title.setText("设置");
        name.setText(getIntent().getStringExtra("name"));
        company.setText(getIntent().getStringExtra("company"));
        phone.setText(getIntent().getStringExtra("phone"));
        currentFactoryId = getIntent().getIntExtra("currentFactoryId", -1);

        groupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        groupRecycler.setNestedScrollingEnabled(false);
        myGroupAdapter = new MyGroupAdapter(this, factoryList);
        // Method references keep the click handling here, where the lists and currentFactoryId
        // live.
        myGroupAdapter.setOnItemClickListener(this::onGroupClick);
        groupRecycler.setAdapter(myGroupAdapter);

        noticeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeRecycler.setNestedScrollingEnabled(false);
        functionInfoAdapter = new FunctionInfoAdapter(this, noticeLists);
        functionInfoAdapter.setOnItemClickListener(this::onNoticeClick);
        noticeRecycler.setAdapter(functionInfoAdapter);

        // Both requests start together and may answer in either order; this is harmless because
        // each touches only its own list and adapter.
        requestGroup();
        requestNotice();
    }

    private void requestGroup() {
        HttpManager.get(PrimaryUrl.FACTORY_CHANGE_URL).execute(new SimpleCallBack<List<Factory>>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(SettingActivity.this, e);
            }

            @Override
            public void onSuccess(List<Factory> list) {
                // A null or empty reply keeps the previous rows instead of clearing them.
                if (CollUtil.isNotEmpty(list)) {
                    for (Factory f : list) {
                        // Only the factory whose id equals currentFactoryId is selected. For
                        // example, ids 5, 7 and 9 with current 7 select just the middle row.
                        f.setSelect(f.getId() == currentFactoryId);
                    }
                    // The list is cleared and refilled in place, so the adapter and onGroupClick
                    // keep using the same list object.
                    factoryList.clear();
                    factoryList.addAll(list);
                    myGroupAdapter.setFactories(factoryList);
                }
            }
        });
    }

    private void requestNotice() {
        // Only the first page of at most 20 notices is fetched; this screen loads no later pages.
        HttpManager.get(PrimaryUrl.NOTICE_LIST_URL + "?pageNum=1&pageSize=20").execute(new SimpleCallBack<NoticeBase>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(SettingActivity.this, e);
            }

            @Override
            public void onSuccess(NoticeBase noticeBase) {
                if (noticeBase != null && CollUtil.isNotEmpty(noticeBase.getList())) {
                    noticeLists.clear();
                    noticeLists.addAll(noticeBase.getList());
                    functionInfoAdapter.setNoticeListList(noticeLists);
                }
            }
        });
    }

    /**
     * Opening a notice reads it on the server, so its dot goes and the mine tab's red point counts
     * one fewer when it resumes.
     */
    private void onNoticeClick(int position) {
        // The row is captured before the request, so the callback marks the tapped row and not the
        // object in the reply.
        NoticeList notice = noticeLists.get(position);
        HttpManager.get(PrimaryUrl.NOTICE_INFO_URL + notice.getId()).execute(new SimpleCallBack<NoticeList>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(SettingActivity.this, e);
            }

            @Override
            public void onSuccess(NoticeList noticeList) {
                // Read state is set on the local row rather than taken from the reply, and the
                // adapter is then refreshed so the row's dot goes away.
                notice.setReadType(1);
                functionInfoAdapter.setNoticeListList(noticeLists);
                // The notice's rich text, its pictures loaded by Glide into the dialog's message.
                if (noticeList != null && noticeList.getContent() != null) {
                    // The dialog is shown with an empty message first, because AlertDialog builds
                    // its message TextView only on show(). Looking up android.R.id.message before
                    // that would find nothing.
                    AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this).setTitle(noticeList.getTitle()).setMessage("").show();
                    TextView message = dialog.findViewById(android.R.id.message);
                    message.setText(Html.fromHtml(noticeList.getContent(), new RichGlideImageGetter(SettingActivity.this, message), null));
                }
            }
        });
    }

    private void onGroupClick(int position) {
        Factory factory = factoryList.get(position);
        // A tap on the factory already in use sends no request.
        if (factory.getId() == currentFactoryId) {
            return;
        }
        HttpManager.post(PrimaryUrl.SWITCH_FACTORY_URL + "?factoryId=" + factory.getId()).execute(new SimpleCallBack<User>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(SettingActivity.this, e);
            }

            @Override
            public void onSuccess(User user) {
                // A reply without a token, or with an empty one, leaves the session, the marks and
                // the company text unchanged.
                if (user == null || user.getAccessToken() == null || "".equals(user.getAccessToken())) {
                    return;
                }
                // The new token goes to FactoryUtil.saveUserMessage and is also set as the
                // client's common Authorization header, so requests sent after this point carry
                // it.
                FactoryUtil.saveUserMessage(SettingActivity.this, user.getAccessToken(), null);
                HttpHeaders headers = new HttpHeaders();
                headers.put("Authorization", user.getAccessToken());
                EasyHttp.getInstance().addCommonHeaders(headers);

                // The mark moves only once the server has accepted the switch. For example,
                // tapping id 9 while on 7 keeps 7 marked until the token arrives.
                currentFactoryId = factory.getId();
                for (Factory f : factoryList) {
                    f.setSelect(f.getId() == currentFactoryId);
                }
                myGroupAdapter.setFactories(factoryList);
                company.setText(factory.getCompany());

                // The mine tab reloads itself on "refreshPerson"; the other tabs follow a switch
                // on "userRole" and "message", as after the mine tab's own switch.
                for (String key : new String[]{"refreshPerson", "userRole", "message"}) {
                    BusMessage busMessage = new BusMessage();
                    busMessage.setKey(key);
                    EventBus.getDefault().post(busMessage);
                }
            }
        });
    }

    /**
     * Back closes the screen; feedback opens FeedbackActivity and leaves this screen on the back
     * stack.
     */
    @OnClick({R.id.back, R.id.feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
