/*
 * For a failed captcha request: clears codeSent so a new code can be requested, and shows the
 * message as a long toast.
 */
package com.sankuai.meituan.canting;

public final class LoginErrorRunnable implements Runnable {
    private VerifyCodeCallback holder;
    private String message;

    public LoginErrorRunnable(VerifyCodeCallback holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        holder.activity.codeSent = false;
        holder.activity.showLongToast(message);
    }
}
