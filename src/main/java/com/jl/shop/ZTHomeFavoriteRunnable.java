/*
 * Worker-thread task that rebuilds the activity's shared params list for an "add" favourite
 * request, taking the user id from encrypted preferences. It sends the request through
 * RemoteApi.requestStatus and stores the outcome in requestResult. It posts message 1 whether or
 * not a result came back, and ZTHomeHandler null-checks requestResult.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class ZTHomeFavoriteRunnable implements Runnable {
    final ZTHomeActivity activity;

    ZTHomeFavoriteRunnable(final ZTHomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
    	// Clearing first keeps pairs from an earlier request out of this one.
    	if(this.activity.params.size()>0){
    		this.activity.params.clear();
    	}
    	this.activity.params.add(new BasicNameValuePair("act", "add"));
    	EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity.getApplicationContext());
    	this.activity.params.add(new BasicNameValuePair("", encryptedPreferences.getString("USERID", "")));
    	this.activity.params.add(new BasicNameValuePair("", "1"));
    	this.activity.params.add(new BasicNameValuePair("", "2"));
    	this.activity.params.add(new BasicNameValuePair("", this.activity.ztId));
    	this.activity.requestResult = RemoteApi.requestStatus("http://m.mall.example/androidapk/admin/favorite.asp?", this.activity.params);
    	this.activity.handler.sendEmptyMessage(1);
    }

}
