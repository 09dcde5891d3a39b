/*
 * Row click listener for the video list whose handler is left empty, so a tap on a row itself does
 * nothing.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

/** 小视频列表: 每行两格, 各格自己打开视频, 行本身没有要打开的 */
class MineItemClickListener implements AdapterView.OnItemClickListener {
	final CircleMineActivity activity;

	MineItemClickListener(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
