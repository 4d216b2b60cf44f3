/*
 * Phone-number login screen. onCreate binds the views and gives both buttons one shared click
 * listener. getVerifyCode and verifyPhone check what was typed, call CantingApi with callback
 * objects built around this activity, and report a click log. The static launch opens the screen
 * for a result and logs a view event whose code depends on the caller's from tag. Back is
 * intercepted so that a caller which set fromTakeOrder gets a confirmation dialog instead of an
 * immediate exit.
 */
package com.sankuai.meituan.canting;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.model.CartItem;

public class LoginActivity extends BaseActivity {
    /**
     * These view and state fields are package-private, so other classes in this package can read
     * and set them, including the listener, handler and callbacks that receive this activity.
     */
    EditText phoneEdit;
    EditText captchaEdit;
    Button getCaptchaButton;
    Button loginButton;
    LinearLayout captchaView;
    TextView countDownText;
    int countDown;
    /**
     * codeSent is set back to false when the phone number fails the length check, and verifying is
     * set back to false when the code field is empty.
     */
    boolean codeSent = false;
    boolean verifying = false;
    private View.OnClickListener clickListener = new LoginClickListener(this);

    Handler handler = new CountdownHandler(this);

    private static final int COUNT_DOWN_SECONDS = 60;
    private static String FROM_MY_ORDER = "from my order";
    private static String FROM_PHONE = "from phone";
    private static String FROM_PRE_SUBMIT = "from pre submit";
    private static String FROM_SAVE_ORDER = "from save order";

    @Override
    protected final void configureActionBar(ActionBar actionBar) {
        titleResId = R.string.title_login;
        showHomeUp = true;
    }

    @TargetApi(11)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.phone_edt);
        captchaEdit = (EditText) findViewById(R.id.capatcha_edt);
        getCaptchaButton = (Button) findViewById(R.id.get_capatcha);
        countDownText = (TextView) findViewById(R.id.count_down_text);
        captchaView = (LinearLayout) findViewById(R.id.capatcha_view);
        loginButton = (Button) findViewById(R.id.login);

        getCaptchaButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);

        // Within this class the button is enabled again only by the empty-code branch of
        // verifyPhone.
        loginButton.setEnabled(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both branches return true below, which consumes the key so the default back handling
            // does not also run; with fromTakeOrder the screen stays open until a dialog button is
            // chosen.
            if (getIntent().getBooleanExtra("fromTakeOrder", false)) {
                new AlertDialog.Builder(this)
                        .setTitle("验证手机号后才能下单！")
                        .setNegativeButton("放弃验证", new FinishClickListener(this))
                        .setPositiveButton("继续验证", new DismissClickListener(this)).create().show();
            } else {
                finish();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void launch(BaseActivity baseActivity, int requestCode, String from) {
        Intent intent = new Intent(baseActivity, LoginActivity.class);
        intent.putExtra("from", from);
        baseActivity.startActivityForResult(intent, requestCode);
        // A null or unknown from leaves from_code at 0; for example, from = "from phone" gives
        // 40000009. The log is sent after the activity start has been requested.
        int from_code = 0;

        if (FROM_MY_ORDER.equals(from)) {
            from_code = 40000011;
        } else if (FROM_PHONE.equals(from)) {
            from_code = 40000009;
        } else if (FROM_PRE_SUBMIT.equals(from)) {
            from_code = 40000007;
        } else if (FROM_SAVE_ORDER.equals(from)) {
            from_code = 40000005;
        }
        CantingApi.reportLog(new CartItem(from_code, "view_login",
                "view", System.currentTimeMillis()));
    }

    // Requests an SMS code for an 11-digit phone number
    void getVerifyCode() {
        String phone = phoneEdit.getText().toString();
        // Only the length is tested. Any text that is not exactly 11 characters, empty included,
        // stops here with a toast, and the characters are not checked for being digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showLongToast("请输入正确的11位手机号码");
            codeSent = false;
            return;
        } else {
            getCaptchaButton.setText(R.string.get_capatcha_again);
            captchaView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            CantingApi.getLoginCode(
                    phone, new VerifyCodeCallback(this));
            CantingApi.reportLog(new CartItem(40000001, "click_get_code", "click",
                    System.currentTimeMillis()));
            showLongToast("验证码获取中，请稍后");
        }
    }

    // Logs in with the phone number and the SMS code entered
    void verifyPhone() {
        String phone = phoneEdit.getText().toString();
        String captcha = captchaEdit.getText().toString();
        // An empty code restores the button label and enabled state and clears verifying so the
        // user can try again; the phone number is not checked again here.
        if (TextUtils.isEmpty(captcha)) {
            showLongToast("请输入短信验证码");
            loginButton.setText("验证");
            loginButton.setEnabled(true);
            verifying = false;
            return;
        }

        CantingApi.mobileLogin(phone, captcha,
                new LoginCallback(this, phone));
        CantingApi.reportLog(new CartItem(40000002, "click_check_code", "click",
                System.currentTimeMillis()));
        // The button is disabled right after the request is issued, so a second tap cannot send it
        // again.
        loginButton.setText("验证中...");
        loginButton.setEnabled(false);
    }
}
