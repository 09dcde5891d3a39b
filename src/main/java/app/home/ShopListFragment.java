/*
 * Shows a shop list filtered by province and city spinners, with pull-to-refresh and a title
 * button that starts shopTask for a logged-in user. A location client, started in onResume and
 * stopped in onDestroy, gives LocationReceiver a province. That province feeds the region flow:
 * LoadRegionsTask fetches provinces or cities on a background thread, and RegionHandler builds the
 * spinners. Shop pages load through loadShops and arrive in ShopListHandler. The package-private
 * fields are state shared with these helper classes.
 */
package app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;

import adapter.ShopListAdapter;

import model.AreaItem;
import bean.ShopItem;
import app.ui.callback.ActionListener;
import app.data.CommonUtils;
import prefs.EncryptedPreferences;

import com.jl.sh1.fragment.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ShopListFragment extends ViewPagerFragment implements
		ActionListener {

	/**
	 * Static, so one value picks the title setup for every instance; setupList reads it when the
	 * view is built.
	 */
	public static int mode = 0;


	private TextView titleText;
	private LinearLayout titleLayout;
	private TextView rightText;
	Spinner provinceSpinner;
	Spinner citySpinner;
	PullToRefreshListView listView;

	LinearLayout progressLayout;
	Activity activity;
	ShopListAdapter listAdapter;
	String userName;
	/**
	 * LoadRegionsTask replaces this list with each fetch result, which is null after a failed
	 * fetch.
	 */
	List<AreaItem> provinces = new ArrayList<AreaItem>();
	List<AreaItem> cities = new ArrayList<AreaItem>();
	String provinceCode = "";
	String cityCode = "";
	List<ShopItem> shops = new ArrayList<ShopItem>();
	/**
	 * The current page number; a province change and a full refresh both reset it to 1.
	 */
	int page = 1;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	private View rootView = null;
	private ProgressDialog progressDialog;
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();

	/**
	 * The province name from the latest location fix, which RegionHandler matches against the
	 * province list.
	 */
	String province = "";
	/**
	 * Set by loadShops and cleared by ShopListHandler; ProvinceSelectListener ignores selections
	 * while it is true.
	 */
	boolean loading = false;
	boolean refreshing = false;

	Runnable regionTask = new LoadRegionsTask(ShopListFragment.this);

	Handler listHandler = new ShopListHandler(ShopListFragment.this);
	Handler regionHandler = new RegionHandler(ShopListFragment.this);
	Runnable shopTask = new ShopTask(this);
	Handler shopHandler = new ShopHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			// Uses the activity stored in onAttach, which runs before onCreateView.
			rootView = LayoutInflater.from(activity).inflate(
					R.layout.activity_shoplist, container, false);
		} catch (InflateException e) {
		}
		// findViews must come first, because setupList and bindListeners use the views it finds.
		findViews();
		setupList();
		bindListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// setupList creates the client during onCreateView, which runs before onResume.
		locationClient.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationClient.stop();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the first activity given; onDetach clears it, so a later attach stores the new
		// one.
		if (this.activity == null) {
			this.activity = activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (activity != null) {
			activity = null;
		}
	}

	private void findViews() {
		titleText = (TextView) rootView.findViewById(R.id.common_title_middle);
		titleLayout = (LinearLayout) rootView
				.findViewById(R.id.common_title_right);
		rightText = (TextView) rootView.findViewById(R.id.top_right_txt);

		provinceSpinner = (Spinner) rootView.findViewById(R.id.zt_province);
		citySpinner = (Spinner) rootView.findViewById(R.id.zt_city);

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);

	}

	public void setupList() {

		if (mode == 0) {
			titleText.setText("");
			rightText.setText("");
		} else {

			titleText.setText("");
			rightText.setText("");
		}

		// the pager makes the view again, but the fragment keeps its one client
		if (locationClient == null) {
			locationClient = new LocationClient(activity);
			locationClient.registerLocationListener(locationListener);
		}
		// The options are applied again on each view creation, even when the client is reused.
		configureLocation();

		listAdapter = new ShopListAdapter(activity, shops);
		listView.setAdapter(listAdapter);

	}

	private void bindListeners() {

		titleLayout.setOnClickListener(this);

		listView.setOnRefreshListener(new ShopRefreshListener(this));
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	/**
	 * loading is set before the thread starts, so a spinner change arriving before the reply
	 * cannot start another load.
	 */
	void loadShops(int prog, int flag, int start) {
		loading = true;
		new Thread(new LoadShopsTask(this, prog, start, flag)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_right:
			// Without a login, this opens the login screen and returns before super.onClick, so
			// the base class never sees that click.
			if (!CommonUtils.isLoggedIn(activity)) {
				CommonUtils.openLogin(activity);
				return;
			}
			EncryptedPreferences prefs = new EncryptedPreferences(activity);
			userName = prefs.getString("USERNAME", "");

			showProgress("");
			new Thread(shopTask).start();

			break;
		case R.id.common_title_left:
			activity.finish();
			break;
		}
		super.onClick(v);
	}



	private void configureLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("");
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
	 * Each call creates a new dialog and overwrites the field, so hideProgress can close only the
	 * latest one.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Clearing the field after dismissing makes a second call do nothing.
	 */
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onAction() {
	}

	/**
	 * Called with each location fix: it records the province, then posts 0 to RegionHandler to
	 * reuse a loaded province list, or starts LoadRegionsTask to fetch one.
	 */
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			province = location.getProvince();
			if (provinces != null && provinces.size() > 0) {
				regionHandler.sendEmptyMessage(0);
			} else {
				new Thread(regionTask).start();
			}
		}

	}
}
