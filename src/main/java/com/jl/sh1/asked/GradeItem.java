package com.jl.sh1.asked;

import android.os.Message;

import app.data.RemoteApi;

/**
 * 取问答列表的一页：state 0 换掉列表（从第一页起），1 接着加一页；type 0 读缓存，1 联网。结果交给 handler
 */
class GradeItem implements Runnable {
	final AskListActivity activity;
	private final int state;
	private final int type;

	GradeItem(AskListActivity activity, int state, int type) {
		this.activity = activity;
		this.state = state;
		this.type = type;
	}

	@Override
	public void run() {
		if (state == 1) {
			activity.page += 1;
		} else {
			activity.page = 1;
		}
		Message message = activity.handler.obtainMessage(state);
		message.obj = RemoteApi.getAskList(type, activity.getApplicationContext(), activity.type, activity.page, "",
				activity.userId, activity.classId);
		activity.handler.sendMessage(message);
	}
}
