/*
 * Result callback for OrderListActivity. onSuccess runs OrderListLoadRunnable with the returned
 * object, and onError runs OrderListErrorRunnable with the message. Each runs on the activity's UI
 * thread and is given this callback to reach the activity.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.user.OrderListActivity;
import com.sankuai.meituan.canting.user.OrderListErrorRunnable;
import com.sankuai.meituan.canting.user.OrderListLoadRunnable;

public class OrderListCallback implements ResultCallback {

    public OrderListActivity activity;

    public OrderListCallback(final OrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Public aliases of the R.anim ids for the slide and fade animations; they carry no logic of
     * their own.
     */
    public static final int activity_slide_in_from_left = R.anim.activity_slide_in_from_left;

    public static final int activity_slide_in_from_right = R.anim.activity_slide_in_from_right;

    public static final int activity_slide_out_to_left = R.anim.activity_slide_out_to_left;

    public static final int activity_slide_out_to_right = R.anim.activity_slide_out_to_right;

    public static final int fading_in = R.anim.fading_in;

    public static final int fading_out = R.anim.fading_out;

    public static final int slide_in_from_left = R.anim.slide_in_from_left;

    public static final int slide_in_from_right = R.anim.slide_in_from_right;

    public static final int slide_out_to_left = R.anim.slide_out_to_left;

    public static final int slide_out_to_right = R.anim.slide_out_to_right;

    @Override
    public void onSuccess(Object obj) {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // queues it, so the list is touched only on that thread.
        activity.runOnUiThread(new OrderListLoadRunnable(this, obj));
    }

    @Override
    public void onError(String errorMessage) {
        activity.runOnUiThread(new OrderListErrorRunnable(this, errorMessage));
    }

    public OrderListCallback() {
    }
}
