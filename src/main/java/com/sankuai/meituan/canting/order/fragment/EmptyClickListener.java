/*
 * Retries the offer-food load when the empty-list message is tapped, by calling the fragment's
 * loadFoods.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	private AllFoodListFragment fragment;

	EmptyClickListener(AllFoodListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadFoods();
	}
}
