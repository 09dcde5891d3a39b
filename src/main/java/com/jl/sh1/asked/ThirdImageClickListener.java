/*
 * Click listener that opens the forum image viewer on the whole URL array, starting at index 2,
 * which is the third image.
 */
package com.jl.sh1.asked;

import android.view.View;

import app.data.CommonUtils;

/** 问题的第 3 张图：打开大图浏览，从这张开始 */
class ThirdImageClickListener implements View.OnClickListener {
	final AskDetailActivity activity;
	private final String[] imageUrls;

	ThirdImageClickListener(AskDetailActivity activity, String[] urls) {
		this.activity = activity;
		imageUrls = urls;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openForumImages(activity, imageUrls, 2);
	}
}
