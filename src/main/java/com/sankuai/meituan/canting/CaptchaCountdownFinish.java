/*
 * Runnable that resets the captcha state on the login screen: it clears codeSent, enables login,
 * disables the captcha button, sets countDown to 60 and sends handler message 0.
 */
package com.sankuai.meituan.canting;

public final class CaptchaCountdownFinish implements Runnable {
    private VerifyCodeCallback holder;

    public CaptchaCountdownFinish(VerifyCodeCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.codeSent = false;
        holder.activity.loginButton.setEnabled(true);
        holder.activity.getCaptchaButton.setEnabled(false);
        holder.activity.countDown = 60;
        holder.activity.handler.sendEmptyMessage(0);
    }
}
