/*
 * Fetches the user's coupons on a background thread and posts them to the fragment's handler. The
 * page field becomes msg.what. The list number sent to the server is the fragment's zero-based
 * position plus one, so position 0 asks for list 1.
 */
package com.jl.sh1.fragment;

import android.os.Message;

import app.data.RemoteApi;
import com.jl.sh1.application.AppContext;
import prefs.EncryptedPreferences;

class FavorLoadRunnable implements Runnable {
	final FavorFragment2 fragment;
	private final int page;
	FavorLoadRunnable(FavorFragment2 favorFragment, int pageNo) {
		super();
		fragment = favorFragment;
		page=pageNo;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = page;
		msg.obj = RemoteApi.loadGeyeCoupons(new EncryptedPreferences(AppContext
				.getAppContext()).getString("USERID", ""),(fragment.position + 1)+"");
		fragment.handler.sendMessage(msg);
	}

}
