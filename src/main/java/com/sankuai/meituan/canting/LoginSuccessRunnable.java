/*
 * Finishes a successful phone verification on the login screen. A non-null result, read as a
 * PoiSummary, is turned into a stored login. poiId becomes the user id in AppEnvironment and
 * SharedPrefs, name is kept as the token, the summary is saved through UserDao, and a
 * login-success log is reported. In every case the keyboard is hidden and RESULT_OK with the typed
 * phone goes back to the caller before the screen finishes.
 */
package com.sankuai.meituan.canting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.sankuai.meituan.canting.db.dao.UserDao;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.model.PoiSummary;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.SharedPrefs;

public final class LoginSuccessRunnable implements Runnable {

    private LoginCallback holder;
    private Object result;

    public LoginSuccessRunnable(final LoginCallback holder, final Object result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        holder.activity.verifying = false;
        holder.activity.loginButton.setText("验证");
        holder.activity.loginButton.setEnabled(true);

        // A result of another type throws ClassCastException here; a null result skips straight to
        // the keyboard and result handling.
        final PoiSummary loginSummary = (PoiSummary) result;
        if (loginSummary != null) {

            // holder.phone is copied into info before the summary is saved.
            loginSummary.info = holder.phone;

            final long userId = loginSummary.poiId;
            final String token = loginSummary.name;

            AppEnvironment.userId = userId;

            SharedPrefs.put(holder.activity, "userId", userId);
            SharedPrefs.put(holder.activity, "token", token);

            UserDao.getInstance(holder.activity).saveUser(loginSummary);

            // 记录登录事件
            final int pv;
            // The from extra picks the log's page-view code; an unknown or missing value logs 0,
            // and only the pre-submit and save-order entries show a 验证成功 toast.
            final String from = holder.activity.getIntent().getStringExtra("from");
            if ("from my order".equals(from)) {
                pv = 40000012;
            } else if ("from phone".equals(from)) {
                pv = 40000010;
            } else if ("from pre submit".equals(from)) {
                pv = 40000008;
                holder.activity.showShortToast("验证成功", Toast.LENGTH_SHORT);
            } else if ("from save order".equals(from)) {
                pv = 40000006;
                holder.activity.showShortToast("验证成功", Toast.LENGTH_SHORT);
            } else {
                pv = 0;
            }
            CantingApi.reportLog(new CartItem(pv, "return_login_success", "return", System.currentTimeMillis()));

        }

        // 隐藏输入法
        final InputMethodManager imm = (InputMethodManager) holder.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(holder.activity.captchaEdit.getWindowToken(), 0);

        // 处理登录结果
        final Intent intent = holder.activity.getIntent();
        intent.putExtra("phone", holder.activity.phoneEdit.getText().toString());

        // Inside a parent activity the result is set on the parent, so it reaches the caller that
        // started the group.
        if (holder.activity.getParent() == null) {
            holder.activity.setResult(Activity.RESULT_OK, intent);
        } else {
            holder.activity.getParent().setResult(Activity.RESULT_OK, intent);
        }
        holder.activity.finish();
    }
}
