package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;

class LiveImageClickListener implements AdapterView.OnItemClickListener {
	final LiveActivity activity;
	private final String[] imageUrls;

	LiveImageClickListener(LiveActivity paramLiveActivity,
			String[] paramArrayOfString) {
		this.activity = paramLiveActivity;
		this.imageUrls = paramArrayOfString;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		CommonUtils.openForumImages(
				this.activity.getApplicationContext(), this.imageUrls,
				paramInt);
	}
}
