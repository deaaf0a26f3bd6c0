/*
 * Hosts the main tabs as fragments in two containers: the messages tab uses message_container
 * under a TopIndicator, and the others use container. fragmentOf finds the fragment for a tab from
 * currentTab and messagePosition. showTab and onIndicatorSelected hide the outgoing fragment and
 * show or add the incoming one. Unread counts are fetched each time the messages tab opens and on
 * "message" or "messageCount" bus events. A scanner result is resolved on the server into a QrCode
 * kept in myCode, which onChildClick later uses to open the matching scan screen.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.MessageUnread;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.fragment.MessageTypeFragment;
import com.quabeNor.zhuxinIntelligence.fragment.PersonFragment;
import com.quabeNor.zhuxinIntelligence.fragment.ProductListFragment;
import com.quabeNor.zhuxinIntelligence.fragment.WorkStatisticFragment;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.TopIndicator;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * Four tabs: work, projects, messages and mine. Each fragment is added once and then shown or
 * hidden, since some register EventBus in onActivityCreated without a guard. The messages tab holds
 * the production and project categories under a TopIndicator with their unread marks.
 */
public class MainActivity extends BaseFragmentActivity implements TaskChildDialog.OnTaskChildDialogClickListener,
        TopIndicator.OnTopIndicatorListener {

    /**
     * Index of the messages tab in tabs. fragments uses slots 2 and 3 for it, so the person tab's
     * fragment sits at 4.
     */
    private static final int MESSAGE_TAB = 2;

    private TextView[] tabs;
    private View messageLayout;
    private TopIndicator topIndicator;
    /**
     * work, projects, production messages, project messages, mine.
     */
    private Fragment[] fragments;
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;
    /**
     * 0 or 1, the message category on show. It is kept while other tabs are visible, so returning
     * to messages brings back the same category.
     */
    private int messagePosition;
    /**
     * The last scan resolved by the server, read later by onChildClick.
     */
    private QrCode myCode;
    private RemindDialog remindDialog;
    private TaskChildDialog taskChildDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The welcome pages lead here on a first run: without a saved token, log in first.
        if (FactoryUtil.getToken(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.main);
        EventBus.getDefault().register(this);
        // The array order gives the tab indices 0 to 3 that showTab and fragmentOf use.
        tabs = new TextView[]{findViewById(R.id.tab_work), findViewById(R.id.tab_project),
                findViewById(R.id.tab_message), findViewById(R.id.tab_person)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(v -> showTab(tab));
        }
        messageLayout = findViewById(R.id.message_layout);
        topIndicator = findViewById(R.id.topIndicator);
        // The indicator is given the full screen width and a height of 44dp.
        topIndicator.setData(this, Arrays.asList("生产消息", "项目消息"), DensityUtil.getScreenSize(this).x, DensityUtil.dip2px(this, 44));
        topIndicator.setOnTopIndicatorListener(this);
        remindDialog = new RemindDialog(this, true, R.mipmap.mark, "该产品不属于我的任务，\n不可操作", false);
        taskChildDialog = new TaskChildDialog(this, R.style.remind_dialog);
        taskChildDialog.setOnTaskDialogClickListener(this);

        fragments = new Fragment[]{new WorkStatisticFragment(), new ProductListFragment(),
                messageFragment(0), messageFragment(1), new PersonFragment()};
        showTab(0);
    }

    private static Fragment messageFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Fragment fragment = new MessageTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment a tab shows: the messages tab shows the category list chosen on its indicator.
     */
    private Fragment fragmentOf(int tab) {
        // For example, tab 3 gives fragments[4], and tab 2 with messagePosition 1 gives
        // fragments[3].
        return tab < MESSAGE_TAB ? fragments[tab] : tab == MESSAGE_TAB ? fragments[2 + messagePosition] : fragments[4];
    }

    private void showTab(int tab) {
        // Tapping the current tab does nothing, so it neither touches fragments nor refetches
        // unread counts.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab != -1) {
            // The outgoing fragment is looked up while currentTab still names it.
            transaction.hide(fragmentOf(currentTab));
        }
        show(transaction, fragmentOf(tab), tab == MESSAGE_TAB ? R.id.message_container : R.id.container);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        // The indicator strip is visible only on the messages tab.
        messageLayout.setVisibility(tab == MESSAGE_TAB ? View.VISIBLE : View.GONE);
        currentTab = tab;
        if (tab == MESSAGE_TAB) {
            // Counts are fetched on every switch to messages, not only the first one.
            requestUnread();
        }
    }

    /**
     * A fragment is added the first time it shows, so that its pages are laid out before its data
     * arrives, and only shown again after that.
     */
    private void show(FragmentTransaction transaction, Fragment fragment, int container) {
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(container, fragment);
        }
        // commitNow applies the change at once, so isAdded is already true on the next call.
        transaction.commitNow();
    }

    @Override
    public void onIndicatorSelected(int index) {
        // Selecting the category already shown does nothing.
        if (index == messagePosition) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .hide(fragments[2 + messagePosition]);
        show(transaction, fragments[2 + index], R.id.message_container);
        messagePosition = index;
        topIndicator.setTabsDisplay(index);
    }

    /**
     * The unread marks over the message categories.
     */
    private void requestUnread() {
        HttpManager.get(PrimaryUrl.MESSAGE_COUNT).execute(new SimpleCallBack<MessageUnread>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(MainActivity.this, e);
            }

            @Override
            public void onSuccess(MessageUnread messageUnread) {
                topIndicator.setCountList(messageUnread);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage message) {
        // The welcome text on the work tab leads to the projects.
        if ("tab".equals(message.getKey())) {
            // "tab" switches to the projects tab, index 1.
            showTab(1);
        } else if ("message".equals(message.getKey()) || "messageCount".equals(message.getKey())) {
            requestUnread();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner that the work tab starts for this activity.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // A null result sends no request.
            String result = FactoryUtil.scannerResult(data, this);
            if (result != null) {
                HttpManager.get("/factory_api/flow/app/scan/" + result).execute(new ProgressDialogCallBack<QrCode>(iProgressDialog) {
                    @Override
                    public void onSuccess(QrCode code) {
                        if (code != null) {
                            // Kept so that onChildClick can read the scanned tasks.
                            myCode = code;
                            FactoryUtil.scanningResult(MainActivity.this, code, taskChildDialog, remindDialog, false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(MainActivity.this, e);
                    }
                });
            }
        }
    }

    @Override
    public void onChildClick(TaskChild taskChild) {
        taskChildDialog.dismiss();
        Intent intent;
        // A child task, or a parent whose task has category 3, opens the child-task scan with the
        // TaskChild; any other opens the task scan with its parent position.
        if (taskChild.isChild() || myCode.getTasks().get(taskChild.getParentPosition()).getCategory() == 3) {
            intent = new Intent(this, ScanChildTaskActivity.class);
            intent.putExtra("taskChild", taskChild);
        } else {
            intent = new Intent(this, ScanTaskActivity.class);
            intent.putExtra("position", taskChild.getParentPosition());
        }
        // Either screen also receives the whole scanned QrCode.
        intent.putExtra("qrcode", myCode);
        startActivity(intent);
    }

    private IProgressDialog iProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            LoadingDialog dialog = new LoadingDialog(MainActivity.this, R.style.loading_dialog);
            dialog.setStr("请稍后...");
            dialog.setStrColor(ContextCompat.getColor(MainActivity.this, R.color.color_999999));
            return dialog;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
