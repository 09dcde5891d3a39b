/*
 * Page-change hook for ForumImagesActivity; only page selection does anything.
 */
package com.jl.shop;

import android.support.v4.view.ViewPager;

/** Keeps the "n/N" indicator on the page shown. */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	private final ForumImagesActivity activity;

	ImagePageChangeListener(ForumImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so the second of five pages reads as 2 of 5. The total is read
		// from the adapter each time, so it follows changes to the list.
		activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.viewPager.getAdapter().getCount()));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
