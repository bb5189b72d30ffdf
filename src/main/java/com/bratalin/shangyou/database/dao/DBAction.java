/*
 * Keeps ActionDomain records (href, rel, text, method) in the action table through a process-wide
 * singleton. All instances share one static database handle, set by open() and cleared by close().
 * Insert, delete, getActionByText, drop, reset and the transaction methods use that handle
 * directly, so open() must be called first, while getActionByRel returns null when the database is
 * not open. Rows are written one at a time or in one transaction and read back by text or rel.
 */
package com.bratalin.shangyou.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratalin.shangyou.database.MySqliteHelper;
import com.pelrelio.lib.sdk.domain.ActionDomain;

import java.util.List;

public class DBAction extends MySqliteHelper {

	public static final String Column_ID = "_id";// 序号
	public static final String COLUMN_HREF = "href";
	public static final String COLUMN_REL = "rel";
	public static final String COLUMN_TEXT = "text";
	public static final String COLUMN_METHOD = "method";


	public static String DATABASE_TABLE = "action";
	/**
	 * Rows get an autoincrement _id. Rel, href, text and method are free text with no uniqueness,
	 * so the same rel can be stored more than once.
	 */
	public static final String CreateTableSql = "create table  IF NOT EXISTS " + DATABASE_TABLE
			+ "("
			+ "_id integer primary key autoincrement,"
			+ "rel TEXT ,"
			+ "href TEXT ,"
			+ "text TEXT ,"
			+ "method TEXT )";

	/**
	 * Projection for both queries. The readers look columns up by name, so the order here does not
	 * matter.
	 */
	public static final String[] dispColumns = new String[] {
			Column_ID,
			COLUMN_REL,
			COLUMN_HREF,
			COLUMN_TEXT,
			COLUMN_METHOD


	};

	/**
	 * Static, so the handle is shared by the singleton and stays set between calls until close().
	 */
	private static SQLiteDatabase db = null;
	private static DBAction dbApp = null;
	private Context context;

	public static synchronized DBAction getInstance(Context context) {
		if (dbApp == null) {
			// Keeps the application context, so the singleton does not hold an Activity.
			dbApp = new DBAction(context.getApplicationContext());
		}

		return dbApp;
	}

	private DBAction(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 插入数据
	 */
	public void insert(ActionDomain domain) {
		// A null domain is ignored, and the row id returned by insert is not passed on.
		if (domain != null) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_HREF, domain.getHref());
			values.put(COLUMN_REL,domain.getRel());
			values.put(COLUMN_TEXT, domain.getText());
			values.put(COLUMN_METHOD, domain.getMethod());
			db.insert(DATABASE_TABLE, null, values);
		}
	}
	/**
	 * 批量插入数据
	 */
	public long insert(List<ActionDomain> domains) {
		// The sum of the returned row ids, not a count of rows. A failed insert adds -1. A null
		// list or a null element throws inside the try, which rolls back the whole batch and
		// returns -1.
		long row = 0;
		this.beginTransaction();
		try {
			for (int i = 0; i < domains.size(); i++) {
				ActionDomain domain = domains.get(i);
				ContentValues values = new ContentValues();
				values.put(COLUMN_HREF, domain.getHref());
				values.put(COLUMN_REL,domain.getRel());
				values.put(COLUMN_TEXT, domain.getText());
				values.put(COLUMN_METHOD, domain.getMethod());
				row += db.insert(DATABASE_TABLE, null, values);
			}
			this.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			row = -1;
		} finally {
			this.endTransaction();
		}
		return row;
	}


	/**
	 * 根据rel删除信息
	 */
	public long deleteActionByRel(String rel) {
		// Removes every row with this rel and returns how many were deleted.
		return db.delete(DATABASE_TABLE, COLUMN_REL+ "=? ",
				new String[] { rel });
	}


	public ActionDomain getActionByText(String text) {
		ActionDomain domain = null;
		Cursor cursor = db.query(DATABASE_TABLE, dispColumns, COLUMN_TEXT
				+ "=? ", new String[] { text }, null, null, null);
		if (cursor != null) {
			// Only the first matching row is read when several share the text, and null is
			// returned when none match.
			if (cursor.moveToPosition(0)) {
				domain = new ActionDomain();
				domain.setHref(cursor.getString(cursor.getColumnIndex(COLUMN_HREF)));
				domain.setRel(cursor.getString(cursor.getColumnIndex(COLUMN_REL)));
				domain.setText(cursor.getString(cursor.getColumnIndex(COLUMN_TEXT)));
				domain.setMethod(cursor.getString(cursor.getColumnIndex(COLUMN_METHOD)));
			}

			cursor.close();
		}
		return domain;
	}

	public ActionDomain getActionByRel(String rel) {
		ActionDomain domain = null;
		if (db != null) {
			Cursor cursor = db.query(DATABASE_TABLE, dispColumns, COLUMN_REL
					+ "=? ", new String[] {rel }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToPosition(0)) {
					domain = new ActionDomain();
					domain.setHref(cursor.getString(cursor.getColumnIndex(COLUMN_HREF)));
					domain.setRel(cursor.getString(cursor.getColumnIndex(COLUMN_REL)));
					domain.setText(cursor.getString(cursor.getColumnIndex(COLUMN_TEXT)));
					domain.setMethod(cursor.getString(cursor.getColumnIndex(COLUMN_METHOD)));
				}

				cursor.close();
			}
		}
		return domain;
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	@Override
	public void open() {
		// 调用SQLiteOpenHelper将返回一个SQLiteDatabase实例
		if (db == null) {
			// The first call creates shangyou.db and runs onCreate, and later calls reuse the
			// handle.
			db = getWritableDatabase();
		}
	}

	@Override
	public void close() {
		if (db != null) {
			db.close();
			// Cleared so the next open() gets a fresh handle.
			db = null;
		}
	}

	@Override
	public void drop() {
		// Leaves no table behind, unlike reset(), which recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
	}
	public void reset() {
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
		db.execSQL(CreateTableSql);
	}

}
