/*
 * Keeps the signed-in user's record as the only row of user_table through a shared TableOperator.
 * Saving clears the table and then inserts, and loading reads whichever row comes first. The
 * fields of PoiSummary are written to and read from user columns with a fixed mapping that both
 * methods must keep in step.
 */
package com.sankuai.meituan.canting.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sankuai.meituan.canting.db.TableOperator;
import com.sankuai.meituan.canting.model.PoiSummary;

public final class UserDao {
	
	private TableOperator table = null;
	
	private static UserDao instance;

	public static UserDao getInstance(Context context) {
		if (instance == null) {
			synchronized (context) {
				instance = new UserDao(context);
			}
		}
		return instance;
	}

	private UserDao(Context context) {
		this.table = new TableOperator(context, "user_table");
	}
	
	/**
	 * 查询用户
	 * 
	 * @return
	 */
	public PoiSummary queryUser() {
		Cursor cursor = null;
		// Like PoiDao.queryPoi, this returns a non-null object. If the table is empty or the query
		// fails, every field stays at its default.
		PoiSummary summary = new PoiSummary();
		try {
			// The null arguments select all rows and columns in no set order. That is safe only
			// because saveUser keeps at most one row.
			cursor = table.query(null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				// The fields map to columns as follows: address is user_acc, picture is user_name,
				// phone is user_pwd, name is user_token and info is user_phone. saveUser writes
				// the same pairs.
				summary.address = cursor.getString(cursor
						.getColumnIndex("user_acc"));
				summary.picture = cursor.getString(cursor
						.getColumnIndex("user_name"));
				summary.phone = cursor.getString(cursor
						.getColumnIndex("user_pwd"));
				summary.name = cursor.getString(cursor
						.getColumnIndex("user_token"));
				summary.info = cursor.getString(cursor
						.getColumnIndex("user_phone"));
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return summary;
	}
	
	/**
	 * 删除用户
	 * 
	 * @param id
	 */
	public void deleteUser(String id) {
		// The id is matched against user_acc, which saveUser fills from summary.address.
		String whereClause = "user_acc=?";
		String[] whereArgs = { id };
		this.table.delete(whereClause, whereArgs);
	}

	public boolean saveUser(PoiSummary summary) {
		ContentValues[] bulk = new ContentValues[1];

		ContentValues cv = new ContentValues();
		cv.put("user_acc", summary.address);
		cv.put("user_name", summary.picture);
		cv.put("user_pwd", summary.phone);
		cv.put("user_token", summary.name);
		cv.put("user_phone", summary.info);

		bulk[0] = cv;
		// Clearing first ensures the new row is the only one, whatever its user_acc.
		clear();
		table.bulkInsert(bulk);
		// This always returns true. The bulkInsert count is discarded, so a failed insert after
		// the clear leaves the table empty while still reporting true.
		return true;
	}
	
	public void clear() {
		// A null where clause deletes every row in user_table.
		this.table.delete(null, null);
	}
}
