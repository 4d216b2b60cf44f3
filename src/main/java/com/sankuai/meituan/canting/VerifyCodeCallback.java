/*
 * Result callback for the login code request; both outcomes run on the LoginActivity's UI thread
 * as runnables that receive this callback, with the message added on failure.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The login code request of LoginActivity: the count-down starts, or the error shows.
 */
public final class VerifyCodeCallback implements ResultCallback {
    public LoginActivity activity;

    public VerifyCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new CaptchaCountdownFinish(this));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new LoginErrorRunnable(this, message));
    }
}
