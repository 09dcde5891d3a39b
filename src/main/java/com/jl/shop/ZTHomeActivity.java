/*
 * Shows a showroom merchant's page: header details and four tabs of ZtHomeFragment pages for one
 * ztId taken from the Intent. Shop details load on background threads through ZTHomeLoadRunnable.
 * initData starts a flag-0 load when a cached entry exists for this shop and user, and every
 * onResume starts a flag-1 load. showShopDetail renders shopDetail into the header. Header and
 * title taps open an auction-topic screen or an intro screen, or start a follow request through
 * collectRunnable behind a progress dialog.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.view.PagerSlidingTabStrip;
import com.jl.sh1.zhanting.IntroActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.net.CacheManager;
import app.data.CommonUtils;
import bean.ShopDetail;
import app.news.ZtHomeFragment;
import model.ApiResult;
import prefs.EncryptedPreferences;
import com.jl.shop.AppUtils;

public class ZTHomeActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy; a newer instance overwrites an older one's
	 * reference, and the older one's onDestroy then sets it to null.
	 */
	public static ZTHomeActivity instance = null;
	private LinearLayout titleLeft, titleRight;
	private ImageView topImage, shopImage;
	private TextView titleText, shopNameText, shopCityText,
	shopLevelText, shopOpenYearsText, shopNumText, shopNumLabelText,
	rightText;
	String ztId;
	ShopDetail shopDetail;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private ZTHomePagerAdapter pagerAdapter;
	LinearLayout progressLayout;
	private LinearLayout detailLayout;
	private LinearLayout creditLayout;
	private boolean isFromDetail = false;
	TextView collectText;
	private final String[] tabTitles =  {"最新排行", "人气排行", "在线购买", "鸽友留言"};

	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private ProgressDialog progressDialog;
	ApiResult requestResult = null;
	Runnable collectRunnable = new ZTHomeFavoriteRunnable(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new ZTHomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_zthome);
		initViews();
		initData();
		initListeners();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads with flag 1 on each resume, so the data is fetched again after returning from
		// the intro, login or auction screens.
		loadShopData(1);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();	
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);		
		creditLayout = (LinearLayout) findViewById(R.id.gallery_creditnum);
		shopImage = (ImageView) findViewById(R.id.zthome_image);
		shopNameText = (TextView) findViewById(R.id.zthome_name);
		shopCityText = (TextView) findViewById(R.id.zthome_shop_city);
		shopLevelText = (TextView) findViewById(R.id.zthome_shop_dj);
		shopOpenYearsText = (TextView) findViewById(R.id.zthome_shop_creat);
		shopNumText = (TextView) findViewById(R.id.zthome_shop_num);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		shopNumLabelText = (TextView) findViewById(R.id.zthome_shop_numtxt);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		detailLayout = (LinearLayout) findViewById(R.id.zthome_detail);
		collectText = (TextView) findViewById(R.id.zthome_collect);
	}

	private void initData() {
		ztId = getIntent().getExtras().getString("ztid");
		isFromDetail = getIntent().getExtras().getBoolean("isfromdetail");
		CacheManager cacheManager = CacheManager.getInstance(this);
		// The cache key joins a fixed prefix, the shop id and the saved user id, e.g. shop 7 and
		// user 42 give getZtHome_old_742; with no saved user the id part is empty.
		Object object = cacheManager.get("getZtHome_old_" + ztId + new EncryptedPreferences(getApplicationContext()).getString("USERID", ""));
		if(object != null) {
			// A cached entry only adds an early flag-0 load; the flag-1 load from onResume still
			// follows.
			loadShopData(0);
		}
		titleText.setText("展厅商家");
		topImage.setBackgroundResource(R.drawable.back2);
		pagerAdapter = new ZTHomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabStrip.setViewPager(viewPager, false);
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextSize(AppUtils.dp2px(getApplicationContext(), 14.0F));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));

		if(isFromDetail) {
			// Index 2 is the third tab, the online-purchase list.
			viewPager.setCurrentItem(2);
		}
	}

	private void loadShopData(int flag) {
		new Thread(new ZTHomeLoadRunnable(this, flag)).start();
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		collectText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			if(shopDetail != null) {
				// Opens only when the shop reports hasAuction "1", the same case in which
				// showShopDetail shows the right-hand text.
				if(shopDetail.hasAuction.equals("1")) {
					Intent titleIntent = new Intent(getApplicationContext(), ZtSubjectActivity.class);
					titleIntent.putExtra("id", ztId);
					titleIntent.putExtra("tp", "2");
					startActivity(titleIntent);
				}
			}
			break;
		case R.id.zthome_detail:
			if(shopDetail != null) {
				Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
				intent.putExtra("from", 1);
				intent.putExtra("shopname", shopDetail.shopName);
				intent.putExtra("tel", shopDetail.tel);
				intent.putExtra("email", shopDetail.email);
				intent.putExtra("fax", shopDetail.fax);
				intent.putExtra("address", shopDetail.address);
				intent.putExtra("web", shopDetail.web);
				intent.putExtra("inf", shopDetail.intro);
				intent.putExtra("shopid", "");
				startActivity(intent);
			}
			break;
		case R.id.zthome_collect:
			// When not logged in, this opens login and returns before any progress dialog is
			// shown.
			if(!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			showProgress("提交中...");
			new Thread(collectRunnable).start();
			break;
		}
	}

	@SuppressLint("NewApi")
	final void showShopDetail() {
		shopNameText.setText(shopDetail.shopName);
		shopCityText.setText(shopDetail.city);
		shopLevelText.setText(shopDetail.level);
		shopOpenYearsText.setText(shopDetail.openYear + "年开通");
		shopNumText.setText(shopDetail.showNum);
		// Two specific icon URLs map to the silver and gold drawables. Any other non-empty value
		// is drawn into creditLayout by fillImageGrid, and an empty value clears the shop image
		// background.
		if(!shopDetail.creditIcon.equals("")) {
			if(shopDetail.creditIcon.equals("http://www.shop.example/images/product/ico/g1.gif")) {
				shopImage.setBackgroundResource(R.drawable.silver);
			} else if(shopDetail.creditIcon.equals("http://www.shop.example/images/product/ico/j1.gif")) {
				shopImage.setBackgroundResource(R.drawable.gold);
			} else {
				CommonUtils.fillImageGrid(shopDetail.creditIcon.trim(), creditLayout, getApplicationContext());
			}
		} else {
			// setBackground exists only from API 16; older devices use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >=16) {
				shopImage.setBackground(null);
			} else {
				shopImage.setBackgroundDrawable(null);
			}
		}
		shopNumLabelText.setText("展示羽数：");
		if(shopDetail.hasAuction.equals("1")) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("拍卖专题");
		} else {
			rightText.setVisibility(View.GONE);
		}
		// The followed style is applied only when isCollected is true; this method never switches
		// it back.
		if(shopDetail.isCollected) {
			collectText.setBackgroundResource(R.drawable.circle_atten_shape2);
			collectText.setTextColor(getResources().getColor(R.color.grey1));
			collectText.setText("已关注");
		}
	}

	void showProgress(String msg) {
		// Unlike dismissProgress, this does not check for an existing dialog, so each call
		// replaces the reference with a new one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		// Skips dismissing once the activity is no longer alive, so a loader that finishes after
		// the screen closes does not touch the dialog.
		if(AppUtils.isActivityAlive(this) && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public class ZTHomePagerAdapter extends FragmentPagerAdapter {
		public ZTHomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page receives the shop id and its tab position, so the page for tabTitles[i]
			// gets position i.
			return ZtHomeFragment.newInstance(ztId, position);
		}
	}
}
