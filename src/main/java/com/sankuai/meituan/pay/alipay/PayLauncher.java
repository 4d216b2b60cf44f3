/*
 * Binds to the Alipay app's pay service by action and package and sends it the order string in a
 * Message. The reply handler forwards the service's result text to the caller's handler on that
 * handler's looper, then unbinds. pay returns as soon as the bind is requested; the result only
 * ever arrives later through the handler.
 */
package com.sankuai.meituan.pay.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Hands an order to the Alipay app's pay service and posts the app's result text to the handler
 * as message `what`, with the text as obj.
 */
public final class PayLauncher {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String PAY_ACTION = "com.eg.android.AlipayGphone.IAlixPay";

    /** Returns false when the Alipay app's service can't be reached. */
    public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
        Intent intent = new Intent(PAY_ACTION);
        intent.setPackage(ALIPAY_PACKAGE);
        // The binding goes through the application context, so it does not depend on the
        // activity's lifecycle. unbindService has to be called on the same context, which is why
        // the context is captured for the reply handler.
        final Context context = activity.getApplicationContext();
        return context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The connection is kept so that the reply handler, an inner class of its own, can
                // unbind this exact connection.
                final ServiceConnection connection = this;
                Message request = Message.obtain();
                Bundle data = new Bundle();
                data.putString("orderInfo", orderInfo);
                request.setData(data);
                // The service answers through this Messenger. Its handler shares the caller's
                // looper, so the forwarded message and the unbind both run on that thread.
                request.replyTo = new Messenger(new Handler(handler.getLooper()) {
                    @Override
                    public void handleMessage(Message reply) {
                        // The reply's "result" string becomes obj of a message with the caller's
                        // what, which PaymentHandler casts back to String.
                        handler.obtainMessage(what, reply.getData().getString("result")).sendToTarget();
                        // Unbinding follows the first reply, so the connection lasts only as long
                        // as one payment.
                        context.unbindService(connection);
                    }
                });
                try {
                    // If the send fails, the error is only logged and no message ever reaches the
                    // caller's handler.
                    new Messenger(service).send(request);
                } catch (RemoteException e) {
                    Log.e("error", "alipay: " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
