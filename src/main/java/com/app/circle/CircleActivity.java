package com.app.circle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.location.Poi;
import com.jl.shop.BaseActivity;
import com.jl.shop.R;
import com.jl.sh1.ui.dialog.OptionDialog;
import com.jl.sh1.widget.MyFragmentTabHost;
import com.umeng.analytics.MobclickAgent;

import app.data.ChatLoginManager;
import app.data.CommonUtils;
import model.CircleUser;
import app.ui.callback.ActionListener;
import model.ApiResult;
import prefs.EncryptedPreferences;
import prefs.GuideStore;
import popup.CircleTab;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Host screen for the circle feature: a fragment tab host with one tab per CircleTab constant, a
 * location client that refreshes the static position fields, and a one-time guide overlay.
 */
public class CircleActivity extends BaseActivity implements OnClickListener, OnTouchListener, OnTabChangeListener {
	/**
	 * Static so other screens can reach the badge views; both point into the indicator of tab
	 * index 1 and are replaced each time initTabs runs.
	 */
	public static TextView tabMessageView;
	public static TextView tabMessageCountView;
	/**
	 * Stay 0 until the first location callback arrives; values are in the bd09ll coordinate type
	 * requested in initLocation.
	 */
	public static double latitude = 0, longitude = 0;
	public static String currentAddress = "";
	public static CircleActivity instance = null;
	String userId;
	private MyFragmentTabHost tabHost;
	private TextView titleText, topRightText;
	private ImageView optionImage;
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationReceiver();
	public float locationRadius = 0;

	CircleUser circleInfo = null;
	ApiResult unreadResult = null, commentUnreadResult = null;

	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	public boolean fromNews = false;

	Runnable unreadTask = new UnreadCheckTask(this);
	Runnable commentUnreadTask = new CircleUnreadTask(this); 

	Handler handler = new CircleHandler(this);

	@Override
	public void initExtras() {
		// Set before anything else so that code holding only the static reference sees this
		// activity.
		instance = this;
		setContentView(R.layout.activity_circle);
		// Must come after setContentView, because showTopImage looks up my_content_view in the
		// decor view and silently does nothing when it is missing.
		setTopImage(R.drawable.publishvideo_here);
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.common_title_middle);
		topRightText = (TextView) findViewById(R.id.top_text);
		tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		optionImage = (ImageView) findViewById(R.id.quick_option_iv);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// setShowDividers exists only from API 11, and 0 hides all dividers.
		if (Build.VERSION.SDK_INT > 10) {
			tabHost.getTabWidget().setShowDividers(0);
		}
		// Read before initTabs, because tab 0 receives this flag in its arguments bundle.
		if (getIntent().getExtras() != null)
			fromNews = getIntent().getExtras().getBoolean("isfromnews", false);
		initTabs();
		tabHost.setCurrentTab(0);
		// The listener is attached only after tab 0 is selected.
		tabHost.setOnTabChangedListener(this);
		// The client is created and given its options here but is started in onResume.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		initLocation();
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A span of 0 asks for a single fix per start() rather than periodic updates, so each
		// onResume requests a new position.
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
	 * Tabs follow CircleTab declaration order, and the indices matter. Index 0 gets the isfromnews
	 * bundle, index 1 holds the unread badges, and index 2 has a hidden indicator and is
	 * registered as a no-tab-changed tag.
	 */
	private void initTabs() {
		CircleTab[] list = CircleTab.values();
		int count = list.length;
		for (int i = 0; i < count; i++) {
			CircleTab item = list[i];
			TabSpec tabSpec = this.tabHost.newTabSpec(getString(item.getTitleRes()));
			View tabIndicator = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.circle_tab_indicator, null);
			TextView tabTitleText = (TextView) tabIndicator.findViewById(R.id.tab_title);
			TextView tabMessageText = (TextView) tabIndicator.findViewById(R.id.tab_mes);
			TextView tabMessageCountText = (TextView) tabIndicator.findViewById(R.id.tab_mes2);

			if (i == 1) {
				tabMessageView = tabMessageText;
				tabMessageCountView = tabMessageCountText;

				if (ChatLoginManager.getUnreadCount() > 0) {
					tabMessageCountView.setVisibility(View.VISIBLE);
					int unreadCount = ChatLoginManager.getUnreadCount();
					// The badge is capped at two digits, so 250 unread shows as 99.
					int badgeCount = unreadCount > 99 ? 99 : unreadCount;
					tabMessageCountView.setText(new StringBuilder(String.valueOf(badgeCount)).toString());
				}
			}
			Drawable drawable = getResources().getDrawable(item.getIconRes());
			tabTitleText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			if (i == 2) {
				tabIndicator.setVisibility(View.INVISIBLE);
				this.tabHost.setNoTabChangedTag(getString(item.getTitleRes()));
			}
			tabTitleText.setText(getString(item.getTitleRes()));
			tabSpec.setIndicator(tabIndicator);
			tabSpec.setContent(new CircleTabContentFactory(this));
			if (i == 0) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isfromnews", fromNews);
				this.tabHost.addTab(tabSpec, item.getFragmentClass(), bundle);
			} else
				this.tabHost.addTab(tabSpec, item.getFragmentClass(), null);
			// Child i exists at this point because addTab has just appended indicator i.
			tabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
		}
	}

	@Override
	public void initListeners() {
		optionImage.setOnClickListener(this);
		topRightText.setOnClickListener(this);
	}

	@Override
	public void initData() {
		titleText.setText(R.string.circleName);
		topRightText.setBackgroundResource(R.drawable.fdj);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Keeps each indicator's selected state in step with the current tab.
		int count = tabHost.getTabWidget().getTabCount();
		for (int i = 0; i < count; i++) {
			View view = tabHost.getTabWidget().getChildAt(i);
			if (i == tabHost.getCurrentTab()) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
		}
		supportInvalidateOptionsMenu();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		super.onTouchEvent(event);
		// A press on the tab that is already current is handed to its fragment's onAction and
		// consumed. Returning false everywhere else leaves normal tab switching to the tab host.
		if (event.getAction() == MotionEvent.ACTION_DOWN && v.equals(tabHost.getCurrentTabView())) {
			Fragment currentFragment = getCurrentFragment();
			if (currentFragment != null && currentFragment instanceof ActionListener) {
				ActionListener listener = (ActionListener) currentFragment;
				listener.onAction();
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		locationClient.start();
		// Background loads run only for a logged-in user. userId is read before the threads start
		// so that they see the current value.
		if (CommonUtils.isLoggedIn(getApplicationContext())) {
			EncryptedPreferences encryptedPreferences = new EncryptedPreferences(getApplicationContext());
			userId = encryptedPreferences.getString("USERID", "");
			new Thread(new CircleLoadRunnable(this)).start();
			new Thread(unreadTask).start();
			new Thread(commentUnreadTask).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.stop();
	}

	private Fragment getCurrentFragment() {
		// Fragments are tagged with the tab tag, which is the localized tab title passed to
		// newTabSpec.
		return getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			locationRadius = location.getRadius();
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// 运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			// Without a city the address is cleared. Otherwise the parts are joined with no
			// separator, and the street number is added only when present.
			if (location.getCity() == null) {
				currentAddress = "";
			} else {
				if (location.getStreetNumber() != null) {
					currentAddress = location.getCity() + location.getDistrict() + location.getStreet()
							+ location.getStreetNumber();
				} else {
					currentAddress = location.getCity() + location.getDistrict() + location.getStreet();
				}
			}
			sb.append("\nlocationdescribe : ");
			sb.append(location.getLocationDescribe());// 位置语义化信息
			List<Poi> list = location.getPoiList();// POI数据
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quick_option_iv:
			// The option dialog requires login; otherwise the login screen is opened instead.
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				showOptionDialog();
			}
			break;
		case R.id.top_text:
			Intent intent = new Intent(getApplicationContext(), CircleSearchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void showOptionDialog() {
		OptionDialog dialog = new OptionDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 0 means no guide image, and showTopImage then adds nothing.
	 */
	private int topImageRes = 0;

	protected void setTopImage(int res) {
		this.topImageRes = res;
		showTopImage();
	}

	// Covers the content once with a guide image that is removed on click
	private void showTopImage() {
		View contentView = getWindow().getDecorView().findViewById(R.id.my_content_view);
		if (contentView == null) {
			return;
		}
		// The key uses the runtime class name, for example com.app.circle.CircleActivity0, so each
		// subclass tracks its own guide.
		String guideKey = this.getClass().getName() + "0";
		if (GuideStore.isGuideShown(this, guideKey)) {
			return;
		}
		ViewParent viewParent = contentView.getParent();

		// The overlay is added only when the content view's parent is a FrameLayout.
		if (viewParent instanceof FrameLayout) {
			FrameLayout frame = (FrameLayout) viewParent;
			if (topImageRes == 0)
				return;
			ImageView image = new ImageView(this);
			// The image covers the whole frame.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			image.setLayoutParams(params);
			image.setPadding(0, 0, 0, 0);
			image.setScaleType(ScaleType.CENTER_CROP);
			image.setImageResource(topImageRes);
			image.setBackgroundColor(getResources().getColor(R.color.tran_90));
			// The listener receives both the frame and the image so that it can take the overlay
			// out of the frame.
			image.setOnClickListener(new CircleRemoveViewListener(this, frame, image));
			frame.addView(image);
		}
	}
}
