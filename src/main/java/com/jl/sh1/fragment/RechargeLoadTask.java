/*
 * Background job that fetches the balance for the stored user id into the fragment's account
 * field. It then signals the handler with 0 on success or 404 when the call returns null.
 */
package com.jl.sh1.fragment;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class RechargeLoadTask implements Runnable {
	final RechargeFragment fragment;
	private final int position;

	RechargeLoadTask(RechargeFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		EncryptedPreferences preferences = new EncryptedPreferences(
				fragment.getActivity());
		fragment.account = ShopApi.getBalance(
				preferences.getString("USERID", ""), fragment.getActivity(),
				position);
		if (fragment.account != null) {
			fragment.handler.sendEmptyMessage(0);
		} else {
			fragment.handler.sendEmptyMessage(404);
		}
	}
}
