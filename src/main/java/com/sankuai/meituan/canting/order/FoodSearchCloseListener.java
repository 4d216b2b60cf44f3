/*
 * Answers the search view's close event with false, so the view keeps its default close handling.
 */
package com.sankuai.meituan.canting.order;

import com.actionbarsherlock.widget.SearchView;

final class FoodSearchCloseListener implements SearchView.OnCloseListener {

    private FoodSearchActivity activity;

    FoodSearchCloseListener(FoodSearchActivity activity) {
    }

    @Override
    public final boolean onClose() {
        return false;
    }
}
