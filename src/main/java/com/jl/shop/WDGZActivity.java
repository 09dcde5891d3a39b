/*
 * Shows the user's followed items as four swipeable tabs. initData reads the saved user id into
 * the static userId and builds a WDGZPagerAdapter whose pages are FollowListFragment instances
 * indexed by tab position. It then binds the tab strip to the pager. When opened with isFromNews
 * true, the pager jumps to the tab index passed as position. The back area in the title bar closes
 * the screen.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import app.news.FollowListFragment;
import prefs.EncryptedPreferences;
import com.jl.shop.AppUtils;

/** 我的关注列表 */
public class WDGZActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private WDGZPagerAdapter pagerAdapter;
	/**
	 * Public and static, so it is shared by all instances; each initData overwrites it, with an
	 * empty string when no id is saved.
	 */
	public static String userId;
	private final String[] tabTitles =  {"所有", "公棚", "协会", "俱乐部"};
	private boolean isFromNews = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sdgz);
		initViews();
		initData();
		initListeners();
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

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		// getExtras() is dereferenced directly, so the starting Intent must carry extras even when
		// isFromNews is false.
		isFromNews = getIntent().getExtras().getBoolean("isFromNews");
		topImage.setBackgroundResource(R.drawable.back2);
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		titleText.setText("平台关注");
		pagerAdapter = new WDGZPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);		
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextSize(AppUtils.dp2px(getApplicationContext(), 14.0F));
		// 10 dp converted to pixels for this screen, e.g. 20 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabStrip.setViewPager(viewPager, false);
		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));

		if(isFromNews) {
			// The index should be 0 to 3 to name one of the tabs in tabTitles.
			viewPager.setCurrentItem(getIntent().getExtras().getInt("position"));
		}
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}

	public class WDGZPagerAdapter extends FragmentPagerAdapter {
		public WDGZPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles and page count both come from tabTitles, so a new entry there adds a page;
			// getItem passes the same position to FollowListFragment.
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return FollowListFragment.newInstance(position);
		}
	}
}
