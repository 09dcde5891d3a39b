/*
 * Shows the question list page with three tabs and a "mine" entry, loading pages on background
 * threads. AskedLoadTask receives this activity plus a type and a load flag, while AskedStatusTask
 * (run on resume for logged-in users), AskedResultHandler and AskedStatusHandler are each built
 * around this activity. The tab code in currentTab and the 1-based page together form the cache
 * key checked before each first-page load. A cached entry triggers an extra load with flag 0, and
 * a flag-1 load always follows. Load-more paging relies on the pageSize and total carried by the
 * first list item.
 */
package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import app.net.CacheManager;
import ask.model.AskInfo;
import model.AskItem;
import ask.ui.AskListAdapter;
import com.jl.shop.R;
import com.jl.sh1.ui.dialog.BottomDialog;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 天下鸽问 的页面
 */
public class AskedActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnLoadListener, AutoListView2.OnRefreshListener {

	/**
	 * Request code handled in onActivityResult, where a result code of 200 reloads the list only
	 * while the newest tab is on page 1.
	 */
	public static final int REQUEST_ASK = 10;
	private TextView titleView;
	private LinearLayout leftLayout;
	private ImageView topImage;
	private TextView rightTextView;
	AutoListView2 listView; // 列表
	LinearLayout noDataView; // 没数据的视图

	/**
	 * Static, so these counts belong to the process and are shared by every instance of this
	 * activity.
	 */
	public static int askTotalCount = 0; // 总提问
	public static int askDayCount = 0; // 今天提问
	public static int askPageCount = 0;
	TextView allNumView, dayNumView;

	AskListAdapter adapter;
	ArrayList<AskItem> questions = new ArrayList<AskItem>();

	/**
	 * page starts at 1; currentTab holds 0, 1 or 5 as set in onClick and is part of the cache key.
	 */
	int page = 1, currentTab = 0;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	private LinearLayout mineLayout; // 我的
	private TextView newTab, recommendTab, expertTab; // 最新，推荐，专家

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asked);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.common_title_middle);
		leftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		rightTextView = (TextView) findViewById(R.id.top_right_txt);
		listView = (AutoListView2) findViewById(R.id.mListView);
		noDataView = (LinearLayout) findViewById(R.id.ask_nodata);
		allNumView = (TextView) findViewById(R.id.ask_allnum);
		dayNumView = (TextView) findViewById(R.id.ask_daynum);

		newTab = (TextView) findViewById(R.id.ask_new);
		recommendTab = (TextView) findViewById(R.id.ask_recommond);
		expertTab = (TextView) findViewById(R.id.ask_expert);
		mineLayout = (LinearLayout) findViewById(R.id.ask_mine);
		mineHaveImage = (ImageView) findViewById(R.id.ask_mine_have);
	}

	private void initListeners() {
		newTab.setOnClickListener(this);
		recommendTab.setOnClickListener(this);
		expertTab.setOnClickListener(this);
		mineLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		leftLayout.setOnClickListener(this);
		findViewById(R.id.common_title_right).setOnClickListener(this);
		findViewById(R.id.bottom).setOnClickListener(this);
		listView.setOnItemClickListener(new AskedItemClickListener(this));
	}

	/**
	 * The adapter is bound to the questions list before any load starts. For tab 0 and page 1 the
	 * key is "getAskList01"; a cached entry adds a loadAsks(0, 0) request, and loadAsks(0, 1) runs
	 * in either case.
	 */
	private void initData() {
		titleView.setText("天下鸽问");
		rightTextView.setBackgroundResource(R.drawable.search);
		topImage.setBackgroundResource(R.drawable.back2);
		adapter = new AskListAdapter(this, questions);
		listView.setAdapter(adapter);
		cache = CacheManager.getInstance(AskedActivity.this);
		// CacheManager.getInstance may yield null here, so the cache step is skipped and only the
		// flag-1 load runs.
		if (cache != null) {
			Object cached = cache.get("getAskList" + currentTab + page);
			if (cached != null)
				loadAsks(0, 0);
		}
		loadAsks(0, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The status task runs only when a non-empty USERID is stored, and each resume starts a
		// new thread with the same runnable.
		EncryptedPreferences preferences = new EncryptedPreferences(
				getApplicationContext());
		String userId = preferences.getString("USERID", "");
		if (!userId.equals("")) {
			new Thread(loadRunnable).start();
		}
	}

	/**
	 * One runnable instance is reused for every status thread that onResume starts.
	 */
	Runnable loadRunnable = new AskedStatusTask(this);

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Each call starts its own thread, so two calls in a row (as in initData) are not ordered
	 * against each other. Type 0 is used for first-page loads and type 1 for load-more.
	 */
	private void loadAsks(int type, int load) {
		new Thread(new AskedLoadTask(this, type, load)).start();
	}

	/**
	 * Resets all three tabs to green text, a transparent background and 8dp vertical padding, then
	 * highlights the given view. The highlight shape is picked from currentTab, so callers must
	 * set currentTab before calling, as onClick does.
	 */
	@SuppressLint("ResourceAsColor")
	private void selectTab(TextView view) {
		newTab.setTextColor(getResources().getColor(R.color.green2));
		newTab.setBackgroundResource(R.color.transparent);
		recommendTab.setTextColor(getResources().getColor(R.color.green2));
		recommendTab.setBackgroundResource(R.color.transparent);
		expertTab.setTextColor(getResources().getColor(R.color.green2));
		expertTab.setBackgroundResource(R.color.transparent);
		int padding = ToastUtil.dip2px(getApplicationContext(), 8.0F);
		newTab.setPadding(0, padding, 0, padding);
		recommendTab.setPadding(0, padding, 0, padding);
		expertTab.setPadding(0, padding, 0, padding);
		view.setTextColor(getResources().getColor(R.color.white));
		switch (currentTab) {
		case 0:
			view.setBackgroundResource(R.drawable.asked_left_radius_shape);
			break;
		case 1:
			view.setBackgroundResource(R.color.green2);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.asked_right_radius_shape);
			break;
		case 5:
			view.setBackgroundResource(R.drawable.asked_right_radius_shape);
			break;
		}
		// A tab switch restarts at the first page, so for tab 5 the cache key becomes
		// "getAskList51".
		page = 1;
		// The cache is fetched again here when initData got null.
		if (cache == null)
			cache = CacheManager.getInstance(AskedActivity.this);
		if (cache != null) {
			Object cached = cache.get("getAskList" + currentTab + page);
			if (cached != null)
				loadAsks(0, 0);
		}
		loadAsks(0, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			startActivity(new Intent(getApplicationContext(),
					AskSearchActivity.class));
			break;
		case R.id.bottom: // 底部功能布局
			// Without a login, the login screen is opened and the dialog is not shown.
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			BottomDialog dialog = new BottomDialog(this);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		case R.id.ask_new: // 最新问答
			// Tapping the tab that is already active does nothing, which avoids a needless reload.
			if (currentTab != 0) {
				currentTab = 0;
				selectTab(newTab);
			}
			break;
		case R.id.ask_recommond: // 推荐问答
			if (currentTab != 1) {
				currentTab = 1;
				selectTab(recommendTab);
			}
			break;
		case R.id.ask_expert: // 专家问答
			if (currentTab != 5) {
				currentTab = 5;
				selectTab(expertTab);
			}
			break;
		case R.id.ask_mine: // 我的问答
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			startActivity(new Intent(getApplicationContext(),
					AskMineActivity.class));
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// With pageSize 20 and total 45, page 2 gives 40 < 45 and loads more, while page 3 gives
		// 60 and stops. An empty list never requests more. page itself is not advanced here.
		if (questions != null && questions.size() > 0) {
			int pageSize = questions.get(0).pageSize;
			int total = questions.get(0).total;
			if (pageSize * page < total)
				loadAsks(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh resets to page 1 and skips the cache check that initData and selectTab do.
		page = 1;
		loadAsks(0, 1);
	}

	Handler dataHandler = new AskedStatusHandler(this);

	ImageView mineHaveImage;

	AskInfo askInfo = null;
	private CacheManager cache = null;

	@SuppressLint("HandlerLeak")
	Handler listHandler = new AskedResultHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_ASK:
			// Any other tab, page or result code leaves the list as it is.
			if (currentTab == 0 && page == 1 && resultCode == 200) {
				loadAsks(0, 1);
			}
			break;
		}
	}

}
