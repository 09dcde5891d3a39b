/*
 * Shows a region-filtered, paged list of tent search results, with the work done on background
 * threads. onCreate finds the views, sets up a single location request, builds the list adapter
 * over the shared items list and binds the listeners. Each location fix stores the province, then
 * either signals the handler at once (areas already loaded) or starts the area loader thread.
 * Pull-to-refresh and load-more both go through loadTents. The runnable, handler and listener
 * objects are each given this activity and work on its package-private fields: items, areas,
 * pageInfo, pageNumber, regionId, province and loading.
 */
package com.jl.sh1.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jl.shop.R;
import com.jl.shop.TentSearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.SearchResultAdapter;
import model.ApiResult;
import model.AreaItem;
import model.GpDetail;

import java.util.ArrayList;
import java.util.List;

public class JLBTentActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private EditText searchEdit;
	private LinearLayout titleLeft;
	Spinner regionSpinner;

	LinearLayout progressLayout;
	AutoListView listView;
	SearchResultAdapter adapter;
	/**
	 * Page index starting at 1: onRefresh resets it to 1, and onLoad increments it before asking
	 * for the next page.
	 */
	int pageNumber = 1;

	/**
	 * Stays null until a page result is stored, and onLoad asks for nothing more while it is null.
	 */
	ApiResult pageInfo = null;
	List<GpDetail> items = new ArrayList<GpDetail>();
	List<AreaItem> areas = new ArrayList<AreaItem>();
	String regionId = "0";
	/**
	 * Overwritten by every location fix in LocationReceiver, so it holds the most recent province.
	 */
	String province = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jlbtent);
		findViews();
		initData();
		bindListeners();
	}

	private void findViews() {
		searchEdit = (EditText) findViewById(R.id.titlebar_edt);
		titleLeft = (LinearLayout) findViewById(R.id.titlebar_left);
		regionSpinner = (Spinner) findViewById(R.id.titlebar_diqu);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		listView = (AutoListView) findViewById(R.id.mListView);
	}

	private void initData() {
		this.searchEdit.setHint(R.string.jlbname_input);

		// The client must exist before initLocation applies its options and before onResume calls
		// start on it.
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		this.initLocation();
		
		if (areas == null) {
			areas = new ArrayList<AreaItem>();
		}
		// The adapter is built over the same items list that the loaders fill, so it shows
		// whatever that list holds once it is notified.
		adapter = new SearchResultAdapter(this.getApplicationContext(), items);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		this.titleLeft.setOnClickListener(this);
		this.searchEdit.setOnClickListener(this);
		this.regionSpinner.setOnItemSelectedListener(new JlbRegionSelectListener(this));
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadListener(this);
		this.listView.setOnItemClickListener(new JlbTentItemClickListener(this));
	}

	/**
	 * The loading flag is set before the thread starts, so it is already true while the request
	 * runs; onRefresh passes action 0 and onLoad passes action 1.
	 */
	final void loadTents(int action, int loading) {
		this.loading = true;
		new Thread(new TentLoadRunnable(this, loading, action)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// With the scan span of 0 from initLocation, each start asks for a single fix, so every
		// resume can bring a new one.
		locationClient.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is stopped only here, so it is not stopped when the activity is paused.
		locationClient.stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.titlebar_edt:
			Intent intent = new Intent(this.getApplicationContext(),
					TentSearchActivity.class);
			intent.putExtra("from", 2);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onLoad() {
		// Assumes 20 items per page: with total "45", page 2 gives 40 < 45, so page 3 is loaded;
		// on page 3, 60 >= 45 and nothing more is fetched.
		if (pageInfo != null && pageNumber * 20 < Integer.parseInt(pageInfo.total)) {
			pageNumber++;
			this.loadTents(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		// Goes back to page 1 before reloading, so the next onLoad counts from the start again.
		pageNumber = 1;
		this.loadTents(0, 1);
	}

	/**
	 * Started by LocationReceiver only when no areas are loaded yet.
	 */
	Runnable loadRunnable = new JlbAreaLoader(this);

	Handler handler = new JlbTentHandler(this);

	public LocationClient locationClient = null;
	boolean loading = false;
	boolean pending = false;

	public BDLocationListener locationListener = new LocationReceiver();

	/**
	 * 定位参数设置
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Scan span 0 asks for one fix per start rather than repeated updates, and the address is
		// needed so the fix can supply a province.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
	}

	/**
	 * 定位监听器
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The province is stored before the areas check, so it is already set when either the
			// handler or the area loader runs.
			province = location.getProvince();
			if (areas != null && areas.size() > 0) {
				// Message 0 is sent only when the areas list is already filled; otherwise the
				// loader thread fetches the areas first.
				handler.sendEmptyMessage(0);
			} else {
				new Thread(loadRunnable).start();
			}
		}

	}
}
