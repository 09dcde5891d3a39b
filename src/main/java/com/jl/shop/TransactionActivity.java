/*
 * Shows the user's financial transaction log in a paged, pull-to-refresh list. Every load goes
 * through loadPage, which starts a TransactionLoadTask thread with a mode and a page number.
 * TransactionHandler receives this activity and works on its package-private page,
 * transactionItems and adapter. The list loads once from initData and again on each onResume, and
 * onResume also resets page to 1.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.TransactionAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import entity.TransactionItem;

import java.util.ArrayList;

/**
 * 财务流水记录
 */
public class TransactionActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;

	AutoListView listView;
	TransactionAdapter transactionAdapter;
	/**
	 * Package-private so the task and handler built with this activity can read and update it.
	 * Nothing in this class increases it.
	 */
	int page = 1;
	ArrayList<TransactionItem> transactionItems = new ArrayList<TransactionItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		page = 1;
		loadPage(0, 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.trans_listView);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("财务流水记录");
		transactionAdapter = new TransactionAdapter(getApplicationContext(),
				transactionItems);
		listView.setAdapter(transactionAdapter);
		// Runs with page number 0 during creation; the onResume that follows also starts a load
		// with page number 1, so both run on first display.
		loadPage(0, 0);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}

	/**
	 * Each call starts a new thread; nothing here stops loads from overlapping.
	 */
	private void loadPage(final int mode, final int pageNo) {
		new Thread(new TransactionLoadTask(this, mode, pageNo)).start();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new TransactionHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}

	@Override
	public void onLoad() {
		// Load-more passes mode 1 without changing page here, unlike refresh, which resets it.
		loadPage(1, 1);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadPage(0, 1);
	}
}
