/*
 * Pager listener that, on each page selection, moves the fragment's mViewPager2 to the same index
 * and selects the matching tab; scroll callbacks do nothing.
 */
package app.circle;

import android.support.v4.view.ViewPager;

/** Swiping the pager selects the matching tab. */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final CircleHomeFragment fragment;

	TabPageChangeListener(CircleHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.mViewPager2.setCurrentItem(position);
		fragment.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
