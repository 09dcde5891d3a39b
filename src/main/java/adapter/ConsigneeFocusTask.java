/*
 * Plus button on a cart row. It computes the row's count plus one and shows a toast instead when
 * that exceeds the row's stock. Otherwise it sends an add-one request through
 * MinusClickListener.changeCount, which updates the row and total on success.
 */
package adapter;

import android.view.View;

import app.api.ToastUtil;
import app.net.ApiUrls;
import model.CartItem;

/** A cart row's plus: one more of the goods goes into the cart, up to its stock. */
class ConsigneeFocusTask implements View.OnClickListener {
	final CartAdapter adapter;
	private final int position;
	private final String goodsId;
	private final String specId;
	private final String userId;
	private final String shopId;

	ConsigneeFocusTask(CartAdapter adapter, int position, String goodsId, String specId, String userId,
			String shopId) {
		this.adapter = adapter;
		this.position = position;
		this.goodsId = goodsId;
		this.specId = specId;
		this.userId = userId;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		CartItem item = adapter.goods.get(position);
		// Example: number "4" with stock 4 gives 5 > 4, so the toast shows and nothing is sent.
		// ShopApi.parseCart sets stock to Integer.MAX_VALUE when the reply has none, and then this
		// check never stops the request.
		int count = Integer.parseInt(item.number) + 1;
		if (count > item.stock) {
			ToastUtil.showToast(adapter.activity, "库存紧张，最多只能买" + item.stock + "件哦！");
			return;
		}
		// The URL asks for buy_count=1, one more unit, while count is the new total the row shows
		// once the server accepts it.
		MinusClickListener.changeCount(adapter, position, ApiUrls.b2cAddToCartUrl + userId + ApiUrls.shopIdParam2
				+ shopId + ApiUrls.productIdParam2 + goodsId + "&buy_count=1&guige_id=" + specId, count);
	}
}
