/*
 * Robolectric tests of the user flows against the backend reached through `server`: SMS login from
 * the user page, the login form's refusals, the masked phone and logout, and sending feedback. The
 * login code is read back with server.codeFor, as a user would read it from the SMS. Logged-in
 * state is checked in three places that must agree: AppEnvironment.userId, the userId kept in
 * SharedPrefs, and the user row in UserDao. A test that points ServerConfig elsewhere restores the
 * base URL in finally.
 */
package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.canting.db.dao.UserDao;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.ServerConfig;
import com.sankuai.meituan.canting.support.SharedPrefs;
import com.sankuai.meituan.canting.user.FeedbackActivity;
import com.sankuai.meituan.canting.user.UserActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UserTest extends AppTestCase {
    /**
     * An 11-digit number starting with 1, the form the login accepts. On the user page it is
     * masked as 138****8000, keeping the first three and last four digits.
     */
    private static final String PHONE = "13800138000";

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void logInWithTheSmsCodeFromTheUserPage() {
        UserActivity user = open(UserActivity.class, null);
        assertEquals(user.getString(R.string.no_phone), text(user, R.id.phoneNumText).getText().toString());
        assertFalse(user.findViewById(R.id.exit_btn).isShown());

        user.findViewById(R.id.login_view).performClick();
        // The intent is kept because the login's result is later delivered back against it.
        Intent toLogin = started(user, LoginActivity.class);
        LoginActivity login = open(LoginActivity.class, toLogin);
        // the code field and the login button show once a code is asked for
        assertFalse(login.findViewById(R.id.capatcha_edt).isShown());
        assertFalse(login.findViewById(R.id.login).isShown());
        ((EditText) login.findViewById(R.id.phone_edt)).setText(PHONE);
        // Asking for a code goes to the server, so the code field and the count-down are checked
        // only after settle().
        login.findViewById(R.id.get_capatcha).performClick();
        settle();
        assertTrue(login.findViewById(R.id.capatcha_edt).isShown());
        // the count-down runs and the login button is enabled
        assertTrue(text(login, R.id.count_down_text).isShown());
        assertTrue(login.findViewById(R.id.login).isEnabled());
        ((EditText) login.findViewById(R.id.capatcha_edt)).setText(server.codeFor(PHONE));
        login.findViewById(R.id.login).performClick();
        settle();

        assertTrue(login.isFinishing());
        // A successful login must close with RESULT_OK and keep the new id in memory, in prefs and
        // in the local user table, whose info column holds the phone.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotEquals(0L, AppEnvironment.userId);
        assertEquals(AppEnvironment.userId, SharedPrefs.getLong(user, "userId", 0));
        assertEquals(PHONE, UserDao.getInstance(user).queryUser().info);

        // The login result is delivered to the user page by hand. With it, UserActivity must go on
        // to VerifyActivity, which shows the full phone.
        shadowOf(user).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        VerifyActivity verify = open(VerifyActivity.class, started(user, VerifyActivity.class));
        assertEquals(PHONE, text(verify, R.id.phone_text).getText().toString());
    }

    @Test
    public void loginRefusesABadPhoneAnEmptyCodeAndAWrongCode() {
        LoginActivity login = open(LoginActivity.class, null);
        EditText phone = (EditText) login.findViewById(R.id.phone_edt);
        // A seven-digit number must be refused with the toast, and no code may ever be recorded
        // for it.
        phone.setText("1380013");
        login.findViewById(R.id.get_capatcha).performClick();
        assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.codeFor("1380013"));

        phone.setText(PHONE);
        login.findViewById(R.id.get_capatcha).performClick();
        settle();
        // Login is clicked with the code field still empty, which must be refused with the toast
        // asking for the SMS code.
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        String code = server.codeFor(PHONE);
        ((EditText) login.findViewById(R.id.capatcha_edt)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login leaves the user logged out and the button enabled, so the user can try
        // again.
        assertEquals(0L, AppEnvironment.userId);
        assertTrue(login.findViewById(R.id.login).isEnabled());

        // a reply that isn't JSON (the stub's pictures) ends the login with the server error
        String base = ServerConfig.getBaseUrl();
        try {
            ServerConfig.setBaseUrl(base + "/img");
            ((EditText) login.findViewById(R.id.capatcha_edt)).setText(code);
            login.findViewById(R.id.login).performClick();
            settle();
        } finally {
            ServerConfig.setBaseUrl(base);
        }
        // The toast is checked after the URL is restored. The login screen must stay open with its
        // button enabled.
        assertEquals("服务器错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void theLoginRowShowsTheMaskedPhoneAndLogoutClearsIt() {
        logIn(PHONE);
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class).setup();
        UserActivity user = controller.get();
        assertEquals("138****8000", text(user, R.id.phoneNumText).getText().toString());
        user.findViewById(R.id.login_view).performClick();
        // When logged in, the row leads to VerifyActivity with the masked phone, not the full
        // number, as its "phone" extra.
        assertEquals("138****8000", started(user, VerifyActivity.class).getStringExtra("phone"));

        // A dish in the cart lets the test check that logout also empties the cart.
        OrderManager.getInstance().addDish(new Dish(), 1, "", "");
        user.findViewById(R.id.exit_btn).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0L, AppEnvironment.userId);
        // The default of 1 means this passes only if 0 is actually stored, not if the key was
        // removed.
        assertEquals(0L, SharedPrefs.getLong(user, "userId", 1));
        assertEquals(0, OrderManager.getInstance().getTotalQuantity());
        assertEquals(user.getString(R.string.no_phone), text(user, R.id.phoneNumText).getText().toString());
        assertFalse(user.findViewById(R.id.exit_btn).isShown());
    }

    @Test
    public void feedbackIsSentWithTheStoredPhone() throws Exception {
        logIn(PHONE);
        UserActivity user = open(UserActivity.class, null);
        user.findViewById(R.id.feedback_view).performClick();
        FeedbackActivity feedback = open(FeedbackActivity.class, started(user, FeedbackActivity.class));
        // The contact field must be filled in from the logged-in user's stored phone.
        assertEquals(PHONE, text(feedback, R.id.contact_edt).getText().toString());
        ((EditText) feedback.findViewById(R.id.message_edt)).setText("菜很好吃");
        // The counter shows characters typed out of the 500 limit: 菜很好吃 is 4 characters, giving "4
        // / 500".
        assertEquals("4 / 500", text(feedback, R.id.text_count).getText().toString());
        // The count before sending is the index the new entry will get in the server's list.
        int sent = server.feedback.size();
        // Sending is triggered through the menu callback with the finish item rather than a tap on
        // the action bar.
        feedback.onMenuItemSelected(0, item(feedback, R.id.menu_finish));
        settle();

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        JSONObject stored = server.feedback.get(sent);
        assertEquals("菜很好吃", stored.getString("content"));
        assertEquals(PHONE, stored.getString("userContact"));
        // The stored sender must be the logged-in user's id.
        assertEquals(AppEnvironment.userId, stored.getLong("sender"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackOverFiveHundredCharactersTurnsRedAndIsNotSent() {
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        StringBuilder text = new StringBuilder();
        // 501 characters, one over the 500 limit.
        for (int i = 0; i < 501; i++) {
            text.append('好');
        }
        ((EditText) feedback.findViewById(R.id.message_edt)).setText(text);
        assertEquals(Color.RED, text(feedback, R.id.text_count).getCurrentTextColor());
        // the counter stays on the screen however long the message grows
        shadowOf(Looper.getMainLooper()).idle();
        Rect onScreen = new Rect();
        assertTrue(text(feedback, R.id.text_count).getGlobalVisibleRect(onScreen));
        // getGlobalVisibleRect is true when any part of the counter is visible. Its bottom must
        // also lie within the decor view's height, so a long message cannot push the counter off
        // the screen.
        assertTrue(onScreen.bottom <= feedback.getWindow().getDecorView().getHeight());
        int sent = server.feedback.size();
        feedback.onMenuItemSelected(0, item(feedback, R.id.menu_finish));
        settle();
        assertEquals("字数请不要超过500字", ShadowToast.getTextOfLatestToast());
        // No entry may have reached the server's feedback list, and the screen must stay open.
        assertEquals(sent, server.feedback.size());
        assertFalse(feedback.isFinishing());
    }
}
