/*
 * Creates the chat module's local SQLite tables the first time the database file is opened, with
 * version 1 and its onCreate defining the full schema.
 */
package com.jl.sh1.im.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天模块的本地库：好友申请与通知（invitations）、本地联系人（contacts）
 */
class ImDatabase extends SQLiteOpenHelper {

	ImDatabase(Context context) {
		// The application context keeps the helper from holding on to an Activity; the file name
		// and version 1 fix which database is opened.
		super(context.getApplicationContext(), "im.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// status holds an InvitationStatus ordinal.
		db.execSQL("CREATE TABLE invitations (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT,"
				+ " groupname TEXT, groupinviter TEXT, reason TEXT, nickname TEXT, avatar TEXT, status INTEGER, time INTEGER)");
		// username is the primary key, so there is one row per contact.
		db.execSQL("CREATE TABLE contacts (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
		db.execSQL("CREATE TABLE unread (id INTEGER PRIMARY KEY, count INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
