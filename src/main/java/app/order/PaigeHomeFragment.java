/*
 * Home page of the auction section, with a title bar, one banner image and three swipeable tabs;
 * each tab is a ProductListFragment chosen by tab index. The banner views and banner list are
 * static so PaigeHomeHandler, which holds no fragment reference, can update them when a message
 * reaches adHandler. onDestroyView nulls those views so that late messages are dropped. Title taps
 * toggle the shared sliding menu or open search, and the banner opens the live list.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import model.Banner;

import com.jl.shop.BaseActivity;
import com.jl.shop.PgSearchActivity;
import com.jl.shop.R;
import com.jl.sh1.fragment.ViewPagerFragment;
import com.jl.sh1.paige.LiveAllListActivity;
import com.jl.sh1.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class PaigeHomeFragment extends ViewPagerFragment {
	private View rootView = null;

	private LinearLayout titleLeftLayout, titleRightLayout;
	/**
	 * Static and shared with PaigeHomeHandler. It is null whenever no fragment view exists, which
	 * the handler checks before touching either view.
	 */
	static LinearLayout adContainer;
	static ImageView adImage;
	/**
	 * Holds the current banner list; PaigeHomeHandler replaces its contents rather than the list
	 * object.
	 */
	static List<Banner> banners = new ArrayList<Banner>();
	/** 处理广告图列表的handler */
	static Handler adHandler = new PaigeHomeHandler();

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;// 显示元素的viewpager
	private TabPagerAdapter pagerAdapter;

	private TextView titleView, topIconView, topTextView;// 标题栏控件
	/**
	 * 滑动tab标题
	 */
	private final String[] tabTitles = new String[] { "即将结束", "热拍铭鸽", "推荐专题" };

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// If a view from an earlier call is still attached, it is removed from its parent before
		// rootView is reassigned.
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
		}

		try {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_zhant, container, false);
		} catch (InflateException e) {

		}

		// initViews assigns the static banner views again, undoing the nulling done in
		// onDestroyView.
		initViews();
		setListeners();
		return rootView;
	}

	private void initViews() {
		titleLeftLayout = (LinearLayout) rootView
				.findViewById(R.id.common_title_left);
		topIconView = (TextView) rootView.findViewById(R.id.top_img);
		titleView = (TextView) rootView.findViewById(R.id.common_title_middle);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);

		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		topTextView = (TextView) rootView.findViewById(R.id.top_text);
		titleRightLayout = (LinearLayout) rootView
				.findViewById(R.id.common_title_right);
		adContainer = (LinearLayout) rootView
				.findViewById(R.id.paige_cycle_viewpager_layout);
		adImage = (ImageView) rootView.findViewById(R.id.ad_image);

		titleView.setText("拍鸽");

		topIconView.setBackgroundResource(R.drawable.mark);
		topTextView.setBackgroundResource(R.drawable.fdj);

		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextSize(ToastUtil.sp2px(getActivity(), 14.0F));
		// The child fragment manager is used because the tab pages live inside this fragment.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		// 10 dp is converted to pixels for the current screen; at density 2.0 this is 20 px
		// between pages.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabStrip.setViewPager(viewPager, false);

		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
	}

	private void setListeners() {
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		adImage.setOnClickListener(this);
	}

	public class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position runs over 0..2, matching getCount, so the array index stays in bounds.
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when a page's fragment is not yet in the child
			// manager. The tab index becomes the argument: 0 for 即将结束, 1 for 热拍铭鸽, 2 for 推荐专题.
			return ProductListFragment.newInstance(position);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_title_left:
			// Toggles the app-wide sliding menu held statically by BaseActivity.
			if (BaseActivity.slidingMenu.isMenuShowing()) {
				BaseActivity.slidingMenu.showContent();
			} else {
				BaseActivity.slidingMenu.showMenu();
			}
			break;
		case R.id.common_title_right:
			startActivity(new Intent(getActivity(), PgSearchActivity.class));
			break;
		case R.id.ad_image:
			// The banner opens the live list regardless of which banner is loaded.
			startActivity(new Intent(getActivity(), LiveAllListActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling the static views stops PaigeHomeHandler from writing into a destroyed view
		// hierarchy and lets those views be collected; banners itself is kept.
		adContainer = null;
		adImage = null;
	}

}
