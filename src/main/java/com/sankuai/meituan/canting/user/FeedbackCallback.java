/*
 * Relays the outcome of sending feedback back to FeedbackActivity. Both the success and the error
 * are posted through runOnUiThread, so the two runnables touch the activity's views on its UI
 * thread whatever thread reports the result.
 */
package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The feedback sent from FeedbackActivity: the screen closes, or the error shows.
 */
public final class FeedbackCallback implements ResultCallback {
    public FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new FeedbackSuccessRunnable(this));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new FeedbackErrorRunnable(this, message));
    }
}
