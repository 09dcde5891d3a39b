/*
 * Handles a tap on a match title by starting GpHomeActivity with that item's id and a fixed
 * position of 0.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.gongpeng.GpHomeActivity;

 class OnlineMatchClickListener implements View.OnClickListener {
	private final int position;
	final OnlineMatchAdapter adapter;

	OnlineMatchClickListener(OnlineMatchAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is read at click time, so a position that no longer exists because the list
		// shrank is ignored.
		if (adapter.items == null || adapter.items.size() <= 0
				|| adapter.items.size() <= position) {
			return;
		}
		Intent intent = new Intent(adapter.context, GpHomeActivity.class);
		intent.putExtra("id", adapter.items.get(position).id);
		intent.putExtra("position", 0);
		// NEW_TASK lets startActivity work when the adapter's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
