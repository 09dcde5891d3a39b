/*
 * Applies every cart result on the handler's thread by first hiding the progress layout: what 0
 * rebuilds the list and picks the empty or filled layout, 402 shows a toast, 403 and 404 show the
 * empty layout, and 1 reloads the cart through loadCart(0).
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.ShopCartAdapter;
import app.api.ToastUtil;
import model.CartItem;
import model.CartResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * Handles messages from the shopping cart loading and modification operations.
 * Refreshes the cart list, updates UI elements, and displays toasts.
 */
class ShoppingCartHandler extends Handler {

	final ZtShoppingCartActivity activity;

	ShoppingCartHandler(ZtShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			CartResponse response = (CartResponse) msg.obj;
			activity.listView.onRefreshComplete();
			// Only a non-null response with code 0 replaces cartItems and resets ShopCartAdapter's
			// static total to 0 before showing it; otherwise the current items stay, but the
			// layout below is still recomputed.
			if (response != null && response.code == 0) {
				List<CartItem> datas = response.items;
				activity.cartItems.clear();
				if (datas != null) {
					activity.cartItems.addAll(datas);
					activity.cartAdapter.notifyDataSetChanged();
				}
				ShopCartAdapter.totalPrice = new BigDecimal(0);
				ZtShoppingCartActivity.totalText.setText(ShopCartAdapter.totalPrice + "");
			}
			
			int firstId;
			if (activity.cartItems.size() == 0) {// 购物车为空时，显示暂无数据
				activity.listView.setVisibility(View.GONE);
				activity.nothingLayout.setVisibility(View.VISIBLE);
				activity.bottomBar.setVisibility(View.GONE);
				firstId = 0;
			} else {// 购物车有数据时，显示购物车列表
				activity.listView.setVisibility(View.VISIBLE);
				activity.nothingLayout.setVisibility(View.GONE);
				activity.titleRightText.setText("");
				firstId = activity.cartItems.size();
				activity.bottomBar.setVisibility(View.VISIBLE);
			}
			activity.progressLayout.setVisibility(View.GONE);
			// firstId is 0 when the cart is empty and the item count otherwise, so 3 items give
			// setResultSize(10, 3, 3).
			activity.listView.setResultSize(10, activity.cartItems.size(), firstId);
			break;
		case 402:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
			// 提交删除商品请求没有选择商品或购物车为空
		case 403:
			activity.nothingLayout.setVisibility(View.VISIBLE);
			break;
			// 提交删除商品时发生错误
		case 404:
			activity.nothingLayout.setVisibility(View.VISIBLE);
			break;
		// DeleteProductTask sends this after a non-null delete result.
		case 1:
			activity.loadCart(0);
			break;
		}
	}
}
