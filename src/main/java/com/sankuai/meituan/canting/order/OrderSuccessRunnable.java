/*
 * Runs after an order submit succeeds. It dismisses the progress dialog, resets the current order
 * in OrderManager, and shows a success dialog whose OK button returns to MainActivity. Last, it
 * enables the confirm button again. The package-visible submitCallback field lets
 * OrderSuccessDialogListener reach the same activity.
 */
package com.sankuai.meituan.canting.order;

import android.app.AlertDialog;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.parser.OrderManager;

public final class OrderSuccessRunnable implements Runnable {

    final SubmitOrderCallback submitCallback;

    public OrderSuccessRunnable(SubmitOrderCallback callback) {
        submitCallback = callback;
    }

    @Override
    public final void run() {
        submitCallback.activity.dismissProgressDialog();

        OrderManager.getInstance().resetOrder(submitCallback.activity);

        new AlertDialog.Builder(submitCallback.activity)
                .setTitle("下单成功")
                .setMessage("请耐心等待上菜，有问题请咨询服务员")
                .setPositiveButton(R.string.common_ok, new OrderSuccessDialogListener(this))
                .create()
                .show();

        submitCallback.activity.confirmButton.setEnabled(true);
    }
}
