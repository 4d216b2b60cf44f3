/*
 * Stores and loads a single restaurant record, including its logo image, in poi_table through a
 * shared TableOperator. A save encodes the logo as PNG bytes and writes one row with
 * replace-on-conflict semantics. A load reads the row by poi_id and decodes those bytes back into
 * a Bitmap.
 */
package com.sankuai.meituan.canting.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.meituan.canting.db.TableOperator;
import com.sankuai.meituan.canting.model.PoiDetail;

import java.io.ByteArrayOutputStream;

public final class PoiDao {
	
	private TableOperator table = null;
	
	private static PoiDao instance;

	public static PoiDao getInstance(Context context) {
		if (instance == null) {
			synchronized (context) {
				instance = new PoiDao(context);
			}
		}
		return instance;
	}

	private PoiDao(Context context) {
		this.table = new TableOperator(context, "poi_table");
	}
	
	/**
	 * 查询店铺信息
	 * 
	 * @param id
	 * @return
	 */
	public PoiDetail queryPoi(long id) {
		Cursor cursor = null;
		// The result is never null. When no row matches or the query fails, only id is set and the
		// other fields keep their defaults.
		PoiDetail c = new PoiDetail();
		c.id = id;
		try {
			String whereClause = "poi_id=?";
			String[] whereArgs = { String.valueOf(id) };
			cursor = table.query(whereClause, whereArgs, null);
			// Only the first matching row is read; poi_id is the primary key, so at most one can
			// match.
			if (cursor != null && cursor.moveToNext()) {
				c.id = cursor
						.getLong(cursor.getColumnIndex("poi_id"));
				c.name = cursor
						.getString(cursor.getColumnIndex("poi_name"));
				c.address = cursor
						.getString(cursor.getColumnIndex("poi_address"));
				c.phone = cursor
						.getString(cursor.getColumnIndex("poi_phone"));
				// A row saved without a logo has a null blob, and image then stays unset.
				byte[] in = cursor.getBlob(cursor.getColumnIndex("poi_logo"));
				if (in != null) {
					c.image = BitmapFactory.decodeByteArray(in, 0, in.length);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return c;
	}

	public boolean savePoi(PoiDetail detail) {
		ContentValues[] bulk = new ContentValues[1];

		ContentValues cv = new ContentValues();
		cv.put("poi_name", detail.name);
		cv.put("poi_id", detail.id);
		cv.put("poi_address", detail.address);
		cv.put("poi_phone", detail.phone);
		Bitmap b = detail.image;
		// With no image, poi_logo is left out. Because the insert replaces the row, any logo
		// stored earlier for this poi_id becomes NULL.
		if (b != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect on the bytes.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			cv.put("poi_logo", out.toByteArray());
		}

		bulk[0] = cv;
		// Wrapping the one row in an array sends it through bulkInsert's transaction. The result
		// is 1 on success, so ret > 0 means the row was committed.
		long ret = table.bulkInsert(bulk);
		return ret > 0;
	}
}
