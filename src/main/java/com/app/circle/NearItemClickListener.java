package com.app.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.CircleUser;

class NearItemClickListener implements AdapterView.OnItemClickListener {
	final Circle_nearActivity activity;

	NearItemClickListener(Circle_nearActivity paramCircle_nearActivity) {
		this.activity = paramCircle_nearActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		CircleUser localCircleUser = (CircleUser) paramAdapterView.getItemAtPosition(paramInt);
		if (localCircleUser == null) {
			return;
		}
		Intent localIntent = new Intent(this.activity,
					CircleMineActivity.class);
		localIntent.putExtra("usid", localCircleUser.userId);
		localIntent.putExtra("usname", localCircleUser.nickName);
		this.activity.startActivity(localIntent);
	}
}
