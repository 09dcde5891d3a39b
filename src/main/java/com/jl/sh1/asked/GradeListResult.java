package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.AskItem;

/** 点列表里的问题：打开它的详情 */
class GradeListResult implements AdapterView.OnItemClickListener {
	final AskListActivity activity;

	GradeListResult(AskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AskItem item = (AskItem) parent.getItemAtPosition(position);
		if (item != null) {
			activity.startActivity(new Intent(activity.getApplicationContext(), AskDetailActivity.class)
					.putExtra("newsid", item.id));
		}
	}
}
