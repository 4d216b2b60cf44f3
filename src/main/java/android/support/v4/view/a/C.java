package android.support.v4.view.a;

import com.sankuai.meituan.canting.LoginActivity;
import com.sankuai.meituan.canting.LoginFailureRunnable;
import com.sankuai.meituan.canting.LoginSuccessRunnable;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The login of LoginActivity with the phone in a: the user is kept, or the error shows.
 */
public final class C implements ResultCallback {
    public String a;
    public LoginActivity b;

    public C(LoginActivity b, String a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        b.runOnUiThread(new LoginSuccessRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        b.runOnUiThread(new LoginFailureRunnable(this, message));
    }
}
