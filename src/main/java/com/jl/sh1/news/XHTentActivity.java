/*
 * Shows a list of tents by region, with a location fix feeding the region data. onResume starts
 * the Baidu LocationClient, set up for a single high-accuracy fix with address. Its listener
 * stores the province, then either sends what 0 to handler when area items are already held or
 * starts XhAreaLoader on a new thread. Tent pages load through XhTentLoadRunnable on new threads,
 * 20 to a page, and pageInfo's total decides whether load-more fetches again.
 */
package com.jl.sh1.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.jl.shop.R;
import com.jl.shop.TentSearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.AutoListView.OnLoadListener;
import com.zxw.zxw_xinge.view.AutoListView.OnRefreshListener;
import adapter.SearchResultAdapter;
import model.ApiResult;
import model.AreaItem;
import model.GpDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 信鸽帐篷
 */
public class XHTentActivity extends Activity implements OnClickListener,
		OnLoadListener, OnRefreshListener {

	LinearLayout progressView;

	private LinearLayout titleLeft;

	AutoListView listView;

	SearchResultAdapter adapter;

	int page = 1;

	/**
	 * Holds the last page result; onLoad reads its total, so load-more does nothing until a page
	 * has arrived.
	 */
	ApiResult pageInfo = null;

	List<GpDetail> tents = new ArrayList<GpDetail>();

	/**
	 * Area items; when this list is non-empty, a location fix sends what 0 instead of loading
	 * areas.
	 */
	List<AreaItem> subjects = new ArrayList<AreaItem>();

	String region = "0";

	String province = "";

	Spinner regionSpinner;

	public LocationClient locationClient = null;

	/**
	 * Built when the activity is constructed, and registered with locationClient in initData.
	 */
	public BDLocationListener locationListener = new TentLocationListener();

	/**
	 * Set true by loadTents; nothing in this class sets it back.
	 */
	boolean loading = false;

	boolean loaded = false;

	/**
	 * Started on a new thread by the location listener when no area items are held yet.
	 */
	Runnable locationRunnable = new XhAreaLoader(this);

	Handler handler = new XhTentHandler(this);

	/** 搜索的EditText */
	private EditText searchEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xhtent);

		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.titlebar_edt);
		titleLeft = (LinearLayout) findViewById(R.id.titlebar_left);
		regionSpinner = (Spinner) findViewById(R.id.titlebar_diqu);
		progressView = (LinearLayout) findViewById(R.id.progress);
		listView = (AutoListView) findViewById(R.id.mListView);
	}

	private void initData() {
		searchEdit.setHint(R.string.xhname_input);
		locationClient = new LocationClient(
				XHTentActivity.this.getApplicationContext());
		// The listener is registered before start() is first called in onResume.
		locationClient.registerLocationListener(locationListener);
		this.initLocationOption();

		if (this.subjects == null)
			this.subjects = new ArrayList<AreaItem>();
		adapter = new SearchResultAdapter(this.getApplicationContext(), tents);
		listView.setAdapter(adapter);

	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		regionSpinner.setOnItemSelectedListener(new XhRegionSelectListener(this));
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new XhTentItemClickListener(this));
	}

	/**
	 * mode and loadType are handed to XhTentLoadRunnable in the order loadType, mode.
	 */
	final void loadTents(int mode, int loadType) {
		loading = true;
		new Thread(new XhTentLoadRunnable(this, loadType, mode)).start();
	}

	private void initLocationOption() {
		LocationClientOption locationOption = new LocationClientOption();
		// 设置定位参数
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		locationOption.setCoorType("bd09ll");// 设置返回值的坐标类型。
		locationOption.setScanSpan(0);// 设置发起定位请求的间隔时间为0ms 表示只定位一次
		locationOption.setIsNeedAddress(true);// 设置是否需要地址信息
		locationOption.setOpenGps(true);// 设置是否使用gps
		locationOption.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		locationOption.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
		locationOption.setIsNeedLocationPoiList(true);// 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
		locationOption.setIgnoreKillProcess(false);// 设置是否忽略结束定位进程

		locationOption.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		locationOption.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果

		locationClient.setLocOption(locationOption);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// start() runs on every resume, while stop() runs only in onDestroy.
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
		locationClient.stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			this.finish();
			break;
		case R.id.titlebar_edt:
			Intent intent = new Intent(this.getApplicationContext(),
					TentSearchActivity.class);
			// The search field opens TentSearchActivity rather than taking input here, with from
			// set to 1.
			intent.putExtra("from", 1);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		if (pageInfo != null) {
			// Twenty tents per page. With total "45", pages 2 and 3 load, then 60 is not below 45
			// and nothing more loads. total must parse as an int, or NumberFormatException is
			// thrown.
			if (page * 20 < Integer.parseInt(pageInfo.total)) {
				page += 1;
				loadTents(1, 1);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Refresh resets page to 1 and loads with mode 0 and load type 1, where load-more uses
		// mode 1.
		page = 1;
		loadTents(0, 1);
	}

	/**
	 * Inner class so it can reach the activity's province, subjects, handler and locationRunnable.
	 */
	public class TentLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			XHTentActivity.this.province = location.getProvince();
			if (XHTentActivity.this.subjects != null
					&& XHTentActivity.this.subjects.size() > 0) {
				// With area items already held, only what 0 is sent and no area load starts.
				handler.sendEmptyMessage(0);
			} else {
				new Thread(locationRunnable).start();
			}
		}

	}

}
