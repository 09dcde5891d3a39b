/*
 * Shows a search screen as six swipeable tabs, one SearchFragment per entry in titles, with a
 * PagerSlidingTabStrip bound to the ViewPager. initListeners builds the adapter, styles the strip
 * and uses the caller's "cId" extra to choose the starting tab. onResume and onPause report to
 * MobclickAgent.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import app.api.ToastUtil;
import app.news.SearchFragment;

public class SearchActivity extends BaseActivity {

	private TextView titleText;

	private PagerSlidingTabStrip tabs;

	private ViewPager pager;

	private SearchPagerAdapter adapter;

	/**
	 * The adapter takes both its page count and its page titles from this array, and position n is
	 * passed to SearchFragment.newInstance(n), so order matters.
	 */
	private final String[] titles = { "公棚", "协会", "俱乐部", "鸽舍", "展厅", "鸽业" };

	private int initialTab=0;

	@Override
	public void initExtras() {
		// The layout is set here so that the findViewById calls in initViews can find its views.
		setContentView(R.layout.activity_search);
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.common_title_middle);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
 
	}

	@Override
	public void initData() {
	}

	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	public void initListeners() {
		// getInt returns 0 when "cId" is absent, which leaves the pager on its first tab.
		initialTab=getIntent().getExtras().getInt("cId");
		titleText.setText("搜索");
		tabs.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabs.setTextSize(ToastUtil.sp2px(getApplicationContext(), 14));
		adapter = new SearchPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Converts 10 dp to pixels for the current screen, e.g. 20 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager, false);
		tabs.setIndicatorColor(getResources().getColor(R.color.orange));
		// cId values 2, 3 and 4 map to pages 1, 2 and 3, so cId 3 opens the third title. Any other
		// value keeps page 0.
		switch (initialTab) {
		case 2:
			pager.setCurrentItem(1);
			break;
		case 3:
			pager.setCurrentItem(2);
			break;
		case 4:
			pager.setCurrentItem(3);
			break;
		}
	}

	public class SearchPagerAdapter extends FragmentPagerAdapter {

		public SearchPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return SearchFragment.newInstance(position);
		}

	}

	@Override
	protected void onResume() {  
		  super.onResume();  
		  MobclickAgent.onResume(this);  
		}  
	@Override
	protected void onPause() { 
			super.onPause(); 
			MobclickAgent.onPause(this);  
          }
	 
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

}
