/*
 * Opens CircleMineActivity for the tapped rank entry, passing its userId as "usid" and nickName as
 * "usname"; a null item at that position starts nothing.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.CircleUser;

class RankItemClickListener implements AdapterView.OnItemClickListener{
	final RankActivity activity;
	RankItemClickListener(final RankActivity act){
		activity=act;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleUser rankItem = (CircleUser) parent.getItemAtPosition(position);
		if (rankItem != null) {
			Intent intent=new Intent(activity.getApplicationContext(),CircleMineActivity.class);
			intent.putExtra("usid", rankItem.userId);
			intent.putExtra("usname", rankItem.nickName);
			activity.startActivity(intent);
		}
	}
}
