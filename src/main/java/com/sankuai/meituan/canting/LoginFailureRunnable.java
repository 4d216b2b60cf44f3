/*
 * Restores the login screen after a failed verification: it clears verifying, resets the login
 * button to 验证 and enables it, then shows the error in a long toast.
 */
package com.sankuai.meituan.canting;

public final class LoginFailureRunnable implements Runnable {

    private LoginCallback holder;
    private String message;

    public LoginFailureRunnable(final LoginCallback holder, final String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        holder.activity.verifying = false;
        holder.activity.loginButton.setText("验证");
        holder.activity.loginButton.setEnabled(true);

        holder.activity.showLongToast(message);
    }
}
