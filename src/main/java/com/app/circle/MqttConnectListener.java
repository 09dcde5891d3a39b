/*
 * Main-thread handler that reads the unread result named by what and shows or hides the red dot on
 * the matching entry: applicationItem for comments, chatRoomItem for replies. Any other what is
 * ignored.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

/** 未读检查的结果: 1 评论, 2 回复; 有未读(code 0)时在入口上显示红点 */
class MqttConnectListener extends Handler {
	final CircleMessageActivity activity;

	MqttConnectListener(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.commentUnreadResult.getCode() == 0)
				activity.applicationItem.showUnreadMsgView();
			else
				activity.applicationItem.hideUnreadMsgView();
			break;
		case 2:
			if (activity.replyUnreadResult.getCode() == 0)
				activity.chatRoomItem.showUnreadMsgView();
			else
				activity.chatRoomItem.hideUnreadMsgView();
			break;
		}
	}
}
