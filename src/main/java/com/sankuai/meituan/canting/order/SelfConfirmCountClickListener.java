/*
 * Confirms the diner count picker. It hides the picker panel, shows the count at the selected
 * index of customerNums on the button, and stores that count as the order's population. For
 * example, customerNums {1, 2, 3, 4} with selectedCustomerNum 2 gives 3.
 */
package com.sankuai.meituan.canting.order;

import android.view.View;

import com.sankuai.meituan.canting.order.parser.OrderManager;

final class SelfConfirmCountClickListener implements View.OnClickListener {

    private FoodOrderSelfConfirmActivity activity;

    SelfConfirmCountClickListener(FoodOrderSelfConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.customerNumVisible = false;
        activity.customerNumLayout.setVisibility(View.GONE);
        int num = activity.customerNums[activity.selectedCustomerNum];
        activity.customerNumButton.setText(num + "");
        OrderManager.getInstance().getOrder().population = num;
    }
}
