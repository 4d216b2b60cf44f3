/*
 * Result screen after an order: it reads the orderId extra (0 when absent) and gives the OK button
 * an OrderResultDetailClickListener built with this activity.
 */
package com.sankuai.meituan.canting.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BaseNoActionBarActivity;

public class OrderResultActivity extends BaseNoActionBarActivity {
	long orderId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_activity_order_result);
		Intent data = getIntent();
		if (data != null) {
			orderId = data.getLongExtra("orderId", 0);
		}
		Button btn = (Button) findViewById(R.id.btn_ok);
		btn.setOnClickListener(new OrderResultDetailClickListener(this));
	}
}
