/*
 * Shows a paged expert list. The first load checks the cache, and each load runs ExpertListLoader
 * on its own thread with this activity, a type and a load flag. Paging state lives in page and the
 * experts list, and load-more reads pageSize and total from the first expert.
 */
package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.CacheManager;
import model.Expert;
import ask.ui.ExpertListAdapter;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ExepertListActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnLoadListener, AutoListView2.OnRefreshListener {

	private TextView titleView;
	private LinearLayout leftLayout;
	private ImageView topImage;

	/**
	 * 1-based page, reset to 1 on refresh.
	 */
	int page = 1;
	ExpertListAdapter adapter;
	AutoListView2 listView;
	LinearLayout noDataView;
	ArrayList<Expert> experts = new ArrayList<Expert>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_list);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleView = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView2) findViewById(R.id.mListView);
		noDataView = (LinearLayout) findViewById(R.id.ask_nodata);
	}

	/**
	 * The adapter is bound to experts before loading. The key is built by string concatenation, so
	 * page 1 gives "getExpertList" + 1 + 20 = "getExpertList120". A cached entry adds a
	 * loadExperts(0, 0) request, and loadExperts(0, 1) runs in either case.
	 */
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleView.setText("选择专家");

		adapter = new ExpertListAdapter(this, experts);
		listView.setAdapter(adapter);

		cache = CacheManager.getInstance(ExepertListActivity.this);
		if (cache != null) {
			Object cached = cache.get("getExpertList" + page + 20);
			if (cached != null) {
				loadExperts(0, 0);
			}
		}
		loadExperts(0, 1);
	}

	private void initListeners() {
		leftLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ExpertListItemClickListener(this));
	}

	/**
	 * Every call starts a new thread; type 1 is used only by onLoadMore.
	 */
	private void loadExperts(int type, int load) {
		new Thread(new ExpertListLoader(this, type, load)).start();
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
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}

	private CacheManager cache = null;

	@Override
	public void onLoadMore() {
		if (experts != null && experts.size() > 0) {
			int pageSize = experts.get(0).pageSize;
			int total = experts.get(0).total;
			if (pageSize * page < total)
				loadExperts(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadExperts(0, 1);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ExpertListHandler(this);

}
