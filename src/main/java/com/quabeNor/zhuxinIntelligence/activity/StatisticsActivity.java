/*
 * Shows one stage's work statistics. The title comes from the category, one request fills the
 * month total, and a second request fills the day list. The second request runs again for each
 * date chosen in CalendarWindow. onCreate calls onSelectCalendar itself with today's date as
 * yyyy-MM-dd, so the first day list follows the same path as a calendar pick. The date label
 * changes at once, before the reply arrives. A reply with no items empties the list rather than
 * keeping the previous day's rows.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.DateDetailParentAdapter;
import com.quabeNor.zhuxinIntelligence.entity.DateDetail;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.WorkCount;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.CalendarWindow;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * My statistics for one stage: "category" 1 produce, 2 check, 3 storage, 4 shipment. It shows this
 * month's count and, for a day picked on the calendar (today at first), that day's items grouped
 * by count item.
 */
public class StatisticsActivity extends BaseActivity implements CalendarWindow.OnCalendarSelectListener {
    /**
     * Indexed by category - 1, so category must be 1 to 4. For example, 3 picks the third title.
     */
    private static final String[] TITLES = {"生产统计", "质检统计", "入库统计", "发货统计"};

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.month_count)
    TextView monthCount;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Falls back to 1 when the intent has no "category".
     */
    private int category;
    private DateDetailParentAdapter dateDetailParentAdapter;
    private CalendarWindow calendarWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics);
        ButterKnife.bind(this);
        category = getIntent().getIntExtra("category", 1);
        title.setText(TITLES[category - 1]);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dateDetailParentAdapter = new DateDetailParentAdapter(this, new ArrayList<>());
        recycler.setAdapter(dateDetailParentAdapter);
        // Created once and reused for every pick; this activity receives the chosen day.
        calendarWindow = new CalendarWindow(this);
        calendarWindow.setOnCalendarSelectListener(this);
        requestMonth();
        onSelectCalendar(FactoryUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    private void requestMonth() {
        HttpManager.get(PrimaryUrl.MONTH_WORK_URL + "?category=" + category).execute(new SimpleCallBack<WorkCount>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(StatisticsActivity.this, e);
            }

            @Override
            public void onSuccess(WorkCount workCount) {
                if (workCount != null) {
                    // Only a non-null reply changes the text, so a failed request leaves the
                    // layout's default text.
                    monthCount.setText("本月共" + workCount.getCount() + "个");
                }
            }
        });
    }

    @Override
    public void onSelectCalendar(String day) {
        date.setText(day);
        // Category and day go into the query as they are. For example, category 2 on day
        // 2024-05-01 gives ?category=2&date=2024-05-01.
        HttpManager.get(PrimaryUrl.DAY_WORK_URL + "?category=" + category + "&date=" + day).execute(new SimpleCallBack<DateDetail>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(StatisticsActivity.this, e);
            }

            @Override
            public void onSuccess(DateDetail dateDetail) {
                // A null reply or null item list shows an empty list, so an old day's rows never
                // stay under a new date.
                dateDetailParentAdapter.setCountItemListBeanXList(dateDetail != null && dateDetail.getCountItemList() != null
                        ? dateDetail.getCountItemList() : new ArrayList<>());
            }
        });
    }

    @OnClick({R.id.back, R.id.date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.date:
                // Opens the calendar popup with the date view as its anchor.
                calendarWindow.showPop(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
