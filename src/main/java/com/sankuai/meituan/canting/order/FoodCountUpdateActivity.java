/*
 * Cart review screen: it lists the items of the shared OrderManager order, shows the total price
 * and quantity, and sends the order either as a plain save or as a self order. It registers itself
 * as an OrderCallback, so onFinished refreshes the totals and the list after the cart changes.
 * Each submit click disables its button and calls submitOrder, which either starts login (resumed
 * in onActivityResult) or posts the order with a SaveOrderCallback. SaveOrderTask and
 * ShowMessageTask, which take that callback, later dismiss the progress dialog and enable the
 * buttons again. An empty cart on resume sends the user back to the main screen.
 */
package com.sankuai.meituan.canting.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.sankuai.meituan.canting.LoginActivity;
import com.sankuai.meituan.canting.MainActivity;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.adapter.OrderedFoodAdapter;
import com.sankuai.meituan.canting.order.parser.OrderCallback;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.List;

public class FoodCountUpdateActivity extends BaseActivity implements
		OrderCallback {
	/**
	 * Remembers which button started the submit, so that after login onActivityResult retries the
	 * same kind and re-enables the right button.
	 */
	private boolean selfOrder;
	private ListView orderedFoodList;
	private OrderedFoodAdapter foodAdapter;
	private List foods;
	private TextView priceText;
	private TextView countText;
	private TextView offerInfoText;

	/**
	 * Request code for the login screen; onActivityResult matches it to resume the submit.
	 */
	private static final int LOGIN_REQUEST_CODE = 102;

	/**
	 * These buttons are package-visible so that SaveOrderTask and ShowMessageTask can enable them
	 * again when a request ends.
	 */
	Button saveButton;
	Button selfOrderButton;

	// Shows the cart's total price and quantity.
	private void showTotal() {
		OrderManager orderManager = OrderManager.getInstance();
		Resources res = getResources();
		priceText.setText(res.getString(R.string.food_price, CommonUtils
				.formatFloat(orderManager.getTotal())));
		// Concatenating with "" turns the int into text; passing the bare int would make
		// TextView.setText read it as a string resource id.
		countText.setText("" + orderManager.getTotalQuantity());
	}

	// Submits the order, asking the user to log in first if needed.
	private void submitOrder(boolean selfOrder) {
		this.selfOrder = selfOrder;
		OrderManager.getInstance().setStatus(5);
		SaveOrderCallback callback = new SaveOrderCallback(this, selfOrder);
		// A userId of 0 counts as not logged in: the order is not sent now, and the submit is
		// retried in onActivityResult once login returns RESULT_OK.
		if (AppEnvironment.userId == 0) {
			LoginActivity.launch(this, LOGIN_REQUEST_CODE, "from save order");
			CantingApi.reportLog(new CartItem(40000004, "view_login", "view",
					System.currentTimeMillis()));
		} else {
			showProgressDialog("保存中");
			// The progress dialog shown above is dismissed by SaveOrderTask or ShowMessageTask,
			// which both take this callback.
			CantingApi.submitOrder(0, callback);
		}
	}

	@Override
	protected final void configureActionBar(ActionBar bar) {
		titleResId = R.string.title_activity_food_count_update;
		showHomeUp = true;
	}

	/**
	 * OrderManager calls this after the cart changes, because onCreate registered the activity as
	 * a listener.
	 */
	@Override
	public final void onFinished() {
		showTotal();
		foods = OrderManager.getInstance().getOrder().items;
		foodAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LOGIN_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// Login succeeded, so the submit runs again with the kind remembered in selfOrder.
				submitOrder(selfOrder);
			} else {
				// Login was left: the button the click disabled is ready again.
				(selfOrder ? selfOrderButton : saveButton).setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_activity_food_count_update);
		priceText = (TextView) findViewById(R.id.order_tip_price_text);
		countText = (TextView) findViewById(R.id.order_tip_count_text);
		saveButton = (Button) findViewById(R.id.save_btn);
		selfOrderButton = (Button) findViewById(R.id.order_self_btn);

		showTotal();
		orderedFoodList = (ListView) findViewById(R.id.ordered_food);
		foods = OrderManager.getInstance().getOrder().items;
		foodAdapter = new OrderedFoodAdapter(this, foods);
		orderedFoodList.setAdapter(foodAdapter);
		// Registers for cart change notifications, which arrive in onFinished.
		OrderManager.getInstance().addListener(this);

		offerInfoText = (TextView) findViewById(R.id.food_offer_info);
		Intent intent = getIntent();
		if (intent != null) {
			String offerInfo = intent.getStringExtra("offerInfo");
			// A non-empty offerInfo extra is shown in the banner and anything else hides it; with
			// no intent at all, the banner keeps its layout visibility.
			if (!TextUtils.isEmpty(offerInfo)) {
				offerInfoText.setText(offerInfo);
				offerInfoText.setVisibility(View.VISIBLE);
			} else {
				offerInfoText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		new StringBuilder("onResume").append(foods == null ? 0 : foods.size());
		// Return to the main screen when the cart is empty
		if (foods == null || foods.size() <= 0) {
			// CLEAR_TOP drops the screens above an existing MainActivity, and finish closes this
			// one as well.
			Intent main = new Intent(this, MainActivity.class);
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(main);
			finish();
		}
	}

	public void orderSelfClick(View view) {
		OrderManager orderManager = OrderManager.getInstance();
		// With an empty cart the click does nothing. The button stays disabled until SaveOrderTask,
		// ShowMessageTask or a login left without success enables it again, which blocks double
		// submits.
		if (orderManager.getTotalQuantity() > 0) {
			selfOrderButton.setEnabled(false);
			submitOrder(true);
			CantingApi.reportLog(new CartItem(10000004,
					"click_scan_and_order", "click", System
							.currentTimeMillis()));
		}
	}

	/**
	 * Uses the same guard and button disabling as orderSelfClick but submits as a plain save, so
	 * SaveOrderTask shows a dialog instead of opening the scanner.
	 */
	public void saveOrderClick(View view) {
		OrderManager orderManager = OrderManager.getInstance();
		if (orderManager.getTotalQuantity() > 0) {
			saveButton.setEnabled(false);
			submitOrder(false);
			CantingApi.reportLog(new CartItem(10000012, "click_save_order",
					"click", System.currentTimeMillis()));
		}
	}
}
