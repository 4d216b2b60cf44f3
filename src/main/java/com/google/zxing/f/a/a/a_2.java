package com.google.zxing.f.a.a;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.user.FeedbackActivity;
import com.sankuai.meituan.canting.user.FeedbackErrorRunnable;
import com.sankuai.meituan.canting.user.FeedbackSuccessRunnable;

/**
 * The feedback sent from FeedbackActivity: the screen closes, or the error shows.
 */
public final class a_2 implements ResultCallback {
    public FeedbackActivity a;

    public a_2(FeedbackActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new FeedbackSuccessRunnable(this));
    }

    @Override
    public void onError(String message) {
        a.runOnUiThread(new FeedbackErrorRunnable(this, message));
    }
}
