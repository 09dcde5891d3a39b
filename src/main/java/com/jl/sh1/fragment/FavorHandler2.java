/*
 * Applies coupon results from FavorLoadRunnable on the main thread. Code 0 replaces the list, code
 * 1 appends to it and 404 shows a toast. After codes 0 and 1, the list's paging info is set
 * entirely from the current item count.
 */
package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import app.shop.model.Coupon;

import java.util.List;

class FavorHandler2 extends Handler {
final FavorFragment2 fragment;
FavorHandler2(FavorFragment2 favorFragment) {
	super();
	fragment = favorFragment;
}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<Coupon> result;
		switch (msg.what) {
		case 0:
			result = (List<Coupon>) msg.obj;
			fragment.listView.onRefreshComplete();
			// A null result leaves the old items in place but still ends the refresh animation.
			if (result != null) {
				fragment.items.clear();
				fragment.items.addAll(result);
				fragment.adapter.notifyDataSetChanged();
			}

			int selectCount = 0;
			if (fragment.items.size() == 0) {
				selectCount = 0;
				
			} else {
				selectCount = fragment.items.size();
				
			}

			fragment.listView.setPageInfo(fragment.items.size(),
					fragment.items.size(), selectCount);
			break;
		case 1:
			result = (List<Coupon>) msg.obj;

			// Unlike code 0, onLoadComplete runs only when a result arrived.
			if (result != null) {
				fragment.listView.onLoadComplete();
				fragment.items.addAll(result);
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.listView.setPageInfo(fragment.items.size(),
					fragment.items.size(), fragment.items.size());
			break;

		case 404:
			ToastUtil.showToast(fragment.getActivity(),
					"");
			break;

		default:
			break;
		}
	}
}
