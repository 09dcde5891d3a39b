/*
 * Shows a paged list of local shops that the user added, using the AutoListView's pull-to-refresh
 * and load-more callbacks. Each fetch runs a LoadShopsTask on a new thread, given this activity
 * plus a flag (0 for refresh, 1 for load-more) and a type. The task and the ListHandler2 handler
 * share the shops list, the adapter and the page counter held here. The first fetch is started in
 * onCreate, after the adapter is attached to the list.
 */
package com.jl.sh1.geye;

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

import app.elrezo.ui.LocalShopAdapter;
import app.shop.model.LocalShopInfo;
import prefs.EncryptedPreferences;

/**
 * 本地实体店
 */
public class LocalListActivity extends Activity implements View.OnClickListener,AutoListView.OnLoadListener,AutoListView.OnRefreshListener {

	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	
	String username;
	AutoListView listView;
	LocalShopAdapter adapter = null;
	/**
	 * Backing list handed to the adapter; this same instance is read by onLoad for paging data.
	 */
	ArrayList<LocalShopInfo> shops = new ArrayList<LocalShopInfo>();
	int page = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new ListHandler2(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_localshoplist);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.local_mlv);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("我的添加记录");
		// Stored login name from encrypted preferences, or an empty string when none is saved.
		username = (new EncryptedPreferences(getApplicationContext())).getString("USERNAME", "");
		adapter = new LocalShopAdapter(getApplicationContext(), shops, 1);
		listView.setAdapter(adapter);
		// Initial fetch uses the refresh flag, so it is called only after the adapter is set.
		loadShops(0, 1);
	}
	
	private void initListeners() {
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	private void loadShops(int flag, int type) {
		new Thread(new LoadShopsTask(this, flag, type)).start();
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
		default:
			break;
		}
	}
	
	@Override
	public void onLoad() {
		// With no shops loaded, there is no page size or total to check, so load-more does
		// nothing.
		if(shops != null && shops.size() > 0) {
			// Every item carries the paging data, so the first one is enough: with pageSize 10,
			// page 2 and totalCount 20, 10*2 >= 20 ends loading.
			int per = shops.get(0).pageSize;
			int total = shops.get(0).totalCount;
			if (per * page >= total) {  //每页条数*当前页数 >= 总数 时不再加载
				listView.onLoadComplete();
			} else {
				loadShops(1, 1);  //1表示是load时
			}
		}
	}
	
	@Override
	public void onRefresh() {
		// Refresh resets paging to the first page before it fetches again with flag 0.
		page = 1;
		loadShops(0, 1); //0表示是refresh时
	}
}
