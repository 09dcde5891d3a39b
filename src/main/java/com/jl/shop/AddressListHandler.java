/*
 * Applies a page of the address list on the main thread, ending the refresh and load-more states
 * first, even for 404.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 收货地址列表结果: 0 第一页 (替换列表), 1 下一页 (接在后面), 404 请求失败
 */
class AddressListHandler extends Handler {

	private final AddressActivity activity;

	AddressListHandler(AddressActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
		if (msg.what == 404) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			return;
		}
		ApiResult result = (ApiResult) msg.obj;
		// pageIndex tracks the last page shown: message 0 resets it to 1 and a later page
		// increments it, so it advances only after a successful load.
		if (msg.what == 0) {
			activity.pageIndex = 1;
			activity.addresses.clear();
		} else {
			activity.pageIndex++;
		}
		activity.addresses.addAll(result.items);
		activity.adapter.notifyDataSetChanged();
		// total arrives as a string; for example, pages of 10, 10 and 5 rows with total "25"
		// report 25 shown of 25.
		activity.listView.setResultSize(10, activity.addresses.size(), Integer.parseInt(result.total));
	}
}
