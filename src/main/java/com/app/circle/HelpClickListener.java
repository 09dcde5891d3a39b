/*
 * Opens the post's decoded content in HelpWebActivity with an empty title. The tap does nothing
 * unless news is loaded and decodeContent returns non-null. decodeContent runs twice, once for the
 * check and once for the extra.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

import app.api.ToastUtil;
import com.jl.shop.HelpWebActivity;

class HelpClickListener implements View.OnClickListener {
	final CircleDetailActivity detailActivity;

	HelpClickListener(CircleDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if ((detailActivity.news != null)
				&& (ToastUtil
						.decodeContent(detailActivity.news.content) != null)) {

			Intent intent = new Intent(
					detailActivity.getApplicationContext(),
					HelpWebActivity.class);

			intent.putExtra("title", "");
			intent.putExtra("str", ToastUtil
					.decodeContent(detailActivity.news.content));
			detailActivity.startActivity(intent);
		}
	}
}
