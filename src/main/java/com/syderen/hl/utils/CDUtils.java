/*
 * Runs one shared 60-second countdown for a verification-code button. start cancels any running
 * timer, disables the button and rewrites its text each second, and onFinish restores it, while
 * cancel only stops the timer.
 */
package com.syderen.hl.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时（全局只有一个计时器）
 */
public class CDUtils {
    private static final long TOTAL = 60 * 1000L;
    private static CountDownTimer sTimer;

    /**
     * 按钮在倒计时中不可点，显示剩余秒数；结束后恢复为"获取验证码"
     */
    public static void start(final Button button) {
        // A button from an earlier start keeps its countdown text and stays unclickable, because
        // cancel restores nothing.
        cancel();
        button.setClickable(false);
        sTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60 and 400 ms shows 1.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                sTimer = null;
                button.setText("获取验证码");
                button.setClickable(true);
            }
        };
        sTimer.start();
    }

    /**
     * 停止倒计时，按钮的文字和可点状态由调用方恢复
     */
    public static void cancel() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
    }
}
