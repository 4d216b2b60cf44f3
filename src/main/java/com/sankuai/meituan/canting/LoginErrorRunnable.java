package com.sankuai.meituan.canting;

import android.support.v4.view.a.w;

public final class LoginErrorRunnable implements Runnable {
    private w holder;
    private String message;

    public LoginErrorRunnable(w holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    /**
     * Clearing codeSent lets the user ask for another captcha after the error.
     */
    @Override
    public final void run() {
        holder.a.codeSent = false;
        holder.a.showLongToast(message);
    }
}
