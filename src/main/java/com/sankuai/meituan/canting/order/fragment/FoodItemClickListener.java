/*
 * Handles a tag tap: it resets the food adapter's selection, highlights the tapped tag and scrolls
 * the food list to where that tag starts.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.canting.order.model.Tag;

final class FoodItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private AllFoodListFragment fragment;

	FoodItemClickListener(AllFoodListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		fragment.focusView.setVisibility(View.VISIBLE);
		fragment.foodAdapter.resetSelection(0L);
		fragment.selectTag(position);
		// Tag.count is the food list position where the tag's foods begin. The offer tag uses 0,
		// the top.
		fragment.foodList
				.setSelection(((Tag) fragment.tagItems.get(position)).count);
	}
}
