/*
 * Shows a home page for one entry whose id and category index arrive as intent extras. The
 * category, 0 to 3, picks the tab titles, the type string, the header views filled by fillViews,
 * and whether a popup menu and an initial red-packet request exist. Network work runs on new
 * threads: loadInfo starts GpHomeLoadTask and loadData starts RedPacketLoadTask, each handed this
 * activity, with handler created here for replies. onCreate must run initViews, then initData,
 * then initListeners, since initData uses the pager and tab strip and initListeners uses the popup
 * that initData builds.
 */
package com.jl.sh1.gongpeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.GXJNoticeSearchActivity;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.shop.SoIntroActivity;
import com.jl.shop.TheOnlineMatchActivity;
import com.jl.sh1.mine.GPFeedBackActivity;
import com.jl.sh1.other.activity.PicsActivity;
import com.jl.sh1.util.StatusBarHelper;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

import app.data.CommonUtils;

import model.ApiResult;

import model.GpDetail;

import app.news.ListTabFragment;

import image.ImageLoader;

import prefs.EncryptedPreferences;

import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GpHomeActivity extends FragmentActivity implements View.OnClickListener {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private TitlesPagerAdapter pagerAdapter;
	private ImageView topBarImage, topRightImage;
	private ImageView titleLeftImage;
	private LinearLayout introLayout;
	private TextView nameText, httpText;
	private TextView noticeText;
	private TextView attentionText, gpText;
	private LinearLayout bottomLayout;
	private TextView transferText, feedbackText, matchText,
			introText;
	ImageButton redPacketButton;
	private ImageView headerImage,headerImage2;
	private ImageView iconImage;
	LinearLayout progressLayout;
	/**
	 * Stays null until a detail load fills it; clicks that need it do nothing while it is null,
	 * and fillViews needs it set.
	 */
	GpDetail gpDetail = null;
	ApiResult favoriteResult = null;
	/**
	 * Set by initData to "3", "4", "5" or empty for positions 0 to 3.
	 */
	String type;
	String gpId;
	/**
	 * Category index from the "position" extra, expected 0 to 3; it selects tabs, the popup and
	 * the header images.
	 */
	int position = 0;
	private ProgressDialog progressDialog;
	private ActionMenuPopup popup = null;
	ApiResult redPacketResult = null;
	/**
	 * Request pairs reused for each red-packet request; every shown writer clears it before
	 * adding, so pairs from an earlier request do not mix in.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * An empty value means not logged in for the attention clicks; re-read on each resume.
	 */
	String userId = "";
	/**
	 * Field initializers run while the activity is constructed, so the handler binds to the UI
	 * thread's looper and the task receives this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GpHomeHandler(this);
	Runnable favoriteTask = new AttentionRequestTask(this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gphome);
		// On API 21 and up the layout extends under a transparent status bar; older versions
		// instead zero the top bar's padding and pull the banner image up by a margin of -24
		// passed through dip2px.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			findViewById(R.id.topbar).setPadding(0, 0, 0, 0);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(0, ToastUtil.dip2px(getApplicationContext(), -24), 0, 0);
			findViewById(R.id.gphome_topbar).setLayoutParams(layoutParams);
		}
		StatusBarHelper helper = new StatusBarHelper(this);
		helper.setTranslucent(true);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the first launch starts two loads, this one and initData's
		// loadInfo(0); userId is re-read so its value matches preferences at each resume.
		loadInfo(1);
		userId = new EncryptedPreferences(getApplicationContext()).getString(
				"USERID", "");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		topBarImage = (ImageView) findViewById(R.id.gphome_topbar);
		titleLeftImage = (ImageView) findViewById(R.id.common_title_left);
		nameText = (TextView) findViewById(R.id.sohome_name);
		httpText = (TextView) findViewById(R.id.sohome_http);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		introLayout = (LinearLayout) findViewById(R.id.sohome_intro);
		headerImage = (ImageView) findViewById(R.id.sohome_image);
		headerImage2 = (ImageView) findViewById(R.id.sohome_image2);
		iconImage = (ImageView) findViewById(R.id.sohome_icon);
		gpText = (TextView) findViewById(R.id.gphome_gp);
		noticeText = (TextView) findViewById(R.id.gphome_notice);
		topRightImage = (ImageView) findViewById(R.id.top_right1);
		attentionText = (TextView) findViewById(R.id.gphome_attention);
		transferText = (TextView) findViewById(R.id.sohome_transfer_txt);
		feedbackText = (TextView) findViewById(R.id.sohome_feedback_txt);
		matchText = (TextView) findViewById(R.id.sohome_match_txt);
		introText = (TextView) findViewById(R.id.sohome_intro_txt);
		bottomLayout = (LinearLayout) findViewById(R.id.sohome_bottom);
		redPacketButton = (ImageButton) findViewById(R.id.sohome_redpacket);
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		// The launching intent must carry extras; a missing "position" reads as 0 and selects case
		// 0.
		gpId = getIntent().getExtras().getString("id");
		position = getIntent().getExtras().getInt("position");
		loadInfo(0);
		switch (position) {
		case 0:
			type = "3";
			String[] tabTitles = { "公告", "规程", "拍卖", "相册", "微动态" };
			pagerAdapter = new TitlesPagerAdapter(getSupportFragmentManager(),
					tabTitles);
			popup = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160),
					FrameLayout.LayoutParams.WRAP_CONTENT, R.color.white);
			popup.addItem(new ActionMenuItem(this, "在线参赛",
					R.color.transparent));
			// Only position 0 builds the popup and starts request 2, with just the id pair, before
			// any click can use params.
			if (params.size() > 0)
				params.clear();
			params.add(new BasicNameValuePair("id", gpId));
			loadData(2);
			break;
		case 1:
			type = "4";
			String[] titles1 = { "公告", "赛绩", "规程" };
			pagerAdapter = new TitlesPagerAdapter(getSupportFragmentManager(),
					titles1);
			break;
		case 2:
			type = "5";
			String[] titles2 = { "快讯", "赛绩", "规程" };
			pagerAdapter = new TitlesPagerAdapter(getSupportFragmentManager(),
					titles2);
			break;
		case 3:
			type = "";
			String[] titles3 = { "微博", "感悟", "快讯" };
			pagerAdapter = new TitlesPagerAdapter(getSupportFragmentManager(),
					titles3);
			break;
		}
		pager.setAdapter(pagerAdapter);
		// 10 dp converted to pixels, e.g. 20 px at a density of 2.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabStrip.setViewPager(pager, false);
		tabStrip.setSelectedTextColor(getResources()
				.getColor(R.color.green_gp));
		tabStrip.setTextColor(Color.parseColor("#383838"));
		// The size passed is the pixel value dip2px gives for 15.
		tabStrip.setTextSize(ToastUtil.dip2px(getApplicationContext(), 15));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.green_gp));
	}

	private void initListeners() {
		titleLeftImage.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		attentionText.setOnClickListener(this);
		topRightImage.setOnClickListener(this);
		noticeText.setOnClickListener(this);
		transferText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		matchText.setOnClickListener(this);
		introText.setOnClickListener(this);
		redPacketButton.setOnClickListener(this);
		httpText.setOnClickListener(this);
		// popup exists only for position 0, so its listener is attached only then.
		if (position == 0) {
			popup.setItemOnClickListener(new MenuItemClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.top_right1: // 搜索
			startActivity(new Intent(getApplicationContext(),
					GXJNoticeSearchActivity.class).putExtra("tid", position)
					.putExtra("id", gpId));
			break;
		// Same action as the gphome_attention case below.
		case R.id.top_right_txt: // 关注
			// An empty userId sends the user to login; otherwise favoriteTask runs on a new
			// thread, but only once gpDetail has loaded.
			if (userId.equals("")) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				if (gpDetail != null) {
					new Thread(favoriteTask).start();
				}
			}
			break;
		case R.id.sohome_intro: // 简介
			intent = new Intent(getApplicationContext(), SoIntroActivity.class);
			intent.putExtra("id", gpId);
			intent.putExtra("position", position);
			startActivity(intent);
			break;
		case R.id.sohome_http: // 官网
			if (gpDetail != null) {
				intent = new Intent(getApplicationContext(),
						HelpWebActivity.class);
				intent.putExtra("str", gpDetail.url);
				intent.putExtra("title", "");
				startActivity(intent);
			}
			break;
		case R.id.gphome_notice: // 公告
			// Does nothing until details are loaded and the notice URL is non-blank after
			// trimming.
			if (gpDetail != null && !gpDetail.noticeUrl.trim().equals("")) {
				intent = new Intent(getApplicationContext(),
						HelpWebActivity.class);
				intent.putExtra("str", gpDetail.noticeUrl);
				intent.putExtra("title", "");
				startActivity(intent);
			}
			break;
		case R.id.gphome_attention: // 关注
			if (userId.equals("")) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				if (gpDetail != null) {
					new Thread(favoriteTask).start();
				}
			}
			break;
		case R.id.sohome_redpacket: // 抢红包
			// Login is checked through CommonUtils here, while the attention buttons use the
			// cached userId.
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				// params is rebuilt with four pairs, taking us_id fresh from preferences, and the
				// progress dialog is shown before loadData(3) starts the task.
				if (params.size() > 0) {
					params.clear();
				}
				params.add(new BasicNameValuePair("id", gpId));
				params.add(new BasicNameValuePair("what", "3"));
				params.add(new BasicNameValuePair("add_flag", "1"));
				params.add(new BasicNameValuePair("us_id",
						new EncryptedPreferences(getApplicationContext())
								.getString("USERID", "")));
				showProgress("数据处理中...");
				loadData(3);
			}
			break;
		case R.id.sohome_feedback_txt:
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				intent = new Intent(this, GPFeedBackActivity.class);
				intent.putExtra("gpid", gpId);
				startActivity(intent);
			}
			break;

		// Both texts open the same match screen, with the id passed as "gp_id".
		case R.id.sohome_match_txt: // 比赛
		case R.id.sohome_intro_txt: // 简介
			startActivity(new Intent(this, TheOnlineMatchActivity.class).putExtra("gp_id",
					gpId));
			break;
		case R.id.sohome_icon_layout:
			startActivity(new Intent(getApplicationContext(), PicsActivity.class).putExtra("id", gpId));
			break;
		}
	}

	/**
	 * Each call starts a new thread; the what code, 2 from initData and 3 from the red-packet
	 * click, is handed to the task.
	 */
	private void loadData(int what) {
		new Thread(new RedPacketLoadTask(this, what)).start();
	}

	/**
	 * loadMode is 0 when called from initData and 1 from onResume.
	 */
	void loadInfo(int loadMode) {
		new Thread(new GpHomeLoadTask(this, loadMode)).start();
	}

	/**
	 * Needs gpDetail non-null; position chooses which header views are filled, and views used by
	 * other positions are left untouched.
	 */
	final void fillViews() {
		nameText.setText(Html.fromHtml(gpDetail.name));
		httpText.setText(gpDetail.url);
		Drawable drawable;
		String code = gpDetail.level;
		switch (position) {
		case 0:
			bottomLayout.setVisibility(View.VISIBLE);
			// 头像
			ImageLoader.with(this).load(gpDetail.iconUrl)
					.placeholder(R.color.grey_bg).error(R.color.grey_bg)
					.into(iconImage);
			// 背景
			ImageLoader.with(this).load(gpDetail.bannerUrl)
					.placeholder(R.color.grey_bg).error(R.color.grey_bg)
					.into(topBarImage);
			// gpText shows only when isGp is set. A four-character name splits in half at 16 sp,
			// e.g. ABCD becomes AB over CD; a longer one splits after three, e.g. ABCDE becomes
			// ABC over DE; shorter ones stay on one line.
			if (gpDetail.isGp) {
				String labelStr = gpDetail.gpName;
				if (labelStr.length() == 4) {
					labelStr = labelStr.substring(0, 2) + "\n"
							+ labelStr.substring(2, labelStr.length());
					gpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				} else if (labelStr.length() > 4) {
					labelStr = labelStr.substring(0, 3) + "\n"
							+ labelStr.substring(3, labelStr.length());
				}
				gpText.setText(labelStr);
			} else {
				gpText.setVisibility(View.GONE);
			}
			// level "1", "2" or "3" chooses an icon. Any other code gets a white drawable.
			if (code.equals("1"))
				drawable = getResources().getDrawable(R.drawable.chun);
			else if (code.equals("2"))
				drawable = getResources().getDrawable(R.drawable.qiu);
			else if (code.equals("3"))
				drawable = getResources().getDrawable(R.drawable.chunqiu);
			else
				drawable = getResources().getDrawable(R.color.white);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; with the default empty bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			nameText.setCompoundDrawables(null, null, drawable, null);
			// The notice shows only when flagged and non-blank; INVISIBLE rather than GONE keeps
			// its space in the layout.
			if (gpDetail.hasNotice && !gpDetail.noticeText.trim().equals("")) {
				noticeText.setVisibility(View.VISIBLE);
				noticeText.setText(gpDetail.noticeText);
			} else
				noticeText.setVisibility(View.INVISIBLE);
			break;
		case 1:
			// Level codes "1" to "3" pick the cup images; any other code gives a white fill.
			if (code.equals("1"))
				headerImage.setImageResource(R.drawable.cup);
			else if (code.equals("2"))
				headerImage.setImageResource(R.drawable.cup2);
			else if (code.equals("3"))
				headerImage.setImageResource(R.drawable.cup3);
			else
				headerImage.setImageResource(R.color.white);
			break;
		case 2:
			// Same mapping as case 1, but to star images.
			if (code.equals("1"))
				headerImage.setImageResource(R.drawable.star);
			else if (code.equals("2"))
				headerImage.setImageResource(R.drawable.star2);
			else if (code.equals("3"))
				headerImage.setImageResource(R.drawable.star3);
			else
				headerImage.setImageResource(R.color.white);
			break;
		case 3:
			// Position 3 needs level to be at least 3 characters, or substring throws
			// StringIndexOutOfBoundsException. A third character of "1" adds the star. The first
			// character, 0 to 3, picks the header image.
			if (code.substring(2, 3).equals("1"))
				headerImage2.setImageResource(R.drawable.star);
		    // For example, level "201" adds the star and picks jinyu. headerImage2 is not cleared
		    // when the third character differs, and a first character outside 0 to 3 leaves
		    // headerImage unchanged.
		    if (code.substring(0, 1).equals("0"))
				headerImage.setImageResource(R.color.white);
			else if (code.substring(0, 1).equals("1"))
				headerImage.setImageResource(R.drawable.xinren);
			else if (code.substring(0, 1).equals("2"))
				headerImage.setImageResource(R.drawable.jinyu);
			else if (code.substring(0, 1).equals("3"))
				headerImage.setImageResource(R.drawable.mingren);
			break;
		}
	}

	/**
	 * Supplies one ListTabFragment per title, in title order; the tab count and the labels both
	 * come from the titles array.
	 */
	public class TitlesPagerAdapter extends FragmentPagerAdapter {

		private String[] titles;

		public TitlesPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The outer position, the category, is reached through GpHomeActivity.this because the
			// parameter shadows it; the parameter is the tab index.
			return ListTabFragment.newInstance(GpHomeActivity.this.position,
					position, gpId);
		}
	}

	/**
	 * Each call builds a new dialog held in progressDialog; the user can cancel it with back or an
	 * outside touch.
	 */
	void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	/**
	 * Clearing the reference makes later calls do nothing until showProgress runs again.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
