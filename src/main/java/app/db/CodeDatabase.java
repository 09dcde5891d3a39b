/*
 * Stores pairs of a code number and a flag, both as text, in one SQLite table and answers lookups
 * on it. Callers must call open() before any query or insert. The nested helper creates the table
 * on first use and drops and rebuilds it on a version change or on resetTable(). The find methods
 * turn a cursor into a String array through readCodes or readFlags, which close the cursor and
 * return null when no row matches.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class CodeDatabase {
	private static final String DB_NAME = "ztsearch.db";// 数据库名称
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "ztsearch";// 数据库中表名
	private static final String CODE_NUM_COLUMN = "code_num";
	private static final String CODE_FLAG_COLUMN = "code_flag";
	/**
	 * Null until open() runs; every query and insert uses it directly, so open() must come first.
	 */
	private SQLiteDatabase database;
	private final Context context;// 装入使用它的活动的指针
	private DatabaseHelper helper;
 
	public CodeDatabase(Context ctx) {
		this.context = ctx;// 活动对象
	}

	public void open() throws SQLiteException {
		this.helper = new DatabaseHelper(context, DB_NAME, null, DB_VERSION);
		// On any failure to open for writing it falls back to a read-only handle, so the caller
		// may end up with a handle that only supports reads.
		try {
			this.database = this.helper.getWritableDatabase();// 尝试打开数据库进读写
		} catch (Exception e) {
			this.database = this.helper.getReadableDatabase();// 打开数据库只读
		}
	}

	public void close() {
		// The null check means calling close() before open() does nothing.
		if (this.database != null)
			this.database.close();
	}

	public boolean isClosed() {
		// Requires open() to have run, since database is used here without a null check.
		return !this.database.isOpen();
	}
	
	/**
	 * 重置表
	 */
	public void resetTable(){
		// Deletes every row by dropping and recreating the table, and the helper then closes its
		// database, so call open() again before using this object.
		this.helper.dropAndRecreate();
	}

	public long insert(String codeNum, String codeFlag) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(CODE_NUM_COLUMN, codeNum);
		contentValues.put(CODE_FLAG_COLUMN, codeFlag);
		// Returns the new row id, or -1 on failure as SQLiteDatabase.insert does; nothing blocks
		// duplicate pairs, so isAbsent can be checked first.
		return this.database.insert(TABLE_NAME, null, contentValues);// 插入
	}
	
	/**
	 * 根据类型查找对应编号
	 * @param flag		类型
	 */
	public String[] findCodesByFlag(int flag){
		// The int flag is quoted into the selection, e.g. flag 3 gives code_flag='3', which
		// matches the text stored by insert; no row order is requested.
		Cursor cursor = this.database.query(TABLE_NAME, new String[] {CODE_NUM_COLUMN}, CODE_FLAG_COLUMN + "='" + flag + "'", null, null, null, null);
		return readCodes(cursor);
	}

	/**
	 * 表中是否不存在指定值
	 */
	public boolean isAbsent(String codeNum, int flag) {
		// Both values are bound as arguments, with flag turned into text so it compares equal with
		// stored strings such as "3".
		Cursor cursor = this.database.query(TABLE_NAME, new String[] {CODE_NUM_COLUMN}, CODE_NUM_COLUMN + "=?"
				+ " and " + CODE_FLAG_COLUMN + "=?", 
				new String[] {codeNum, String.valueOf(flag)}, null, null, null);
		boolean absent = cursor.getCount() == 0;
		cursor.close();
		return absent;
	}
	
	/**
	 * Copies column 0 of each row into an array sized by getCount(). It returns null, not an empty
	 * array, when there are no rows, and closes the cursor on both the empty and the filled path.
	 */
	public String[] readCodes(Cursor cursor) {
		int i = 0;
		int flag = cursor.getCount();
		if (flag == 0) {
			cursor.close();
			return null;
		}
		if (cursor.moveToFirst()) {
			String[] idc = new String[flag];
			for (int j = 0; j < flag; j++) {
				idc[(j + i)] = cursor.getString(0);
				cursor.moveToNext();
			}
			cursor.close();
			return idc;
		}
		return null;
	}
	
	/**
	 * 获得表中全部类型CODE_FLAG列数据
	 */
	public String[] findAllFlags() {
		// Returns one entry per row, so a flag stored on several rows appears several times, or
		// null for an empty table.
		Cursor cursor = this.database.query(TABLE_NAME, new String[] {CODE_FLAG_COLUMN}, null, 
				null, null, null, null);
		return readFlags(cursor);
	}
	
	/**
	 * Same steps as readCodes: column 0 of each row, null when there are no rows, cursor closed.
	 */
	public String[] readFlags(Cursor cursor) {
		int i = 0;
		int flag = cursor.getCount();
		if (flag == 0) {
			cursor.close();
			return null;
		}
		if (cursor.moveToFirst()) {
			String[] idc = new String[flag];
			for (int j = 0; j < flag; j++) {
				idc[(j + i)] = cursor.getString(0);
				cursor.moveToNext();
			}
			cursor.close();
			return idc;
		}
		return null;
	}
	


	/**
	 * onCreate runs only when the database file is new, and onUpgrade only when DB_VERSION is
	 * above the version stored in the file.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		private static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " (" + 
				CODE_NUM_COLUMN + " TEXT, " + CODE_FLAG_COLUMN + " TEXT);";

		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			// Opens ztsearch.db at version 1 with no cursor factory, whatever name, factory and
			// version are passed in.
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_SQL);//建立表
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// All stored rows are lost before the empty table is created again.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//删除表
			onCreate(db);
		}
		
		public void dropAndRecreate() {
			// getWritableDatabase returns the helper's cached open handle, so the drop, create and
			// close below act on the same connection.
			this.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//删除表
			onCreate(this.getWritableDatabase());
			this.getWritableDatabase().close();
		}
	}
}
