/*
 * Pager listener for EShopOrderActivity and the counterpart of HeadClickListener; only page
 * selection is handled, and scrolling is ignored.
 */
package com.jl.shop;

import android.support.v4.view.ViewPager;

/**
 * 商城订单的列表页翻页: 选中对应的分类标签
 */
class LoadLiveTask2 implements ViewPager.OnPageChangeListener {

	private final EShopOrderActivity activity;

	LoadLiveTask2(EShopOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
