/*
 * Opens CircleUnreadActivity with "catgory" set to "3" and the title 回复. The receiver finds the
 * extra only under this exact key, so its spelling must not change.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

/** 打开未读的回复列表 */
class OpenUnreadReplyListener implements View.OnClickListener {
	final CircleMessageActivity activity;

	OpenUnreadReplyListener(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CircleUnreadActivity.class);
		intent.putExtra("catgory", "3");
		intent.putExtra("title", "回复");
		activity.startActivity(intent);
	}
}
