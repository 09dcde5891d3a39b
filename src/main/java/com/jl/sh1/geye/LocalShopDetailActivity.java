/*
 * Shows one local shop's details: images, name, address, phone, intro, a collect button and a list
 * of nearby shops. On start it runs a one-shot Baidu location request. The first location fix
 * stores the coordinates and starts detail loads on background threads through DetailLoadTask,
 * with a DetailHandler bound to this activity. fillViews then copies the loaded ProductDetail into
 * the views. Tapping the collect button runs CollectTask on a new thread behind a blocking
 * progress dialog. Tapping the address opens a map at the shop's stored coordinates.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jl.shop.ForumImagesActivity;
import com.jl.shop.MapActivity;
import com.jl.shop.R;
import com.jl.sh1.util.NoUnderlineSpan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import image.ImageLoader;
import app.api.ListViewUtil;
import app.api.ToastUtil;
import app.data.CommonUtils;
import app.elrezo.ui.LocalShopAdapter;
import app.net.CacheManager;
import app.shop.model.LocalShopInfo;
import app.shop.model.ProductDetail;
import model.ApiResult;

/**
 * 本地实体店详情
 */
public class LocalShopDetailActivity extends Activity implements View.OnClickListener {
	
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	
	String shopId;
	
	LinearLayout progressLayout;
	private ImageView detailImage;
	ImageView onlineButton;
	private TextView imageNum;
	private TextView nameText;
	private TextView addrText;
	private TextView phoneText;
	private TextView introText;
	private ListView listView;
	private ProgressDialog progressDialog;
	
	/**
	 * Loaded detail; it stays null until a load fills it, so each click handler checks it first.
	 */
	ProductDetail shop = null;
	private LocalShopAdapter adapter = null;
	private List<LocalShopInfo> items = new ArrayList<LocalShopInfo>();
	
	/**
	 * Zero in both coordinates means no location fix has arrived yet.
	 */
	double latitude = 0;
	double longitude = 0;
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();
	/**
	 * Request parameter list and collect result, both reachable by CollectTask through this
	 * activity.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	ApiResult collectResult = null;
	Runnable collectRunnable = new CollectTask(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new DetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_localshopdetail);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		detailImage = (ImageView) findViewById(R.id.lol_detail_image);
		onlineButton = (ImageView) findViewById(R.id.lol_detail_online);
		imageNum = (TextView) findViewById(R.id.lol_detail_imagenum);
		nameText = (TextView) findViewById(R.id.lol_detail_name);
		addrText = (TextView) findViewById(R.id.lol_detail_addr);
		phoneText = (TextView) findViewById(R.id.lol_detail_phone);
		introText = (TextView) findViewById(R.id.lol_detail_intro);
		listView = (ListView) findViewById(R.id.lol_detail_lv);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("鸽业实体店详情");
		
		// The launching intent must carry an extras bundle with the shop id under "id".
		shopId = getIntent().getExtras().getString("id");
		
		locationClient = new LocationClient(getApplicationContext());
		// The listener and options are set before start so the first fix is delivered with these
		// settings.
		locationClient.registerLocationListener(locationListener);
		initLocation();
		locationClient.start();
	}
	
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//设置定位模式：高精度
		option.setCoorType("bd09ll");
		//设置返回的定位结果坐标系
		option.setScanSpan(0);
		//仅定位一次
		option.setIsNeedAddress(true); //需要地址信息
		option.setOpenGps(true);	//使用gps
		option.setLocationNotify(true); //gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true); //需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
		option.setIsNeedLocationPoiList(true);	//需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false); //stop的时候杀死定位进程
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false); //过滤GPS仿真结果
		locationClient.setLocOption(option);
	}
	
	private void initListeners() {
		titleLeft.setOnClickListener(this);
		detailImage.setOnClickListener(this);
		addrText.setOnClickListener(this);
		onlineButton.setOnClickListener(this);
		listView.setOnItemClickListener(new ImageItemClickListener(this));
	}
	
	void loadDetail(int flag) {
		new Thread(new DetailLoadTask(this, flag)).start();
	}
	
	final void fillViews() {
		// Called only once shop is set, and it expects a non-null images list.
		List<String> images = shop.images;
		int size = images.size();
		if(size > 0) {
			// Skips the image request when the activity is already finishing.
			if(!this.isFinishing()) {
				ImageLoader.with(this).load(images.get(0))
				.placeholder(R.color.grey_bg).error(R.color.grey_bg)
				.into(detailImage);
			}
			// The count badge appears only for more than one image: for 3 images it shows "3", for
			// one it is hidden.
			if(size > 1) {
				imageNum.setText(size + "");
				imageNum.setVisibility(View.VISIBLE);
			} else {
				imageNum.setVisibility(View.GONE);
			}
		}
		nameText.setText(shop.name);
		addrText.setText(shop.address);
		phoneText.setText(shop.mobile);
		NoUnderlineSpan span = new NoUnderlineSpan("#000000");
		// The no-underline span covers the whole phone text, but only when the TextView holds a
		// Spannable.
		if (phoneText.getText() instanceof Spannable) {
			Spannable spannableText = (Spannable) phoneText.getText();
			int ecpos = spannableText.length();
			spannableText.setSpan(span, 0, ecpos,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		introText.setText(shop.intro);
		if(shop.isCollected) {
			onlineButton.setBackgroundResource(R.drawable.local_collect1);
		} else {
			onlineButton.setBackgroundResource(R.drawable.local_collect0);
		}
		if(shop.nearShops != null) {
			// The old list is emptied and then replaced by the nearShops reference, and a fresh
			// adapter is built on it.
			if(items.size() > 0) {
				items.clear();
			}
			items = shop.nearShops;
			adapter = new LocalShopAdapter(this, items);
			listView.setAdapter(adapter);
			// Called after the new adapter is set, so the height helper works with the current
			// items.
			ListViewUtil.setListViewHeight(listView);
		}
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
		// Stops the location client that was started in initData.
		locationClient.stop();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.lol_detail_image:
			if(shop != null) {
				// Opens the image viewer at the first image, passing every URL as a String array.
				startActivity(new Intent(getApplicationContext(), ForumImagesActivity.class).putExtra(
						"position", 0).putExtra("imgurls", shop.images.toArray(new String[shop.images.size()])));
			}
			break;
		case R.id.lol_detail_online:
			// Users who are not logged in are sent to login instead of collecting.
			if(!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				if(shop != null) {
					// A shop that is already collected only shows a toast; otherwise the dialog is
					// shown before the collect thread starts.
					if(shop.isCollected) {
						ToastUtil.showToast(getApplicationContext(), "您已经收藏过了");
					} else {
						showProgress("提交中...");
						new Thread(collectRunnable).start();
					}
				}
			}
			break;
		case R.id.lol_detail_addr:
			if(shop != null) {
				// A null or empty latitude means no map position is set; otherwise both coordinate
				// strings are parsed to doubles for the map screen.
				if(shop.latitude == null || shop.latitude.equals("")) {
					ToastUtil.showToast(getApplicationContext(), "暂未设置地图位置！");
				} else {
					startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra(
							"title", shop.name).putExtra("flag", 2).putExtra("lat", Double.parseDouble(shop.latitude)).putExtra(
									"lon", Double.parseDouble(shop.longitude)));
				}
			}
			break;
		default:
			break;
		}
	}
	
	void showProgress(String message) {
		// Each call makes a new non-cancelable dialog and overwrites the previous reference.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		// Dismisses only when the activity is alive and a dialog exists; clearing the field turns
		// a repeated call into a no-op.
		if(ToastUtil.isActivityAlive(this) && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only the first fix is used, since later callbacks find non-zero coordinates.
			if(latitude == 0 && longitude == 0) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// When a detail is cached under "getLocalDetail" plus the shop id, loadDetail(0)
				// runs first; loadDetail(1) always runs after it.
				Object cache = CacheManager.getInstance(getApplicationContext()).get("getLocalDetail" + shopId);
				if(cache != null) { 
					loadDetail(0);
				}
				loadDetail(1);
			}
		}
	}
}
