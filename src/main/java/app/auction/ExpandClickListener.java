/*
 * Toggles Banner.expanded when tapped and posts message 0 to the handler, which refreshes the
 * adapter; the new visibility only appears once getView runs again.
 */
package app.auction;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import ad.Banner;

class ExpandClickListener implements OnClickListener {
	final AuctionAdapter adapter;
	private final Banner item;
	private final Handler handler;

	ExpandClickListener(AuctionAdapter adapter, Banner item, Handler handler) {
		this.adapter = adapter;
		this.item = item;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// toggle the expanded state and let the handler refresh the list
		if (item.expanded)
			item.expanded = false;
		else
			item.expanded = true;
		// 0 is the only message code that RefreshHandler acts on.
		handler.sendEmptyMessage(0);
	}
}
