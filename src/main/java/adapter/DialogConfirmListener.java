package adapter;

import android.view.View;

import model.CartItem;

/** A cart row's count opens the count dialog, starting at the row's count and held to its stock. */
class DialogConfirmListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final int position;
	private final String userId;
	private final String goodsId;

	DialogConfirmListener(CartAdapter adapter, int position, String userId, String goodsId) {
		this.adapter = adapter;
		this.position = position;
		this.userId = userId;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		CartItem item = adapter.goods.get(position);
		adapter.quantity = Integer.parseInt(item.number);
		adapter.num = adapter.quantity;
		adapter.maxNum = item.stock;
		adapter.showNumDialog(position, goodsId, item.guigeId, userId);
	}
}
