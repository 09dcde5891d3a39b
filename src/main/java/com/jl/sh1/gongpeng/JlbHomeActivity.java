/*
 * Shows the home page of one entry named by the "id" and "position" intent extras. The page is a
 * header with name, website, icon, banner and a star level badge, above four swipeable
 * ListTabFragment tabs. loadData starts worker threads that receive this activity and post codes
 * to handler, a JlbHomeHandler, which calls fillData on the main thread. onCreate must run
 * initViews, then initData, then bindListeners, because the last two use the views initViews looks
 * up. Following needs a user id, which is reread in each onResume.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.GXJNoticeSearchActivity;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.shop.SoIntroActivity;
import com.jl.sh1.other.activity.PicsActivity;
import com.jl.sh1.util.StatusBarHelper;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import app.api.ToastUtil;

import app.data.CommonUtils;

import image.ImageLoader;

import model.ApiResult;
import model.GpDetail;

import app.news.ListTabFragment;

import prefs.EncryptedPreferences;

public class JlbHomeActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView topbarImage;
	private ImageView backButton;
	private ImageView rightIcon;
	private LinearLayout introLayout;

	private TextView nameView;
	private TextView websiteView;
	private TextView gpView;
	private TextView attentionView;

	private ImageView icon;

	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private JlbHomeTabAdapter pagerAdapter;
	/**
	 * Package-visible so JlbHomeHandler can hide it when any result arrives.
	 */
	LinearLayout progressLayout;

	/**
	 * Null until a load succeeds; clicks that need its fields check for null first.
	 */
	GpDetail info = null;
	/**
	 * Empty means no user is logged in, so follow clicks open the login screen instead.
	 */
	String userId = "";
	/**
	 * Holds the follow reply that JlbHomeHandler case 1 reads.
	 */
	ApiResult result = null;
	/**
	 * gpId comes from the "id" extra; type is fixed to "5" in initData.
	 */
	String gpId,type;
	int position;
	private ProgressDialog progressDialog;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jlbhome);
		// On API 21 and up the content is laid out under a transparent status bar. Older versions
		// instead drop the top bar padding and pull the banner up with a top margin of
		// dip2px(-24).
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			findViewById(R.id.topbar).setPadding(0, 0, 0, 0);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, ToastUtil.dip2px(getApplicationContext(), -24.0F), 0, 0);
			findViewById(R.id.gphome_topbar).setLayoutParams(params);
		}
		new StatusBarHelper(this).setTranslucent(true);
		// Order matters: initData configures the pager and tabs, and bindListeners attaches to
		// views, all of which initViews finds first.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so on first show this load follows the one initData already
		// started.
		loadData(1);
		EncryptedPreferences prefs = new EncryptedPreferences(
				getApplicationContext());
		// Reread on each resume so that a login done on another screen takes effect on return.
		userId = prefs.getString("USERID", "");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initViews() {
		topbarImage = (ImageView) findViewById(R.id.gphome_topbar);
		backButton = (ImageView) findViewById(R.id.common_title_left);
		nameView = (TextView) findViewById(R.id.sohome_name);
		websiteView = (TextView) findViewById(R.id.sohome_http);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		introLayout = (LinearLayout) findViewById(R.id.sohome_intro);
		icon = (ImageView) findViewById(R.id.sohome_icon);
		gpView = (TextView) findViewById(R.id.gphome_gp);
		rightIcon=(ImageView) findViewById(R.id.top_right1);
		attentionView=(TextView) findViewById(R.id.gphome_attention);
	}

	private void initData() {

		// The starting Intent must carry extras with "id"; a missing "position" reads as 0.
		gpId = getIntent().getExtras().getString("id");
		position = getIntent().getExtras().getInt("position");
		// Starting the load before the pager is set up is fine, because the reply is handled on
		// the main thread, which reaches it only after onCreate returns.
		loadData(0);

		type = "5";
		// The array length sets the tab count (four), and each tab's index is passed to its
		// fragment.
		String[] titles = new String[] { "快讯","赛绩", "规程","微动态"};
		pagerAdapter = new JlbHomeTabAdapter(getSupportFragmentManager(), titles);
		pager.setAdapter(pagerAdapter);

		// 10dp converted to pixels, e.g. 30 px on a screen with density 3.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager, false);
		tabs.setSelectedTextColor(Color.parseColor("#574CB5"));
		tabs.setTextColor(Color.parseColor("#383838"));
		tabs.setTextSize(ToastUtil.dip2px(getApplicationContext(), 15.0F));
		tabs.setIndicatorColor(Color.parseColor("#574CB5"));
		
	}

	/**
	 * All six views route to onClick, which dispatches on the view id.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		attentionView.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		websiteView.setOnClickListener(this);
		icon.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
			
		case R.id.top_right1:
			startActivity(new Intent(getApplicationContext(),
					GXJNoticeSearchActivity.class).putExtra("tid", position).putExtra("id", gpId));
			break;
		case R.id.top_right_txt:// 关注
			if (userId.equals(""))
				CommonUtils.openLogin(getApplicationContext());
			else {
				if (info != null)
					new Thread(attentionTask).start();
			}
			break;
		// The pictures screen opens only for entries that are not isGp, with "from" set to 2.
		case R.id.sohome_icon:
			if (info != null) {
				if (!info.isGp)
					startActivity(new Intent(getApplicationContext(),
							PicsActivity.class).putExtra("id", gpId).putExtra("from", 2));
			}
			break;
		// Works before the detail loads, since only the ids are passed on.
		case R.id.sohome_intro:
			Intent introIntent = new Intent(getApplicationContext(),SoIntroActivity.class);
			introIntent.putExtra("id", gpId);
			introIntent.putExtra("position", position);
			startActivity(introIntent);
			break;

		case R.id.sohome_http:
			if(info!=null){
				Intent intent = new Intent(getApplicationContext(), HelpWebActivity.class);
				intent.putExtra("str", info.url);
				intent.putExtra("title", "");
				startActivity(intent);
			}
			break;
		// A logged-out user is sent to login. A logged-in tap before info loads does nothing;
		// after that, each tap sends a follow request on a new thread.
		case R.id.gphome_attention:
			if (userId.equals(""))
				CommonUtils.openLogin(getApplicationContext());
			else {
				if (info != null)
					new Thread(attentionTask).start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each call starts its own thread; nothing cancels or orders them, so the last one to finish
	 * leaves its value in info.
	 */
	void loadData(int what) {
		new Thread(new JlbLoadInfoTask(this, what)).start();
	}
	/**
	 * Field initializers run in the constructor on the main thread. This Handler is therefore
	 * bound to the main looper and exists before initData calls loadData.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new JlbHomeHandler(this);

	/**
	 * Touches views and dereferences info, so it must run on the main thread after a successful
	 * load, which JlbHomeHandler case 0 ensures.
	 */
	final void fillData() {
		// The name is parsed as HTML, so any markup in it is rendered.
		nameView.setText(Html.fromHtml(info.name));
		websiteView.setText(info.url);
		String level = info.level;
		ImageLoader.with(this).load(info.iconUrl)
				.placeholder(R.color.grey_bg).error(R.color.grey_bg).into(icon);
		ImageLoader.with(this).load(info.bannerUrl)
				.placeholder(R.color.grey_bg).error(R.color.grey_bg).into(topbarImage);
		if (info.isGp) {
			String gpName = info.gpName;
			// A four-character name splits 2+2 over two lines at 17sp, e.g. "ABCD" becomes
			// "AB\nCD". Longer names break after the third character, so six characters go 3+3;
			// shorter names stay on one line.
			if (gpName.length()==4) {
				gpName=gpName.substring(0, 2)+"\n"+gpName.substring(2, gpName.length());
				gpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			}else if(gpName.length()>4)
				gpName=gpName.substring(0, 3)+"\n"+gpName.substring(3, gpName.length());
			gpView.setText(gpName);
		}else
			gpView.setVisibility(View.GONE);
		
		Drawable drawable=null;
		// Levels "1", "2" and "3" pick a star badge; any other value gets a white color drawable.
		if (level.equals("1"))
			drawable = getResources().getDrawable(R.drawable.star);
		else if (level.equals("2"))
			drawable = getResources().getDrawable(R.drawable.star2);
		else if (level.equals("3"))
			drawable = getResources().getDrawable(R.drawable.star3);
		else
			drawable = getResources().getDrawable(R.color.white);

		/// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		// setCompoundDrawables draws with the bounds set just above, placing the badge to the
		// right of the name.
		nameView.setCompoundDrawables(null, null, drawable, null);
	}

	// 关注
	Runnable attentionTask = new JlbFollowTask(this);

	/**
	 * The dialog closes on back or an outside touch; dismissProgress clears the reference, so
	 * calling it twice does nothing extra.
	 */
	void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * An inner class so that getItem can read the activity's position and gpId.
	 */
	public class JlbHomeTabAdapter extends FragmentPagerAdapter {

		private String[] titles;

		public JlbHomeTabAdapter(FragmentManager fm, String[] titles) {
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
			// The outer position belongs to the entry; the parameter position is the tab index, 0
			// to 3.
			return ListTabFragment.newInstance(JlbHomeActivity.this.position,
					position, gpId);
		}
		
	}
}
