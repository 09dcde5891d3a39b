/*
 * Shows one shop: a header with icon, name, verification state, credit badges, city, type,
 * follower count and a follow button, then a coupon strip and a three-tab pager of shop product
 * fragments. Shop info is fetched on a background thread by LoadShopInfoTask, which reads the
 * shared params list, while the handler field holds a ShopActivityHandler bound to this activity.
 * updateShopView renders whatever is in shop and dereferences it without a null check, so it may
 * only run once shop is set. The static current and shopInfoLayout fields expose the live instance
 * to other classes, and onClick routes header and action taps to other screens, the login page,
 * the follow request or the contact popup.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.ReputationActivity;
import com.jl.sh1.fragment.GeyeShopFragment;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.jl.sh1.zhanting.IntroActivity;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import app.net.CacheManager;
import app.data.CommonUtils;
import image.ImageLoader;
import app.shop.model.Coupon;
import app.shop.model.ShopInfo;
import popup.BasePopup;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 店铺页面
 */
public class ShopActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Static, so it is shared by every instance; onResume rebinds it to this activity's view and
	 * onDestroy nulls it only while this instance is still current.
	 */
	public static LinearLayout shopInfoLayout; // 店铺信息布局
	
	/**
	 * Points at the most recently created or resumed instance; onDestroy clears it only if it
	 * still refers to itself, so destroying an older instance leaves a newer one reachable.
	 */
	public static ShopActivity current = null;
	
	private View rootView;
	private LinearLayout titleLeft, titleMiddle, titleRight;
	private TextView titleIconText, titleMiddleText, titleText;
	
	private TextView shopName, authText, placeText, typeText, attentionText;
	private ImageView shopIcon;
	TextView collectText;
	private LinearLayout creditButton, introLayout, cssLayout, creditLayout;
	
	LinearLayout progressLayout;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private ShopPagerAdapter pagerAdapter;
	
	// 优惠券代码开始
	private LinearLayout couponLayout, couponContainer;
	// 优惠券代码结束
	
	private ProgressDialog progressDialog;
	
	TextView firstInfoText, secondInfoText, thirdInfoText, fourthInfoText, fifthInfoText;
	
	/**
	 * shopId comes from the "ztid" extra; an empty userId is what onClick treats as not logged in;
	 * shopUserId is copied from shop.userId only when that is non-null.
	 */
	String shopId, userId = "", shopUserId = "";
	ShopInfo shop = null;
	/**
	 * Request parameters handed to the background load; loadShopInfo clears the list and adds "id"
	 * and "us_id" before each request.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * The array length sets the pager's page count, and each page position indexes its title here.
	 */
	private final String[] tabTitles = {"\u6700\u65b0\u4e0a\u67b6", "\u5728\u7ebf\u8d2d\u4e70", "\u4eba\u6c14\u6392\u884c"};
	
	ApiResult favoriteResult = null;
	/**
	 * Local copy of the coupons currently drawn; updateShopView clears it together with the coupon
	 * views so a reload does not duplicate rows.
	 */
	private List<Coupon> coupons = new ArrayList<Coupon>();
	ApiResult actionResult = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		
		rootView = getLayoutInflater().inflate(R.layout.activity_geyeshop, null);
		setContentView(rootView);
		initViews();
		
		initData();
		bindListeners();
		
		// The first load (type 0) happens only when a cache entry exists under "getGeyeShopInfo"
		// plus the shop id; onResume then always loads with type 1, so a cached shop is requested
		// twice on first display.
		if (CacheManager.getInstance(getApplicationContext()).get("getGeyeShopInfo" + shopId) != null)
			loadShopInfo(0);
	}
	
	/**
	 * Rebuilds params from the current shopId and userId and starts LoadShopInfoTask on a new
	 * thread, passing type through unchanged (0 from onCreate, 1 from onResume).
	 */
	private void loadShopInfo(int type) {
		if (params.size() > 0) params.clear();
		params.add(new BasicNameValuePair("id", shopId));
		params.add(new BasicNameValuePair("us_id", userId));
		new Thread(new LoadShopInfoTask(this, type)).start();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ShopActivityHandler(this);
	
	private void initViews() {
		
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleIconText = (TextView) findViewById(R.id.top_img);
		titleMiddle = (LinearLayout) findViewById(R.id.common_title_middle);
		titleMiddleText = (TextView) findViewById(R.id.titlebar_middle_txt);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		titleText = (TextView) findViewById(R.id.top_text);
		
		shopInfoLayout = (LinearLayout) findViewById(R.id.shop_info);
		shopIcon = (ImageView) findViewById(R.id.shop_icon);
		shopName = (TextView) findViewById(R.id.shop_name);
		authText = (TextView) findViewById(R.id.shop_isauth);
		placeText = (TextView) findViewById(R.id.shop_place);
		typeText = (TextView) findViewById(R.id.shop_type);
		attentionText = (TextView) findViewById(R.id.shop_attention);
		collectText = (TextView) findViewById(R.id.shop_collect);
		creditLayout = (LinearLayout) findViewById(R.id.shop_creditnum);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		
		creditButton = (LinearLayout) findViewById(R.id.geye_shop_creadit);
		introLayout = (LinearLayout) findViewById(R.id.geye_shop_intro);
		cssLayout = (LinearLayout) findViewById(R.id.geye_shop_css);
		
		// 优惠券代码开始
		couponContainer = (LinearLayout) findViewById(R.id.geyeshop_coupon);
		couponLayout = (LinearLayout) findViewById(R.id.gyd_coupon_layout);
		// 优惠券代码结束
	}
	
	private void initData() {
		// getExtras() must be non-null here, so the launching Intent has to carry extras; a
		// missing "isfromChat" reads as false.
		this.shopId = getIntent().getExtras().getString("ztid");
		this.fromChat = getIntent().getExtras().getBoolean("isfromChat");
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
		// minimum size first or the back icon would not appear.
		Drawable topDrawable = getResources().getDrawable(R.drawable.back);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
		titleIconText.setCompoundDrawables(topDrawable, null, null, null);
		
		titleMiddleText.setText("\u5e97\u5185\u641c\u7d22");
		titleText.setText("\u4ea7\u54c1\n\u5206\u7c7b");
		
		pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		// 10 dp converted to pixels for the current screen; at density 2.0 this gives a 20 px gap
		// between pages.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
				.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		// Bound after the adapter is set so the strip can read the page titles and count.
		tabStrip.setViewPager(viewPager, false);
		
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextSize(ToastUtil.dip2px(getApplicationContext(), 14));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
	}
	
	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		titleMiddle.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		collectText.setOnClickListener(this);
		cssLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		creditButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers this instance and its layout in the static fields, because another instance
		// may have replaced them while this one was in the background.
		current = this;
		shopInfoLayout = (LinearLayout) findViewById(R.id.shop_info);
		// Re-reads the stored user id only while it is empty, so returning from the login screen
		// opened by onClick picks up the new id.
		if (userId.equals("")) userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		// Runs on every resume, so the follow state and counts are refreshed after returning from
		// other screens.
		loadShopInfo(1); // 重新加载店铺信息
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Only the instance the static fields point to clears them, keeping a newer instance's
		// references intact.
		if (current == this) {
			current = null;
			shopInfoLayout = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Requires shop, shop.authStatus and shop.creditLevel to be non-null, since equals is called
	 * on them directly; a finishing activity skips all view updates.
	 */
	final void updateShopView() {
		if (!isFinishing()) {
			
			if (shop.userId != null) shopUserId = shop.userId;
			ImageLoader.with(this).load(shop.iconUrl).
					placeholder(R.drawable.geye_products_image_shape).
					error(R.drawable.geye_nopicture2).into(shopIcon);
			shopName.setText(shop.name);
			// Only the status "3" selects the first label; any other value, including an empty
			// one, selects the second.
			if (shop.authStatus.equals("3")) {
				authText.setText("\u5df2\u5b9e\u540d\u8ba4\u8bc1");
			} else {
				authText.setText("\u672a\u5b9e\u540d\u8ba4\u8bc1");
			}
			// Redraws the badge row from the credit code; see setupCreditLevel for the mapping.
			setupCreditLevel(shop.creditLevel, getApplication());
			
			placeText.setText(shop.city);
			typeText.setText(shop.type);
			// The count is shown with a fixed suffix string appended.
			attentionText.setText(shop.attentionCount + "\u6b21");
			
			if (shop.isAttention) {
				collectText.setText("\u5df2\u5173\u6ce8");
			} else {
				collectText.setText("\u5173\u6ce8\u5e97\u94fa");
			}
			
			// The coupon section is shown only for a non-empty list; a null or empty list hides it
			// with GONE, so it takes no space.
			if (shop.coupons != null && shop.coupons.size() > 0) {
				couponContainer.setVisibility(View.VISIBLE);
				
				// Drops the rows from the previous render, since onResume reloads on every return
				// and would otherwise stack duplicates.
				if (coupons.size() > 0) {
					coupons.clear();
					couponLayout.removeAllViews();
				}
				
				coupons.addAll(shop.coupons);
				
				// Each coupon gets its own inflated row with four text fields, a 15 dp right
				// margin and a click listener bound to that coupon.
				for (int i = 0; i < coupons.size(); i++) {
					View couponItem = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.coupon_layout, null);
					
					TextView couponValue = (TextView) couponItem.findViewById(R.id.coupon_value);
					TextView couponUseValue = (TextView) couponItem.findViewById(R.id.coupon_usevalue);
					TextView couponUseBegin = (TextView) couponItem.findViewById(R.id.coupon_usebegin);
					TextView couponUseEnd = (TextView) couponItem.findViewById(R.id.coupon_useend);
					
					Coupon item = coupons.get(i);
					
					couponValue.setText(item.amount);
					couponUseValue.setText(item.minSpend);
					couponUseBegin.setText(item.useBegin);
					couponUseEnd.setText(item.useEnd);
					
					// This local params is a layout object and shadows the request params field
					// inside the loop.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 15), 0);
					couponItem.setLayoutParams(params);
					
					couponLayout.addView(couponItem);
					
					couponItem.setOnClickListener(new ComplaintSubmitClickListener(this, item));
				}
			} else {
				couponContainer.setVisibility(View.GONE);
			}
			
		}
	}
	
	@Override
	public void onClick(View v) {
		// Views without a matching case fall through the switch and do nothing.
		switch (v.getId()) {
			case R.id.common_title_left:
				finish();
				break;
			case R.id.common_title_middle: {
				Intent intent = new Intent(getApplicationContext(), GeyeSearchActivity.class);
				// Passes this activity's fully qualified class name as "from", built from the
				// package name and the local class name.
				intent.putExtra("from", getPackageName() + "." + getLocalClassName());
				intent.putExtra("shopid", shopId);
				startActivity(intent);
				break;
			}
			case R.id.common_title_right: {
				Intent intent = new Intent(getApplicationContext(), ShopClassifyActivity.class);
				intent.putExtra("shopid", shopId);
				startActivity(intent);
				break;
			}
			case R.id.shop_collect:
				// Any action needing an account opens the login screen when no user id is stored.
				if (userId == null || userId.equals("")) {
					CommonUtils.openLogin(getApplicationContext());
				} else {
					// Taps are ignored until shop has loaded and while it is already followed;
					// otherwise a non-cancelable progress dialog is shown and collectTask runs on
					// a new thread.
					if (shop != null && !shop.isAttention) {
						showProgress("\u63d0\u4ea4\u4e2d...");
						new Thread(collectTask).start();
					}
				}
				break;
			case R.id.geye_shop_css: {
				if (userId == null || userId.equals("")) {
					CommonUtils.openLogin(getApplicationContext());
				} else {
					showPopup();
				}
				break;
			}
			case R.id.geye_shop_intro: {
				// Ignored until shop is loaded, because every extra comes from it; "shopid" is
				// sent as an empty string.
				if (shop != null) {
					Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
					intent.putExtra("from", 2);
					
					intent.putExtra("shopname", shop.name);
					intent.putExtra("tel", shop.tel);
					intent.putExtra("email", shop.email);
					intent.putExtra("fax", shop.fax);
					intent.putExtra("address", shop.address);
					intent.putExtra("web", shop.web);
					intent.putExtra("inf", shop.intro);
					
					intent.putExtra("shopid", "");
					startActivity(intent);
				}
				
				break;
			}
			case R.id.geye_shop_creadit: {
				// Uses shopId rather than shop, so this works even before the shop info arrives.
				Intent intent = new Intent(getApplicationContext(), ReputationActivity.class);
				intent.putExtra("tpson", shopId);
				intent.putExtra("tp", "");
				startActivity(intent);
				break;
			}
		}
	}
	
	BasePopup popup;
	TextView shopNameText, closeText, phoneServiceText, chatServiceText, qqServiceText;
	
	/**
	 * Maps the credit code to a number of badge icons and the drawable used: "s0" gives one grade0
	 * icon, "s1" to "s3" give 1 to 3 of the grade1_4 icon, "s4" to "s8" give 1 to 5 of grade5_8,
	 * "s9" to "s11" give 1 to 3 of grade9_12, and "s12" gives one grade12. For example "s7" adds
	 * four grade5_8 icons. Any other code leaves the row empty, and a null credit throws.
	 */
	private void setupCreditLevel(String credit, Context context) {
		// Clears the old badges first, since this runs on every shop refresh.
		creditLayout.removeAllViews();
		if (credit.equals("s0")) {
			for (int i = 0; i < 1; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each badge gets a 2 dp right margin so adjacent icons do not touch.
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade0_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s1")) {
			for (int i = 0; i < 1; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade1_4_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s2")) {
			for (int i = 0; i < 2; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade1_4_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s3")) {
			for (int i = 0; i < 3; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade1_4_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s4")) {
			for (int i = 0; i < 1; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade5_8_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s5")) {
			for (int i = 0; i < 2; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade5_8_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s6")) {
			for (int i = 0; i < 3; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade5_8_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s7")) {
			for (int i = 0; i < 4; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade5_8_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s8")) {
			for (int i = 0; i < 5; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade5_8_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s9")) {
			for (int i = 0; i < 1; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade9_12_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s10")) {
			for (int i = 0; i < 2; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade9_12_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s11")) {
			for (int i = 0; i < 3; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade9_12_2);
				creditLayout.addView(gradeImage);
			}
		} else if (credit.equals("s12")) {
			for (int i = 0; i < 1; i++) {
				ImageView gradeImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
				gradeImage.setLayoutParams(params);
				gradeImage.setBackgroundResource(R.drawable.geye_grade12_2);
				creditLayout.addView(gradeImage);
			}
		}
	}
	
	/**
	 * Creates a new dialog on each call and overwrites the previous reference; it is not
	 * cancelable, so the user cannot dismiss it while the request runs.
	 */
	void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg); // 设置此对话框消息
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Skips dismissing when the activity is no longer alive, since dismissing a dialog whose
	 * window is gone can throw; nulling the reference makes a second call a no-op.
	 */
	void hideProgress() {
		if (ToastUtil.isActivityAlive(this)) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}
	
	Runnable chatCheckTask = new CheckShopStatusTask(this);
	
	/**
	 * The same Runnable instance is started on a fresh Thread for each follow tap.
	 */
	Runnable collectTask = new AddFavoriteTask(this);
	
	// 是否从聊天页面进入
	boolean fromChat = false;
	
	// 弹出框
	private void showPopup() {
		// Full width, and 60% of the screen height as an int; on a 1920 px tall screen that is
		// 1152 px. The popup is shown at the bottom of rootView.
		popup = new ShopPopupWindow(this, this, R.layout.gydetail_popup, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ToastUtil
				.getScreenHeight(this) * 0.6));
		popup.getPopupWindow().setAnimationStyle(R.style.animTranslate);
		popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		
		// Dims the activity window to alpha 0.3 behind the popup.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.3f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(params);
	}
	
	/**
	 * Supplies one GeyeShopFragment per tab title. FragmentPagerAdapter keeps created fragments in
	 * the FragmentManager, so getItem is called only for positions that have no fragment yet.
	 */
	public class ShopPagerAdapter extends FragmentPagerAdapter {
		
		public ShopPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
			return tabTitles[position];
		}
		
		@Override
		public int getCount() {
			return tabTitles.length;
		}
		
		@Override
		public Fragment getItem(int position) {
			// Captures shopId at creation time, so it must already be set by initData before the
			// pager asks for pages.
			return GeyeShopFragment.newInstance(shopId, position);
		}
	}
}
