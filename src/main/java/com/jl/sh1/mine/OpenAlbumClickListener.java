/*
 * Records how many more images may be picked, opens AlbumActivity with a slide transition and then
 * closes the popup.
 */
package com.jl.sh1.mine;

import android.content.Intent;
import android.view.View;

import com.jl.shop.AlbumActivity;
import com.jl.shop.R;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.SelectedImages;

/**
 * 打开相册的事件处理器
 */
class OpenAlbumClickListener implements View.OnClickListener {
	
	final ContributionActivity3 activity;
	
	OpenAlbumClickListener(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Both static counters get maxLength minus the current item count; with maxLength 20 and 5
		// items, each becomes 15.
		SelectedImages.remaining = activity.maxLength - activity.items.size();
		ActivityStack.remaining = activity.maxLength - activity.items.size();

		Intent i = new Intent(activity, AlbumActivity.class);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
		activity.closePopup();
	}
	
}
