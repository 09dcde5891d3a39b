/*
 * Lists nearby users based on the device's location, loading them page by page. onCreate sets up
 * the list and adapter, then starts a LocationClient configured for a single fix. The first fix
 * with nonzero coordinates stores latitude and longitude and triggers a mode-0 load.
 * Pull-to-refresh resets pageIndex and loads with mode 0; reaching the end loads with mode 1 only
 * while pageSize × pageIndex is below total. Loads run on new threads through NearPageLoadTask,
 * and the task, the item-click listener and NearListHandler each receive the activity; the
 * location client is stopped in onDestroy.
 */
package com.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jl.shop.R;
import model.CircleUser;
import app.circle.ui.FriendListAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Circle_nearActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {

	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;

	LinearLayout noDataLayout;
	AutoListView2 listView;

	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	ArrayList<CircleUser> nearUsers = new ArrayList<CircleUser>();
	FriendListAdapter adapter;
	/**
	 * Page number starting at 1; onRefresh resets it to 1, and onLoad compares it against the
	 * total.
	 */
	int pageIndex = 1;

	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();
	/**
	 * Zero marks "no fix yet"; LocationReceiver fills both coordinates only while either one is
	 * still zero.
	 */
	double latitude = 0;
	double longitude = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_near);
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		noDataLayout = (LinearLayout) findViewById(R.id.circle_news_nodata);
		listView = (AutoListView2) findViewById(R.id.mListView);
	}

	boolean isFromCircle = true;

	private void initData() {
		if (getIntent().getExtras() != null) {
			// With extras present but no "isfromcircle" key, getBoolean returns false; the default
			// true survives only when the intent has no extras.
			isFromCircle = getIntent().getExtras().getBoolean("isfromcircle");
		}
		titleText.setText("附近鸽友");
		topImage.setBackgroundResource(R.drawable.back2);

		adapter = new FriendListAdapter(this, nearUsers, 1);
		listView.setAdapter(adapter);

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		initLocation();
		locationClient.start();
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		// A span of 0 asks for a single fix rather than periodic updates, which fits the one-shot
		// check in LocationReceiver.
		option.setScanSpan(0);// 设置发起定位请求的间隔
		option.setIsNeedAddress(true);// 设置是否需要地址信息
		option.setOpenGps(true);// 设置是否使用gps
		option.setLocationNotify(true);// 设置是否当gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
		option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
		option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
		locationClient.setLocOption(option);
	}

	private void bindListeners() {
		titleLeftLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new NearItemClickListener(this));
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
	protected void onDestroy() {
		super.onDestroy();
		// Stops the client started in initData so location callbacks end with the activity.
		locationClient.stop();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}

	private void loadNearUsers(int mode) {
		new Thread(new NearPageLoadTask(this, mode)).start();
	}

	@Override
	public void onLoad() {
		// Paging numbers come from the first item, e.g. pageSize "20" and total "45": pageIndex 2
		// gives 40 < 45, so another page loads; pageIndex 3 gives 60, so nothing loads.
		// Non-numeric strings would throw.
		if (nearUsers != null && nearUsers.size() > 0) {
			int pageSize = Integer.parseInt(nearUsers.get(0).pageSize);
			int count = Integer.parseInt(nearUsers.get(0).total);
			if (pageSize * pageIndex < count) {
				loadNearUsers(1);
			}
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadNearUsers(0);
	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only the first fix with both coordinates nonzero triggers a load; later callbacks
			// are ignored, so a refresh reuses the stored position.
			if (latitude == 0 || longitude == 0) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				loadNearUsers(0);
			}
		}

	}
	
	Handler handler = new NearListHandler(this);
}
