/*
 * Opens the shop's home screen with the shop id as the ztid extra when a shop name is tapped;
 * NEW_TASK allows the start from an adapter context that may not be an Activity.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ZTHomeActivity;

class ShopCartShopClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	private final String shopId;

	ShopCartShopClickListener(ShopCartAdapter adapter, String shopId) {
		this.adapter = adapter;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ZTHomeActivity.class);
		intent.putExtra("ztid", shopId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
