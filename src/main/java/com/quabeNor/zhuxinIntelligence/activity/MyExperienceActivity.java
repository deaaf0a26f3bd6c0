/*
 * Shows the user's experience, level and month-by-month history. request runs once from onCreate,
 * fills the header views and refills monthList, which ExpHistoryAdapter shares. A tap on a month
 * passes its position to requestMonth, which looks the month up in that same list. It then loads
 * the month's day report into the single DaysDialog created in onCreate.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.ExpHistoryAdapter;
import com.quabeNor.zhuxinIntelligence.entity.ExpDay;
import com.quabeNor.zhuxinIntelligence.entity.ExpInfo;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.DaysDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Experience and level: the current grade and experience towards the next level, and the monthly
 * history; a month opens its report in a DaysDialog that may be closed freely.
 */
public class MyExperienceActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.level_name)
    TextView levelName;
    @BindView(R.id.exp)
    TextView exp;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Shared with the adapter and refilled in place, so the positions reported by the adapter's
     * clicks index this list.
     */
    private List<ExpInfo.MonthListBean> monthList = new ArrayList<>();
    private ExpHistoryAdapter expHistoryAdapter;
    private DaysDialog daysDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_experience);
        ButterKnife.bind(this);
        title.setText("我的经验");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        expHistoryAdapter = new ExpHistoryAdapter(this, monthList);
        // The adapter reports the clicked position, and requestMonth turns it into the month's id.
        expHistoryAdapter.setOnItemClickListener(this::requestMonth);
        recycler.setAdapter(expHistoryAdapter);
        // One dialog is reused for every month; each report replaces the one shown before.
        daysDialog = new DaysDialog(this, R.style.remind_dialog, true);
        request();
    }

    private void request() {
        HttpManager.get(PrimaryUrl.EXP_INFO_URL).execute(new SimpleCallBack<ExpInfo>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(MyExperienceActivity.this, e);
            }

            @Override
            public void onSuccess(ExpInfo expInfo) {
                if (expInfo == null) {
                    // A null reply leaves the header views and the history untouched.
                    return;
                }
                name.setText(expInfo.getName());
                companyName.setText(expInfo.getCompanyName());
                levelName.setText(expInfo.getLastMonthGradeName());
                // Shown as current over next; for example, 120 and 200 give "120/200".
                exp.setText(expInfo.getExperienceValue() + "/" + expInfo.getNextExperienceValue());
                // The server sends a ready-made percentage, which goes straight to the progress
                // bar.
                progress.setProgress(expInfo.getCurrExperiencePercentage());
                monthList.clear();
                if (CollUtil.isNotEmpty(expInfo.getMonthList())) {
                    monthList.addAll(expInfo.getMonthList());
                }
                // The whole list is redrawn because its contents were replaced.
                expHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestMonth(int position) {
        // The month id goes in as a query parameter; for example, id 7 gives EXP_MONTH_URL
        // followed by "?id=7".
        HttpManager.get(PrimaryUrl.EXP_MONTH_URL + "?id=" + monthList.get(position).getId()).execute(new SimpleCallBack<ExpDay>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(MyExperienceActivity.this, e);
            }

            @Override
            public void onSuccess(ExpDay expDay) {
                // The dialog binds its views when first shown, so the report is set after show.
                daysDialog.show();
                daysDialog.setExpDay(expDay);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
