/*
 * Opens the profile screen for the tapped row of the fans list, passing the user's id and nickname
 * as the extras "usid" and "usname".
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.CircleUser;

/** 点列表中的用户: 打开他的圈子主页 */
class HostingLoadTask implements AdapterView.OnItemClickListener {
	final CircleFansActivity activity;

	HostingLoadTask(CircleFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleUser user = (CircleUser) parent.getItemAtPosition(position);
		// getItemAtPosition can return null for a row with no data item, and such a tap opens
		// nothing.
		if (user != null) {
			Intent intent = new Intent(activity, CircleMineActivity.class);
			intent.putExtra("usid", user.userId);
			intent.putExtra("usname", user.nickName);
			activity.startActivity(intent);
		}
	}
}
