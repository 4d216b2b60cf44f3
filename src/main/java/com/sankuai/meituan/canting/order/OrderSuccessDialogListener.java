/*
 * On the success dialog's button, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If
 * MainActivity is already in the task, the activities above it are finished instead of a new copy
 * being stacked.
 */
package com.sankuai.meituan.canting.order;

import android.content.DialogInterface;
import android.content.Intent;

import com.sankuai.meituan.canting.MainActivity;

final class OrderSuccessDialogListener implements DialogInterface.OnClickListener {

    private OrderSuccessRunnable successRunnable;

    OrderSuccessDialogListener(OrderSuccessRunnable successRunnable) {
        this.successRunnable = successRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(successRunnable.submitCallback.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        successRunnable.submitCallback.activity.startActivity(intent);
    }
}
