/*
 * Click handler for adding an image. While the activity's item list is shorter than maxLength, it
 * opens the camera and closes the popup; otherwise it shows a limit toast.
 */
package com.jl.sh1.mine;

import android.view.View;

import app.api.ToastUtil;

class AddImageClickListener implements View.OnClickListener {

	final ContributionActivity3 activity;
	
	AddImageClickListener(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.items.size() < activity.maxLength) {
			activity.openCamera();
			activity.closePopup();
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "请不要超过20张图哦！");
		}
	}
}
