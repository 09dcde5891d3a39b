/*
 * Carries a chat user's profile, with setters that map app-side names onto the public fields.
 */
package com.jl.sh1.im.bean;

/**
 * 聊天用户资料：应用的用户 id 即环信用户名
 */
public class ImUserBean {
	public long Id;
	public String Email;
	public String Username;
	public String HeadImg;
	public String EaseMobUserName;
	public String EaseMobPassword;

	public void setId(long id) {
		Id = id;
	}

	public void setUsername(String username) {
		Username = username;
	}

	public void setUserId(String userId) {
		// The app's user id is stored as the chat user name, the key UserInfoStore uses.
		EaseMobUserName = userId;
	}

	public void setPortrait(String portrait) {
		HeadImg = portrait;
	}

	/** 昵称即应用里的用户名 */
	public String getNickname() {
		return Username;
	}
}
