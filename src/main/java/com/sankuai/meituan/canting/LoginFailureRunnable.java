package com.sankuai.meituan.canting;

import android.support.v4.view.a.C;

public final class LoginFailureRunnable implements Runnable {

    private C holder;
    private String message;

    public LoginFailureRunnable(final C holder, final String message) {
        this.holder = holder;
        this.message = message;
    }

    /**
     * Clearing verifying and restoring the label lets the user retry. The server message is shown
     * as a long toast.
     */
    @Override
    public final void run() {
        holder.b.verifying = false;
        holder.b.loginButton.setText("验证");
        holder.b.loginButton.setEnabled(true);

        holder.b.showLongToast(message);
    }
}
