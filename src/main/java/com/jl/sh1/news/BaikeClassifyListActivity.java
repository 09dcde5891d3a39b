/*
 * Shows a paged news list for one classification, named by the extras "fid" and "sid", with
 * "title" as the heading. Each load runs on a new BaikeClassifyListLoader thread given a network
 * flag and a page argument; BaikeClassifyListHandler receives the handler side. On resume, a
 * cached result is used first when nothing is shown yet, and then the network is asked whenever
 * ten or fewer items are present. Pull-to-refresh resets page to 1, and load-more advances page
 * while fewer items than the reported total are held.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.NewsListAdapter;
import app.net.CacheManager;
import model.NewsItem;

import java.util.ArrayList;

public class BaikeClassifyListActivity extends Activity implements 
                          View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	
	private LinearLayout backLayout;
	private ImageView topImage;
	private TextView titleText;
	LinearLayout progressLayout;
	AutoListView listView;
	NewsListAdapter adapter;
	
	String parentId;
	String subId;
	ArrayList<NewsItem> items = new ArrayList<NewsItem>();
	/**
	 * Current page; reset to 1 by refresh and incremented by onLoad.
	 */
	int page = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new BaikeClassifyListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baikeclassif_list);
		initViews();
		initData();
		setupListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The cache key joins both ids: fid "3" and sid "7" give "getBaikeClassifyInfo_3_7".
		if(CacheManager.getInstance(getApplicationContext()).
				get("getBaikeClassifyInfo_"+parentId+"_"+subId)!=null&&items.size()==0){
			loadData(0, 0);
		}
		// Also true for an empty list, so the first resume always asks the network, even after a
		// cached load.
		if (items.size() <= 10) {
			loadData(0, 1);
		}
	}
	
	/**
	 * The int named page here hides the field page; the loader receives this argument.
	 */
	private void loadData(int page, int network) {
		Thread loader = new Thread(new BaikeClassifyListLoader(this, network, page));
		loader.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}
	
	private void setupListeners() {
		backLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new BaikeClassifyListItemListener(this));
		
	}
	
	private void initData() {
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with fid, sid and title.
		parentId = getIntent().getExtras().getString("fid");
		subId = getIntent().getExtras().getString("sid");
		titleText.setText(getIntent().getExtras().getString("title"));
		topImage.setBackgroundResource(R.drawable.back2);
		adapter = new NewsListAdapter(this, items);
		listView.setAdapter(adapter);
		
	}

	private void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		listView = (AutoListView)findViewById(R.id.bkproducts_listView);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
		{
			finish();
			break;
		}
		default:
			break;
		}
	}
	@Override
	public void onLoad() {
		// The first item, when present, holds the overall count as a decimal string.
		// With total "45" and 40 items loaded, the page moves on by one.
		if(items!=null&&!items.isEmpty()&&items.size()<Integer.parseInt(items.get(0).total)){
			page++;
			loadData(1, 1);
		}
		
	}
	@Override
	public void onRefresh() {
		// Page goes back to 1 before the network load, so the next onLoad counts from the first
		// page again.
		page=1;
		loadData(0, 1);
		
	}
	

}
