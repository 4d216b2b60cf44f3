/*
 * Singleton over food_table, one row per dish, with columns food_id, food_code, food_name,
 * food_price and food_unit. saveFoods replaces the whole table with a list, and searchFoods reads
 * rows back into Dish objects by a substring match on name or code. The price is kept as text and
 * parsed back as a float.
 */
package com.sankuai.meituan.canting.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sankuai.meituan.canting.db.TableOperator;
import com.sankuai.meituan.canting.order.model.Dish;

import java.util.ArrayList;
import java.util.List;

/**
 * The food_table store: the current restaurant's dish names and codes, searched by
 * FoodSearchActivity.
 */
public final class FoodDao {

	private TableOperator table = null;

	private static FoodDao instance;

	/**
	 * Later calls get the first instance, whatever context they pass.
	 */
	public static FoodDao getInstance(Context context) {
		if (instance == null) {
			synchronized (context) {
				instance = new FoodDao(context);
			}
		}
		return instance;
	}

	private FoodDao(Context context) {
		this.table = new TableOperator(context, "food_table");
	}

	/**
	 * Replaces the table's rows with the dishes given.
	 */
	public void saveFoods(List dishes) {
		// Every element must be a Dish; any other element makes the cast throw before anything is
		// deleted.
		ContentValues[] bulk = new ContentValues[dishes.size()];
		for (int i = 0; i < bulk.length; i++) {
			Dish dish = (Dish) dishes.get(i);
			ContentValues cv = new ContentValues();
			cv.put("food_id", dish.getFoodId());
			// food_code holds the dish's getThumbPic value, and searchFoods reads it back through
			// setThumbPic.
			cv.put("food_code", dish.getThumbPic());
			cv.put("food_name", dish.getName());
			// For example, a price of 12.5 is stored as "12.5".
			cv.put("food_price", String.valueOf(dish.getPrice()));
			cv.put("food_unit", dish.getUnit());
			bulk[i] = cv;
		}
		// All old rows go before the insert, so an empty list leaves the table empty.
		table.delete(null, null);
		table.bulkInsert(bulk);
	}

	/**
	 * The dishes whose name or code holds the text.
	 */
	public List searchFoods(String text) {
		List result = new ArrayList();
		Cursor cursor = null;
		try {
			String whereClause = "food_name like ? or food_code like ?";
			// % and _ in the text still act as LIKE wildcards; for example, "rice" matches "fried
			// rice".
			String[] whereArgs = { "%" + text + "%", "%" + text + "%" };
			cursor = table.query(whereClause, whereArgs, null);
			// A null cursor gives an empty list.
			while (cursor != null && cursor.moveToNext()) {
				Dish dish = new Dish();
				dish.setFoodId(cursor.getLong(cursor.getColumnIndex("food_id")));
				dish.setThumbPic(cursor.getString(cursor.getColumnIndex("food_code")));
				dish.setName(cursor.getString(cursor.getColumnIndex("food_name")));
				// A price that is not a number throws here, and the catch returns the dishes read
				// so far.
				dish.setPrice(Float.parseFloat(cursor.getString(cursor.getColumnIndex("food_price"))));
				dish.setUnit(cursor.getString(cursor.getColumnIndex("food_unit")));
				result.add(dish);
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
