/*
 * Orders screen with five tabs, each an order list fragment with a fixed state filter. The tab row
 * and the pager are linked: each tab gets a TabClickListener, and a page change marks only the
 * matching tab as selected. On every resume the stored user id decides whether the login prompt or
 * the pager shows. When the user is logged in and the pager has no adapter yet, the fragment sends
 * message 0 to its handler, and loadData builds the pages.
 */
package com.jl.sh1.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.NewsPagerAdapter;
import app.data.CommonUtils;
import app.news.EshopOrderFragment;
import com.jl.shop.R;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

/**
 * 鸽业商城订单：按状态分页（所有、待付款、已付款、待收货、交易成功），未登录时提示登录
 */
public class OrderFragment extends ViewPagerFragment {

	/**
	 * Must keep the same length and order as STATES. For example, index 1, 待付款, pairs with state
	 * "0", and index 3, 待收货, pairs with "1".
	 */
	private static final String[] TITLES = { "所有", "待付款", "已付款", "待收货", "交易成功" };
	/** Each tab's order state ("st"); all orders send an empty one. */
	private static final String[] STATES = { "", "0", "2", "1", "3" };

	LinearLayout tabContainer;
	ViewPager pager;
	private LinearLayout loginLayout;
	Handler handler = new TabHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.geye_order_fragment, container, false);
		((TextView) rootView.findViewById(R.id.common_title_middle)).setText("鸽业订单");
		tabContainer = (LinearLayout) rootView.findViewById(R.id.geye_order_tabs);
		pager = (ViewPager) rootView.findViewById(R.id.geye_order_pager);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.tologin);
		loginLayout.setOnClickListener(this);
		// Tabs are added in the same order as the pages, which lets a tab's child index serve as
		// its page index.
		for (String title : TITLES) {
			TextView tab = new TextView(getActivity());
			tab.setText(title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setOnClickListener(new TabClickListener(this));
			tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabContainer.getChildCount(); i++) {
					// Selects only the tab whose child index equals the selected page and clears
					// all the others.
					tabContainer.getChildAt(i).setSelected(i == position);
				}
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A missing or empty USERID counts as logged out.
		boolean loggedIn = !new EncryptedPreferences(getActivity()).getString("USERID", "").equals("");
		loginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		pager.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		// Requests the pages only while logged in and no adapter exists yet. Later resumes keep
		// the pages already built.
		if (loggedIn && pager.getAdapter() == null) {
			handler.sendEmptyMessage(0);
		}
	}

	/** One order list a tab, the first selected. */
	void loadData() {
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		for (String state : STATES) {
			Bundle args = new Bundle();
			// Every page sends tp "1"; only st differs between the tabs.
			args.putString("tp", "1");
			args.putString("st", state);
			EshopOrderFragment page = new EshopOrderFragment();
			page.setArguments(args);
			pages.add(page);
		}
		pager.setAdapter(new NewsPagerAdapter(getChildFragmentManager(), pages));
		// The first tab is marked here because the pages start at index 0.
		tabContainer.getChildAt(0).setSelected(true);
	}

	@Override
	public void onClick(View v) {
		// BaseFragment's onClick does nothing. Only the login prompt is handled here.
		super.onClick(v);
		if (v.getId() == R.id.tologin) {
			CommonUtils.openLogin(getActivity());
		}
	}
}
