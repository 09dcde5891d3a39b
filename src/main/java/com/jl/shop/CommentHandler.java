/*
 * Page-change listener that keeps the tab strip in step with the swiped page.
 */
package com.jl.shop;

import android.support.v4.view.ViewPager;

/**
 * 拍卖订单页：翻到某页时选中并滚动到对应的标签
 */
class CommentHandler implements ViewPager.OnPageChangeListener {
	private final AuctionOrderActivity activity;

	CommentHandler(AuctionOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only a settled page selection changes the tab. The scroll callbacks do nothing.
		activity.setSelectedTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
