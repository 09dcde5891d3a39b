/*
 * Opens LiveDetailActivity for a banner row, passing the live id as a String "id" extra plus a
 * "flag" extra of 1. The Banner's int liveId wins, and the first subject's String liveId is the
 * fallback.
 */
package app.auction;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jl.sh1.paige.LiveDetailActivity;

import data.AuctionItem2;

import ad.Banner;

import java.util.List;

class LiveClickListener implements OnClickListener {
	final AuctionAdapter adapter;
	private final Banner item;
	private final List list;

	LiveClickListener(AuctionAdapter adapter, Banner itemData, List data) {
		this.adapter = adapter;
		item = itemData;
		list = data;
	}

	@Override
	public void onClick(View v) {
		// nothing to open when neither the item nor its first subject has a live id
		if (item.liveId == 0 && ((AuctionItem2) list.get(0)).liveId.equals("0"))
			return;
		Intent intent = new Intent(adapter.context, LiveDetailActivity.class);
		// NEW_TASK lets the activity start from a context that may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Example: item.liveId 7 sends "7". item.liveId 0 with subject liveId "12" sends "12".
		if (item.liveId == 0)
			intent.putExtra("id", ((AuctionItem2) list.get(0)).liveId);
		else
			intent.putExtra("id", new StringBuilder(String.valueOf(item.liveId)).toString());
		intent.putExtra("flag", 1);
		adapter.context.startActivity(intent);
	}
}
