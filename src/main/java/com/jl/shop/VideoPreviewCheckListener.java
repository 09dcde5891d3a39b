/*
 * Treats the video radio button as a one-shot action. Checking it opens TCVideoPreviewActivity
 * with the play URL and cover path, then switches the group back to the picture button so the
 * video button can be checked again. Other ids are ignored.
 */
package com.jl.shop;

import android.content.Intent;
import android.widget.RadioGroup;

import com.app.circle.TCVideoPreviewActivity;

class VideoPreviewCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ZTDetailActivity activity;

	VideoPreviewCheckListener(ZTDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbt_sp:
			Intent videoIntent = new Intent(activity,
					TCVideoPreviewActivity.class);
			videoIntent.putExtra("path", activity.playUrl);
			videoIntent.putExtra("coverpath", activity.galleryDetail.coverPath);
			activity.startActivity(videoIntent);
			activity.galleryRg.check(R.id.rbt_tp);
			break;
		default:
			break;
		}
	}
}
