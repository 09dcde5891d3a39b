/*
 * Posts textParams and fileParams through Uploader.postFormWithFiles, stores the reply in
 * saveResult, then always posts 2 to the handler.
 */
package com.jl.sh1.mine;

import app.net.Uploader;

/**
 * 会员信息：上传裁剪后的头像
 */
class UploadAvatarTask implements Runnable {

	final UserInfoActivity activity;

	UploadAvatarTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveResult = Uploader.postFormWithFiles("http://m.appsite.example/androidapk/admin/upload_portrait.asp",
				activity.textParams, activity.fileParams);
		activity.handler.sendEmptyMessage(2);
	}
}
