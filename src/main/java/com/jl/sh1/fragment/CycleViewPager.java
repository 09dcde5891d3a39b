/*
 * Fragment that shows a list of views in its own ViewPager and can switch pages on a timer.
 * setData must come after onCreateView, because it sets the adapter on the pager created there.
 * setCycle needs the handler made in onCreate. The fragment passes itself to the auto-switch
 * runnable, the handler and the adapter, which reach its package-private state.
 */
package com.jl.sh1.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import model.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一页一张广告图，按间隔自动切换，点击交给 OnPageClickListener
 */
public class CycleViewPager extends android.support.v4.app.Fragment implements ViewPager.OnPageChangeListener {

	/** 广告图被点击 */
	public interface OnPageClickListener {
		void onImageClick(Banner info, int position, View imageView);
	}

	final int switchWhat = 100;
	final int checkWhat = 101;
	/**
	 * The pages in order. The adapter reads this list directly, so replacing it needs a new
	 * adapter, as setData does.
	 */
	List<View> items = new ArrayList<View>();
	List<Banner> banners = new ArrayList<Banner>();
	OnPageClickListener clickListener;
	BannerPager viewPager;
	CycleViewPagerHandler handler;
	final Runnable autoSwitchRunnable = new CycleAutoSwitchRunnable(this);
	int currentIndex = 0;
	/**
	 * Auto-switch delay in milliseconds, 4000 by default. setCycle reads it when it posts, so a
	 * change applies to posts made after it.
	 */
	int interval = 4000;
	/**
	 * Set when cycling starts and whenever scrolling comes to rest.
	 */
	long lastSwitchTime = 0;
	boolean autoSwitching = false;
	boolean touching = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCycle must be called after this; stop also accepts a handler that does not exist yet.
		handler = new CycleViewPagerHandler(this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new BannerPager(getActivity());
		viewPager.addOnPageChangeListener(this);
		return viewPager;
	}

	public void setData(List<? extends View> views, List<Banner> list, OnPageClickListener listener) {
		// Copies the views into a new list, so later changes to the caller's list do not reach the
		// adapter. The banner list is kept as passed.
		items = new ArrayList<View>(views);
		banners = list;
		clickListener = listener;
		// Resets the index to match the fresh adapter, which starts the pager at page 0.
		currentIndex = 0;
		viewPager.setAdapter(new CycleAdapter(this));
	}

	/** 是否自动轮播 */
	public void setCycle(boolean cycle) {
		autoSwitching = cycle;
		// Removing the pending switch first stops repeated calls from stacking switches.
		// setCycle(false) leaves nothing posted.
		handler.removeCallbacks(autoSwitchRunnable);
		if (cycle) {
			lastSwitchTime = System.currentTimeMillis();
			handler.postDelayed(autoSwitchRunnable, interval);
		}
	}

	public boolean isCycle() {
		return autoSwitching;
	}

	/** 是否可以手动滑动 */
	public void setScrollable(boolean scrollable) {
		// Defaults to false, so the banner ignores swipes until this is enabled.
		viewPager.scrollable = scrollable;
	}

	/** 轮播间隔（毫秒） */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void stop() {
		autoSwitching = false;
		if (handler != null) {
			handler.removeCallbacks(autoSwitchRunnable);
		}
	}

	@Override
	public void onDestroy() {
		// Removes the pending switch, so it does not run after the fragment is destroyed.
		stop();
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the dragging state sets touching. Settling and idle both clear it.
		touching = state == ViewPager.SCROLL_STATE_DRAGGING;
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Records when scrolling came to rest, whether the swipe was manual or automatic.
			lastSwitchTime = System.currentTimeMillis();
		}
	}

	static class CycleAdapter extends PagerAdapter {
		final CycleViewPager pager;

		CycleAdapter(CycleViewPager pager) {
			this.pager = pager;
		}

		@Override
		public int getCount() {
			return pager.items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pager.items.get(position);
			// The view may still sit in an old parent when its page is rebuilt. It is detached
			// first because a view can have only one parent.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			// A new click listener is attached each time the page is built, replacing the earlier
			// one.
			view.setOnClickListener(new CycleItemClickListener(this));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/** 不可滑动时不接手指 */
	static class BannerPager extends ViewPager {
		boolean scrollable = false;

		BannerPager(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// While not scrollable, the pager neither intercepts nor consumes touches. Taps still
			// reach the page views, and swipes do nothing.
			return scrollable && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return scrollable && super.onTouchEvent(ev);
		}
	}
}
