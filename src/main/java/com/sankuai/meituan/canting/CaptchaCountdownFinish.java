package com.sankuai.meituan.canting;

import android.support.v4.view.a.w;

public final class CaptchaCountdownFinish implements Runnable {
    private w holder;

    public CaptchaCountdownFinish(w holder) {
        this.holder = holder;
    }

    /**
     * Lets another captcha be requested and enables login. The captcha button stays disabled while
     * a new 60-tick countdown runs.
     */
    @Override
    public final void run() {
        holder.a.codeSent = false;
        holder.a.loginButton.setEnabled(true);
        holder.a.getCaptchaButton.setEnabled(false);
        holder.a.countDown = 60;
        holder.a.handler.sendEmptyMessage(0);
    }
}
