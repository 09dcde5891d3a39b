/*
 * Opens SubjectDetailActivity for a tapped live list row, passing the row's name and id as intent
 * extras.
 */
package com.jl.sh1.paige;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.SubjectDetailActivity;

import model.SubjectItem;

/*
 * 列表点击事件
 */
class LiveListItemClickListener implements AdapterView.OnItemClickListener {
	final LiveListActivity activity;

	LiveListItemClickListener(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the AdapterView rather than the items list, so the adapter set on
		// the list resolves the position. A null item leaves the tap without effect.
		SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
		if (item != null) {
			Intent detailIntent = new Intent(activity,
					SubjectDetailActivity.class);
			detailIntent.putExtra("name", item.name);
			detailIntent.putExtra("id", item.id);
			activity.startActivity(detailIntent);
		}
	}

}
