/*
 * Starts a payment from an encoded pay URL: pay() runs an AlipayChecker check, Base64-decodes
 * payUrl and passes it with the handler and activity to PayLauncher, then shows a progress dialog
 * if the launch returns true. The no-argument constructor leaves handler, activity and payUrl
 * null, so they must be set before pay().
 */
package com.sankuai.meituan.canting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.sankuai.meituan.canting.support.Base64Codec;
import com.sankuai.meituan.pay.alipay.PayLauncher;
import com.sankuai.meituan.pay.alipay.PaymentHandler;

public class PaymentTask {
	public Handler handler;
	public ProgressDialog progressDialog;
	public Activity activity;
	public String payUrl;

	public PaymentTask() {
	}

	public PaymentTask(Activity activity, String path){
		this.handler = new PaymentHandler(this);
		this.activity = activity;
		this.payUrl = path;
	}

	public static Activity getActivity(PaymentTask task) {
		return task.activity;
	}

	public void pay() {
		if (new AlipayChecker(this.activity).check()) {
			try {
				String str = new String(Base64Codec.decode(this.payUrl));
				new StringBuilder("pay url: ").append(str);
				if (new PayLauncher().pay(str, this.handler, 1, this.activity)) {
					// Dismissing before showing drops any dialog left from an earlier call, so
					// progressDialog refers only to the newest one.
					dismissProgress();
					showProgress();
				}
			} catch (Exception e) {
				Log.e("lx", "pay error: " + e.getLocalizedMessage(), e);
				Toast.makeText(this.activity, "url 错误", 0).show();
			}
		}
	}

	public void showProgress() {
		this.progressDialog = ProgressDialog.show(this.activity, null, "正在支付");
	}

	/**
	 * Clearing the field makes a second call do nothing, and a failing dismiss is only printed.
	 */
	public void dismissProgress() {
		try {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final int abs__max_action_buttons = R.integer.abs__max_action_buttons;
}
