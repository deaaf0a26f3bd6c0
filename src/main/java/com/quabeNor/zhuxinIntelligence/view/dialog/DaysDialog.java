/*
 * Shows a daily or monthly production summary and, when required, reports that the user has read
 * it. setExpDay fills the bound views from an ExpDay, so it expects onCreate to have run. The
 * constructor's cancel flag controls back-key dismissal. When that flag is false, the commit
 * button also posts a read notice for that ExpDay's id.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ExpDay;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class DaysDialog extends Dialog {
    @BindView(R.id.day_title)
    TextView dayTitle;
    @BindView(R.id.exp)
    TextView exp;
    @BindView(R.id.level_layout)
    RelativeLayout levelLayout;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.commit)
    TextView commit;

    private ExpDay expDay;
    /**
     * Substrings of the remark to be colored by FactoryUtil.tvChangeColor; the list is rebuilt on
     * each setExpDay call.
     */
    private List<String> stringList = new ArrayList<>();
    private Context context;
    private boolean cancel;

    public DaysDialog(@NonNull Context context, int themeResId, boolean cancel) {
        super(context, themeResId);
        this.context = context;
        this.cancel = cancel;
    }

    /**
     * A null ExpDay clears the highlight list but leaves the views showing whatever they held
     * before.
     */
    public void setExpDay(ExpDay expDay) {
        this.expDay = expDay;
        stringList.clear();
        if (expDay != null) {
            exp.setText(expDay.getValue() + "");
            // Type 1 is a daily report with the level area hidden; any other type is a monthly
            // report titled with the month name and showing the level area.
            if (expDay.getType() == 1) {
                dayTitle.setText("生产日报");
                levelLayout.setVisibility(View.GONE);
                remark.setText("昨日完成" + expDay.getTaskNum() + "个产品任务");
                stringList.add(expDay.getTaskNum() + "");
                remark.setText(FactoryUtil.tvChangeColor(context, remark.getText().toString(), R.color.color_8C4800, stringList));
            } else {
                dayTitle.setText(expDay.getMonthName() + "生产月报");
                levelLayout.setVisibility(View.VISIBLE);
                String remarkText = "当月完成" + expDay.getTaskNum() + "个产品任务\n";
                // The sign of lastTaskNum picks the wording: negative reports a drop, positive a
                // rise, zero an unchanged total. The rate is printed as its absolute value
                // followed by a percent sign.
                if (expDay.getLastTaskNum() < 0) {
                    remarkText = remarkText + "较前一个月少" + Math.abs(expDay.getLastTaskNum()) + "个，下降" + Math.abs(expDay.getLastTaskNumRate()) + "%";
                } else if (expDay.getLastTaskNum() > 0) {
                    remarkText = remarkText + "较前一个月多" + expDay.getLastTaskNum() + "个，上升" + Math.abs(expDay.getLastTaskNumRate()) + "%";
                } else {
                    remarkText = remarkText + "与前一月完成量相同";
                }
                remark.setText(remarkText);
                stringList.add(expDay.getTaskNum() + "");
                // Highlights must match the text exactly: e.g. taskNum 20 and lastTaskNum -3
                // highlight "20", "3" and the rate with "%", while a zero change highlights only
                // "20".
                if (expDay.getLastTaskNum() != 0) {
                    stringList.add(Math.abs(expDay.getLastTaskNum()) + "");
                    stringList.add(Math.abs(expDay.getLastTaskNumRate()) + "%");
                }
                remark.setText(FactoryUtil.tvChangeColor(context, remark.getText().toString(), R.color.color_8C4800, stringList));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.days_dialog);
        ButterKnife.bind(this);
        // With cancel false, back presses and outside taps don't close the dialog, so the user has
        // to press commit.
        setCancelable(cancel);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setAttributes(wl);
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                dismiss();
                // The read notice is sent only in the non-cancellable mode, after dismissal; a
                // success result is ignored and errors go to FactoryUtil.throwException with this
                // dialog's context.
                if (!cancel)
                    HttpManager.post("/factory_api/employee_experience/tip/read?id=" + expDay.getId()).execute(new SimpleCallBack<Boolean>() {
                        @Override
                        public void onError(ApiException e) {
                            FactoryUtil.throwException(DaysDialog.this.context, e);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }
                    });
                break;
        }
    }
}
