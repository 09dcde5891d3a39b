/*
 * Applies product-list results on the main thread. Codes 0 and 1 carry a list that replaces or
 * extends products. The list's paging info is then set with page size 30, the loaded count and the
 * first product's totalCount. Code 2 reports a delete whose result is in the fragment's status,
 * and 404 shows a toast.
 */
package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import bean.FavoriteItem;

import java.util.List;

class ProductListHandler extends Handler {
  final ProductListFragment fragment;
	
	ProductListHandler( ProductListFragment productListFragment) {
		super();
		fragment = productListFragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		
		List<FavoriteItem> result;
		switch (msg.what) {

		case 0:
			result = (List<FavoriteItem>) msg.obj;
			// With a null result the refresh animation is not ended and the old products remain.
			if (result != null) {
				fragment.listView.onRefreshComplete();
				fragment.products.clear();
				fragment.products.addAll(result);
				fragment.adapter.notifyDataSetChanged();
			}
		
			int selectCount = 0;
			if (fragment.products.size() == 0) {
				selectCount = 0;
				
			} else {
				// Only the first product's totalCount is read as the total, and it must parse as
				// an int or parseInt throws.
				selectCount = Integer.parseInt(fragment.products.get(0).totalCount);
				
			}

			fragment.listView.setPageInfo(30, fragment.products.size(),
					selectCount);
			break;

		case 1:
			result = (List<FavoriteItem>) msg.obj;

			if (result != null) {
				fragment.listView.onLoadComplete();
				fragment.products.addAll(result);
				fragment.adapter.notifyDataSetChanged();
			}
			selectCount = 0;
			if (fragment.products.size() == 0) {
			} else {

				selectCount = Integer.parseInt(fragment.products.get(0).totalCount);

			}

			fragment.listView.setPageInfo(30, fragment.products.size(), selectCount);
			break;

		case 2:
			// On status code 0 the product at deleteIndex - 1 is removed, so deleteIndex counts
			// from 1 against products. The server's message is shown in either case.
			if (fragment.status.getCode() == 0) {
				fragment.products.remove(fragment.deleteIndex - 1);
				fragment.adapter.notifyDataSetChanged();
			}
			ToastUtil.showToast(fragment.getActivity(),
					fragment.status.getMessage());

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
