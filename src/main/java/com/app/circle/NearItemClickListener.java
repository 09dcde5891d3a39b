/*
 * Opens CircleMineActivity for the tapped nearby user, passing that user's id as usid and nickname
 * as usname; a position whose item is null does nothing.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.CircleUser;

class NearItemClickListener implements AdapterView.OnItemClickListener {
	final Circle_nearActivity activity;

	NearItemClickListener(Circle_nearActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CircleUser user = (CircleUser) parent.getItemAtPosition(position);
		if (user == null) {
			return;
		}
		Intent intent = new Intent(this.activity,
					CircleMineActivity.class);
		intent.putExtra("usid", user.userId);
		intent.putExtra("usname", user.nickName);
		this.activity.startActivity(intent);
	}
}
