/*
 * Runs a food search each time the query text changes. Non-empty text replaces the activity's
 * results with a FoodDao search and gives them to its adapter. Empty text clears the current
 * results list. Submitting adds nothing, and both methods return false so the view keeps its
 * default handling.
 */
package com.sankuai.meituan.canting.order;

import android.text.TextUtils;

import com.sankuai.meituan.canting.db.dao.FoodDao;

import com.actionbarsherlock.widget.SearchView;

final class FoodSearchQueryListener implements SearchView.OnQueryTextListener {

    private FoodSearchActivity activity;

    FoodSearchQueryListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            activity.results = FoodDao.getInstance(activity).searchFoods(newText);
            activity.resultAdapter.setItems(activity.results);
            activity.resultAdapter.notifyDataSetChanged();
            return false;
        } else {
            activity.results.clear();
            activity.resultAdapter.notifyDataSetChanged();
            return false;
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
