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
		activity.currentUser = ShopApi.addFaction(
				activity.username, keyword);
		if (activity.currentUser != null) {
			activity.loadHandler.sendEmptyMessage(0);
		} else {
			activity.loadHandler.sendEmptyMessage(404);
		}
	}
}
