/*
 * A popup that shows a month calendar with a month label and previous and next arrows, and reports
 * each changed date to a registered listener as a yyyy-MM-dd string. The constructor inflates and
 * binds the layout, sizes the popup to the full screen width, and routes the calendar's change
 * events back into onCalendarChange. showPop darkens the host activity before showing, and the
 * dismiss listener restores it, both through the shared setAlpha helper. A listener must be set
 * before the calendar reports its first change, because onCalendarChange calls it unconditionally.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.CustomPainter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.EmuiCalendar;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class CalendarWindow extends PopupWindow implements OnCalendarChangedListener {
    private Activity activity;
    private CustomPainter customPainter;
    private OnCalendarSelectListener onCalendarSelectListener;

    @BindView(R.id.calendar)
    EmuiCalendar calendar;
    @BindView(R.id.last)
    ImageView last;
    @BindView(R.id.current_month)
    TextView currentMonth;
    @BindView(R.id.next)
    ImageView next;

    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener) {
        this.onCalendarSelectListener = onCalendarSelectListener;
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity; its window is the one
     * setAlpha darkens.
     */
    public CalendarWindow(Context context) {
        super(context);
        activity = (Activity) context;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.calendar_window, null);
        // Binding fills calendar, last, currentMonth and next, and wires the arrow clicks, so it
        // must run before those fields are used below.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);

        // The label starts at the current month with a zero-padded month, for example 2024年03月.
        currentMonth.setText(FactoryUtil.formatTime(System.currentTimeMillis(), "yyyy年MM月"));
        customPainter = new CustomPainter(activity);
        calendar.setCalendarPainter(customPainter);
        calendar.setOnCalendarChangedListener(this);
        // Every dismissal, whether from an outside touch or from dismiss() in onCalendarChange,
        // returns the activity window to full opacity.
        setOnDismissListener(() -> setAlpha(1.0f));
    }

    public void showPop(View parent, int gravity, int x, int y) {

        // Sets the activity window to 0.4 alpha before showing, so the popup appears over an
        // already darkened screen.
        setAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * Writes the alpha into the activity window's attributes. Only exactly 1.0 clears
     * FLAG_DIM_BEHIND; any other value adds it.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = v;
        if (v == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Counts the calendar changes seen. The first change leaves the popup open, and any later
     * change closes it.
     */
    private int count = 0;

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
        // The month is not zero-padded here, so year 2024 and month 3 give 2024年3月.
        currentMonth.setText(year + "年" + month + "月");

        // Every change is reported, including the first one; only the dismissal waits for the
        // second change.
        onCalendarSelectListener.onSelectCalendar(localDate.toString("yyyy-MM-dd"));
        if (count>0){
            dismiss();
        }else {
            count++;
        }


    }

    /**
     * Both arrows share this handler, which pages the calendar one step back or forward.
     */
    @OnClick({R.id.last, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last:
                calendar.toLastPager();

                break;
            case R.id.next:
                calendar.toNextPager();
                break;
        }
    }

    /**
     * Receives the date as yyyy-MM-dd, for example 2024-03-05.
     */
    public interface OnCalendarSelectListener {
        void onSelectCalendar(String date);
    }
}
