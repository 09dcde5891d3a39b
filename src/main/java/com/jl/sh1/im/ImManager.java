/*
 * Process-wide singleton around the Hyphenate client. It keeps contacts in a Hashtable keyed by
 * username, syncs contact names from the server on a worker thread, and notifies three separate
 * listener lists. refresh fills the contacts and flags; loadUserInfo(boolean, callback) clears
 * them and logs out. The inner ProfileManager shares the contact map and the app context to serve
 * the current user and look up contacts. init must run first for uploadAvatar to write anything.
 */
package com.jl.sh1.im;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * IM 模块入口（环信）
 */
public class ImManager {
	private static ImManager instance;
	/**
	 * Set by init; uploadAvatar returns null while it is null.
	 */
	Context appContext;
	/**
	 * Created lazily and reset to null on logout, so the next getContacts starts empty.
	 */
	private Map<String, EaseUser> contacts;
	private boolean contactsSynced;
	private boolean syncing;
	/**
	 * Sync results go to this list and saveContact goes to the next one; each list is guarded by
	 * its own lock.
	 */
	private final List<ImContactListener> contactListeners = new ArrayList<ImContactListener>();
	private final List<ImContactListener> contactChangeListeners = new ArrayList<ImContactListener>();
	private final ProfileManager profileManager = new ProfileManager();

	/** 联系人同步结果的监听 */
	public interface ImContactListener {
		void onSyncResult(boolean success);
	}

	/**
	 * Synchronized so two threads can't create two instances.
	 */
	public static synchronized ImManager getInstance() {
		if (instance == null) {
			instance = new ImManager();
		}
		return instance;
	}

	public void init(Context context) {
		appContext = context;
	}

	/** 联系人（用户名 -> 用户） */
	public synchronized Map<String, EaseUser> getContacts() {
		if (contacts == null) {
			// Hashtable rejects null keys and values, so a user whose username is null makes put
			// throw NullPointerException.
			contacts = new Hashtable<String, EaseUser>();
		}
		return contacts;
	}

	public Map<String, EaseUser> getContactList() {
		return getContacts();
	}

	/** 保存联系人资料，并通知联系人变化 */
	public void saveContact(EaseUser user) {
		getContacts().put(user.getUsername(), user);
		notify(contactChangeListeners, true);
	}

	/** 用服务器给的联系人资料更新本地联系人 */
	public void updateContactInfos(List<EaseUser> users) {
		// Unlike saveContact, this notifies no listeners.
		for (EaseUser user : users) {
			getContacts().put(user.getUsername(), user);
		}
	}

	public boolean isContactsSynced() {
		return contactsSynced;
	}

	public boolean isSyncing() {
		return syncing;
	}

	/**
	 * 从服务器同步联系人列表，完成后通知联系人监听
	 */
	public void refresh(final EMValueCallBack<List<String>> callback) {
		// A call made while a sync is running returns at once, and its callback is never called.
		if (syncing) {
			return;
		}
		syncing = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<String> names = EMClient.getInstance().contactManager().getAllContactsFromServer();
					Map<String, EaseUser> map = getContacts();
					for (String name : names) {
						// Existing entries keep their data and only new names get a bare EaseUser;
						// names no longer on the server stay in the map.
						if (!map.containsKey(name)) {
							map.put(name, new EaseUser(name));
						}
					}
					contactsSynced = true;
					// syncing is cleared before the listeners run, so a listener can start another
					// refresh. Listeners run on this worker thread.
					syncing = false;
					ImManager.this.notify(contactListeners, true);
					// 联系人的资料就是本地已有的这些
					new ContactListCallback(new RaceOrderDetail(ImManager.this)).onSuccess(new ArrayList<EaseUser>(map.values()));
					if (callback != null) {
						callback.onSuccess(names);
					}
				} catch (HyphenateException e) {
					// On failure contactsSynced keeps its earlier value.
					syncing = false;
					ImManager.this.notify(contactListeners, false);
					if (callback != null) {
						callback.onError(e.getErrorCode(), e.getMessage());
					}
				}
			}
		}).start();
	}

	/**
	 * 退出聊天账号，清掉本地的联系人
	 */
	public void loadUserInfo(boolean unbindDeviceToken, EMCallBack callback) {
		// Uses the same lock as getContacts, so the reset can't interleave with the map being
		// created; the logout runs outside the lock.
		synchronized (this) {
			contacts = null;
			contactsSynced = false;
		}
		EMClient.getInstance().logout(unbindDeviceToken, callback);
	}

	public void addContactListener(ImContactListener listener) {
		synchronized (contactListeners) {
			contactListeners.add(listener);
		}
	}

	public void removeContactListener(ImContactListener listener) {
		synchronized (contactListeners) {
			contactListeners.remove(listener);
		}
	}

	public void addContactChangeListener(ImContactListener listener) {
		synchronized (contactChangeListeners) {
			contactChangeListeners.add(listener);
		}
	}

	public void removeContactChangeListener(ImContactListener listener) {
		synchronized (contactChangeListeners) {
			contactChangeListeners.remove(listener);
		}
	}

	/**
	 * Copies the list under its lock and calls the listeners outside it, so a listener can add or
	 * remove itself during the callback without a ConcurrentModificationException.
	 */
	private void notify(List<ImContactListener> listeners, boolean success) {
		List<ImContactListener> copy;
		synchronized (listeners) {
			copy = new ArrayList<ImContactListener>(listeners);
		}
		for (ImContactListener listener : copy) {
			listener.onSyncResult(success);
		}
	}

	/**
	 * All three getters return the same ProfileManager.
	 */
	public ProfileManager getContactInfoSync() {
		return profileManager;
	}

	public ProfileManager getUserProfileManager() {
		return profileManager;
	}

	public ProfileManager getProfileManager() {
		return profileManager;
	}

	/**
	 * 用户资料：当前用户的昵称和头像，联系人资料的同步
	 */
	public class ProfileManager {
		private final List<ImContactListener> contactInfoListeners = new ArrayList<ImContactListener>();
		private boolean syncedWithServer;
		private EaseUser me;

		public void addContactInfoListener(ImContactListener listener) {
			synchronized (contactInfoListeners) {
				contactInfoListeners.add(listener);
			}
		}

		public void removeContactInfoListener(ImContactListener listener) {
			synchronized (contactInfoListeners) {
				contactInfoListeners.remove(listener);
			}
		}

		/** 联系人资料同步完成时通知监听 */
		public void setSyncedWithServer(boolean synced) {
			syncedWithServer = synced;
			// Only true notifies, with success true; false just clears the flag.
			if (synced) {
				ImManager.this.notify(contactInfoListeners, true);
			}
		}

		/** 当前用户的资料 */
		synchronized EaseUser currentUser() {
			String name = EMClient.getInstance().getCurrentUser();
			// me is rebuilt when the logged-in name changes, so a nick or avatar set on another
			// account doesn't carry over.
			if (me == null || !me.getUsername().equals(name)) {
				me = new EaseUser(name);
			}
			return me;
		}

		public boolean updateNickname(String nickname) {
			// With no logged-in user, nothing changes and false is returned; the nick is kept only
			// in memory.
			if (EMClient.getInstance().getCurrentUser() == null) {
				return false;
			}
			currentUser().setNick(nickname);
			return true;
		}

		/** 头像存到本地文件，返回它的地址；失败时返回 null */
		public String uploadAvatar(byte[] data) {
			if (EMClient.getInstance().getCurrentUser() == null || appContext == null) {
				return null;
			}
			EaseUser user = currentUser();
			// One file per user, e.g. user u100 gives avatar_u100.png in the app's files
			// directory; a later upload overwrites it.
			File file = new File(appContext.getFilesDir(), "avatar_" + user.getUsername() + ".png");
			try {
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			// The avatar is kept as a file: URI string, and that string is returned.
			user.setAvatar(file.toURI().toString());
			return user.getAvatar();
		}

		/** 取一个用户的资料：已知的用户交给 onSuccess，否则 onError */
		public void loadUserInfo(String username, EMValueCallBack<EaseUser> callback) {
			// The current user comes from currentUser and everyone else only from the local
			// contact map; there is no server lookup, and an unknown name gets error code 204.
			EaseUser user = username.equals(EMClient.getInstance().getCurrentUser()) ? currentUser() : getContacts().get(username);
			if (user != null) {
				callback.onSuccess(user);
			} else {
				callback.onError(204, "user not found: " + username);
			}
		}
	}

	/** 按 id 搜索联系人 */
	public static class ContactSearchTask {
		final AddContactActivity manager;

		ContactSearchTask(AddContactActivity manager) {
			this.manager = manager;
		}
	}
}
