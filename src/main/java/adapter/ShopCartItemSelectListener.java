/*
 * Toggles one cart item's selection and keeps the shop flags and the shared total in step.
 * Deselecting subtracts the item's subtotal from totalPrice and keeps the shop selected only if
 * another item of that shop is still selected. Selecting limits the selection to this item's shop:
 * items of other shops are cleared, and the total is rebuilt from this item plus the other
 * already-selected items of the same shop. Every path ends with notifyDataSetChanged so the rows
 * redraw from the flags.
 */
package adapter;

import android.view.View;

import model.CartItem;

class ShopCartItemSelectListener implements View.OnClickListener {
	
	final ShopCartAdapter adapter;
	private final int position;
	private final CartItem item;

	ShopCartItemSelectListener(ShopCartAdapter adapter, CartItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (item.itemSelected) {
			item.itemSelected = false;
			adapter.totalPrice = adapter.totalPrice.subtract(item.subtotal);
			adapter.totalView.setText(adapter.totalPrice + "");
			// The buffer only records whether any same-shop item is still selected, and an empty
			// result means none is; if items 0 and 2 of the shop stay selected it holds 02.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i <adapter.items.size(); i++) {
				if (adapter.items.get(i).shopId.equals(item.shopId)
						&&adapter.items.get(i).itemSelected) {
					sb.append(i);
				}
			}
			if (sb.toString().equals("")) {
				for (int i = 0; i < adapter.items.size(); i++) {
					if (adapter.items.get(i).shopId.equals(item.shopId)) {
						adapter.items.get(i).shopSelected = false;
					}
				}
			} else {
				for (int i = 0; i < adapter.items.size(); i++) {
					if (adapter.items.get(i).shopId.equals(item.shopId)) {
						adapter.items.get(i).shopSelected = true;
					}
				}
			}
		} else {
			// The total restarts from this item's subtotal: 10.00 here plus a selected 5.00 from
			// the same shop gives 15.00, and selected items of other shops drop out.
			adapter.totalPrice = item.subtotal;
			adapter.totalView.setText(adapter.totalPrice + "");

			for (int i = 0; i < adapter.items.size(); i++) {
				if (adapter.items.get(i).shopId.equals(item.shopId)) {
					adapter.items.get(i).shopSelected = true;
					if (adapter.items.get(i).itemSelected) {
						adapter.items.get(i).itemSelected = true;
						adapter.totalPrice = adapter.totalPrice
								.add(adapter.items.get(i).subtotal);
						adapter.totalView.setText(adapter.totalPrice + "");
					} else {
						adapter.items.get(i).itemSelected = false;
					}
				} else {
					adapter.items.get(i).shopSelected = false;
					adapter.items.get(i).itemSelected = false;
				}
			}
			item.itemSelected = true;
			item.shopSelected = true;
			int k = position;

			do {
				adapter.items.get(k).shopSelected = true;

				if (k > 0) {
					k--;
				} else {
					k = 0;
				}
			} while (k > 0
					&& adapter.items.get(k).shopId.equals(item.shopId));

		}
		adapter.notifyDataSetChanged();
	}

}
