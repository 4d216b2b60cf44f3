/*
 * Runnable for a successful save from the cart screen. It dismisses the progress dialog and stores
 * the returned id in OrderManager. A self order then opens the code scanner, and a plain save
 * shows a dialog; either way it re-enables the button that started the request.
 */
package com.sankuai.meituan.canting.order;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.parser.OrderManager;

public final class SaveOrderTask implements Runnable {
	private SaveOrderCallback target;
	private Object orderId;

	public SaveOrderTask(SaveOrderCallback callback, Object obj) {
		target = callback;
		orderId = obj;
	}

	@Override
	public final void run() {
		target.activity.dismissProgressDialog();
		// The result must be a Long, and unboxing a null would throw NullPointerException.
		long id = (Long) orderId;
		OrderManager.getInstance().setOrderId(id);
		// Self order goes on to scan the table code; otherwise the order is only saved
		if (target.selfOrder) {
			Intent intent = new Intent(target.activity,
					CaptureActivity.class);
			intent.putExtra("path", "FoodCountUpdateActivity");
			target.activity.startActivity(intent);
			// Only the button that the click disabled is enabled again; the other one was never
			// turned off.
			target.activity.selfOrderButton.setEnabled(true);
		} else {
			new AlertDialog.Builder(target.activity)
					.setTitle("菜单已保存至”我的订单“！")
					.setMessage("请到店后扫描桌台二维码下单")
					.setPositiveButton(R.string.common_ok, null).create()
					.show();
			target.activity.saveButton.setEnabled(true);
		}
	}
}
