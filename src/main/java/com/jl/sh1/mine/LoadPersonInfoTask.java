/*
 * Loads the same type 7 auth info but stores it in request. PersonInfoHandler fills the form from
 * it after message 0, or shows a toast on 404.
 */
package com.jl.sh1.mine;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/**
 * 获取信息
 */
class LoadPersonInfoTask implements Runnable {
	
	final Ctf_PersonActivity activity;
	
	LoadPersonInfoTask(Ctf_PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		// The user id comes from encrypted preferences, with "" as the default when none is
		// stored.
		String id = prefs.getString("USERID", "");
		activity.request = RemoteApi.getBusinessAuthInfo(7, id);
		if(activity.request != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
