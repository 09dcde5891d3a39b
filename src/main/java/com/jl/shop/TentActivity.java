/*
 * Lists the tents of one region, page by page. On each resume a location fix is requested, and its
 * listener loads the shared province list if needed. The listener then posts 0, which fills the
 * region spinner through TentRegions with the located province. Choosing a region or pulling to
 * refresh reloads page 1, and scrolling to the end loads the next page of 20. Every load runs on
 * its own thread and stores the answer in pageInfo. It then posts 1 (replace), 2 (append) or 404
 * to the handler, which redraws the list.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.news.TentRegions;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.SearchResultAdapter;
import app.api.ShopApi;
import app.data.RemoteApi;
import model.ApiResult;
import model.AreaItem;
import model.GpDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 公棚导航：按地区列出公棚，默认选中定位到的省份；点搜索框打开公棚搜索。
 */
public class TentActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	/** 省份列表，各页面共用 */
	public static List<AreaItem> areas = new ArrayList<AreaItem>();

	private EditText searchEdit;
	private LinearLayout titleLeft;
	Spinner regionSpinner;
	LinearLayout progressLayout;
	AutoListView listView;
	SearchResultAdapter adapter;
	/**
	 * page is the last page requested, starting at 1; onLoad, onRefresh and the region listener
	 * all set it before calling loadTents.
	 */
	int page = 1;
	/**
	 * pageInfo holds the most recent answer and is written on the loader thread. Its total drives
	 * both onLoad's limit and the list's result size.
	 */
	ApiResult pageInfo = null;
	List<GpDetail> items = new ArrayList<GpDetail>();
	String regionId = "0";
	String province = "";
	LocationClient locationClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jlbtent);
		searchEdit = (EditText) findViewById(R.id.titlebar_edt);
		titleLeft = (LinearLayout) findViewById(R.id.titlebar_left);
		regionSpinner = (Spinner) findViewById(R.id.titlebar_diqu);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		listView = (AutoListView) findViewById(R.id.mListView);

		searchEdit.setHint(R.string.gpname_input);
		adapter = new SearchResultAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
		titleLeft.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		regionSpinner.setOnItemSelectedListener(new RegionSelectListener());
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new TentItemClickListener());

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new TentLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A scan span of 0 asks for one fix per start instead of periodic updates. Address lookup
		// must be on for getProvince to return a province.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Location starts on every resume, so returning to this screen triggers a fresh fix and a
		// new spinner fill.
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
			finish();
			break;
		case R.id.titlebar_edt:
			Intent intent = new Intent(getApplicationContext(), TentSearchActivity.class);
			intent.putExtra("from", 0);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		// Pages hold 20 items. With a total of 45, page 2 gives 40 < 45 and loads page 3. Page 3
		// gives 60, which stops further loads.
		if (pageInfo != null && page * 20 < Integer.parseInt(pageInfo.total)) {
			page++;
			loadTents(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadTents(0, 1);
	}

	/** loadType 0 重新加载、1 追加下一页；mode 为缓存模式 */
	void loadTents(final int loadType, final int mode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				pageInfo = ShopApi.getGpTentList(regionId, page, getApplicationContext(), mode);
				// A null answer, a code other than "0" or a missing item list each post 404;
				// pageInfo still keeps the failed answer.
				if (pageInfo == null || !"0".equals(pageInfo.code) || pageInfo.items == null) {
					handler.sendEmptyMessage(404);
					return;
				}
				List<GpDetail> result = pageInfo.items;
				// The page's items travel in msg.obj; 1 tells the handler to replace the list and
				// 2 to append to it.
				handler.obtainMessage(loadType == 0 ? 1 : 2, result).sendToTarget();
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				TentRegions.fill(TentActivity.this, regionSpinner, areas, province);
				// Case 0 returns early, so filling the spinner does not touch the list, the
				// progress layout or the adapter.
				return;
			case 1:
				items.clear();
				items.addAll((List<GpDetail>) msg.obj);
				listView.onRefreshComplete();
				break;
			case 2:
				items.addAll((List<GpDetail>) msg.obj);
				listView.onLoadComplete();
				break;
			// Failure closes both the refresh and the load-more states, since either one may have
			// started the load.
			default:
				listView.onRefreshComplete();
				listView.onLoadComplete();
				break;
			}
			progressLayout.setVisibility(View.GONE);
			// The result size uses the newest total, or 0 when no answer has come yet.
			int total = pageInfo == null ? 0 : Integer.parseInt(pageInfo.total);
			listView.setResultSize(20, items.size(), total);
			adapter.notifyDataSetChanged();
		}
	};

	/** 定位到省份后填充地区；省份列表还没有时先加载 */
	class TentLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			province = location.getProvince();
			// The province list is static and kept across visits, so it is fetched only while it
			// is null or empty.
			if (areas != null && areas.size() > 0) {
				handler.sendEmptyMessage(0);
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						areas = RemoteApi.getProvinces("");
						handler.sendEmptyMessage(areas != null ? 0 : 404);
					}
				}).start();
			}
		}
	}

	class RegionSelectListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// regionId is read from areas at the chosen index, so the spinner's entries must
			// follow the order of areas.
			regionId = areas.get(position).id;
			page = 1;
			progressLayout.setVisibility(View.VISIBLE);
			loadTents(0, 0);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/** 打开公棚主页 */
	class TentItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GpDetail tent = (GpDetail) parent.getItemAtPosition(position);
			// Rows with no GpDetail behind them open nothing.
			if (tent != null) {
				Intent intent = new Intent(getApplicationContext(), GpHomeActivity.class);
				intent.putExtra("id", tent.id);
				intent.putExtra("position", 0);
				startActivity(intent);
			}
		}
	}
}
