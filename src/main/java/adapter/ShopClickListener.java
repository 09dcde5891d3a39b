/*
 * Opens ShopActivity for a cart row's shop, passing the shop id under the key ztid.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.geye.ShopActivity;

/** A cart row's shop name opens that shop. */
class ShopClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final String shopId;

	ShopClickListener(CartAdapter adapter, String shopId) {
		this.adapter = adapter;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ShopActivity.class);
		intent.putExtra("ztid", shopId);
		adapter.activity.startActivity(intent);
	}
}
