/*
 * Result callback for WelcomeActivity's version check: success hands the result to a
 * SignInRunnable, and failure runs a CallbackRunnable without the message, both on the activity's
 * UI thread.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The version check of WelcomeActivity: the release found, or on to the main screen.
 */
public final class VersionCheckCallback implements ResultCallback {
    public WelcomeActivity activity;

    public VersionCheckCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new SignInRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new CallbackRunnable(this));
    }
}
