/*
 * Removes a contact row from the local contacts table by username.
 */
package com.jl.sh1.im.bean;

import android.content.Context;

/**
 * 本地联系人表
 */
public class ContactDao {
	private final ImDatabase database;

	public ContactDao(Context context) {
		database = new ImDatabase(context);
	}

	/** 从本地删掉一个联系人 */
	public void deleteContact(String username) {
		// Binding the name through "?" keeps quotes in it from altering the SQL; a name with no
		// row deletes nothing.
		database.getWritableDatabase().delete("contacts", "username = ?", new String[] { username });
	}
}
