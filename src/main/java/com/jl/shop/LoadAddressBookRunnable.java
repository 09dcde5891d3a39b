/*
 * Fetches one contact page for the activity's username and page off the main thread and posts it,
 * possibly null, to loadHandler; the given what lets AddressBookHandler2 tell refresh (0) from
 * load-more (1).
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;

/** Loads the contact list on a background thread. */
class LoadAddressBookRunnable implements Runnable {
    final AddressBookActivity activity;
    private final int what;

    LoadAddressBookRunnable(AddressBookActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
    	Message msg = activity.loadHandler.obtainMessage();
        msg.what = what;
        msg.obj = ShopApi.factionMailList(activity.username, activity.page);
        activity.loadHandler.sendMessage(msg);
    }
}
