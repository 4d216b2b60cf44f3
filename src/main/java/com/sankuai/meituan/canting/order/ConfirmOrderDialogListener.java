/*
 * Handles the confirm button of the order dialog. It logs the click, shows a progress dialog and
 * submits the order, passing the ResultCallback given at construction to CantingApi.submitOrder.
 * The callback receives the outcome.
 */
package com.sankuai.meituan.canting.order;

import android.content.DialogInterface;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.response.ResultCallback;

final class ConfirmOrderDialogListener implements DialogInterface.OnClickListener {

    private FoodOrderSelfConfirmActivity activity;

    private ResultCallback order;

    ConfirmOrderDialogListener(FoodOrderSelfConfirmActivity activity, ResultCallback order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CantingApi.reportLog(new CartItem(10000009,
                "click_confirm_to_order", "click", System.currentTimeMillis()));
        // OrderSuccessRunnable and OrderToastRunnable each dismiss a progress dialog on the
        // activity and enable confirmButton again.
        activity.showProgressDialog("提交订单中");
        CantingApi.submitOrder(1, order);
    }
}
