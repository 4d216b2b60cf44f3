package android.support.v4.view.a;

import com.sankuai.meituan.canting.CallbackRunnable;
import com.sankuai.meituan.canting.SignInRunnable;
import com.sankuai.meituan.canting.WelcomeActivity;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The version check of WelcomeActivity: the release found, or on to the main screen.
 */
public final class L implements ResultCallback {
    public WelcomeActivity a;

    public L(WelcomeActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new SignInRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        a.runOnUiThread(new CallbackRunnable(this));
    }
}
