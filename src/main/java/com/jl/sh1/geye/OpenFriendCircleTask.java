/*
 * Sets up the friend relation between the current user and the shop owner on a worker thread, then
 * asks ShopActivity's handler to open the chat screen. It reaches the activity through the click
 * listener's popup.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class OpenFriendCircleTask implements Runnable {
	final  PopupChatClickListener clickListener;
	OpenFriendCircleTask(PopupChatClickListener clickListener){
		this.clickListener=clickListener;
	}
	@Override
	public void run() {
        EncryptedPreferences encryptedPrefs = new EncryptedPreferences(
				clickListener.popup.shopActivity);
        // The user id is read from encrypted preferences here, not from ShopActivity.userId, and
        // is empty when none is stored.
        String userid = encryptedPrefs.getString("USERID", "");        
        if (clickListener.popup.shopActivity.params.size() > 0)
        	clickListener.popup.shopActivity.params.clear();
        clickListener.popup.shopActivity.params.add(new BasicNameValuePair("act", "0"));
        clickListener.popup.shopActivity.params.add(new BasicNameValuePair("us_id",userid));     
        clickListener.popup.shopActivity.params.add(new BasicNameValuePair("friendid",clickListener.popup.shopActivity.shopUserId));    
        // The reply lands in actionResult; only a non-null reply posts message 5, so a null one
        // opens no chat and shows no error.
        clickListener.popup.shopActivity.actionResult = RemoteApi.requestResult("http://news.shopapp.example/gyq/circle/circle_friend.asp?", clickListener.popup.shopActivity.params);       	    
        // Opens the chat screen once the friend relation is confirmed
        if (clickListener.popup.shopActivity.actionResult!=null) {
        	clickListener.popup.shopActivity.handler.sendEmptyMessage(5);
		}
	}
}
