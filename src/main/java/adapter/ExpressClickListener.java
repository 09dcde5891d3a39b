/*
 * Opens ExpInfoActivity for one shop order when its tracking view is clicked. It passes the
 * express number, express name, address and image URL as the "id", "name", "addr" and "imgurl"
 * extras.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.geye.ExpInfoActivity;

class ExpressClickListener implements View.OnClickListener {

	private final app.model.EshopOrder item;
	final ShopOrderAdapter adapter;

	ExpressClickListener(final ShopOrderAdapter adapter, final app.model.EshopOrder item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// A blank or whitespace-only express number makes the click do nothing.
		if (!item.expressNo.trim().equals(""))
		{
			// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not
			// an Activity.
			adapter.context.startActivity(new Intent(adapter.context, ExpInfoActivity.class)
					.putExtra("id", item.expressNo).putExtra("name", item.expressName).putExtra("addr", item.address)
					.putExtra("imgurl", item.imageUrl)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
