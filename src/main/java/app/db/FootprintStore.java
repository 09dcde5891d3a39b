/*
 * Stores item records (id, name, price and image as text) in footprint.db. Each row also gets an
 * auto-assigned integer key that orders the rows for display. open() must run first, because every
 * method uses the db field it sets. addItem counts the rows and, once twenty exist, deletes one
 * through trimOldest and deleteFirstRow before inserting, so the table stays at twenty rows.
 * queryAllItems wraps the rows in FootprintItem objects, newest key first, and queryIds and
 * readIds return the ids alone; both give null when the table is empty.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import model.FootprintItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增、查询、删除数据
 */
public class FootprintStore {
	private static final String DB_NAME = "footprint.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "footprint";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_PRICE = "price";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_IMAGE = "image";
	/**
	 * The INTEGER PRIMARY KEY column from CREATE_SQL; SQLite fills it on insert, and queryAllItems
	 * sorts by it.
	 */
	private static final String COLUMN_KEY = "key";

	/**
	 * Set only by open(); every query, insert and delete reads it.
	 */
	private SQLiteDatabase db;
	private final Context context;
	private FootprintHelper helper;

	public FootprintStore(Context ctx) {
		context = ctx;
	}

	// 打开数据库
	public void open() throws SQLiteException {
		// The helper always opens DB_NAME at DB_VERSION, creating the table on first use.
		helper = new FootprintHelper(context, DB_NAME, null, DB_VERSION);
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			// If opening for writing throws, a read-only connection is kept so that queries can
			// still run.
			db = helper.getReadableDatabase();
		}
	}

	public void close() {
		if (db != null)
			db.close();
	}

	/**
	 * 判断该数据库是否关闭
	 * 
	 * @return 如果为关闭状态，则返回true
	 */
	public boolean isClosed() {
		// Also reports closed before open() has run, when db is still null.
		if (db == null || !db.isOpen()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除并重建数据表
	 * */
	public void recreateTable() {
		helper.dropAndRecreate();
	}

	/**
	 * 新增数据
	 * 
	 * 在新增之前 先判断是否数据库中已有20条数据
	 * 如果已有20条则 先调用本类的trimOldest函数
	 * 在从数据库中将最久的一条记录删除
	 * 然后再在数据库中新增记录
	 * 
	 * @param id
	 *            记录id
	 * @param price
	 *            记录价格
	 * @param name
	 *            记录名称
	 * @param image
	 *            记录图片
	 * */
	public long addItem(String id, String price, String name, String image) {
		long i = -1;
		// At twenty rows one is deleted first, so the count goes 20 to 19 to 20; below twenty the
		// row is simply added.
		if (count() >= 20) {
			this.trimOldest();
		}

		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ID, id);
		cv.put(COLUMN_PRICE, price);
		cv.put(COLUMN_NAME, name);
		cv.put(COLUMN_IMAGE, image);
		// key is left out so SQLite assigns it; the return is the new row id, or -1 on failure.
		i = db.insert(TABLE_NAME, null, cv);
		return i;
	}

	private void trimOldest() {
		// No ordering is given, so deleteFirstRow acts on whichever row the query returns first.
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_ID,
				COLUMN_NAME, COLUMN_PRICE, COLUMN_IMAGE }, null, null, null,
				null, null);
		deleteFirstRow(results);
	}

	/** 将数据库中的第一行记录删除*/
	private void deleteFirstRow(Cursor cursor) {
		int count = cursor.getCount();
		System.out.println("counts:=" + count);
		// An empty table leaves nothing to delete.
		if (count == 0) {
			return;
		}
		if (!cursor.moveToFirst()) {
			return;
		} else {
			// Column 0 is id in the projection built by trimOldest.
			String id = cursor.getString(0);
			// Deletes by id, so every row sharing that id is removed, not just the first one.
			db.delete(TABLE_NAME, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
			cursor.close();
		}
	}

	/**
	 * 从数据库中删除指定记录
	 * @param id 要删除的记录id
	 */
	public long delete(String id) {
		// Returns the number of rows removed, 0 when the id is absent.
		return db.delete(TABLE_NAME, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * 从数据库中查询所有类型记录
	 * 
	 * @return 返回所有历史记录
	 */
	public List<FootprintItem> queryAllItems() {
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_ID,
				COLUMN_NAME, COLUMN_PRICE, COLUMN_IMAGE }, null, null, null,
				null, COLUMN_KEY + " DESC");
		List<FootprintItem> ls = readItems(results);
		return ls;
	}

	/**返回数据库里的记录总数目*/
	public int count() {
		// Only getCount is used; the selected columns do not affect the result.
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_ID,
				COLUMN_NAME, COLUMN_PRICE, COLUMN_IMAGE }, null, null, null,
				null, null);
		int count = results.getCount();
		results.close();
		return count;
	}

	//判断指定id的记录是否不存在
	public boolean isMissing(String id) {
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_ID,
				COLUMN_NAME, COLUMN_PRICE, COLUMN_IMAGE }, COLUMN_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
		// A count of 0 means no row has this id.
		int count = results.getCount();
		results.close();
		if (count == 0) {
			return true;
		} else {
			return false;
		}
	}

	/** 将查询结果集中的(id name price image)封装成FootprintItem*/
	public List<FootprintItem> readItems(Cursor cursor) {
		int count = cursor.getCount();
		FootprintItem item;
		System.out.println("counts:=" + count);
		// No rows gives null, not an empty list.
		if (count == 0) {
			cursor.close();
			return null;
		}
		if (!cursor.moveToFirst()) {
			return null;
		} else {
			List<FootprintItem> it = new ArrayList<FootprintItem>();
			for (int i = 0; i < count; i++) {
				// Indexes follow the projection order id, name, price, image, while the
				// FootprintItem constructor takes them as name, image, price, id.
				String id = cursor.getString(0);
				String name = cursor.getString(1);
				String price = cursor.getString(2);
				String image = cursor.getString(3);
				item = new FootprintItem(name, image, price, id);
				it.add(item);
				cursor.moveToNext();// 因为游标刚开始指向第一个，语句执行完成以后，指向下一条；所以要向前移动一个位置
			}
			cursor.close();
			return it;
		}
	}

	/**从数据库中返回所有id*/
	public String[] queryIds() {
		// Ids come back unordered and may repeat if the same id was added more than once.
		Cursor results = db.query(TABLE_NAME, new String[] { COLUMN_ID }, null,
				null, null, null, null);
		return readIds(results);
	}

	/**将结果集results中记录的id存入数组中返回*/
	public String[] readIds(Cursor cursor) {
		int count = cursor.getCount();
		// An empty table gives null rather than an empty array.
		if (count == 0) {
			cursor.close();
			return null;
		} else if (!cursor.moveToFirst()) {
			return null;
		} else {
			String[] results = new String[count];
			for (int i = 0; i < count; i++) {
				results[i] = cursor.getString(0);
				cursor.moveToNext();// 因为游标刚开始指向第一个，语句执行完成以后，指向下一条；所以要向前移动一个位置
			}
			cursor.close();
			return results;
		}
	}

	/**创建足迹表*/
	public static class FootprintHelper extends SQLiteOpenHelper {
		public FootprintHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			// Always opens DB_NAME at DB_VERSION with the default cursor factory.
			super(context, DB_NAME, null, DB_VERSION);
		}

		/**
		 * key INTEGER PRIMARY KEY becomes the SQLite rowid, giving each row a unique number; id
		 * and the other columns are TEXT with no uniqueness.
		 */
		private static final String CREATE_SQL = "create table "
				+ TABLE_NAME + " (key INTEGER PRIMARY KEY, " + COLUMN_ID
				+ " TEXT, " + COLUMN_NAME + " TEXT, " + COLUMN_PRICE
				+ " TEXT, " + COLUMN_IMAGE + " TEXT);";

		@Override
		public void onCreate(SQLiteDatabase db) {
			System.out.println(CREATE_SQL);
			db.execSQL(CREATE_SQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// 删除原有数据库表
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			// Any version change drops all stored rows before the table is rebuilt.
			onCreate(db);
		}

		/**
		 * 清空数据表中所有记录的操作
		 * */
		public void dropAndRecreate() {
			// IF EXISTS lets this run when the table is already gone; onCreate rebuilds it empty
			// and the helper's connection is then closed.
			getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(getWritableDatabase());
			getWritableDatabase().close();
		}
	}
}
