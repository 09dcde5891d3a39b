/*
 * Shows a two-page tabbed pager of ProductListFragment lists titled by the titles array, with a
 * back button. The starting intent must carry extras, because its "flag" is read while setting up
 * the pager and again in each getItem. Flag 2 opens on the second page, and flag 3 changes the
 * title and makes each page pass true to ProductListFragment.newInstance.
 */
package com.jl.sh1.geye;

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

import app.api.ToastUtil;

import com.jl.shop.R;
import com.jl.sh1.fragment.ProductListFragment;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public class MyFavorActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Holds the most recently created instance until it is destroyed.
	 */
	public static MyFavorActivity instance = null;
	private LinearLayout titleLeft;
	private ImageView topImage;
	private TextView titleMiddle;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private FavorPagerAdapter pagerAdapter;
	/**
	 * Its length sets the page count, and each entry gives the tab title at that position.
	 */
	private final String[] titles = { "展厅", "鸽业", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfavor);
		instance = this;
		bindViews();
		setupPager();
		bindListeners();
	}

	private void bindViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
	}

	private void setupPager() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("商品收藏");
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextSize(ToastUtil.dip2px(getApplicationContext(), 14.0F));
		pagerAdapter = new FavorPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		// 10 dp converted to pixels for the current density, e.g. 20 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabStrip.setViewPager(pager, false);
		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
		if (getIntent().getExtras().getInt("flag") == 2) {
			pager.setCurrentItem(1);
		}
		if (getIntent().getExtras().getInt("flag") == 3) {
			titleMiddle.setText("商家关注");
		}
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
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
	protected void onDestroy() {
		// Clears instance only if it still points here, so an older activity destroyed after a
		// newer one was created leaves the newer reference intact.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Builds one fragment per title. FragmentPagerAdapter keeps created fragments in the fragment
	 * manager, so getItem runs only when a page's fragment is not already held there.
	 */
	public class FavorPagerAdapter extends FragmentPagerAdapter {

		public FavorPagerAdapter(FragmentManager fm) {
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
			if (getIntent().getExtras().getInt("flag") == 3) {
				return ProductListFragment.newInstance(position, true);
			}
			return ProductListFragment.newInstance(position, false);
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
