/*
 * Calls ShopApi.addFaction with the activity's username and the keyword off the main thread and
 * keeps the result in addResult, then sends 0 to addHandler on success or 404 when the result is
 * null.
 */
package com.jl.shop;

import app.api.ShopApi;

/** Fetches contact information on a background thread. */
class FetchContactRunnable implements Runnable {
	final AddressBookActivity activity;
	private final String keyword;

	FetchContactRunnable(AddressBookActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		activity.addResult = ShopApi.addFaction(
				activity.username, keyword);
		if (activity.addResult != null) {
			activity.addHandler.sendEmptyMessage(0);
		} else {
			activity.addHandler.sendEmptyMessage(404);
		}
	}
}
