/*
 * Applies cart task results to CartFragment on the main thread, by message code. Code 0 carries a
 * CartResponse; when its code is 0, the handler replaces items and resets the shared total. It
 * then shows either the empty state or the list with its edit button and bottom bar. Code 1
 * follows a delete and starts a reload, while 402, 403 and 404 show a toast or the empty layout.
 */
package app.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.sh1.zhanting.ZhanTingActivity;

import adapter.CartAdapter;
import adapter.ShopCartAdapter;

import app.api.ToastUtil;
import model.CartItem;
import model.CartResponse;

import java.math.BigDecimal;
import java.util.List;

class CartHandler extends Handler {
	final CartFragment owner;

	CartHandler(CartFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Progress is hidden first for every code, errors included.
		owner.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 404:
			owner.emptyLayout.setVisibility(View.VISIBLE);
			break;
		case 0:
			CartResponse result = (CartResponse) msg.obj;
			if (result != null && result.code == 0) {
				List<CartItem> onePageData = result.items;
				owner.listView.onRefreshComplete();
				owner.items.clear();
				if (onePageData != null) {
					owner.items.addAll(onePageData);
					owner.adapter.notifyDataSetChanged();
				}
				ShopCartAdapter.totalPrice = new BigDecimal(0);
				CartFragment.totalText.setText("" + CartAdapter.ZERO_AMOUNT+ "");
			}
			int exAmount;
			// This branch also runs when the response is null or failed, so it judges by whatever
			// items already holds.
			if (owner.items.size() == 0) {
				owner.rightLayout.setVisibility(View.GONE);
				owner.emptyLayout.setVisibility(View.VISIBLE);
				owner.bottomLayout.setVisibility(View.GONE);
				exAmount = 0;
			} else {
				owner.rightLayout.setVisibility(View.VISIBLE);
				owner.emptyLayout.setVisibility(View.GONE);
				owner.rightText.setText("");
				exAmount = owner.items.size();
				owner.bottomLayout.setVisibility(View.VISIBLE);
			}
			owner.deleteLayout.setVisibility(View.GONE);
			owner.listView.setResultSize(10, owner.items.size(), exAmount);
			
			new Thread(ZhanTingActivity.refreshTask).start();
			break;
		case 1:
			owner.loadCart(0, 1);
			break;
		case 402:
			ToastUtil.showToast(owner.getActivity(), "");
			break;
		case 403:
			owner.emptyLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}
