/*
 * Keeps the signed-in chat user's profile in static fields shared by the whole process; logout
 * clears them before signing out of the chat SDK.
 */
package com.jl.sh1.im.util;

import com.hyphenate.chat.EMClient;

/**
 * 当前聊天用户的资料
 */
public class ImUtils {
	private static long userId;
	private static String email;
	private static String username;
	private static String headImg;
	private static String easeMobUserName;
	private static String easeMobPassword;

	public static void setUserId(long id) {
		userId = id;
	}

	public static void setEmail(String value) {
		email = value;
	}

	public static void setUsername(String value) {
		username = value;
	}

	public static void setHeadImg(String value) {
		headImg = value;
	}

	public static void setEaseMobUserName(String value) {
		easeMobUserName = value;
	}

	public static void setEaseMobPassword(String value) {
		easeMobPassword = value;
	}

	/** 清掉当前用户的资料 */
	public static void clearUserData() {
		// Zero is the cleared value for the numeric id.
		userId = 0;
		email = null;
		username = null;
		headImg = null;
		easeMobUserName = null;
		easeMobPassword = null;
	}

	/** 退出聊天账号 */
	public static void logout() {
		clearUserData();
		// Local data is cleared first; true asks the SDK to unbind the device's push token as
		// well.
		EMClient.getInstance().logout(true);
	}
}
