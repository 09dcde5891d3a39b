/*
 * Shows one expert's profile header above a paged list of that expert's questions. initData reads
 * expert_id from the intent, shows a progress dialog and starts ExpertDetailLoader on a new
 * thread. List pages come from ExpertDetailListLoader threads. Both loaders and both handlers are
 * built with this activity, and dismissProgress closes the dialog only while the activity is
 * alive.
 */
package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.net.CacheManager;
import model.AskItem;
import ask.model.ExpertDetail;
import ask.ui.AskListAdapter;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.CircleImageView;

import java.util.ArrayList;

/**
 * 专家详情
 */
@SuppressLint("InflateParams")
public class ExpertDetailActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnLoadListener, AutoListView2.OnRefreshListener {

	TextView titleView;
	private LinearLayout leftLayout;
	private ImageView topImage;
	/**
	 * Read from the "expert_id" extra and passed on to AskSettingActivity.
	 */
	long expertId;
	ExpertDetail expert = null;

	AutoListView2 listView;
	int page = 1;
	ArrayList<AskItem> asks = new ArrayList<AskItem>();
	AskListAdapter adapter;
	CacheManager cache = null;
	CircleImageView headImage;
	TextView nameView, priceView, introduceView;
	private TextView askButton;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_expert);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleView = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView2) findViewById(R.id.mListView);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);

		// The header's views and ask button are wired in initHeadView before the header is added
		// to the list.
		View headerView = View.inflate(this, R.layout.expert_detail_head, null);
		initHeadView(headerView);
		listView.addHeaderView(headerView);

		// The intent must carry extras, or getExtras() returns null and this line throws. If the
		// key is missing, Bundle.getLong yields 0.
		expertId = getIntent().getExtras().getLong("expert_id");
		// The dialog is shown before the loader thread starts, so the dialog exists by the time
		// loading begins.
		showProgress("数据加载中");
		new Thread(loadRunnable).start();

		adapter = new AskListAdapter(this, asks);
		listView.setAdapter(adapter);

	}

	private void initHeadView(View headerView) {
		headImage = (CircleImageView) headerView.findViewById(R.id.expert_head);
		nameView = (TextView) headerView.findViewById(R.id.expert_name);
		priceView = (TextView) headerView.findViewById(R.id.expert_price);
		introduceView = (TextView) headerView
				.findViewById(R.id.expert_introduce);
		askButton = (TextView) headerView.findViewById(R.id.expert_ask);
		askButton.setOnClickListener(new ExpertAskClickListener(this));
	}

	private void initListeners() {
		leftLayout.setOnClickListener(this);
		findViewById(R.id.common_title_right).setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ExpertDetailItemClickListener(this));
	}

	Runnable loadRunnable = new ExpertDetailLoader(this);

	/**
	 * Package-private and final, so other classes in this package can start list loads; each call
	 * uses a new thread.
	 */
	final void loadAsks(int type, int load) {
		new Thread(new ExpertDetailListLoader(this, type, load)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@SuppressLint("HandlerLeak")
	Handler listHandler = new ExpertDetailListHandler(this);

	Handler expertHandler = new ExpertDetailInfoHandler(this);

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
		case R.id.common_title_right:
			// The current expertId is forwarded under the same "expert_id" key.
			startActivity(new Intent(getApplicationContext(),
					AskSettingActivity.class).putExtra("expert_id", expertId));
			break;
		}
	}

	/**
	 * Each call creates a new dialog and replaces the reference, so only the latest one can be
	 * dismissed through dismissProgress. It is cancelable, so the user can back out of it.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(ExpertDetailActivity.this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	void dismissProgress() {
		// Skipped once the activity is finishing or gone. Setting the field to null makes a second
		// call do nothing.
		if (ToastUtil.isActivityAlive(this) && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onLoadMore() {
		// With pageSize 10, page 3 and total 30, 30 < 30 is false and no page is requested; total
		// 31 would load one more. An empty list never loads.
		if (asks != null && asks.size() > 0) {
			int pageSize = asks.get(0).pageSize;
			int total = asks.get(0).total;
			if (pageSize * page < total)
				loadAsks(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadAsks(0, 1);
	}
}
