/*
 * Opens the product detail screen for a tapped cart row, passing buy and source flags, the product
 * id, the second id the adapter supplies and an isFromShopCar marker. NEW_TASK is set because the
 * adapter context may not be an Activity.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ZTDetailActivity;

class ShopCartItemClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	private final String productId;
	private final String skuId;

	ShopCartItemClickListener(ShopCartAdapter adapter, String productId, String skuId) {
		this.adapter = adapter;
		this.productId = productId;
		this.skuId = skuId;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ZTDetailActivity.class);
		intent.putExtra("buyflag", 1);
		intent.putExtra("", productId);
		intent.putExtra("flag", 1);
		intent.putExtra("", skuId);
		intent.putExtra("isFromShopCar", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
