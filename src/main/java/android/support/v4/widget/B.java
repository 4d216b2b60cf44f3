package android.support.v4.widget;

import android.content.ContentValues;
import android.content.Context;

import com.sankuai.meituan.canting.db.TableOperator;
import com.sankuai.meituan.canting.order.model.OrderRecord;

/**
 * The order kept per restaurant in order_str_table.
 */
public final class B {

	private TableOperator table = null;

	private static B instance;

	public static B a(Context context) {
		if (instance == null) {
			synchronized (context) {
				instance = new B(context);
			}
		}
		return instance;
	}

	private B(Context context) {
		this.table = new TableOperator(context, "order_str_table");
	}

	public void a(OrderRecord record) {
		ContentValues cv = new ContentValues();
		cv.put("poi_id", record.poiId);
		cv.put("order_str", record.data);
		b(record.poiId);
		table.insert(cv);
	}

	public void b(long poiId) {
		String[] whereArgs = { String.valueOf(poiId) };
		table.delete("poi_id=?", whereArgs);
	}
}
