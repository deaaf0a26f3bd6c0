/*
 * Hosts the search results and steers them through EventBus: it keeps the current stage code in
 * category and answers the fragment's reload request with "request" and that code. Stage and
 * keyword changes are pushed as messages, not by rebuilding the fragment. It registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.Category;
import com.quabeNor.zhuxinIntelligence.fragment.WorkFragment;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SelectWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task search, opened from the home search icon with "workPositions" (the user's stages).
 * SelectWindow picks the stage and the field takes the keyword. The results are a WorkFragment in
 * its search mode: this screen's intent carries "keyword" before the fragment attaches, each new
 * search posts "keyword", and a stage change posts "requestTab".
 */
public class SearchResultActivity extends BaseActivity implements SelectWindow.OnSelectListener, TextView.OnEditorActionListener {
    @BindView(R.id.position_name)
    TextView positionName;
    @BindView(R.id.select)
    LinearLayout select;
    @BindView(R.id.search)
    EditText search;
    /**
     * The user's stages from the intent; the list must be non-null and non-empty, since the first
     * item is read right away.
     */
    private List<Category> workPositions;
    private SelectWindow selectWindow;
    /**
     * Stage code of the current selection, sent with every reload and tab request.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_task);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        workPositions = (List<Category>) getIntent().getSerializableExtra("workPositions");
        // Clears flags left from earlier screens so that only the first stage shows as selected.
        for (Category item : workPositions) {
            item.setSelect(false);
        }
        workPositions.get(0).setSelect(true);
        category = workPositions.get(0).getCategory();
        positionName.setText(workPositions.get(0).getCategoryName());
        selectWindow = new SelectWindow(this, workPositions);
        selectWindow.setOnSelectListener(this);
        search.setOnEditorActionListener(this);
        // A non-null "keyword" puts WorkFragment into its search mode; it reads it when it attaches.
        getIntent().putExtra("keyword", "");
        Bundle bundle = new Bundle();
        // The fragment starts on the first stage.
        bundle.putString("category", category);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    /**
     * WorkFragment's pull to refresh asks for a reload with "userRole".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage message) {
        if ("userRole".equals(message.getKey())) {
            // Answers with the stage currently picked, so a refresh stays on it.
            post("request", category);
        }
    }

    /**
     * Wraps a key and value in a BusMessage and posts it to the default bus.
     */
    private void post(String key, String value) {
        BusMessage message = new BusMessage();
        message.setKey(key);
        message.setValue(value);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onSelect(int position) {
        selectWindow.dismiss();
        // Single choice: every flag is cleared before the tapped one is set.
        for (Category item : workPositions) {
            item.setSelect(false);
        }
        workPositions.get(position).setSelect(true);
        category = workPositions.get(position).getCategory();
        positionName.setText(workPositions.get(position).getCategoryName());
        // Gives the window the updated flags so it marks the new choice.
        selectWindow.setList(workPositions);
        post("requestTab", category);
    }

    @OnClick({R.id.select, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select:
                // The dropdown is anchored to the parent of the select view, not the view itself.
                selectWindow.showAsDropDown((View) select.getParent(), 0, 0);
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = search.getText().toString();
            // The intent and the posted message carry the same keyword.
            getIntent().putExtra("keyword", keyword);
            post("keyword", keyword);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            // Returning true consumes the search action; other actions fall through to the default
            // handling.
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus stops delivering to a finished screen.
        EventBus.getDefault().unregister(this);
    }
}
