/*
 * Names the database file, its version, its tables and columns, and builds CREATE TABLE statements
 * from them. These statements match the ones DatabaseHelper.onCreate runs column for column.
 */
package com.sankuai.meituan.canting.db;

public final class DbSchema {
	// db名称
	private static String DB_NAME = "mtrestaurant.db";
	/**
	 * This must stay equal to the version DatabaseHelper passes to SQLiteOpenHelper. That class
	 * holds its own literal, so changing one does not change the other.
	 */
	private static int DB_VERSION = 6;
	/**
	 * The autoincrement key of both food tables. It lets several rows share one food_id or poi_id.
	 */
	private static String ID_COLUMN = "_id";

	// food list
	private static String FOOD_TABLE = "food_table";
	private static String FOOD_ID_COLUMN = "food_id";
	private static String FOOD_CODE_COLUMN = "food_code";
	private static String FOOD_NAME_COLUMN = "food_name";
	private static String FOOD_PRICE_COLUMN = "food_price";
	private static String FOOD_UNIT_COLUMN = "food_unit";
	
	/**
	 * Each row pairs a poi_id with a food string and a modify time. poi_id is not a key here, so
	 * one restaurant may have several rows.
	 */
	private static String FOOD_STR_TABLE = "food_str_table";
	private static String POI_ID_COLUMN = "poi_id";
	private static String FOOD_STR_COLUMN = "food_str";
	private static String MODIFY_TIME_COLUMN = "modify_time";
	
	// poi info
	private static String POI_TABLE = "poi_table";
	private static String POI_NAME_COLUMN = "poi_name";
	private static String POI_ADDRESS_COLUMN = "poi_address";
	private static String POI_PHONE_COLUMN = "poi_phone";
	private static String POI_LOGO_COLUMN = "poi_logo";
	
	// user
	private static String USER_TABLE = "user_table";
	private static String USER_ACC_COLUMN = "user_acc";
	private static String USER_PWD_COLUMN = "user_pwd";
	private static String USER_NAME_COLUMN = "user_name";
	private static String USER_PHONE_COLUMN = "user_phone";
	private static String USER_SEX_COLUMN = "user_sex";
	private static String USER_TOKEN_COLUMN = "user_token";
	
	// order
	private static String ORDER_STR_TABLE = "order_str_table";
	private static String ORDER_STR_COLUMN = "order_str";
	
	/****************创建表sql语句************************/
	private static String CREATE_FOOD_TABLE_SQL = "create table IF NOT EXISTS " + FOOD_TABLE + " ("
			+ ID_COLUMN + " INTEGER primary key AUTOINCREMENT , " 
			+ FOOD_ID_COLUMN + " INTEGER,"
			+ FOOD_CODE_COLUMN + " TEXT, "
			+ FOOD_NAME_COLUMN + " TEXT, "
			+ FOOD_PRICE_COLUMN + " TEXT, "
			+ FOOD_UNIT_COLUMN + " TEXT)";
	private static String CREATE_FOOD_STR_TABLE_SQL = "create table IF NOT EXISTS " + FOOD_STR_TABLE + " (" 
			+ ID_COLUMN + " INTEGER primary key AUTOINCREMENT ,"
			+ POI_ID_COLUMN + " INTEGER, "
			+ FOOD_STR_COLUMN + " TEXT, "
			+ MODIFY_TIME_COLUMN + " TEXT)";
	
	/**
	 * poi_id is the primary key, so saving the same restaurant again replaces its row. poi_logo
	 * holds the PNG bytes written by PoiDao.
	 */
	private static String CREATE_POI_TABLE_SQL = "create table IF NOT EXISTS " + POI_TABLE + "("
			+ POI_ID_COLUMN + " INTEGER primary key," 
			+ POI_NAME_COLUMN + " TEXT,"
			+ POI_PHONE_COLUMN + " TEXT,"
			+ POI_ADDRESS_COLUMN + " TEXT,"
			+ POI_LOGO_COLUMN + " BLOB)";
	
	/**
	 * user_acc is the primary key. Each account text therefore maps to at most one row.
	 */
	private static String CREATE_USER_TABLE_SQL = "create table IF NOT EXISTS " + USER_TABLE + "("
			+ USER_ACC_COLUMN + " TEXT primary key,"
			+ USER_PWD_COLUMN + " TEXT,"
			+ USER_NAME_COLUMN + " TEXT,"
			+ USER_PHONE_COLUMN + " TEXT,"
			+ USER_SEX_COLUMN + " TEXT,"
			+ USER_TOKEN_COLUMN + " TEXT)";
	
	private static String CREATE_ORDER_STR_TABLE_SQL = "create table IF NOT EXISTS " + ORDER_STR_TABLE + " ("
			+ POI_ID_COLUMN + " INTEGER primary key ,"
			+ ORDER_STR_COLUMN + " TEXT)";
}
