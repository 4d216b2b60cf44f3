/*
 * Singleton over order_str_table that keeps one order string per restaurant, keyed by poi_id.
 * saveOrder replaces any earlier row for the same restaurant, and deleteOrder removes it.
 */
package com.sankuai.meituan.canting.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.sankuai.meituan.canting.db.TableOperator;
import com.sankuai.meituan.canting.order.model.OrderRecord;

/**
 * The order kept per restaurant in order_str_table.
 */
public final class OrderRecordDao {

	private TableOperator table = null;

	private static OrderRecordDao instance;

	public static OrderRecordDao getInstance(Context context) {
		if (instance == null) {
			synchronized (context) {
				instance = new OrderRecordDao(context);
			}
		}
		return instance;
	}

	private OrderRecordDao(Context context) {
		this.table = new TableOperator(context, "order_str_table");
	}

	public void saveOrder(OrderRecord record) {
		ContentValues cv = new ContentValues();
		cv.put("poi_id", record.poiId);
		cv.put("order_str", record.data);
		// The delete comes before the insert, so saving poi 7 twice leaves one row holding the
		// later data.
		deleteOrder(record.poiId);
		table.insert(cv);
	}

	public void deleteOrder(long poiId) {
		String[] whereArgs = { String.valueOf(poiId) };
		table.delete("poi_id=?", whereArgs);
	}
}
