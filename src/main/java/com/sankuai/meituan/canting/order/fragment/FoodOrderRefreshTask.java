package com.sankuai.meituan.canting.order.fragment;

import com.sankuai.meituan.canting.db.dao.MenuCacheDao;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.order.model.DishCatalog;
import com.sankuai.meituan.canting.order.model.Shop;
import com.sankuai.meituan.canting.order.parser.FoodMenuParser;
import com.sankuai.meituan.canting.support.AppEnvironment;

/**
 * Runnable that fills the food and tag lists from a menu string; data must be a Shop whose name
 * field holds the menu text.
 */
public final class FoodOrderRefreshTask implements Runnable {

    private MenuCallback owner;
    private Object             data;

    public FoodOrderRefreshTask(final MenuCallback owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            String menu = ((Shop) data).name;
            // An empty menu or "{}" falls back to the menu on owner.cachedShop; any other menu is
            // first stored under the current poiId with the current time.
            if (TextUtils.isEmpty(menu) || "{}".equals(menu)) {
                menu = owner.cachedShop.name;
            } else {
                Shop shop = new Shop();
                shop.id = AppEnvironment.poiId;
                shop.name = menu;
                shop.timestamp = System.currentTimeMillis();
                MenuCacheDao.getInstance(owner.fragment.activity).saveShop(shop);
            }
            // With offers ahead of the menu, its groups start at sequence 1 and its rows after the
            // offer rows.
            DishCatalog catalog = FoodMenuParser.parseFoodMenu(menu, owner.fragment.discountCount > 0 ? 1 : 0, owner.fragment.discountCount);
            owner.fragment.tagItems.addAll(catalog.dishes);
            owner.fragment.tagAdapter.notifyDataSetChanged();
            owner.fragment.foodItems.addAll(catalog.combos);
            owner.fragment.foodAdapter.setOptions(catalog.attributes);
            owner.fragment.foodAdapter.notifyDataSetChanged();
            owner.fragment.foodList.setLoading(false);
        } catch (Exception e) {
            Log.e("error", e.getLocalizedMessage(), e);
            owner.fragment.foodList.setLoading(false);
        }
    }

}
