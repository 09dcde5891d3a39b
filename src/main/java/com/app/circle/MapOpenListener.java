/*
 * Opens MapActivity at the post's location. The bundle carries flag 1 and the latitude and
 * longitude parsed from the post's string fields.
 */
package com.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jl.shop.MapActivity;

class MapOpenListener implements View.OnClickListener {
	final CircleDetailActivity activity;

	MapOpenListener(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				activity.getApplicationContext(),
				MapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 1);
		// parseDouble throws on a null or non-numeric coordinate, so the post must hold numeric
		// coordinates before this runs.
		bundle.putDouble("lat", Double.parseDouble(activity.news.latitude));
		bundle.putDouble("lon", Double.parseDouble(activity.news.longitude));
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
