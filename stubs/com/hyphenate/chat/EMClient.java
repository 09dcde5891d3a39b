// Stand-in for the Easemob IM SDK's client (the IM server can't be had here): a small in-memory
// replacement; login answers its callback on a thread of its own, as the SDK does.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
	/** Error codes of the SDK that the stand-in reports */
	public static final int INVALID_USER_NAME = 101;
	public static final int INVALID_PASSWORD = 102;

	private static EMClient instance;
	private final EMChatManager chatManager = new EMChatManager();
	private final EMContactManager contactManager = new EMContactManager();
	private final EMGroupManager groupManager = new EMGroupManager();
	private volatile String currentUser;

	public static synchronized EMClient getInstance() {
		if (instance == null) {
			instance = new EMClient();
		}
		return instance;
	}

	public void login(final String userName, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (userName == null || userName.length() == 0) {
					callback.onError(INVALID_USER_NAME, "invalid user name");
				} else if (password == null || password.length() == 0) {
					callback.onError(INVALID_PASSWORD, "invalid password");
				} else {
					currentUser = userName;
					callback.onSuccess();
				}
			}
		}).start();
	}

	public void logout(boolean unbindToken) {
		currentUser = null;
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		logout(unbindToken);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** The signed-in user's name, null when nobody is signed in */
	public String getCurrentUser() {
		return currentUser;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMContactManager contactManager() {
		return contactManager;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}
}
