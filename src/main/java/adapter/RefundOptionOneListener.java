/*
 * Shop check mark on a cart row. It flips the clicked row's shop flag, applies it across the whole
 * cart, then sums the total again and redraws.
 */
package adapter;

import android.view.View;

import model.CartItem;

/** A shop's check mark: checking it checks that shop's rows alone; unchecking clears them. */
class RefundOptionOneListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final int position;

	RefundOptionOneListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CartItem item = adapter.goods.get(position);
		boolean select = !item.shopSelected;
		for (CartItem other : adapter.goods) {
			boolean sameShop = other.shopId.equals(item.shopId);
			// Selecting touches every row: rows of this shop become checked and all others are
			// cleared. Deselecting touches only this shop's rows. Example: shops A and B with A
			// unchecked; clicking A checks all A rows and clears all B rows.
			if (sameShop || select) {
				other.itemSelected = select && sameShop;
				other.shopSelected = select && sameShop;
			}
		}
		BalanceLoader.updateTotal(adapter);
		adapter.notifyDataSetChanged();
	}
}
