/*
 * Caches chat user profiles in a static map keyed by chat user name, shared by the whole process.
 */
package com.jl.sh1.im.util;

import com.jl.sh1.im.bean.ImUserBean;

import java.util.Hashtable;
import java.util.Map;

/**
 * 聊天用户资料（按环信用户名）
 */
public class UserInfoStore {
	/**
	 * Hashtable synchronizes each call, so saves and lookups from different threads do not corrupt
	 * the map.
	 */
	private static final Map<String, ImUserBean> users = new Hashtable<String, ImUserBean>();

	public static void save(ImUserBean user) {
		// Users without a chat name are skipped, since Hashtable accepts no null key; saving the
		// same name again replaces the earlier profile.
		if (user.EaseMobUserName != null) {
			users.put(user.EaseMobUserName, user);
		}
	}

	public static ImUserBean getUser(String easeMobUserName) {
		return users.get(easeMobUserName);
	}
}
