/*
 * A countdown timer that locks a TextView while it runs and, when it finishes, makes the view a
 * clickable resend label again.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时线程类
 */
public class TimeCount extends CountDownTimer {

    private TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval,
                     TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public void onFinish() {// 计时完毕
        textView.setText("重新发送");
        textView.setClickable(true);
    }

    public void onTick(long millisUntilFinished) {// 计时过程
        textView.setClickable(false);// 防止重复点击
        // Integer division floors the seconds, so 59,500 ms remaining shows 59.
        textView.setText(millisUntilFinished / 1000 + "s后重新发送秒)");
    }
}
