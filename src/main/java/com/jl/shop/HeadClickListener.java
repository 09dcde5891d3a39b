/*
 * Tab-click handler for EShopOrderActivity; LoadLiveTask2 handles the other direction, from pager
 * to tab.
 */
package com.jl.shop;

import android.view.View;

/**
 * 商城订单的分类标签: 选中点到的标签, 翻到它的列表页
 */
class HeadClickListener implements View.OnClickListener {

	private final EShopOrderActivity activity;

	HeadClickListener(EShopOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The child index doubles as the page index, so tabs must be laid out in the same order as
		// the pager's pages.
		for (int i = 0; i < activity.radioGroupContent.getChildCount(); i++) {
			View tab = activity.radioGroupContent.getChildAt(i);
			if (tab != v) {
				tab.setSelected(false);
			} else {
				tab.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
	}
}
