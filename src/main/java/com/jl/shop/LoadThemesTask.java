/*
 * Click handler for the category search results. It picks a home screen from the activity's
 * searchType and opens it with the clicked item's id.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;

import model.GpDetail;

/** A found tent (1), association (2), club (3) or loft (4) opens its home. */
class LoadThemesTask implements AdapterView.OnItemClickListener {
	final CategorySearchActivity activity;

	LoadThemesTask(CategorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows whose item is not a GpDetail, including null, open nothing.
		if (!(item instanceof GpDetail)) {
			return;
		}
		Class<?> home;
		switch (activity.searchType) {
		case 1:
			home = GpHomeActivity.class;
			break;
		case 2:
			home = XhHomeActivity.class;
			break;
		case 3:
			home = JlbHomeActivity.class;
			break;
		default:
			home = SosoHomeActivity.class;
			break;
		}
		Intent intent = new Intent(activity, home);
		intent.putExtra("id", ((GpDetail) item).id);
		// The extra is searchType minus one, except type 4, which gives 3: 1→0, 2→1, 3→2, 4→3. Any
		// other type, e.g. 5, opens SosoHomeActivity with 4.
		intent.putExtra("position", activity.searchType == 4 ? 3 : activity.searchType - 1);
		activity.startActivity(intent);
	}
}
