/*
 * Runs the captcha countdown on the login screen. Message 0 shows the seconds left and reposts
 * itself every second. Message 1 hides the counter, re-enables the captcha button and resets the
 * count to 60.
 */
package com.sankuai.meituan.canting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 计时Handler
 * 
 */
final class CountdownHandler extends Handler {

    /**
     * 监听的Activity
     */
    private LoginActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 监听的Activity
     */
    CountdownHandler(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {

        if (msg.what == 0) {
            activity.countDownText.setVisibility(View.VISIBLE);

            // Post-decrement shows the value before lowering it: from 60 the text reads 60 down to
            // 1, then countDown is 0 and message 1 fires one second later.
            activity.countDownText.setText(activity.getResources().getString(R.string.timer_text, activity.countDown--));

            if (activity.countDown == 0) {
                activity.handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                activity.handler.sendEmptyMessageDelayed(0, 1000);
            }
        } else if (msg.what == 1) {// 完成
            activity.countDownText.setVisibility(View.GONE);
            activity.getCaptchaButton.setEnabled(true);
            activity.countDown = 60;
        }
    }
}
