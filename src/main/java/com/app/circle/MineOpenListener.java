/*
 * Opens CircleMineActivity for the author of the shown post, passing the author's id and nickname.
 * The tap does nothing until the activity's post has been loaded.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

class MineOpenListener implements View.OnClickListener {
	final CircleDetailActivity activity;

	MineOpenListener(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.news != null) {
			Intent intent = new Intent(activity, CircleMineActivity.class);
			intent.putExtra("usid", activity.news.userId);
			intent.putExtra("usname", activity.news.nickName);
			activity.startActivity(intent);
		}
	}
}
