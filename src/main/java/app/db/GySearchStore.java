/*
 * Keeps a local SQLite table of code_num and code_flag text pairs in gysearch.db, using a nested
 * SQLiteOpenHelper that creates the table and can drop and rebuild it. Callers construct the
 * store, call open() before any query or insert, and call close() when done. Queries and inserts
 * share the db field, which open() sets and recreateTable refreshes. Lookups return String arrays
 * from readCodeList or readCodeArray, or null when nothing matches.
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
public class GySearchStore {

	private static final String DB_NAME = "gysearch.db";

	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "gysearch";
	
	private static final String COLUMN_CODE_NUM = "code_num";
	private static final String COLUMN_CODE_FLAG = "code_flag";

	/**
	 * Set by open() and reset by recreateTable(); every query and insert reads it.
	 */
	private SQLiteDatabase db;
	private final Context context;
	private GySearchHelper helper;

	public GySearchStore(Context ctx) {
		context = ctx;
	}

	public void open() throws SQLiteException {
		// The helper always opens DB_NAME at DB_VERSION, creating the table on first use and
		// dropping and recreating it when the version changes.
		helper = new GySearchHelper(context, DB_NAME, null, DB_VERSION);
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			// If opening for writing throws, a read-only connection is kept so that queries can
			// still run.
			db = helper.getReadableDatabase();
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
	public void close() {
		if (db != null)
			db.close();
	}
	/**
	 * 删除并重建数据表
	 * */
	public void recreateTable() {
		helper.dropAndRecreate();
		// dropAndRecreate closes the helper's cached connection, which is the same one held in db,
		// so db is fetched again here to stay usable.
		db = helper.getWritableDatabase();
	}

	/**
	 * 插入数据
	 */
	public long insert(String code_num, String code_flag ) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_CODE_NUM, code_num );
		cv.put(COLUMN_CODE_FLAG, code_flag);
		// Returns the new row id, or -1 if the insert failed; the same pair can be stored twice
		// unless isMissing is checked first.
		return db.insert(TABLE_NAME, null, cv);
	}
	
	public String[] queryNumsByFlag(int code_flag) {
		// The flag is written into the clause as a quoted literal, so queryNumsByFlag(7) selects
		// rows where code_flag='7', matching flags stored as the text "7".
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_CODE_NUM }, COLUMN_CODE_FLAG+"="+"'"+code_flag+"'", null, null, null, null);
		return readCodeList(results);
	}
	
	//判断记录是否不存在，各条件之间是and关系
	public boolean isMissing(String code_num, int code_flag) {
		Cursor results = db.query(TABLE_NAME,
				new String[] { COLUMN_CODE_NUM }, COLUMN_CODE_NUM+"=? and "+COLUMN_CODE_FLAG+"=?", 
				new String[] { String.valueOf(code_num), String.valueOf(code_flag) }, null, null, null);
		// Both values are bound as text to match the TEXT columns, and a count of 0 means the pair
		// is absent.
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
			// One slot per row; column 0 is code_num, the only column in the projection.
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
	 * 返回所有记录的code_flag
	 */
	public String[] queryAllFlags() {
		// With no filter or ordering, one flag comes back per row, repeats included.
		Cursor results = db.query(TABLE_NAME, new String[] {  COLUMN_CODE_FLAG }, null, 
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

	public static class GySearchHelper extends SQLiteOpenHelper {
		public GySearchHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			// Always opens DB_NAME at DB_VERSION with the default cursor factory.
			super(context, DB_NAME, null, DB_VERSION);
		}

		/**
		 * Both columns are TEXT with no key or uniqueness constraint.
		 */
		private static final String CREATE_SQL = "create table " + TABLE_NAME
				+ " (" + COLUMN_CODE_NUM + " TEXT, " +  COLUMN_CODE_FLAG + " TEXT);";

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
