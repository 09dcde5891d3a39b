/*
 * Toggles selection for a whole shop. Deselecting resets the total to zero and clears itemSelected
 * on rows from this position forward while they share the shop id. Selecting clears every flag in
 * the cart first, then marks this shop's rows from this position forward and sums their subtotals
 * into the total, so only one shop's items end up selected.
 */
package adapter;

import android.view.View;

import model.CartItem;

import java.math.BigDecimal;

class ShopCartShopSelectListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	private final CartItem item;
	private final int position;

	ShopCartShopSelectListener(ShopCartAdapter adapter, CartItem cartItem, int position) {
		this.adapter = adapter;
		this.item = cartItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (item.shopSelected ) {
			item.shopSelected = false;
			item.itemSelected = false;
			adapter.totalPrice = new BigDecimal(0);
			adapter.totalView.setText(adapter.totalPrice + "");
			int k = position;
			// The walk stops at the list end or the first row of another shop; shop ids A, A, B
			// tapped at row 0 cover rows 0 and 1.
			do {
				adapter.items.get(k).itemSelected = false;
				k++;
			} while (k <= adapter.items.size() - 1
					&& adapter.items.get(k).shopId.equals(item.shopId));
		} else {
			adapter.totalPrice = new BigDecimal(0);
			for (int i = 0; i <adapter.items.size(); i++) {
				adapter.items.get(i).shopSelected = false;
				adapter.items.get(i).itemSelected = false;
			}
			item.shopSelected = true;
			item.itemSelected = true;
			int k = position;
			do {
				adapter.items.get(k).itemSelected = true;
				adapter.totalPrice = adapter.totalPrice.add(adapter.items.get(k).subtotal);
				adapter.totalView.setText(adapter.totalPrice + "");
				k++;
			} while (k <= adapter.items.size() - 1 && adapter.items
					.get(k).shopId.equals(item.shopId));

		}
		adapter.notifyDataSetChanged();
	}

}
