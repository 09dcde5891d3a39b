/*
 * Shows the user's hosting records in a pull-to-refresh list. Each resume starts a background load
 * through HostingListLoadTask, and HostingListHandler writes its result into items and the
 * adapter. A refresh gesture starts another load with argument 1, and tapping a row opens its
 * detail through HostingItemClickListener. The handler reads and clears firstLoad to decide
 * whether a follow-up load is needed.
 */
package com.jl.sh1.paige;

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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.auction.WithdrawAdapter;
import app.net.CacheManager;
import app.data2.HostingItem;
import prefs.EncryptedPreferences;

public class PaigeHostingListActivity extends Activity implements View.OnClickListener,AutoListView.OnRefreshListener{

	private ImageView topImage;
	private LinearLayout titleLeftLayout;
	private TextView titleText;
	AutoListView listView;
	WithdrawAdapter adapter;
	/**
	 * Backing list handed to the adapter; the handler clears and refills this same list in place
	 * rather than replacing it.
	 */
	ArrayList<HostingItem> items=new ArrayList<HostingItem>();
	/**
	 * Request parameters reused by every load task, which empties the list before adding its own
	 * entries.
	 */
	List<NameValuePair> params=new ArrayList<NameValuePair>();
	String userId="";
	boolean firstLoad=true;
	
	@SuppressLint("HandlerLeak")
	Handler handler=new HostingListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hostinglist);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews(){
		topImage=(ImageView) findViewById(R.id.top_img); 
		titleLeftLayout=(LinearLayout) findViewById(R.id.common_title_left); 
		titleText=(TextView)findViewById(R.id.common_title_middle);
		listView=(AutoListView)findViewById(R.id.mListView);
	}
	
	private void initData(){
		// When no user id is stored, the empty default is used as is.
		userId=new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		topImage.setBackgroundResource(R.drawable.back2);   
		titleText.setText("我的代理出价记录");
		
		adapter=new WithdrawAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
	}
	
	void loadHostingList(final int type){
		new Thread(new HostingListLoadTask(PaigeHostingListActivity.this, type)).start();
	}
	
	private void initListeners(){
		titleLeftLayout.setOnClickListener(this);
		listView.setOnRefreshListener(PaigeHostingListActivity.this);
		
		listView.setOnItemClickListener(new HostingItemClickListener(PaigeHostingListActivity.this));
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// With a cached list, a load with argument 0 runs and its reply starts one load with
		// argument 1. Without one, firstLoad is cleared, so only the load with argument 1 runs.
		firstLoad=true;
		if(CacheManager.getInstance(getApplicationContext()).get("getHostingList")!=null){
			loadHostingList(0);
		}else{
			firstLoad=false;
			loadHostingList(1);
		}
		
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

	@Override
	public void onRefresh() {
		loadHostingList(1);
	}
}
