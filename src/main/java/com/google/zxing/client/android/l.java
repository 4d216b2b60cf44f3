package com.google.zxing.client.android;

import com.sankuai.meituan.canting.order.ErrorMessageTask;
import com.sankuai.meituan.canting.order.FoodDetailActivity;
import com.sankuai.meituan.canting.order.FoodDetailLoadTask;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The dish loaded by FoodDetailActivity: the dish shows, or the error.
 */
public final class l implements ResultCallback {
    public FoodDetailActivity a;

    public l(FoodDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new FoodDetailLoadTask(this, obj));
    }

    @Override
    public void onError(String message) {
        a.runOnUiThread(new ErrorMessageTask(this, message));
    }
}
