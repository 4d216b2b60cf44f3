/*
 * Result callback for a login request: both outcomes are handed to the LoginActivity's UI thread
 * as runnables, which receive this callback, and through it its phone and activity, along with the
 * result or the message.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The login of LoginActivity with the phone entered: the user is kept, or the error shows.
 */
public final class LoginCallback implements ResultCallback {
    public String phone;
    public LoginActivity activity;

    public LoginCallback(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new LoginSuccessRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new LoginFailureRunnable(this, message));
    }
}
