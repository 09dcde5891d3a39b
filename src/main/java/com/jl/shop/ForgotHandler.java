/*
 * Runs on the main thread for the forgot-password form. What 0 carries the server's check. Code
 * "0" opens PwdAuthActivity with the returned value as "usid", the phone as "tel" and the encoded
 * user name. Any other code shows the server's message. Codes 101 to 103 report input problems and
 * 404 a network failure.
 */
package com.jl.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import com.jl.sh1.mine.PwdAuthActivity;

/**
 * 找回密码的校验结果：通过后进入手机验证
 */
class ForgotHandler extends Handler {

	final ForgetPasswordActivity activity;

	ForgotHandler(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissProgress();
			// Only the 0 and 404 paths re-enable submitButton, because those are the replies to a
			// request. The input-check codes leave the button as it is.
			activity.submitButton.setClickable(true);
			if (activity.checkResult.code.equals("0")) {
				activity.startActivity(new Intent(activity, PwdAuthActivity.class)
						.putExtra("usid", activity.checkResult.value).putExtra("tel", activity.phone)
							.putExtra("username", activity.encodedUsername));
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.checkResult.message);
			}
			break;
		case 101:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入会员名");
			break;
		case 102:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入手机号");
			break;
		case 103:
			ToastUtil.showToast(activity.getApplicationContext(), "手机号格式错误!");
			break;
		case 404:
			activity.dismissProgress();
			activity.submitButton.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		}
	}
}
