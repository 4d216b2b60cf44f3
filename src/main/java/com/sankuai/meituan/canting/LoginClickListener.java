/*
 * Click handler shared by the login screen's captcha and verify buttons, chosen by view id. Each
 * branch sets a busy flag on LoginActivity before starting its request, so repeated taps do
 * nothing until a result runnable clears the flag.
 */
package com.sankuai.meituan.canting;

import android.view.View;

/**
 * 验证按钮事件监听器
 * 
 */
final class LoginClickListener implements View.OnClickListener {

    /**
     * 监听的Activity
     */
    private LoginActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 监听的Activity
     */
    LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.get_capatcha:
                // 已发送验证码
                if (!activity.codeSent) {
                    // LoginErrorRunnable or CaptchaCountdownFinish sets codeSent back to false.
                    activity.codeSent = true;
                    activity.getVerifyCode();
                }
                break;
            case R.id.login:
                // 验证
                if (!activity.verifying) {
                    activity.verifying = true;
                    activity.verifyPhone();
                }
                break;
            default:
                break;
        }
    }
}
