/*
 * Opens SubjectDetailActivity in a new task for the subject at a fixed index captured when the row
 * was bound.
 */
package app.auction;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jl.shop.SubjectDetailActivity;

import data.AuctionItem2;

import java.util.List;

class SubjectIndexClickListener implements OnClickListener {
	final AuctionAdapter adapter;
	private final List list;
	private final int index;

	SubjectIndexClickListener(AuctionAdapter adapter, List data, int i) {
		this.adapter = adapter;
		this.list = data;
		this.index = i;
	}

	@Override
	public void onClick(View v) {
		// Example: a listener built with i = 2 passes the id of list element 2. The list must
		// still hold an AuctionItem2 at that index.
		adapter.context.startActivity(
				new Intent(adapter.context, SubjectDetailActivity.class).putExtra("id",
						((AuctionItem2) list.get(index)).id).setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
