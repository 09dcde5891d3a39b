/*
 * Reads field 2 of the user record for the stored USERNAME through ShopApi.getUserField and parses
 * it into firstSpinnerPos. It then sends message 4, where PostHandler stops the post for a value
 * of 1; an empty value sends 404.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class PostGradeLoadRunnable implements Runnable {
	final NewPostActivity activity;

	PostGradeLoadRunnable(NewPostActivity newPostActivity) {
		this.activity = newPostActivity;
	}

	@Override
	public void run() {
		String userGrade = ShopApi.getUserField(new EncryptedPreferences(
				activity.getApplicationContext()).getString("USERNAME", ""),
				2);
		if (!userGrade.equals("")) {
			activity.firstSpinnerPos = Integer.parseInt(userGrade);
			this.activity.handler.sendEmptyMessage(4);
		} else {
			this.activity.handler.sendEmptyMessage(404);
		}
	}
}
