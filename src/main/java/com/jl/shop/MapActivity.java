/*
 * Shows a Baidu map centred on the "lat"/"lon" intent extras, with behaviour chosen by the "flag"
 * extra. Mode 0 shows nearby places within a 500 km accuracy circle, loaded on a background thread
 * by MapLoadTask. Modes 1 and 2 show a single point. Mode 3 lets the user pick a point: a marker
 * follows the map centre, each move triggers a reverse geocode, and the right title button returns
 * lat, lng and addr as the result. onCreate calls readArguments, which creates baiduMap through
 * initMap, before setListeners registers on it, so that order must hold. Loaded points reach the
 * map through resultHandler as a message with what 0.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.umeng.analytics.MobclickAgent;

import model.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends Activity implements View.OnClickListener,
		BaiduMap.OnMapStatusChangeListener {

	private MapView mapView = null;
	BaiduMap baiduMap = null;
	/**
	 * Used as the location accuracy radius in mode 0 only, matching the 500 km in that title.
	 */
	private float searchRadius = 500000;
	private TextView titleText;

	/**
	 * Copied from the "flag" extra: 0 nearby, 1 coordinates, 2 titled point, 3 point picking.
	 */
	int mode = 0;

	double latitude;
	double longitude;
	private LinearLayout leftButton;
	private LinearLayout rightButton;
	InfoWindow infoWindow;

	List<MapPoint> items = new ArrayList<MapPoint>();
	List<Marker> markers = new ArrayList<Marker>();

	/**
	 * Returned as the "addr" extra when the picked point is confirmed; starts empty.
	 */
	String address = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_CUSTOM_TITLE);
		// The map SDK must be initialised before the layout containing the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		this.setContentView(R.layout.activity_map);
		getWindow().setFeatureInt(android.view.Window.FEATURE_CUSTOM_TITLE,
				R.layout.map_titlebar);
		findViews();
		readArguments();
		setListeners();
	}

	private void readArguments() {
		// Bundle.getInt returns 0 when "flag" is absent, which selects nearby mode.
		mode = this.getIntent().getExtras().getInt("flag");
		switch (mode) {
		// 附近（500公里）的公棚
		case 0:
			titleText.setText("附近（500KM）的公棚");
			break;
		// 地图位置
		case 1:
			titleText.setText("地图位置");
			break;
		case 2:
			// Kept in a field because onResume reuses it as the label of the single map point.
			title = this.getIntent().getExtras().getString("title");
			titleText.setText(title);
			break;
		// 地图选点
		case 3:
			titleText.setText("地图选点");
			rightButton.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

		// A missing coordinate reads as 0.0.
		latitude = this.getIntent().getExtras().getDouble("lat");
		longitude = this.getIntent().getExtras().getDouble("lon");
		// Called here because initMap depends on mode and the coordinates read just above.
		initMap();
	}

	private void setListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

	private void findViews() {
		mapView = (MapView) findViewById(R.id.bmapView);
		titleText = (TextView) findViewById(R.id.titlebar_name);
		leftButton = (LinearLayout) findViewById(R.id.titlebar_left);
		rightButton = (LinearLayout) findViewById(R.id.titlebar_right);
		localLocationText = (TextView) findViewById(R.id.local_location);
	}

	TextView localLocationText;
	private String title;
	private GeoCoder moveSearch;

	private void initMap() {
		baiduMap = mapView.getMap();

		LatLng center = new LatLng(latitude, longitude);
		MapStatus mapStatus = null;

		MyLocationData data = null;
		// Nearby mode zooms out to level 7 and draws the accuracy circle; all other modes zoom in
		// to 18 with no accuracy radius.
		if (mode == 0) {
			mapStatus = new MapStatus.Builder().target(center).zoom(7).build();// zoom百度地图的放大倍数
			data = new MyLocationData.Builder().accuracy(searchRadius)
					.direction(0).latitude(latitude).longitude(longitude)
					.build();
		} else {
			mapStatus = new MapStatus.Builder().target(center).zoom(18).build();
			data = new MyLocationData.Builder()
					.direction(0).latitude(latitude).longitude(longitude)
					.build();
		}
		baiduMap.setMyLocationEnabled(true);

		// 地图比例修改
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		// 设置给地图
		baiduMap.setMapStatus(mMapStatusUpdate);

		baiduMap.setMyLocationData(data);
		// 添加一个标识
		if (mode == 3) {
			LatLng ll = new LatLng(latitude, longitude);
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.nearlocation);

			MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitmap);
			baiduMap.addOverlay(ooA);
			localLocationText.setVisibility(View.VISIBLE);
			GeoCoder mSearch = GeoCoder.newInstance();
			// 参数构造
			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
			reverseGeoCodeOption.location(ll);
			// 设置监听回调，执行搜索
			mSearch.reverseGeoCode(reverseGeoCodeOption);
			mSearch.setOnGetGeoCodeResultListener(new AddressGeoCoderListener(
					this));
		}
		// 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
		MyLocationConfiguration locationConfig = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, false, null);
		baiduMap.setMyLocationConfigeration(locationConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (items != null) {
			items = null;
		}
		if (baiduMap != null) {
			baiduMap.clear();
		}
		// Only the geocoder reused by updateFromMapStatus is kept in a field, and it is released
		// here.
		if (moveSearch != null) {
			moveSearch.destroy();
			moveSearch = null;
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		mapView.onResume();

		// Points load only while the list is empty, so resuming after a pause does not add them
		// again. Mode 3 adds none.
		if (items == null || items.size() == 0) {
			if (mode == 0) {
				new Thread(nearbyTask).start();
			} else if (mode == 1) {
				// Mode 1 labels its point with the raw coordinates, for example "纬度：31.2
				// 经度：121.5".
				items.add(new MapPoint(latitude, longitude, "纬度：" + latitude + " 经度："
						+ longitude, ""));
				resultHandler.sendEmptyMessage(0);
			} else if (mode == 2) {
				items.add(new MapPoint(latitude, longitude, title, ""));
				resultHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mapView.onPause();
	}

	@SuppressLint("HandlerLeak")
	Handler resultHandler = new MapMessageHandler(this);

	Runnable nearbyTask = new MapLoadTask(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.titlebar_right:
			// Returns the current map centre, which updateFromMapStatus keeps in latitude and
			// longitude, plus the last stored address.
			setResult(RESULT_OK, new Intent().putExtra("lat", latitude)
					.putExtra("lng", longitude).putExtra("addr", address));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		updateFromMapStatus(status);
	}

	/**
	 * Both the start and the end of a map move update the centre, so the returned point matches
	 * where the map settles.
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		updateFromMapStatus(status);
	}

	/**
	 * Copies the new centre into latitude and longitude. In mode 3 it also clears every overlay,
	 * redraws the single marker there and reverse geocodes it with the lazily created moveSearch,
	 * which is reused across moves.
	 */
	private void updateFromMapStatus(MapStatus status) {
		LatLng target = status.target;
		latitude = target.latitude;
		longitude = target.longitude;
		if (mode == 3) {
			LatLng ll = new LatLng(latitude, longitude);
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.nearlocation);

			MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitmap);
			baiduMap.clear();
			baiduMap.addOverlay(ooA);

			if (moveSearch == null) {
				moveSearch = GeoCoder.newInstance();
			}
			GeoCoder mSearch = moveSearch;
			// 参数构造
			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
			reverseGeoCodeOption.location(ll);
			// 设置监听回调，执行搜索
			mSearch.reverseGeoCode(reverseGeoCodeOption);
			mSearch.setOnGetGeoCodeResultListener(new ReverseGeoCoderListener(
					this));
		}
	}
}
