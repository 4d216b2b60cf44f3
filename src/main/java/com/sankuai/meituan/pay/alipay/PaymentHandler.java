/*
 * Handles the message PayLauncher posts with the Alipay result text. It closes the PaymentTask's
 * progress indicator and toasts either the fixed success text or the message PayResult extracts.
 * msg.obj must be the result String, or the cast fails.
 */
package com.sankuai.meituan.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sankuai.meituan.canting.PaymentTask;

/**
 * Shows what the Alipay app answered for a PaymentTask.
 */
public final class PaymentHandler extends Handler {
    private PaymentTask task;

    public PaymentHandler(PaymentTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        task.dismissProgress();
        PayResult result = new PayResult((String) msg.obj);
        String text = result.isSuccess() ? "支付成功" : result.getMessage();
        Toast.makeText(PaymentTask.getActivity(task), text, Toast.LENGTH_LONG).show();
    }
}
