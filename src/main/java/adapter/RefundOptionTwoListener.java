/*
 * Opens the goods detail screen for a cart row. It passes the goods id, the shop id under nid,
 * buyflag 1, flag 2 and a flag saying the screen was opened from the cart.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ZTDetailActivity;

/** A cart row's goods opens the goods' detail (a shop product: flag 2). */
class RefundOptionTwoListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final String goodsId;
	private final String shopId;

	RefundOptionTwoListener(CartAdapter adapter, String goodsId, String shopId, int position) {
		this.adapter = adapter;
		this.goodsId = goodsId;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ZTDetailActivity.class);
		intent.putExtra("buyflag", 1);
		intent.putExtra("id", goodsId);
		intent.putExtra("flag", 2);
		intent.putExtra("nid", shopId);
		intent.putExtra("isFromShopCar", true);
		adapter.activity.startActivity(intent);
	}
}
