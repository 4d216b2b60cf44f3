/*
 * Starts an order submit from the confirm screen. A userId of 0 sends the user to login instead.
 * Otherwise the confirm button is disabled before confirmOrder runs, so a further tap cannot start
 * a second submit while one is pending. The click is logged in both cases.
 */
package com.sankuai.meituan.canting.order;

import android.view.View;

import com.sankuai.meituan.canting.LoginActivity;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.support.AppEnvironment;

final class SelfConfirmSubmitClickListener implements View.OnClickListener {

    private FoodOrderSelfConfirmActivity activity;

    SelfConfirmSubmitClickListener(FoodOrderSelfConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Not logged in yet: ask for login first (request code 101)
        if(AppEnvironment.userId == 0L) {
            LoginActivity.launch(activity, 101, "from pre submit");
        } else {
            activity.confirmButton.setEnabled(false);
            activity.confirmOrder();
        }

        CantingApi.reportLog(new CartItem(10000008, "click_order", "click", System.currentTimeMillis()));
    }
}
