/*
 * Two-tab pager screen: tabTitles supplies both the number of pages and their labels, and each
 * page is a FavorFragment created from its position. initData styles the tab strip, sets
 * AuctionPagerAdapter on the ViewPager, adds a page margin, and then binds the strip to the pager.
 * The only click handling is the title-left area, which finishes the activity.
 */
package com.jl.shop;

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

import com.jl.sh1.fragment.FavorFragment;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import app.api.ToastUtil;

public class ParticipateAuctionActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private AuctionPagerAdapter adapter;
	/**
	 * The adapter reads this array for both getCount and getPageTitle, so adding a label adds a
	 * page. Positions 0 and 1 are the values passed to FavorFragment.newInstance.
	 */
	private final String[] tabTitles = new String[]{"拍卖中","已结束"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_participate);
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
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("我参与的拍卖商品");
		
		tabs.setSelectedTextColor(getResources().getColor(R.color.orange));
		// The tab text size is 14 dp converted to pixels, so it scales with screen density.
		tabs.setTextSize(ToastUtil.dip2px(getApplicationContext(), 14F));
		
		adapter = new AuctionPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		
		// Converts a 10 dp gap between pages into pixels; at a display density of 3.0 the margin
		// is 30 px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		// This runs after pager.setAdapter, so the strip is bound to a pager that already has its
		// adapter.
		tabs.setViewPager(pager, false);
		tabs.setIndicatorColor(getResources().getColor(R.color.orange));
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
	}

	/**
	 * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager. getItem is
	 * called only when a page's fragment does not exist there yet.
	 */
	public class AuctionPagerAdapter extends FragmentPagerAdapter {

		public AuctionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return FavorFragment.newInstance(position);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		default:
			break;
		}
	}

}
