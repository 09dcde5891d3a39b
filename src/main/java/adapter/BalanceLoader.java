package adapter;

import android.view.View;

import model.CartItem;

import java.math.BigDecimal;

/**
 * A row's goods check mark: checking it keeps only rows of its own shop checked (an order goes to one
 * shop); the shop's mark follows whether any of its rows is checked, and the total is summed anew.
 */
class BalanceLoader implements View.OnClickListener {
	final CartAdapter adapter;
	private final int position;

	BalanceLoader(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CartItem item = adapter.goods.get(position);
		if (item.itemSelected) {
			item.itemSelected = false;
		} else {
			for (CartItem other : adapter.goods) {
				if (!other.shopId.equals(item.shopId)) {
					other.itemSelected = false;
					other.shopSelected = false;
				}
			}
			item.itemSelected = true;
		}
		boolean anySelected = false;
		for (CartItem other : adapter.goods) {
			if (other.shopId.equals(item.shopId) && other.itemSelected) {
				anySelected = true;
			}
		}
		for (CartItem other : adapter.goods) {
			if (other.shopId.equals(item.shopId)) {
				other.shopSelected = anySelected;
			}
		}
		updateTotal(adapter);
		adapter.notifyDataSetChanged();
	}

	/** The total of the checked rows, shown on the cart's total label. */
	static void updateTotal(CartAdapter adapter) {
		BigDecimal total = new BigDecimal(0);
		for (CartItem item : adapter.goods) {
			if (item.itemSelected) {
				total = total.add(item.subtotal);
			}
		}
		CartAdapter.ZERO_AMOUNT = total;
		if (adapter.cartTotalView != null) {
			adapter.cartTotalView.setText(total + "");
		}
	}
}
