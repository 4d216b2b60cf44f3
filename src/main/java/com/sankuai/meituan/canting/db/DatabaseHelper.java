/*
 * Opens and versions the app's SQLite file. It creates the restaurant, user, food, food-string and
 * order-string tables, and upgrades by dropping only what older versions need dropped before
 * re-running creation.
 */
package com.sankuai.meituan.canting.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB帮助类
 * 
 *
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// The version 6 must match DbSchema.DB_VERSION. Raising it makes the next open call
		// onUpgrade with the stored old version.
		super(context, "mtrestaurant.db", null, 6);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// 创建
		db.execSQL("create table IF NOT EXISTS poi_table(poi_id INTEGER primary key,poi_name TEXT,poi_phone TEXT,poi_address TEXT,poi_logo BLOB)");
		db.execSQL("create table IF NOT EXISTS user_table(user_acc TEXT primary key,user_pwd TEXT,user_name TEXT,user_phone TEXT,user_sex TEXT,user_token TEXT)");
		db.execSQL("create table IF NOT EXISTS food_table (_id INTEGER primary key AUTOINCREMENT , food_id INTEGER,food_code TEXT, food_name TEXT, food_price TEXT, food_unit TEXT)");
		db.execSQL("create table IF NOT EXISTS food_str_table (_id INTEGER primary key AUTOINCREMENT ,poi_id INTEGER, food_str TEXT, modify_time TEXT)");
		db.execSQL("create table IF NOT EXISTS order_str_table (poi_id INTEGER primary key ,order_str TEXT)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only databases older than version 3 lose food_table. An upgrade from 2 to 6 recreates it
		// empty, while an upgrade from 4 to 6 keeps every row.
		if (oldVersion < 3) {
			db.execSQL("DROP TABLE IF EXISTS food_table");
		}
		
		// Re-running onCreate adds any table that is missing. Because each statement uses IF NOT
		// EXISTS, changing a column list in onCreate never alters a table that already exists.
		onCreate(db);
	}
}
