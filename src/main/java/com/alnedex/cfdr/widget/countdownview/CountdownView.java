/*
 * Counts down in a text view. start replaces any running CountDownTimer with one that ticks every
 * second, each tick formats the remaining time, and onFinish shows zero before calling the
 * listener.
 */
package com.alnedex.cfdr.widget.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时控件，按 时:分:秒 显示剩余时间，到0时回调OnCountdownEndListener
 */
public class CountdownView extends AppCompatTextView {
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时，重复调用时先停掉上一次的
     *
     * @param millisecond 倒计时时长，毫秒
     */
    public void start(long millisecond) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Shows 00:00:00 explicitly because the last tick may have left 00:00:01 on
                // screen.
                showTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    private void showTime(long millis) {
        // 不足一秒按一秒算，剩余999ms时仍显示00:00:01
        long seconds = (millis + 999) / 1000;
        // Example: 3,725,000 ms gives 3725 s, shown as 01:02:05. Hours are not capped at 24, so
        // 90000 s shows 25:00:00.
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * The listener is read at finish time, so it may be set after start.
     */
    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
