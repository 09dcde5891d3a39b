/*
 * Background job that fetches the saved user's unread-mail data into MessageActivity.messageList.
 * It signals the handler with 0 on success or 404 when the result is null, and MessagesHandler
 * then shows the count.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class LoadMessagesTask implements Runnable{

	final MessageActivity activity;
	LoadMessagesTask(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(
				activity.getApplicationContext());
		String userId = prefs.getString("USERID", "");
		
		activity.messageList = ShopApi.unreadMailCount(userId);
		if(activity.messageList != null){
			activity.handler.sendEmptyMessage(0);
		}else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
