/*
 * Applies results from UserListLoader and BindTask on the UI thread, hiding the progress layout
 * first for every message. Message 0 fills the list view with account names. Message 1 handles the
 * bind reply, and 404 dismisses progress and shows a toast.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import prefs.EncryptedPreferences;

class UserListHandler extends Handler {
	final UserListActivity activity;

	UserListHandler(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (msg.what == 0) {
			if (activity.accounts.size() > 0) {
				activity.accountNames.clear();
				for (int i = 0; i < activity.accounts.size(); i++) {
					// selectedName is overwritten on each pass, so after message 0 it holds the
					// last account's name until a tap sets it again.
					activity.selectedName = (activity.accounts.get(i)).name;
					activity.accountNames.add(activity.selectedName);
				}
			}
			activity.accountAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.userlist_item_text, activity.accountNames);
			activity.listView.setAdapter(activity.accountAdapter);
		} else if (msg.what == 1) {
			activity.dismissProgress();
			// Only a reply code of "0" saves or returns the account and closes the screen.
			if (activity.userInfo.code.equals("0")) {
				// With an empty password the chosen name and id are stored in encrypted
				// preferences under USERNAME and USERID. Otherwise the name goes back to the
				// caller with RESULT_OK.
				if (activity.password.equals("")) {
					EncryptedPreferences account = new EncryptedPreferences(
							activity.getApplicationContext());
					account.newEditor().putString("USERNAME", activity.selectedName)
							.commit();
					account.newEditor().putString("USERID", activity.selectedId)
							.commit();
				} else {
					Intent intent = new Intent();
					intent.putExtra("name", activity.selectedName);
					intent.putExtra("", activity.getIntent().getExtras()
							.getString(""));
					activity.setResult(Activity.RESULT_OK, intent);
				}
				activity.finish();
			}
			// The server message is shown whatever the code, so a failed bind keeps the list open
			// with that message.
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.userInfo.message);
		} else if (msg.what == 404) {
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "");
		}
	}
}
