package com.sankuai.meituan.canting.order;

import android.view.View;

import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.user.OrderDetailActivity;

final class OrderResultDetailClickListener implements View.OnClickListener {

    private OrderResultActivity activity;

    OrderResultDetailClickListener(OrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the detail of the order just placed, marked FROM_SUBMIT_ORDER. poiId and
        // poiName come from the global AppEnvironment.
        OrderDetailActivity.launch(activity, activity.orderId, AppEnvironment.poiId, AppEnvironment.poiName,
                0, OrderDetailActivity.FROM_SUBMIT_ORDER);
    }
}
