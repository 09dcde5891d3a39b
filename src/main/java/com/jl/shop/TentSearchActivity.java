/*
 * Hosts the search pages in a swipeable pager, one page for each kind in TITLES. It keeps the
 * title naming the current kind in step with the visible page.
 */
package com.jl.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.news.SearchFragment;

/**
 * 搜索公棚、协会、俱乐部、鸽舍、展厅和店铺：每类一页 SearchFragment，"from" 是打开时的页（0 公棚 1 协会 2 俱乐部）。
 */
public class TentSearchActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * The array's length sets the page count. Each page's index is both the kind passed to
	 * SearchFragment and its title index.
	 */
	static final String[] TITLES = { "公棚", "协会", "俱乐部", "鸽舍", "展厅", "店铺" };

	ViewPager pager;
	private LinearLayout backLayout;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tent_search);
		backLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		pager = (ViewPager) findViewById(R.id.mViewPager);
		backLayout.setOnClickListener(this);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when it has no fragment for that
				// position yet.
				return SearchFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				titleText.setText("搜索" + TITLES[position]);
			}
		});
		// "from" indexes TITLES, so it must be 0 to 5.
		int from = getIntent().getIntExtra("from", 0);
		// The title is set directly because, with "from" 0, the pager is already on that page and
		// onPageSelected does not fire.
		titleText.setText("搜索" + TITLES[from]);
		pager.setCurrentItem(from);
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
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
		}
	}
}
