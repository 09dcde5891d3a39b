/*
 * Two-page tabbed screen: a ViewPager shows a ReputationFragment for each position, with a tab
 * strip above it. initData copies userId and shopId from the launching intent's extras into static
 * fields before the pager is set up, and the pager is static as well.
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

import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import app.api.ToastUtil;
import app.news.ReputationFragment;

public class ReputationActivity extends FragmentActivity implements
		View.OnClickListener {

	private ImageView topImage;
	private LinearLayout titleLeftLayout;
	private TextView titleMiddle;
	private PagerSlidingTabStrip tabs;
	private final String[] pageTitles = { "", "" };
	private ReputationPagerAdapter pagerAdapter;// 页面适配器
	/**
	 * Static, so other classes can reach the pager and the ids without a reference to this
	 * activity. Each onCreate overwrites them.
	 */
	public static ViewPager viewPager;// 分页界面
	public static String userId, shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reputation);
		initViews();
		initData();
		initListeners();
	}

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("商家信用评价管理");// 评价管理
		// getExtras() is dereferenced directly, so the activity must be started with extras. A
		// missing key leaves that id null.
		userId = getIntent().getExtras().getString("");
		shopId = getIntent().getExtras().getString("tpson");
		tabs.setSelectedTextColor(getResources().getColor(R.color.orange));
		// ToastUtil.dip2px converts 14 dp to pixels before the size is passed to the strip.
		tabs.setTextSize(ToastUtil.dip2px(getApplicationContext(), 14.0F));
		pagerAdapter = new ReputationPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// 10 dp converted to pixels for the current screen, for example 20 px at density 2.0, used
		// as the gap between pages while swiping.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabs.setViewPager(viewPager, false);
		tabs.setIndicatorColor(getResources().getColor(R.color.orange));// 设置线条颜色
	}

	/**
	 * 绑定事件
	 */
	private void initListeners() {
		titleLeftLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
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

	public class ReputationPagerAdapter extends FragmentPagerAdapter {
		public ReputationPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles and page count both come from pageTitles, so positions are only 0 and 1.
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}
		/**
		 * 子项目等
		 */
		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter keeps the fragments it creates in the FragmentManager. This
			// method is called only for a position that has no fragment yet.
			return ReputationFragment.newInstance(position);
		}
	}
}
