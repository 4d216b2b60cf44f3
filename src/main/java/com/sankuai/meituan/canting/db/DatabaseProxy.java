/*
 * Sends every read and write on the app's single SQLite file through one process-wide instance
 * that owns a DatabaseHelper. Each method opens the database lazily through the helper and skips
 * work when the table name is empty or the values are null. Most methods turn exceptions into a
 * logged 0 or null result. A transaction takes three calls: beginTransaction returns the writable
 * handle, commitTransaction marks it successful, and endTransaction must always follow, rolling
 * back unless the handle was marked.
 */
package com.sankuai.meituan.canting.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Log;

/**
 * 数据库操作类
 */
public final class DatabaseProxy {
	
	private static final String TAG = "DatabaseProxy";
	
	private DatabaseHelper helper;
	private static Object lock = new Object();
	
	/**
	 * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
	 * The lock is taken only while the instance is still null.
	 */
	private static volatile DatabaseProxy instance = null;

	/**
	 * Only the Context from the first call is used. Later calls return the same proxy whatever
	 * Context they pass.
	 */
	public static DatabaseProxy getInstance(Context ctx) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new DatabaseProxy(ctx);
				}
			}
		}

		return instance;
	}

	private DatabaseProxy(Context ctx) {
		this.helper = new DatabaseHelper(ctx);
	}

	/**
	 * 标记事务成功
	 * 
	 * @param db
	 */
	public final static void commitTransaction(SQLiteDatabase db) {
		db.setTransactionSuccessful();
	}

	/**
	 * 结束事务
	 * 
	 * @param db
	 */
	public final static void endTransaction(SQLiteDatabase db) {
		db.endTransaction();
	}

	/**
	 * 请注意调用完成后要把Cursor关闭。
	 * 
	 * @param tableName
	 * @param whereClause
	 * @param whereArgs
	 * @param orderBy
	 * @return
	 */
	private Cursor queryTable(String tableName, String whereClause,
			String[] whereArgs, String orderBy) {
		// Passing null columns selects every column.
		return this.query(tableName, null, whereClause, whereArgs, orderBy);
	}

	/**
	 * 更新数据
	 * 
	 * @param tableName
	 * @param cv
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final int update2(String tableName, ContentValues cv,
			String whereClause, String[] whereArgs) {
		int result = 0;
		try {
			// An empty name or null values return 0 without opening the database. A thrown error
			// is logged and also yields 0, so 0 cannot tell "no row matched" apart from failure.
			if (TextUtils.isEmpty(tableName) == false && cv != null) {
				SQLiteDatabase db = this.helper.getWritableDatabase();
				result = db.update(tableName, cv, whereClause, whereArgs);
			}
		} catch (Exception e) {
			Log.e(TAG, "update", e);
		}

		return result;
	}

	/**
	 * 删除数据
	 * 
	 * @param tableName
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final int delete2(String tableName, String whereClause,
			String[] whereArgs) {
		int result = 0;
		try {
			if (TextUtils.isEmpty(tableName) == false) {
				SQLiteDatabase db = this.helper.getWritableDatabase();
				result = db.delete(tableName, whereClause, whereArgs);
			}
		} catch (Exception e) {
			Log.e(TAG, "delete", e);
		}

		return result;
	}

	/**
	 * 批量插入
	 * 
	 * @param tableName
	 * @param cvs
	 * @return
	 */
	public final int bulkInsert(String tableName, ContentValues[] cvs) {
		int result = 0;
		if (TextUtils.isEmpty(tableName) == false && cvs != null) {
			SQLiteDatabase db = this.helper.getWritableDatabase();
			// All rows share one transaction, so either the whole batch is committed or none of it
			// is.
			db.beginTransaction();
			long ret = 0;
			try {
				for (int i = 0, length = cvs.length; i < length; i++) {
					// CONFLICT_REPLACE deletes any row with the same primary or unique key and
					// inserts the new one. Columns missing from the new values therefore lose
					// their old contents. ret keeps only the last row's id.
					ret = db.insertWithOnConflict(tableName, null, cvs[i],
							SQLiteDatabase.CONFLICT_REPLACE);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(TAG, "bulkInsert", e);
				// The transaction rolls back, so no row of the batch is kept.
				ret = 0;
			} finally {
				db.endTransaction();
			}
			// Success is judged from the last insert. For example, three rows that commit with a
			// final id of 7 return 3, while an empty array leaves ret at 0 and returns 0.
			if (ret > 0) {
				result = cvs.length;
			}
		}

		return result;
	}

	/**
	 * 插入数据
	 * 
	 * @param tableName
	 * @param cv
	 * @return
	 */
	public final long insert(String tableName, ContentValues cv) {
		long result = 0;
		try {
			// On success this returns the new row id; insertWithOnConflict reports a failed insert
			// as -1. A skipped or thrown call returns 0.
			if (cv != null && TextUtils.isEmpty(tableName) == false) {
				result = this.helper.getWritableDatabase().insertWithOnConflict(
						tableName, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
		} catch (Exception e) {
			Log.e(TAG, "insert", e);
		}

		return result;
	}

	/**
	 * 属性查询
	 * 
	 * @param tableName
	 * @param columns
	 * @param whereClause
	 * @param whereArgs
	 * @param orderBy
	 * @return
	 */
	public final Cursor query(String tableName, String[] columns,
			String whereClause, String[] whereArgs, String orderBy) {
		// The caller owns the returned Cursor and must close it. null comes back for an empty
		// table name or any exception.
		Cursor cursor = null;
		try {
			if (TextUtils.isEmpty(tableName)) {
				return null;
			}
			SQLiteDatabase db = this.helper.getReadableDatabase();
			SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
			sqb.setTables(tableName);

			// No GROUP BY or HAVING is applied; the where arguments are bound to the ?
			// placeholders.
			cursor = sqb.query(db, columns, whereClause, whereArgs, null, null,
					orderBy);
		} catch (Exception e) {
			Log.e(TAG, "query", e);
		}

		return cursor;
	}

	/**
	 * 事务处理
	 * 
	 * @param db
	 * @return
	 */
	public final SQLiteDatabase beginTransaction(SQLiteDatabase db) {
		// The passed handle is replaced by the helper's writable database, so callers may pass
		// null. The returned handle must later reach endTransaction.
		db = this.helper.getWritableDatabase();
		db.beginTransaction();
		return db;
	}

	/**
	 * 执行sql语句
	 * 
	 * @param sql
	 */
	public final void execute(String sql) {
		try {
			// Errors are only logged, so callers cannot tell whether the statement ran.
			this.helper.getWritableDatabase().execSQL(sql);
		} catch (Exception e) {
			Log.e(TAG, "execute", e);
			e.printStackTrace();
		}
	}
}
