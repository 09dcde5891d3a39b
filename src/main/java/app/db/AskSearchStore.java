package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 问答搜索的历史记录
 */
public class AskSearchStore extends SQLiteOpenHelper {

	public AskSearchStore(Context context) {
		super(context, "asksearch.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE asksearch (id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 记下一个搜索词（已有的不重复记） */
	public void insert(String keyword) {
		ContentValues values = new ContentValues();
		values.put("keyword", keyword);
		getWritableDatabase().insertWithOnConflict("asksearch", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/** 所有搜索词，新的在前 */
	public String[] queryAll() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT keyword FROM asksearch ORDER BY id DESC", null);
		String[] items = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			items[i] = cursor.getString(0);
		}
		cursor.close();
		return items;
	}

	public void clearAll() {
		getWritableDatabase().delete("asksearch", null, null);
	}
}
