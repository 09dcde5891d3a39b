/*
 * Opens CircleUnreadActivity with "catgory" set to "1" and the title 评论. Extras are matched by
 * exact key, so the key must keep its spelling.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

/** 打开未读的评论列表 */
class OpenUnreadCommentListener implements View.OnClickListener {
	final CircleMessageActivity activity;

	OpenUnreadCommentListener(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CircleUnreadActivity.class);
		intent.putExtra("catgory", "1");
		intent.putExtra("title", "评论");
		activity.startActivity(intent);
	}
}
