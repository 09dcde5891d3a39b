/*
 * Applies a page of addresses on the choose-address screen, updating page, addresses and
 * addressAdapter.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 选择地址页的列表结果: 0 第一页 (替换列表), 1 下一页 (接在后面), 404 请求失败
 */
class AddressLoadHandler extends Handler {

	private final ChoiceAddressActivity activity;

	AddressLoadHandler(ChoiceAddressActivity activity) {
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
		// page counts the pages already shown, and AddressLoader requests page + 1 next, so page
		// moves only when a page actually arrives.
		if (msg.what == 0) {
			activity.page = 1;
			activity.addresses.clear();
		} else {
			activity.page++;
		}
		activity.addresses.addAll(result.items);
		activity.addressAdapter.notifyDataSetChanged();
		// The page size is fixed at 10 here; for example, a total of "23" is reached after three
		// pages, the last with 3 rows.
		activity.listView.setResultSize(10, activity.addresses.size(), Integer.parseInt(result.total));
	}
}
