/*
 * Confirm screen for a self order. It stamps the shared order with the time, desk number, source
 * code and a default guest count, shows the date, poi and table, and asks for confirmation before
 * anything is submitted. The guest count is picked on a wheel inside customerNumLayout:
 * CustomerNumClickListener opens it, wheel changes go to CustomerNumChangedListener, and
 * selectedCustomerNum keeps the index, which the static setSelectedCustomerNum can set.
 * confirmOrder reads the count from the button text. An OK result for ORDER_REQUEST_CODE calls it
 * directly, and an order without items on resume sends the user to the main screen.
 */
package com.sankuai.meituan.canting.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.sankuai.meituan.canting.LocationTracker;
import com.sankuai.meituan.canting.MainActivity;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.order.adapter.ObjectArrayWheelAdapter;
import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.CommonUtils;
import com.sankuai.meituan.canting.widget.wheel.OnWheelChangedListener;
import com.sankuai.meituan.canting.widget.wheel.WheelView;

import java.util.Date;

public class FoodOrderSelfConfirmActivity extends BaseActivity {
	private TextView dateText;
	private TextView poiText;
	private TextView tableNameText;
	private ObjectArrayWheelAdapter customerNumAdapter;
	private LocationTracker locationTracker;

	/**
	 * Values shown on the wheel, 1 to 15; wheel index i stands for i + 1 guests, so index 4 means
	 * 5.
	 */
	final Integer[] customerNums = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
			14, 15 };
	WheelView customerNumWheel;
	Button customerNumButton;
	Button confirmButton;

	/**
	 * The order and the count button both start with 2 guests, which sits at wheel index 1.
	 */
	private static final int DEFAULT_CUSTOMER_NUM = 2;
	private Button chooseCountButton;
	/**
	 * Request code matched in onActivityResult; an OK result confirms the order straight away.
	 */
	private static final int ORDER_REQUEST_CODE = 101;
	/**
	 * Created at field init with this activity, and attached to the wheel in onCreate.
	 */
	private OnWheelChangedListener wheelChangeListener = new CustomerNumChangedListener(
			this);
	/**
	 * True while the picker layout is shown, so onKeyDown can make Back hide the picker instead of
	 * leaving the screen.
	 */
	boolean customerNumVisible;
	View customerNumLayout;
	/**
	 * Holds a wheel index, not a guest count. It starts on the count the order and the button
	 * start with.
	 */
	int selectedCustomerNum = DEFAULT_CUSTOMER_NUM - 1;

	// Stores the selected wheel index and returns it.
	public static int setSelectedCustomerNum(FoodOrderSelfConfirmActivity activity, int num) {
		activity.selectedCustomerNum = num;
		return num;
	}

	/**
	 * Stamps the shared order and fills the header views with the same steps as onCreate, so the
	 * view fields must already be found before it runs.
	 */
	private void setupOrder() {
		String tableName = "";
		String deskNum = "";
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null for a missing extra, so tableName and deskNum can end up
			// null despite the "" defaults.
			tableName = intent.getStringExtra("tableName");
			deskNum = intent.getStringExtra("deskNum");
		}
		Order order = OrderManager.getInstance().getOrder();
		order.submitTime = new Date(System.currentTimeMillis());
		order.deskNumber = deskNum;
		order.sourceCode = 2;
		order.population = DEFAULT_CUSTOMER_NUM;
		OrderManager.getInstance().setOrder(order);

		dateText.setText(CommonUtils.formatDateTime(order.submitTime));
		poiText.setText(AppEnvironment.poiName);
		tableNameText.setText(getResources().getString(
				R.string.order_self_table_unit,
				(TextUtils.isEmpty(tableName) ? deskNum : tableName)));
		// The button text is the guest count, and confirmOrder parses it back.
		customerNumButton.setText("" + DEFAULT_CUSTOMER_NUM);
	}

	// Asks for confirmation before submitting the order.
	final void confirmOrder() {
		SubmitOrderCallback callback = new SubmitOrderCallback(this);
		// Integer.valueOf throws NumberFormatException on non-numeric text; the button starts out
		// showing "2".
		int count = Integer.valueOf(customerNumButton.getText().toString());
		// A count of 0 or less gets a prompt toast instead of the dialog.
		if (count <= 0) {
			showLongToast("请选择就餐人数~");
		} else {
			// The SubmitOrderCallback goes to the OK button's listener and Cancel gets its own
			// listener; confirmOrder itself sends nothing.
			AlertDialog alert = new AlertDialog.Builder(FoodOrderSelfConfirmActivity.this).setTitle("提示")
					.setMessage("确定提交订单吗？").setPositiveButton(R.string.common_ok, new ConfirmOrderDialogListener(this, callback))
					.setNegativeButton(R.string.common_cancel, new CancelToOrderDialogListener(this)).create();
			alert.show();
		}
	}

	@Override
	protected final void configureActionBar(ActionBar bar) {
		titleResId = R.string.title_order_self_confirm;
		showHomeUp = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ORDER_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				confirmOrder();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_activity_order_self_confirm);
		dateText = (TextView) findViewById(R.id.order_date_text);
		poiText = (TextView) findViewById(R.id.order_poi_text);
		tableNameText = (TextView) findViewById(R.id.order_table_name_text);
		customerNumButton = (Button) findViewById(R.id.order_customer_num_text);
		confirmButton = (Button) findViewById(R.id.order_confirm_btn);
		customerNumWheel = (WheelView) findViewById(R.id.customer_num_view);
		chooseCountButton = (Button) findViewById(R.id.order_choose_count_btn);
		customerNumLayout = findViewById(R.id.customer_num_layout);
		// The wheel shows customerNums through the adapter, and each change reaches
		// wheelChangeListener.
		customerNumAdapter = new ObjectArrayWheelAdapter(this, customerNums);
		customerNumWheel.setViewAdapter(customerNumAdapter);
		customerNumWheel.addChangingListener(wheelChangeListener);
		String tableName = "";
		String deskNum = "";
		Intent intent = getIntent();
		if (intent != null) {
			tableName = intent.getStringExtra("tableName");
			deskNum = intent.getStringExtra("deskNum");
		}
		// The order is taken from OrderManager so the cart items stay; only the header fields are
		// overwritten.
		Order order = OrderManager.getInstance().getOrder();
		order.submitTime = new Date(System.currentTimeMillis());
		order.deskNumber = deskNum;
		order.sourceCode = 2;
		order.population = DEFAULT_CUSTOMER_NUM;
		OrderManager.getInstance().setOrder(order);

		dateText.setText(CommonUtils.formatDateTime(order.submitTime));
		poiText.setText(AppEnvironment.poiName);
		tableNameText.setText(getResources().getString(
				R.string.order_self_table_unit,
				(TextUtils.isEmpty(tableName) ? deskNum : tableName)));
		customerNumButton.setText("" + DEFAULT_CUSTOMER_NUM);
		customerNumButton.setOnClickListener(new CustomerNumClickListener(this));
		chooseCountButton.setOnClickListener(new SelfConfirmCountClickListener(
				this));
		confirmButton.setOnClickListener(new SelfConfirmSubmitClickListener(
				this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes the customer number picker first
		if ((keyCode == KeyEvent.KEYCODE_BACK) && customerNumVisible) {
			customerNumVisible = false;
			customerNumLayout.setVisibility(View.GONE);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Order order = OrderManager.getInstance().getOrder();
		// A null order, null items or an empty item list each send the user to the main screen
		// with CLEAR_TOP.
		if (order == null || order.items == null || order.items.size() <= 0) {
			Intent main = new Intent(this, MainActivity.class);
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(main);
			finish();
		}
	}

}
