/*
 * Opens the detail screen for a tapped question only when its status is 1, passing its id as
 * newsid. Any other status shows a centred toast instead of navigating.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.AskItem;
import app.api.ToastUtil;

class AskedItemClickListener implements AdapterView.OnItemClickListener {
	final AskedActivity activity;

	AskedItemClickListener(final AskedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AskItem itemData = (AskItem) parent.getItemAtPosition(position);
		// A null item from the adapter is ignored, with no toast and no navigation.
		if (itemData != null) {
			if (itemData.status == 1) {
				Intent intent = new Intent(activity.getApplicationContext(),
						AskDetailActivity.class);
				intent.putExtra("newsid", itemData.id);
				activity.startActivity(intent);
			} else {
				ToastUtil.showCenter(activity.getApplicationContext(),
						"\u60a8\u8bbf\u95ee\u7684\u4fe1\u606f\u5df2\u5220\u9664\u6216\u672a\u901a\u8fc7\u5ba1\u6838\uff01");
			}
		}
	}

}
