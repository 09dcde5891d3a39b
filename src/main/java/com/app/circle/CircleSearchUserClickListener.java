/*
 * Opens CircleMineActivity for a tapped user search result, passing the user's id as "usid" and
 * the nickname as "usname". A null item does nothing. The intent is built on the activity itself.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.CircleUser;

class CircleSearchUserClickListener implements AdapterView.OnItemClickListener{
	final CircleSearchActivity activity;

	CircleSearchUserClickListener(CircleSearchActivity activity) {
		this.activity = activity;
	}
	/**
	 *  选择用户
	 */
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CircleUser user = (CircleUser) parent.getItemAtPosition(position);
        if (user != null) {
           
            Intent toDetail = new Intent(
                    activity, CircleMineActivity.class);
            toDetail.putExtra("usid", user.userId);
            toDetail.putExtra("usname", user.nickName);
            activity.startActivity(toDetail);
        }
    }
}
