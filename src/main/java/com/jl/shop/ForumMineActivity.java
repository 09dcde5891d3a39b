/*
 * Lists the forum threads a user posted or replied to, chosen by the isfrom extra: "post" sets
 * mode 2, any other value sets mode 3. Loads run ForumMineLoadTask on a new thread with isTask and
 * direction flags, and ForumMineHandler is built with this activity. When CacheManager already
 * holds an entry for this mode and user, initData starts a load with isTask 0 before the adapter
 * is created; onResume then loads with isTask 1 if the list is still empty, or passes the list to
 * the adapter again. Refresh resets to page 1 with direction 0, and load-more uses direction 1.
 */
package com.jl.shop;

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
import app.forum.ForumAdapter;
import app.net.CacheManager;
import app.data.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.ForumItem;
import model.PostPage;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

public class ForumMineActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private LinearLayout titleLeft, titleRight;
	private ImageView topImage;
	private TextView titleMiddle, rightText;
	/**
	 * ForumUserInfoActivity passes the literal "post" or "reply" under isfrom, matching these
	 * values.
	 */
	public static final String TYPE_POST = "post";
	public static final String TYPE_REPLY = "reply";
	AutoListView listView;
	ForumAdapter adapter;

	String userId;

	int page = 1;

	/**
	 * 0 until initData sets 2 or 3; it is also part of the cache key.
	 */
	int mode = 0;
	PostPage pageInfo = null;

	ArrayList<ForumItem> postList = new ArrayList<ForumItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myforum);
		findViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (postList != null && postList.size() > 0) {
			adapter.setItems(postList);
		} else {
			loadData(0, 1);
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findViews() {

		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		listView = (AutoListView) findViewById(R.id.mListView);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		userId = getIntent().getExtras().getString("userid");
		// isfrom must be present; equals on a missing value throws.
		if (getIntent().getExtras().getString("isfrom").equals(TYPE_POST)) {
			titleMiddle.setText("发表的帖子");
			mode = 2;
			// The 我要发帖 action is wired only when the listed user's id equals the stored FORUMID;
			// otherwise titleRight has no click listener.
			if (userId.equals(new EncryptedPreferences(getApplicationContext()).getString("FORUMID", ""))) {
				rightText.setText("我要发帖");
				titleRight.setOnClickListener(this);
			}
		} else {
			titleMiddle.setText("回复的帖子");
			mode = 3;
		}
		// Key example: mode 2 with userId "15" gives "getForum2_15_".
		if (CacheManager.getInstance(getApplicationContext())
				.get("getForum" + mode + "_" + userId + "_") != null) {
			loadData(0, 0);
		}
		adapter = new ForumAdapter(ForumMineActivity.this, postList,
				ToastUtil.getScreenWidth(ForumMineActivity.this), 0);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		// 绑定事件
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ForumMineItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			//发帖
			if (new EncryptedPreferences(getApplicationContext()).getString(
					"USERID", "").equals("")) {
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

	@Override
	public void onLoadMore() {
		// Relies on pageInfo set by an earlier load; total must parse as an integer or parseInt
		// throws. With total "25" and 20 items, the page goes up and the next page loads; at 25
		// items nothing happens.
		if (postList.size() < Integer.parseInt(pageInfo.total)) {
			page++;
			loadData(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadData(0, 1);

	}

	/**
	 * direction 0 is a first or refreshed page and 1 an appended page; isTask 0 is used only for
	 * the cache check in initData, and 1 for all other loads.
	 */
	private void loadData(final int direction, final int isTask) {
		new Thread(new ForumMineLoadTask(this, isTask, direction)).start();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ForumMineHandler(this);

}
