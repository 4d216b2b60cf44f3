package backend;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Stands in for the Alipay app's pay service, a billing service that can't be had here: it takes
 * the order the app hands over and answers, in the app's result format, that nothing was paid.
 */
public final class AlipayStandIn extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message request) {
            Message reply = Message.obtain();
            Bundle data = new Bundle();
            data.putString("result", "resultStatus={6001};memo={用户中途取消};result={}");
            reply.setData(data);
            try {
                request.replyTo.send(reply);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
