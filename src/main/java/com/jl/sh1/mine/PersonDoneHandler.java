/*
 * Drives the identity submit flow on the handler's thread. Message 1, sent after photo uploads,
 * starts submitTask on a new thread and 0 handles its result. 403, 404 and 405 report failures of
 * the submit, the front upload and the back upload.
 */
package com.jl.sh1.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 处理认证结果
 *
 */
class PersonDoneHandler extends Handler {
	
	final Ctf_PersonDoneActivity activity;
	
	PersonDoneHandler(Ctf_PersonDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			// 提交完成
			activity.dismissProgress();
			// Only code 200 counts as success: it opens SuccessActivity with flag 4 and finishes
			// this screen. Any other code toasts the server message.
			if(activity.submitResult.getCode() == 200) {
				activity.startActivity(new Intent(activity, SuccessActivity.class).putExtra("flag", 4));
				activity.finish();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.submitResult.getMessage());
			}
			break;
		case 1:
			// 照片上传成功
			new Thread(activity.submitTask).start();
			break;
		case 403:
			// 提交内容失败
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请重试");
			break;
		case 404:
			// 上传正面照片失败
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "正面图片上传失败，请重试");
			break;
		case 405:
			// 上传反面照片失败
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "反面图片上传失败，请重试");
			break;
		default:
			break;
		}
	}
}
