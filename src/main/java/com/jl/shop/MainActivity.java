/*
 * Hosts the main screen: a horizontally scrolling strip of category tabs tied to a ViewPager
 * holding one NewsFragment per category, plus a title-bar drop-down menu. initExtras routes an
 * incoming deep-link URI to a detail activity chosen by the URI host, tries to show a guide
 * overlay, and posts the stored user id to messageHandler. initData builds the content in a fixed
 * order: categories, then tabs, then pager, because the last two both index into the category
 * list. Page swipes reach selectTab through pageChangeListener, which scrolls the strip and moves
 * the selected marker. The public statics are process-wide state that onResume, onPause and
 * onDestroy update.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.app.circle.CircleDetailActivity;
import com.app.circle.VideoOpenActivity2;
import com.jl.sh1.geye.LocalShopDetailActivity;
import com.jl.sh1.geye.Local_NewShopActivity;
import com.jl.sh1.geye.ShopActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.sh1.mine.ScanLoginActivity;
import com.jl.sh1.news.NewsDetailActivity;
import com.jl.sh1.paige.LiveDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.ColumnHorizontalScrollView;

import adapter.NewsPagerAdapter;
import app.api.ShopApi;
import app.api.ToastUtil;
import app.data.ChatLoginManager;
import app.data.CommonUtils;
import app.news.NewsFragment;
import model.Category;
import prefs.GuideStore;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that onActivityResult matches; results arriving under it are read as scanned QR
	 * strings.
	 */
	public static final int REQUEST_SCAN_QRCODE = 22;

	public static final String ACTION_MESSAGE_RECEIVED = "com.jl.sh1.MESSAGE_RECEIVED_ACTION";

	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_EXTRAS = "extras";

	/**
	 * These statics are shared process-wide. instance is set in initExtras and cleared in
	 * onDestroy.
	 */
	public static boolean resumed = false;
	public static boolean initialized = false;
	/**
	 * Refreshed in onResume from ChatLoginManager only while a USERID is stored; refreshHandler is
	 * signalled right after it changes.
	 */
	public static int unreadCount = 0;
	public static boolean pendingRefresh = false;
	public static MainActivity instance = null;

	TextView topText;

	TextView tabMessageText;
	public ImageView shadeLeft;
	public ImageView shadeRight;

	private ColumnHorizontalScrollView columnScrollView;
	LinearLayout radioGroup;
	private RelativeLayout columnLayout;
	private FrameLayout messageContainer;
	ViewPager viewPager;// 内容主体部分

	private TextView titleText;

	/**
	 * Replaced as a whole by loadCategories; position i here matches tab view id i and fragment i
	 * in the pager.
	 */
	private ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * Read by buildTabs to mark the initially selected tab and updated by selectTab on every page
	 * change.
	 */
	private int selectedPosition = 0;
	private int screenWidth = 0;// 获取的分辨率的宽
	/**
	 * One sixteenth of the screen width; a tab is this many pixels per character of its name.
	 */
	private int itemUnitWidth = 0;

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Zero means no guide image, and showGuideOverlay then adds nothing.
	 */
	private int guideOverlayResId = 0;

	ActionMenuPopup popupMenu = null;

	@SuppressLint("HandlerLeak")
	private Handler refreshHandler = new MainMenuHandler(this);

	/**
	 * Message code on messageHandler whose obj is the stored user id string.
	 */
	private static final int MSG_USER_ID = 1001;

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// 移动滚动条，并且切换选择状态
			selectTab(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public void initExtras() {
		instance = this;
		setContentView(R.layout.activity_main);
		// Runs right after setContentView because showGuideOverlay looks up R.id.my_content_view
		// in the decor view and returns silently if it is not there yet.
		setGuideOverlay(R.drawable.here);
		sendUserIdMessage();
		Uri data = getIntent().getData();
		if (data != null) {
			String host = data.getHost();
			String id = data.getQueryParameter("id");
			String videoUrl = data.getQueryParameter("video_url");
			String mediaTp = data.getQueryParameter("media_tp");
			Intent intent = null;
			// Three hosts share ZTDetailActivity and are told apart only by the flag extra:
			// pgwview 3, gyview 2, ztview 1.
			if (host.equals("pgwview")) {
				intent = new Intent(getApplicationContext(),
						ZTDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("flag", 3);
			} else if (host.equals("pgwzt")) {
				intent = new Intent(getApplicationContext(),
						SubjectDetailActivity.class);
				intent.putExtra("id", id);
			} else if (host.equals("newsview")) {
				intent = new Intent(getApplicationContext(),
						NewsDetailActivity.class);
				intent.putExtra("id", id);
			} else if (host.equals("gyview")) {
				intent = new Intent(getApplicationContext(),
						ZTDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("flag", 2);
			} else if (host.equals("ztview")) {
				intent = new Intent(getApplicationContext(),
						ZTDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("flag", 1);
			} else if (host.equals("pgwview_tb")) {
				intent = new Intent(getApplicationContext(),
						LiveDetailActivity.class);
				intent.putExtra("id", id);
			}
			// 圈子相关
			else if (host.equals("circleview")) {
				intent = new Intent(getApplicationContext(),
						CircleDetailActivity.class);
				// Circle and video targets take the id under "newsid" rather than "id".
				intent.putExtra("newsid", id);
			} else if (host.equals("videoview")) {
				intent = new Intent(getApplicationContext(),
						VideoOpenActivity2.class);
				intent.putExtra("newsid", id);
				intent.putExtra("video_url", videoUrl);
				// A missing or non-numeric media_tp leaves the extra unset.
				try {
					intent.putExtra("media_tp", Integer.parseInt(mediaTp));
				} catch (NumberFormatException e) {
				}
			} else if (host.equals("zhanting_shop")) {
				intent = new Intent(getApplicationContext(),
						ZTHomeActivity.class);
				intent.putExtra("ztid", id);
			} else if (host.equals("geye_shop")) {
				intent = new Intent(getApplicationContext(),
						ShopActivity.class);
				intent.putExtra("ztid", id);
				intent.putExtra("isfromChat", false);
			} else if (host.equals("gongpeng_shop")) {
				// The four shop hosts pass a fixed position from 0 to 3 alongside the id.
				intent = new Intent(getApplicationContext(),
						GpHomeActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("position", 0);
			} else if (host.equals("xiehui_shop")) {
				intent = new Intent(getApplicationContext(),
						XhHomeActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("position", 1);
			} else if (host.equals("julebu_shop")) {
				intent = new Intent(getApplicationContext(),
						JlbHomeActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("position", 2);
			} else if (host.equals("geshe_shop")) {
				intent = new Intent(getApplicationContext(),
						SosoHomeActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("position", 3);
			} else if (host.equals("local_shop")) {
				intent = new Intent(getApplicationContext(),
						LocalShopDetailActivity.class);
				intent.putExtra("id", id);
			} else if (host.equals("local_shop_submit")) {
				// The submit screen gets no extras; any id in the URI is ignored.
				intent = new Intent(getApplicationContext(),
						Local_NewShopActivity.class);
			}

			if (intent == null)
				return;
			// With SINGLE_TOP, a target already at the top of the task is reused instead of being
			// stacked a second time.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Synchronized on the activity. For each drawable id, it starts the drawable if it is an
	 * AnimationDrawable, blocks the calling thread for 50 ms, then stops it. Other drawable types
	 * and any Throwable are skipped silently.
	 */
	final synchronized void playLoadingAnimation() {
		int[] imgIds = { R.drawable.loading };
		for (int i = 0; i < imgIds.length; i++) {
			try {
				Drawable animationObject = getResources().getDrawable(imgIds[i]);
				if (animationObject instanceof AnimationDrawable) {
					AnimationDrawable animation = (AnimationDrawable) animationObject;
					animation.start();
					try {
						Thread.sleep(50);
					} catch (Throwable e) {
					}
					animation.stop();
				}

			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Runs MainInitTask on a new thread each call; onInitFinished below is an empty hook.
	 */
	protected void loadInBackground() {
		new Thread(new MainInitTask(this)).start();
	}

	protected void onInitFinished() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// A non-empty stored USERID counts as logged in; onClick and sendUserIdMessage use the
		// same test.
		EncryptedPreferences prefs = new EncryptedPreferences(this.getApplicationContext());
		String userId = prefs.getString("USERID", "");
		if (!userId.equals("")) {
			// 是否有未读消息
			unreadCount = ChatLoginManager.getUnreadCount();
			refreshHandler.sendEmptyMessage(0);
		}
		// The Umeng session calls are paired with the one in onPause so each visible period is
		// recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static only if it still points here, so a newer MainActivity that set
		// instance before this one was destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void initViews() {
		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		radioGroup = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		shadeLeft = (ImageView) findViewById(R.id.shade_left);
		shadeRight = (ImageView) findViewById(R.id.shade_right);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		topText = (TextView) findViewById(R.id.top_text);
		messageContainer = (FrameLayout) findViewById(R.id.top_message);
		tabMessageText = (TextView) findViewById(R.id.tab_mes);
	}

	@Override
	public void initListeners() {
		messageContainer.setOnClickListener(this);
		// popupMenu is created in initData, so initData must have run before this line or it
		// dereferences null.
		popupMenu.setItemOnClickListener(new MainMenuListener(this));
	}

	@Override
	public void initData() {
		screenWidth = ToastUtil.getScreenWidth(this);
		// Integer division: a 1080 px screen gives 67, not 67.5.
		itemUnitWidth = screenWidth / 16;
		titleText.setText("portal.example");
		topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		topText.setBackgroundResource(R.drawable.main_more);
		popupMenu = new ActionMenuPopup(this,
				ToastUtil.dip2px(this, 160f), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.addItem(new ActionMenuItem(this, "扫一扫",
				R.drawable.scan_new));
		popupMenu.addItem(new ActionMenuItem(this, "消息",
				R.drawable.letter));
		// Tabs and pager both iterate categories, so loading must come first.
		setupContent();
	}

	private void setupContent() {
		loadCategories();
		buildTabs();
		setupViewPager();
	}

	/**
	 * Appends one NewsFragment per category, with its name as "text" and its id as "id" arguments,
	 * then attaches the list to the pager through NewsPagerAdapter.
	 */
	private void setupViewPager() {
		int size = categories.size();
		for (int i = 0; i < size; i++) {
			Bundle data = new Bundle();
			data.putString("text", categories.get(i).getName());
			data.putInt("id", categories.get(i).getId());
			NewsFragment fragment = new NewsFragment();
			fragment.setArguments(data);
			fragments.add(fragment);
		}
		NewsPagerAdapter adapter = new NewsPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Centres the chosen tab with scrollX = left + width/2 - screenWidth/2. For example, left
	 * 1000, width 200 and screen 1080 give 1000 + 100 - 540 = 560.
	 */
	final void selectTab(int index) {
		selectedPosition = index;
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			View checkView = radioGroup.getChildAt(index);
			int width = checkView.getMeasuredWidth();
			int left = checkView.getLeft();
			int scrollX = left + width / 2 - screenWidth / 2;
			columnScrollView.smoothScrollTo(scrollX, 0);
		}
		// 判断是否选中

		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			// Only the chosen tab gets the main_color bottom drawable; all others are cleared.
			// setSelected drives the tab's text colour state list.
			TextView checkView = (TextView) radioGroup.getChildAt(i);
			boolean ischeck;
			if (i == index) {
				ischeck = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.main_color);
				// setCompoundDrawables draws with the drawable's current bounds, so without
				// setBounds the underline would have zero size and not appear.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				checkView.setCompoundDrawables(null, null, null, drawable);
			} else {
				ischeck = false;
				checkView.setCompoundDrawables(null, null, null, null);
			}
			checkView.setSelected(ischeck);
		}
	}

	private void buildTabs() {
		// Clearing first keeps a rebuild from adding a second set of tabs.
		radioGroup.removeAllViews();
		int count = categories.size();
		columnScrollView.setParam(this, screenWidth, radioGroup, shadeLeft,
				shadeRight, columnLayout);
		for (int i = 0; i < count; i++) {

			// For example, a 4-character name with a 67 px unit gives a 268 px tab, plus 2 dp
			// margins on each side.
			int width = itemUnitWidth * categories.get(i).getName().length();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.leftMargin = ToastUtil.dip2px(getApplicationContext(), 2f);
			params.rightMargin = ToastUtil.dip2px(getApplicationContext(), 2f);
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this,
					R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setSingleLine(true);
			columnTextView.setPadding(
					ToastUtil.dip2px(getApplicationContext(), 2f), 0,
					ToastUtil.dip2px(getApplicationContext(), 2f), 0);
			// The view id equals the tab's index, the same index as its fragment in the pager.
			columnTextView.setId(i);
			columnTextView.setText(categories.get(i).getName());
			columnTextView
					.setTextColor(getResources().getColorStateList(
							R.color.top_category_scroll_text_color_day));
			if (selectedPosition == i) {
				columnTextView.setSelected(true);
				Drawable drawable = getResources().getDrawable(
						R.drawable.main_color);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				columnTextView.setCompoundDrawables(null, null, null, drawable);
			}
			columnTextView.setOnClickListener(new TabClickListener(this));
			radioGroup.addView(columnTextView, i, params);
		}
	}

	private void loadCategories() {
		// Whatever list ShopApi returns becomes the source for both tabs and pages.
		categories = ShopApi.getCategories();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_message:
			// 弹出菜单
			EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
			// 判断是否登陆？
			String userId = prefs.getString("USERID", "");
			// Shows the menu only when logged in and the menu exists; otherwise opens the login
			// screen instead.
			if (!userId.equals("") && popupMenu != null) {
				popupMenu.showAsDropDown(v);
			} else {
				CommonUtils.openLogin(this
						.getApplicationContext());
			}
			break;

		default:
			break;
		}
	}

	/** 指引窗口 */
	private void showGuideOverlay() {
		// Needs R.id.my_content_view to sit directly inside a FrameLayout and guideOverlayResId to
		// be non-zero. It adds a full-screen, click-to-dismiss image over the content.
		View contentView = getWindow().getDecorView().findViewById(
				R.id.my_content_view);
		if (contentView == null) {
			return;
		}
		// Built from the runtime class, so a subclass gets its own shown-once key.
		String guideId = this.getClass().getName() + "10";
		if (GuideStore.isGuideShown(this, guideId)) {
			return;
		}
		ViewParent viewGroup = contentView.getParent();
		if (viewGroup instanceof FrameLayout) {
			final FrameLayout container = (FrameLayout) viewGroup;
			if (guideOverlayResId == 0) {
				return;
			}
			final ImageView overlay = new ImageView(this);
			overlay.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			overlay.setPadding(0, 0, 0, 0);
			overlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
			overlay.setImageResource(guideOverlayResId);
			overlay.setBackgroundColor(getResources().getColor(
					R.color.tran_90));
			// The dismiss listener gets the container and the overlay so it can remove the overlay
			// from the container.
			overlay.setOnClickListener(new ScanTipDismissListener(this,
					container, overlay));
			container.addView(overlay);
		}
	}

	/**
	 * Stores the image and tries to show it immediately; passing 0 suppresses the overlay.
	 */
	protected void setGuideOverlay(int resId) {
		guideOverlayResId = resId;
		showGuideOverlay();
	}

	/**
	 * Callback object for the push library's tag and alias API.
	 */
	final TagAliasCallback tagAliasCallback = new MainTagAliasCallback(this);

	@SuppressLint("HandlerLeak")
	final Handler messageHandler = new MainPushHandler(this);

	/**
	 * Posts MSG_USER_ID carrying the stored id to messageHandler; does nothing when no user is
	 * stored.
	 */
	public void sendUserIdMessage() {
		EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
		String userId = prefs.getString("USERID", "");
		if (!userId.equals("")) {
			String id = prefs.getString("USERID", "");
			messageHandler.sendMessage(messageHandler.obtainMessage(
					MSG_USER_ID, id));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; cancelled scans are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SCAN_QRCODE:
				if (data != null) {
					String result = data.getStringExtra("RESULT_QRCODE_STRING");
					// 判断是否是扫码登陆
					if (result.startsWith("cmd=scanlogin")) {
						// Strips the fixed prefix, so "cmd=scanlogin&key=abc" yields "abc".
						String key = result.replace("cmd=scanlogin&key=", "");
						// 判断是否登陆
						if (!CommonUtils.isLoggedIn(this)) {
							CommonUtils.openLogin(this);
							return;
						}
						Intent intent = new Intent(this,
								ScanLoginActivity.class);
						intent.putExtra("key", key);
						startActivity(intent);
					} else {
						// Any other scanned text is shown verbatim in HelpWebActivity under the
						// "str" extra.
						startActivity(new Intent(getApplicationContext(),
								HelpWebActivity.class).putExtra("title", "扫描结果")
								.putExtra("str", result));
					}
					break;
				}
			}
		}
	}

	// forum
	/** 夜间模式（论坛页签的配色随它）；没有开启它的设置，总是日间 */
	public static boolean isNightMode = false;
}
