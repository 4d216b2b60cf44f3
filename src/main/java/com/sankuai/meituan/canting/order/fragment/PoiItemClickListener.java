/*
 * Opens the food list of a tapped POI row, logging a click event first and a view event after the
 * new activity is started. The chosen POI's id and name are written to AppEnvironment and its id
 * to SharedPrefs, so later screens see it as the current shop.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.model.PoiDetail;
import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.SharedPrefs;

final class PoiItemClickListener implements AdapterView.OnItemClickListener {

    private PoiListFragment fragment;

    PoiItemClickListener(final PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Clicks on rows at or past the end of poiItems, or with no items loaded, do nothing.
        if (fragment.poiItems != null && position < fragment.poiItems.size()) {
            CantingApi.reportLog(new CartItem(10000016, "click_poi_list_item", "click", System.currentTimeMillis()));
            PoiDetail poi = (PoiDetail) fragment.poiItems.get(position);
            long poiId = poi.id;
            // Switching to a different shop starts a new order and clears listCache, so the cart
            // and cached lists of the previous shop are not carried over.
            if (AppEnvironment.poiId != poiId) {
                OrderManager.getInstance().newOrder();
                if (AppEnvironment.listCache != null) {
                    AppEnvironment.listCache.clear();
                }
            }
            AppEnvironment.poiId = poiId;
            AppEnvironment.poiName = poi.name;
            SharedPrefs.putLong(AppEnvironment.appContext, "poiId", poiId);
            Intent intent = new Intent(fragment.activity, FoodListActivity.class);
            intent.putExtra("poiName", poi.name);
            fragment.startActivity(intent);
            CantingApi.reportLog(new CartItem(10000001, "view_food_list", "view", System.currentTimeMillis()));
        }

    }

}
