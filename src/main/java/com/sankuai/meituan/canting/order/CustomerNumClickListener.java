/*
 * Opens the guest-count wheel on the self-order confirm screen when its button is clicked, marks
 * the picker as visible, and logs the click.
 */
package com.sankuai.meituan.canting.order;

import android.view.View;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;

final class CustomerNumClickListener implements View.OnClickListener {
    private FoodOrderSelfConfirmActivity activity;

    CustomerNumClickListener(FoodOrderSelfConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flag has to be set along with the layout's visibility, because onKeyDown reads it to
        // decide whether Back hides the picker or leaves the screen.
        activity.customerNumVisible = true;
        activity.customerNumLayout.setVisibility(View.VISIBLE);
        // The wheel reopens at the index selected last time, the order's count before any change.
        activity.customerNumWheel.setCurrentItem(activity.selectedCustomerNum);
        CantingApi.reportLog(new CartItem(10000007, "click_update_customer_num", "click",
                System.currentTimeMillis()));
    }
}
