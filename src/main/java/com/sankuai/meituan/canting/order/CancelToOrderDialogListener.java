package com.sankuai.meituan.canting.order;

import android.content.DialogInterface;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;

final class CancelToOrderDialogListener implements DialogInterface.OnClickListener {

    private FoodOrderSelfConfirmActivity activity;

    CancelToOrderDialogListener(FoodOrderSelfConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling enables the confirm button again and reports the click. The dialog button
        // dismisses the dialog and the order is left unchanged.
        activity.confirmButton.setEnabled(true);
        CantingApi.reportLog(new CartItem(10000010,
                "click_cancel_to_order", "click", System.currentTimeMillis()));
    }
}
