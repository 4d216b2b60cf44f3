/*
 * Singleton over food_str_table holding at most one cached menu per poi_id, written by saveShop as
 * a delete then an insert. The menu text travels in Shop.name and the store time in
 * Shop.timestamp, both as text columns. queryShop turns a row back into a Shop carrying the poiId
 * it was asked for.
 */
package com.sankuai.meituan.canting.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sankuai.meituan.canting.db.TableOperator;
import com.sankuai.meituan.canting.order.model.Shop;

/**
 * The menu cache in food_str_table, one row a restaurant: the menu's JSON text (Shop.name) and
 * when it was stored (Shop.timestamp).
 */
public final class MenuCacheDao {

	private TableOperator table = null;

	private static MenuCacheDao instance;

	/**
	 * Later calls get the first instance, whatever context they pass.
	 */
	public static MenuCacheDao getInstance(Context context) {
		if (instance == null) {
			synchronized (context) {
				instance = new MenuCacheDao(context);
			}
		}
		return instance;
	}

	private MenuCacheDao(Context context) {
		this.table = new TableOperator(context, "food_str_table");
	}

	/**
	 * The cached menu of a restaurant, or null when none is stored.
	 */
	public Shop queryShop(long poiId) {
		Shop shop = null;
		Cursor cursor = null;
		try {
			String whereClause = "poi_id=?";
			String[] whereArgs = { String.valueOf(poiId) };
			cursor = table.query(whereClause, whereArgs, null);
			// Only the first matching row is read; saveShop keeps it to one.
			if (cursor != null && cursor.moveToNext()) {
				shop = new Shop();
				shop.id = poiId;
				shop.name = cursor.getString(cursor.getColumnIndex("food_str"));
				// A modify_time that is not a number throws here, and the catch returns the Shop
				// already made, with id and name set but timestamp not.
				shop.timestamp = Long.parseLong(cursor.getString(cursor.getColumnIndex("modify_time")));
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return shop;
	}

	public void saveShop(Shop shop) {
		ContentValues cv = new ContentValues();
		cv.put("poi_id", shop.id);
		cv.put("food_str", shop.name);
		cv.put("modify_time", String.valueOf(shop.timestamp));
		String[] whereArgs = { String.valueOf(shop.id) };
		// Deleting by poi_id first keeps one row per restaurant; a second save for poi 42 replaces
		// the first.
		table.delete("poi_id=?", whereArgs);
		table.insert(cv);
	}
}
