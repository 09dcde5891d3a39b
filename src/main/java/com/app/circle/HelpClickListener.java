package com.app.circle;

import android.content.Intent;
import android.view.View;

import app.api.ToastUtil;
import com.jl.shop.HelpWebActivity;

class HelpClickListener implements View.OnClickListener {
	final CircleDetailActivity detailActivity;

	HelpClickListener(CircleDetailActivity paramAppContext) {
		detailActivity = paramAppContext;
	}

	@Override
	public void onClick(View paramView) {
		if ((detailActivity.news != null)
				&& (ToastUtil
						.decodeContent(detailActivity.news.content) != null)) {

			Intent localIntent = new Intent(
					detailActivity.getApplicationContext(),
					HelpWebActivity.class);

			localIntent.putExtra("title", "");
			localIntent.putExtra("str", ToastUtil
					.decodeContent(detailActivity.news.content));
			detailActivity.startActivity(localIntent);
		}
	}
}
