/*
 * Keeps a single-column SQLite table of code_num text values in tomsearch.db, using a nested
 * SQLiteOpenHelper that creates the table and can drop and rebuild it. Callers construct the
 * store, call open() before any query or insert, and call close() when done. Inserts and lookups
 * share the db field, which open() sets and recreateTable refreshes. Queries return String arrays
 * from readCodeList or readCodeArray, or null when the table is empty.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 新增、查询、删除数据
 * 
 */
public class TomSearchStore {
	private static final String DB_NAME = "tomsearch.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "tomsearch";
	
	private static final String COLUMN_CODE_NUM = "code_num";
	
	/**
	 * Set by open() and reset by recreateTable(); every query and insert reads it.
	 */
	private SQLiteDatabase db;
	private final Context context;
	private TomSearchHelper helper;

	public TomSearchStore(Context ctx) {
		context = ctx;
	}

	public void open() throws SQLiteException {
		// The helper always opens DB_NAME at DB_VERSION, creating the table on first use and
		// dropping and recreating it when the version changes.
		helper = new TomSearchHelper(context, DB_NAME, null, DB_VERSION);
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			// If opening for writing throws, a read-only connection is kept so that queries can
			// still run.
			db = helper.getReadableDatabase();
		}
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}
	/**
	 * 判断该数据库是否关闭
	 */
	public boolean isClosed() {
		if(db.isOpen()){
			return false;
		} else {
			return true;
		}
	}
	public void recreateTable() {
		// dropAndRecreate closes the helper's cached connection, which is the same one held in db,
		// so db is fetched again afterwards to stay usable.
		helper.dropAndRecreate();
		db = helper.getWritableDatabase();
	}

	/**
	 * 插入数据
	 */
	public long insert(String code_num ) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_CODE_NUM, code_num );
		// Returns the new row id, or -1 if the insert failed; a value can be stored twice unless
		// isMissing is checked first.
		return db.insert(TABLE_NAME, null, cv);
	}
	
	public String[] queryAllCodes() {
		// Every row is returned with no ordering, repeats included.
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_CODE_NUM }, null, null, null, null, null);
		return readCodeList(results);
	}
	
	//判断指定code_num的记录是否不存在
	public boolean isMissing(String code_num) {
		Cursor results = db.query(TABLE_NAME,
				new String[] { COLUMN_CODE_NUM }, COLUMN_CODE_NUM+"=?", 
				new String[] { String.valueOf(code_num) }, null, null, null);
		// A count of 0 means no row holds this code_num.
		int count = results.getCount();
		results.close();
		if (count == 0)
			return true;
		else {
			return false;
		}
	}

	/** 将查询结果集中的(String code)置入数组中 */
	public String[] readCodeList(Cursor cursor) {
		int count = cursor.getCount();
		// An empty result gives null rather than an empty array.
		if (count == 0) {
			cursor.close();
			return null;
		}
		if (!cursor.moveToFirst()) {
			return null;
		}else{
			// One slot per row, each filled from column 0.
			String[] results = new String[count];
			for (int i = 0; i < count; i++) {
				results[i] = cursor.getString(0);
				cursor.moveToNext();// 因为游标刚开始指向第一个，语句执行完成以后，指向下一条；所以要向前移动一个位置
			}
			cursor.close();
			return results;
		}
	}
	/**
	 * 查询所有记录（未指定列），返回每条记录第一列的值
	 */
	public String[] queryAllRows() {
		// The table's only column is code_num, so column 0 of each row holds the same values that
		// queryAllCodes returns.
		Cursor results = db.query(TABLE_NAME, new String[] { }, null, 
				null, null, null, null);
		return readCodeArray(results);
	}
	/**
	 * 将游标中第一列的值置入数组中
	 * */
	public String[] readCodeArray(Cursor cursor) {
		int count = cursor.getCount();
		if (count == 0) {
			cursor.close();
			return null;
		}
		if (!cursor.moveToFirst()) {
			return null;
		}else{
			String[] results = new String[count];
			for (int i = 0; i < count; i++) {
				results[i] = cursor.getString(0);
				cursor.moveToNext();// 因为游标刚开始指向第一个，语句执行完成以后，指向下一条；所以要向前移动一个位置
			}
			cursor.close();
			return results;
		}
	}

	public static class TomSearchHelper extends SQLiteOpenHelper {
		public TomSearchHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			// Always opens DB_NAME at DB_VERSION with the default cursor factory.
			super(context, DB_NAME, null, DB_VERSION);
		}

		/**
		 * One TEXT column with no key or uniqueness constraint.
		 */
		private static final String CREATE_SQL = "create table " + TABLE_NAME
				+ " (" + COLUMN_CODE_NUM + " TEXT);";

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_SQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// 删除原有数据库表
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

			// 重新创建数据库表
			onCreate(db);
		}
		/**
		 * 清空数据表中所有记录的操作
		 * */
		public void dropAndRecreate() {
			// IF EXISTS lets this run even when the table is already gone; onCreate rebuilds an
			// empty table before the connection is closed.
			getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(getWritableDatabase());
			getWritableDatabase().close();
		}
	}
}
