/*
 * Applies cart results on the handler's thread. msg.what 0 carries a CartResponse: on code 0 it
 * refills the shared list and resets the total, then it switches the empty, bottom and delete
 * views. 1, posted after a delete, reloads page 1; 403 and 404 show the empty view; 402 shows a
 * toast.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.math.BigDecimal;
import java.util.List;

import adapter.CartAdapter;
import app.api.ToastUtil;
import model.CartItem;
import model.CartResponse;

class ShopCartHandler extends Handler {
	final ShopCartFragment fragment;
	
	ShopCartHandler(ShopCartFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int loadSize = 0;
		switch (msg.what) {
		case 0:
			CartResponse response = (CartResponse) msg.obj;
			// 完成刷新
			fragment.listView.onRefreshComplete();
			// Only code 0 replaces the items and resets CartAdapter.ZERO_AMOUNT to 0; a null or
			// failed response keeps the current list.
			if (response != null && response.code == 0) {
				List<CartItem> result = response.items;
				ShopCartFragment.items.clear();
				if (result != null) {
					ShopCartFragment.items.addAll(result);
					ShopCartFragment.cartAdapter.notifyDataSetChanged();
				}
				CartAdapter.ZERO_AMOUNT = new BigDecimal(0);
				ShopCartFragment.totalView.setText(""+CartAdapter.ZERO_AMOUNT+"");
			}
			// An empty cart shows the empty view and hides the checkout bar; loadSize then stays
			// 0.
			if (ShopCartFragment.items.size() == 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
				ShopCartFragment.bottomLayout.setVisibility(View.GONE);
			} else {
				loadSize = ShopCartFragment.items.size();
				ShopCartFragment.bottomLayout.setVisibility(View.VISIBLE);
			}
			// The delete bar is hidden after every refresh, whether it succeeded or not.
			ShopCartFragment.deleteLayout.setVisibility(View.GONE);
			// Passes a page size of 10, the item count, and the same count again (0 when empty) as
			// the loaded size.
			fragment.listView.setResultSize(10,
					ShopCartFragment.items.size(), loadSize);
			break;
		case 1:
			// Reload after a successful delete, so the list reflects the server.
			fragment.loadCart(0, 1);
			break;
		case 403:
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		case 402:
			ToastUtil.showToast(
					fragment.getActivity(),
					"");
			break;
		case 404:
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
