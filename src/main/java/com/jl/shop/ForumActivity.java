/*
 * Shows the forum home screen: a tab strip over a ViewPager with four tabs, each page built by
 * ForumFragment.newInstance with its tab index. The init methods set the layout, look up views,
 * attach click handlers, then style the strip and wire the adapter, so initListeners needs the
 * views that initViews found. On each resume one background Runnable may start, chosen from the
 * encrypted preferences: the forum-ID task when FORUMID is set, otherwise the user-check task when
 * P, USERNAME and USERID are all set. The tasks and the handler are each built with this activity.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import app.news.ForumFragment;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import model.UserInfo2;
import prefs.EncryptedPreferences;

/*
 * 论坛首页
 * */
public class ForumActivity extends BaseActivity implements View.OnClickListener {
	PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	private TextView titleMiddle, topText, searchText;

	/**
	 * The array length fixes the page count, and its order fixes the index ForumFragment gets: 0
	 * for 最新帖 up to 3 for 我的.
	 */
	private final String[] tabTitles = { "最新帖", "热帖", "精华帖", "我的" };

	UserInfo2 userInfo = null; // 用户论坛信息

	/**
	 * 检测用户论坛信息
	 */
	Runnable checkUserTask = new ForumCheckUserTask(this);
	
	@Override
	public void initExtras() {
		// The layout is set here, so this must run before initViews looks up any view or every
		// findViewById returns null.
		setContentView(R.layout.activity_forum);

	}

	@Override
	public void initViews() {
		titleMiddle = ((TextView) findViewById(R.id.common_title_middle));
		topText = (TextView) findViewById(R.id.top_text);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// 内容ViewPager
		viewPager = (ViewPager) findViewById(R.id.pager);
		searchText=(TextView) findViewById(R.id.top_text1);
	
	}

	@Override
	public void initData() {
		
		topText.setOnClickListener(this);
		searchText.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initListeners() {
		titleMiddle.setText("论坛");
		topText.setBackgroundResource(R.drawable.weibo_write);
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange2));
		searchText.setBackgroundResource(R.drawable.fdj);
		tabStrip.setTextSize(ToastUtil.dip2px(getApplicationContext(),16));
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// 设置Tab与内容间的间距
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		// The 10dp margin is converted to pixels for the current screen; at density 2.0 it becomes
		// 20 pixels between pages.
		viewPager.setPageMargin(pageMargin);

		// The second argument mirrors MainActivity.isNightMode as read at this moment; a later
		// change of the flag does not reach the strip unless this runs again.
		if (MainActivity.isNightMode) {
			tabStrip.setViewPager(viewPager, true);
		} else {
			tabStrip.setViewPager(viewPager, false);
		}
		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange2));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_text1:
			startActivity(new Intent(getApplicationContext(),ForuumSearchActivity.class));
			break;
		case R.id.top_text:
			// An empty USERID, which is also the default passed here, counts as logged out and
			// opens login instead of the new-post screen.
			if (new EncryptedPreferences(getApplicationContext()).getString("USERID", "")
					.equals("")) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
					startActivity(new Intent(getApplicationContext(),
						NewPostActivity.class));
				}
			break;
		default:
			break;
		}

	}

	/**
	 * Inner (non-static) class so it can read tabTitles of the enclosing activity;
	 * FragmentPagerAdapter keeps created fragments in the manager and calls getItem only for
	 * positions that have no fragment yet.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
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
			return ForumFragment.newInstance(position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, so each return to this screen can start a new thread; when FORUMID
		// is empty and any of P, USERNAME or USERID is empty, no task starts.
		if (!new EncryptedPreferences(getApplicationContext()).getString("FORUMID", "").equals("")) {
			// 已经是论坛会员
			new Thread(forumTask).start();
		} else if (!new EncryptedPreferences(getApplicationContext()).getString("P", "").equals("") && 
				!new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "").equals("")
				&& !new EncryptedPreferences(getApplicationContext()).getString("USERID", "").equals("")) {
			// 有用户登录,检测是否已经是论坛会员
			new Thread(checkUserTask).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	String forumId = "";

	/**
	 * Field initializers run at construction, so the tasks hold this activity from the start; they
	 * only run when onResume starts a thread with them.
	 */
	Runnable forumTask = new ForumIdCheckTask(this);

	Runnable userTask = new ForumUserTask(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new ForumHandler(this);

}
