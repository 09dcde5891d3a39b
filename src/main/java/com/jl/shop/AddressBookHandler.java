/*
 * Runs on the handler's thread to finish a background add request for AddressBookActivity. It
 * first dismisses progress and hides the soft keyboard, then reads the result the activity stored
 * in addResult. On code "0" it clears the search box, resets to page 1 and reloads friends.
 * Message 404 shows a failure toast.
 */
package com.jl.shop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.api.ToastUtil;

class AddressBookHandler extends Handler {
    final AddressBookActivity activity;

    AddressBookHandler(final AddressBookActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
		this.activity.dismissProgress();
		if (((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
			((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		switch (msg.what) {

			case 0:
				// The worker must set addResult before sending what 0, and the server message is
				// shown whether or not the add succeeded.
				if (this.activity.addResult.code.equals("0")) {
					this.activity.progressLayout.setVisibility(View.VISIBLE);
		        	this.activity.searchEdit.setText("");
		        	this.activity.page = 1;
					this.activity.loadFriends(0);
				} 
				ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.addResult.message);
				break;
			case 404:
		        	ToastUtil.showToast(this.activity.getApplicationContext(), "");
		        	break;
		}
    }
}
