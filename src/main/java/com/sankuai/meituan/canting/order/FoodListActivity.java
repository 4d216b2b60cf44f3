/*
 * Hosts the dish list fragment for one poi, titled with the poiName extra, and offers a search
 * menu entry that opens FoodSearchActivity. Each time it is created, it requests all food names
 * through FoodNamesCallback and restores a cart saved as JSON under the current poi id.
 */
package com.sankuai.meituan.canting.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.fragment.FoodListFragment;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.SharedPrefs;

public class FoodListActivity extends BaseActivity {
	private void loadFoodNames() {
		CantingApi.getAllFoodNames(new FoodNamesCallback(this));
	}

	@Override
	protected final void configureActionBar(ActionBar bar) {
		Intent intent = getIntent();
		if (intent != null) {
			// The title comes from the poiName extra; with no intent, this method leaves it unset.
			titleText = intent.getStringExtra("poiName");
		}
		showHomeUp = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_activity_food_list);
		// The fragment is added under the tag "self_order"; a recreated activity keeps the one the
		// framework restored.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			FoodListFragment self = new FoodListFragment();
			ft.add(R.id.main_container, self, "self_order");
			ft.commit();
		}
		CantingApi.getAllFoodNames(new FoodNamesCallback(this));
		// Restore an order saved for this poi, then clear the saved copy
		String backupOrder = SharedPrefs.getString(
				this, "" + AppEnvironment.poiId, "");
		if (!TextUtils.isEmpty(backupOrder)) {
			OrderManager.getInstance().loadFromJson(backupOrder);
			// Writing an empty string makes sure a later onCreate, such as after rotation, does
			// not load the same cart over the current one.
			SharedPrefs.putString(this, "" + AppEnvironment.poiId,
					"");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first keeps the inflated items from being added twice when the menu is built
		// again.
		menu.clear();
		getSupportMenuInflater().inflate(R.menu.menu_order_food_list, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			MenuItem item) {
		// The base handler runs first for every item and its result is ignored; the search item
		// then answers true.
		super.onMenuItemSelected(featureId, item);
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_food_search:
			Intent search = new Intent(this, FoodSearchActivity.class);
			startActivity(search);
			CantingApi.reportLog(new CartItem(10000002, "click_food_search", "click", System
					.currentTimeMillis()));
			break;
		default:
			// Any other item goes to onOptionsItemSelected, and its answer is returned.
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
