/*
 * Opens SubjectDetailActivity in a new task, passing the id of subject 0 in the list as the "id"
 * extra.
 */
package app.auction;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jl.shop.SubjectDetailActivity;

import data.AuctionItem2;

import java.util.List;

class SubjectClickListener implements OnClickListener {
	final AuctionAdapter adapter;
	private final List list;

	SubjectClickListener(AuctionAdapter adapter, List data) {
		this.adapter = adapter;
		list = data;
	}

	@Override
	public void onClick(View v) {
		// The list must be non-empty and hold AuctionItem2 at index 0.
		adapter.context.startActivity(
				new Intent(adapter.context, SubjectDetailActivity.class).putExtra("id",
						((AuctionItem2) list.get(0)).id).setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
