package android.support.v4.view.a;

import com.sankuai.meituan.canting.CaptchaCountdownFinish;
import com.sankuai.meituan.canting.LoginActivity;
import com.sankuai.meituan.canting.LoginErrorRunnable;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The login code request of LoginActivity: the count-down starts, or the error shows.
 */
public final class w implements ResultCallback {
    public LoginActivity a;

    public w(LoginActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new CaptchaCountdownFinish(this));
    }

    @Override
    public void onError(String message) {
        a.runOnUiThread(new LoginErrorRunnable(this, message));
    }
}
