/*
 * Calls the activity's loadUserInfoTask inline; ResultHandler starts this on its own thread.
 */
package com.jl.sh1.mine;

/**
 * 会员信息：头像上传后重新加载资料
 */
class RefreshTask implements Runnable {

	final UserInfoActivity activity;

	RefreshTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUserInfoTask.run();
	}
}
