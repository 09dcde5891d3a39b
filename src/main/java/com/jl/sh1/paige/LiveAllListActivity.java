/*
 * Shows a pull-to-refresh list of Banner items through an AuctionAdapter. Loading runs off the
 * main thread: loadTask is started on a new Thread, and LiveAllListHandler, which holds this
 * activity, receives the results. onResume starts a load only while the list is empty, and every
 * pull-to-refresh starts another. Row taps go to LiveAllItemClickListener, and the back area
 * finishes the page.
 */
package com.jl.sh1.paige;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auction.AuctionAdapter;
import ad.Banner;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

//直播专场列表页面
public class LiveAllListActivity extends Activity implements View.OnClickListener, AutoListView.OnRefreshListener {

	private LinearLayout leftTitleLayout;
	private TextView titleMiddleText;
	private ImageView topImage;

	AutoListView listView;// 列表控件
	AuctionAdapter adapter;// 列表适配器
	/**
	 * The adapter is built over this same list object in setupViews, so its rows always reflect
	 * whatever this list holds; the field is never reassigned in this class.
	 */
	ArrayList<Banner> items = new ArrayList<Banner>();// 数据
    
	//加载专场列表线程
	Runnable loadTask = new LiveAllListTask(this);
	
	Handler handler = new LiveAllListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_live);
		initViews();
		setupViews();
		bindListeners();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		leftTitleLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleMiddleText = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.livelist_listview);
	}

	/**
	 * 初始化控件信息
	 */
	private void setupViews() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddleText.setText("同步拍卖专题");
		// Dropping the divider leaves row spacing entirely to the adapter's item layouts.
		listView.setDivider(null);      // 去掉ListView每行的分隔线
		adapter = new AuctionAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
	}

	/**
	 * 添加监听
	 */
	private void bindListeners() {
		leftTitleLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new LiveAllItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		// Loads only when nothing is shown yet, so returning to the page keeps the rows already
		// loaded; items is set at declaration, so the null test does not fire here.
		if (items == null || items.size() == 0) {
			new Thread(loadTask).start();
		}
	}

	@Override
	public void onRefresh() {
		// Each pull-to-refresh starts a new thread running the same loadTask instance, whether or
		// not an earlier load has finished.
		new Thread(loadTask).start();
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
		default:
			break;
		}
	}
}
