/*
 * Binds one table name to the shared DatabaseProxy so that DAO classes can update, delete, insert
 * and query without repeating the name. Every call is forwarded to the proxy, and any exception
 * escaping it is logged and turned into 0 or null. runInTransaction wraps the proxy's begin,
 * mark-successful and end steps.
 */
package com.sankuai.meituan.canting.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

/**
 * 数据表操作类
 */
public final class TableOperator {
	
	private static final String TAG = "DBTableOperator";
	
	private DatabaseProxy proxy;
	private String tableName = null;
	
	/**
	 * Rejecting an empty name here means the proxy's empty-name guards never fire for this
	 * operator.
	 */
	public TableOperator(Context context, String name) {
		if (TextUtils.isEmpty(name) == true) {
			throw new IllegalArgumentException("Table Name can't be empty");
		}
		
		this.proxy = DatabaseProxy.getInstance(context);
		this.tableName = name;
	}

	/**
		 * 更新数据
		 * 
		 * @param cv
		 *            需要更新的字段值
		 * @param whereClause
		 *            查询条件
		 * @param whereArgs
		 *            查询值
		 * @return
		 */
	public final int update(ContentValues cv, String whereClause,
			String[] whereArgs) {
		int result = 0;
		try {
			// A null ContentValues returns 0 without reaching the proxy.
			if (cv != null)
				result = proxy.update2(tableName, cv, whereClause, whereArgs);
		} catch (Exception e) {
			Log.e(TAG, "update", e);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 删除数据
	 * 
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询值
	 * @return
	 */
	public final int delete(String whereClause, String[] whereArgs) {
		int result = 0;
		try {
			result = proxy.delete2(tableName, whereClause, whereArgs);
		} catch (Exception e) {
			Log.e(TAG, "delete", e);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 批量插入数据
	 * 
	 * @param cvs
	 * @return
	 */
	public final int bulkInsert(ContentValues[] cvs) {
		// No try/catch is used here. An exception thrown while opening the writable database
		// reaches the caller.
		return proxy.bulkInsert(tableName, cvs);
	}

	/**
	 * 插入数据
	 * 
	 * @param cv
	 * @return 插入成功请返回新纪录的ID，否则返回 0 。
	 */
	public final long insert(ContentValues cv) {
		// This returns 0 when cv is null or an exception is thrown. Otherwise it returns the
		// proxy's result.
		long result = 0;
		try {
			if (cv != null)
				result = proxy.insert(tableName, cv);
		} catch (Exception e) {
			Log.e(TAG, "insert", e);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 查询数据
	 * 
	 * @param whereClause
	 * @param whereArgs
	 * @param orderBy
	 * @return
	 */
	public final Cursor query(String whereClause, String[] whereArgs,
			String orderBy) {
		// null columns selects every column. The caller must close the returned Cursor, which may
		// be null.
		return this.query(null, whereClause, whereArgs, orderBy);
	}

	/**
	 * 查询数据
	 * 
	 * @param columns
	 * @param whereClause
	 * @param whereArgs
	 * @param orderBy
	 * @return
	 */
	public final Cursor query(String[] columns, String whereClause,
			String[] whereArgs, String orderBy) {
		Cursor cursor = null;
		try {
			cursor = this.proxy.query(tableName, columns, whereClause, whereArgs,
					orderBy);
		} catch (Exception e) {
			Log.e(TAG, "query", e);
		}

		return cursor;
	}

	/**
	 * 执行sql语句
	 * 
	 * @param sql
	 */
	public final void execute(String sql) {
		// Empty or null SQL is ignored without touching the database.
		if (TextUtils.isEmpty(sql) == false) {
			this.proxy.execute(sql);
		}
	}

	/**
	 * 开启事务并标记成功，返回是否成功
	 */
	public final boolean runInTransaction(Callback cb) {
		// With a null callback this returns false and opens no transaction.
		boolean bRet = false;
		if (cb != null) {
			// The transaction opens on the shared writable handle. Any writes made through the
			// proxy on this thread before endTransaction belong to it.
			SQLiteDatabase db = this.proxy.beginTransaction(null);
			try {
				this.proxy.commitTransaction(db);
				bRet = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// endTransaction runs in finally so the handle is never left inside an open
				// transaction, even if marking success throws.
				this.proxy.endTransaction(db);
			}
		}
		return bRet;
	}
}
