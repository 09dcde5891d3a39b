package com.jl.sh1.im.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天会话：所有会话里未读消息的合计；好友申请与通知的本地记录（invitations 表）
 */
public class ConversationDao {
	private final ImDatabase database;

	public ConversationDao(Context context) {
		database = new ImDatabase(context);
	}

	/** 所有会话的未读消息数 */
	public int getUnreadCount() {
		return EMClient.getInstance().chatManager().getUnreadMsgsCount();
	}

	/** 好友申请与通知，新的在前 */
	public List<ContactInvitation> getMessageList() {
		List<ContactInvitation> list = new ArrayList<ContactInvitation>();
		Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM invitations ORDER BY time DESC", null);
		while (cursor.moveToNext()) {
			ContactInvitation item = new ContactInvitation();
			item.id = cursor.getInt(cursor.getColumnIndex("id"));
			item.from = cursor.getString(cursor.getColumnIndex("username"));
			item.groupId = cursor.getString(cursor.getColumnIndex("groupid"));
			item.groupName = cursor.getString(cursor.getColumnIndex("groupname"));
			item.groupInviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
			item.reason = cursor.getString(cursor.getColumnIndex("reason"));
			item.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
			item.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
			item.status = ContactInvitation.InvitationStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))];
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/** 改一条申请（如它的 status） */
	public void updateMessage(int id, ContentValues values) {
		database.getWritableDatabase().update("invitations", values, "id = ?", new String[] { String.valueOf(id) });
	}

	/** 删掉某个用户发来的申请 */
	public void deleteMessage(String from) {
		database.getWritableDatabase().delete("invitations", "username = ?", new String[] { from });
	}

	/** 删掉和某个用户的聊天会话 */
	public void deleteConversation(String username) {
		EMClient.getInstance().chatManager().getAllConversations().remove(username);
	}

	/** 记下未读的申请数 */
	public void saveUnreadCount(int count) {
		ContentValues values = new ContentValues();
		values.put("id", 1);
		values.put("count", count);
		database.getWritableDatabase().replace("unread", null, values);
	}
}
