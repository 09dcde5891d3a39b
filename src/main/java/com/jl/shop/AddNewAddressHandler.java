/*
 * Shows the result of saving or deleting an address on the main thread after dismissing the
 * progress dialog.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 保存或删除地址的结果: 0 已保存, 3 已删除 (成功则关闭页面), 2 手机号不对, 4 有空项, 404 请求失败
 */
class AddNewAddressHandler extends Handler {

	private final AddNewAddressActivity activity;

	AddNewAddressHandler(AddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 0:
		case 3:
			// Messages 0 and 3 share one check of addressItem's code, so addressItem must be set
			// before either is sent; only the toast text differs.
			if (activity.addressItem.getCode() == 0) {
				ToastUtil.showToast(activity.getApplicationContext(), msg.what == 0 ? "地址已保存" : "地址已删除");
				activity.finish();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.addressItem.message);
			}
			break;
		case 2:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入正确的手机号码");
			break;
		case 4:
			ToastUtil.showToast(activity.getApplicationContext(), "请填写完整的收货信息");
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			break;
		// Unknown codes are ignored, apart from the dialog already being dismissed.
		default:
			break;
		}
	}
}
