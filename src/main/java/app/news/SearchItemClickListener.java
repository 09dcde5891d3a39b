/*
 * Opens a screen for a tapped search result. The target activity depends on the fragment's tab
 * position, and the result's id goes along as an intent extra.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.SosoHomeActivity;
import com.jl.shop.ZTHomeActivity;
import com.jl.sh1.geye.ShopActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;

import model.GpDetail;

class SearchItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchFragment fragment;
	
	SearchItemClickListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the parent's adapter for the tapped row, not from fragment.items; a
		// null item is ignored.
		GpDetail result = (GpDetail) parent
				.getItemAtPosition(position);
		if (result != null) {
			Intent intent;
			// Positions 4 and 5 send the id as "ztid"; position 5 also sends isfromdetail set to
			// false.
			if (fragment.position == 4) {
				intent = new Intent(fragment.getActivity(), ZTHomeActivity.class);
				intent.putExtra("ztid", result.id);
			} else if (fragment.position == 5) {
				intent = new Intent(fragment.getActivity(), ShopActivity.class);
				intent.putExtra("ztid", result.id);
				intent.putExtra("isfromdetail", false);
			} else {
				// Positions 0, 1 and 2 each open their own activity, and 3 or any other value
				// opens SosoHomeActivity; these screens also receive the position, for example
				// position 3 opens SosoHomeActivity with position 3.
				if (fragment.position == 0) {
					intent = new Intent(fragment.getActivity(), GpHomeActivity.class);
				} else if (fragment.position == 1) {
					intent = new Intent(fragment.getActivity(), XhHomeActivity.class);
				} else if (fragment.position == 2) {
					intent = new Intent(fragment.getActivity(), JlbHomeActivity.class);
				} else {
					intent = new Intent(fragment.getActivity(), SosoHomeActivity.class);
				}
				intent.putExtra("position", fragment.position);
				intent.putExtra("", result.id);
			}
			fragment.startActivity(intent);
		}
	}
}
