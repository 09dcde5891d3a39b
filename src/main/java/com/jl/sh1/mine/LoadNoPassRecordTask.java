/*
 * Loads the business auth info (type 7) for the user id kept in encrypted preferences. It reports
 * to the activity's handler with 0 on success or 404 when nothing comes back.
 */
package com.jl.sh1.mine;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class LoadNoPassRecordTask implements Runnable {
	
	final Ctf_NoPassActivity activity;
	
	LoadNoPassRecordTask(Ctf_NoPassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		String id = prefs.getString("USERID", "");
		// The result is kept in pendingCall, where NoPassResultHandler reads submitTime and
		// reviewRemark after message 0.
		activity.pendingCall = RemoteApi.getBusinessAuthInfo(7, id);
		if(activity.pendingCall != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

}
