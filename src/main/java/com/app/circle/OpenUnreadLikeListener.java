/*
 * Opens CircleUnreadActivity with "catgory" set to "2" and the title 点赞. Intent extras are looked
 * up by exact key string, so "catgory" must stay spelled as is.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

/** 打开未读的点赞列表 */
class OpenUnreadLikeListener implements View.OnClickListener {
	final CircleMessageActivity activity;

	OpenUnreadLikeListener(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CircleUnreadActivity.class);
		intent.putExtra("catgory", "2");
		intent.putExtra("title", "点赞");
		activity.startActivity(intent);
	}
}
