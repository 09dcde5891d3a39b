/*
 * Shows one user's circle profile, for the id passed in the usid Intent extra. The screen has a
 * header with avatar, counts and intro, two pull-to-refresh lists, and a bottom bar for following
 * and private messages. Loading runs on background threads: MineDetailTask fetches the user and
 * MineLoadTask fetches the feed, and both are built with this activity, as are the three Handler
 * fields. Both list adapters wrap the same items list, and only the list matching filterType is
 * visible. Clicks that need the profile do nothing while userInfo is still null.
 */
package com.app.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.im.ChatActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.RoundAngleImageView;
import app.circle.ui.CircleAdapter;
import model.ApiResult;
import app.net.CacheManager;
import image.ImageLoader;
import model.CircleNews;
import model.CircleUser;
import prefs.EncryptedPreferences;
import app.data.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 群圈 用户
 * 
 */
public class CircleMineActivity extends Activity implements View.OnClickListener {

	String userId;
	View titleBar;
	private LinearLayout leftTitle;
	private ImageView topImage;
	TextView middleTitle;
	AutoListView2 listView;

	private ImageView viewBack;
	FrameLayout headerBack;

	ImageView backgroundImage;
	RoundAngleImageView headImage;
	TextView usernameText;
	private ImageView levelIcon;
	TextView attentionCount;
	TextView fansCount;
	TextView introText;

	private LinearLayout bottomLayout;
	TextView attentionButton;
	private TextView imButton;

	CircleAdapter circleAdapter;
	CircleAdapter dynamicAdapter;
	ImageView authIcon;
	LinearLayout progressLayout;
	private TextView filterNews;
	private TextView filterPending;
	AutoListView2 listView2;

	ArrayList<CircleNews> items = new ArrayList<CircleNews>();
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	int page = 1;
	CircleUser userInfo = null;
	ApiResult friendResult = null;
	private String cachedUserId = "";
	/**
	 * Selects the visible feed: "2" shows listView and "8" shows listView2; the filter tabs in
	 * onClick switch between them.
	 */
	String filterType = "2";
	/**
	 * Set back to true on each resume, then cleared when no cached profile exists for this pair of
	 * viewed and stored user.
	 */
	boolean hasCache = true;

	Handler userHandler = new ChargePayListener(this);
	Handler refreshHandler = new RefreshHandler(this);
	Handler resultHandler = new CircleMineResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_mine);

		// The launching Intent must carry a usid extra; userId is later compared with equals, so
		// it must be non-null.
		userId = getIntent().getExtras().getString("usid");
		// Order matters: bindViews finds the views, setupHeader inflates the header and builds the
		// adapters, and setListeners uses fields set by both.
		bindViews();
		setupHeader();
		setListeners();
	}

	private void bindViews() {
		titleBar = findViewById(R.id.invis);
		leftTitle = (LinearLayout) titleBar
				.findViewById(R.id.common_title_left);
		topImage = (ImageView) titleBar.findViewById(R.id.top_img);
		middleTitle = (TextView) titleBar
				.findViewById(R.id.common_title_middle);
		listView = (AutoListView2) findViewById(R.id.listView);
		headerBack = (FrameLayout) findViewById(R.id.circle_mine_headback);
		viewBack = (ImageView) findViewById(R.id.circle_mine_viewback);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		attentionButton = (TextView) findViewById(R.id.circle_mine_atten);
		imButton = (TextView) findViewById(R.id.circle_mine_im);
		progressLayout = (LinearLayout) findViewById(R.id.pro);
		listView2 = (AutoListView2) findViewById(R.id.listView2);
	}

	private void setupHeader() {
		topImage.setBackgroundResource(R.drawable.back2);
		String id = new EncryptedPreferences(getApplicationContext())
				.getString("USERID", "");
		// The follow and message bar is hidden when the shown user id equals the stored USERID.
		if (userId.equals(id)) {
			bottomLayout.setVisibility(View.GONE);
		}
		View headerView = View.inflate(this, R.layout.mine_view_filter_layout,
				null);
		backgroundImage = (ImageView) headerView
				.findViewById(R.id.background_img);
		headImage = (RoundAngleImageView) headerView
				.findViewById(R.id.circle_mine_head);
		authIcon = (ImageView) headerView.findViewById(R.id.circle_auth_icon);
		usernameText = (TextView) headerView
				.findViewById(R.id.circle_mine_username);
		levelIcon = (ImageView) headerView.findViewById(R.id.circle_mine_lv);
		attentionCount = (TextView) headerView
				.findViewById(R.id.circle_mine_attennum);
		fansCount = (TextView) headerView
				.findViewById(R.id.circle_mine_fansnum);
		introText = (TextView) headerView.findViewById(R.id.circle_mine_intro);
		filterNews = (TextView) headerView.findViewById(R.id.filter_zxdt);
		filterPending = (TextView) headerView.findViewById(R.id.filter_dsp);
		listView.addHeaderView(headerView);
		listView2.addHeaderView(headerView);
		// The two adapters share items and differ only in their mode int (1 and 3), so any change
		// to items reaches both lists.
		circleAdapter = new CircleAdapter(this, items, 1);
		dynamicAdapter = new CircleAdapter(this, items, 3);
		listView.setAdapter(circleAdapter);
		listView2.setAdapter(dynamicAdapter);
		// The first feed load starts here in onCreate, before onResume requests the user details.
		loadFeedList(0);
	}

	/**
	 * what is passed unchanged to MineDetailTask; onResume passes 0 when a cached profile exists
	 * and 1 when it does not.
	 */
	void loadUserDetail(int what) {
		new Thread(new MineDetailTask(this, what)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. For request code 3, the content extra is loaded as
		// an image into the header background, unless the activity is already finishing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				String content = data.getStringExtra("content");
				if (!isFinishing()) {
					ImageLoader.with(this).load(content)
							.placeholder(R.color.grey_bg).error(R.color.grey_bg)
							.into(backgroundImage);
				}
				break;
			default:
				break;
			}
		}
	}

	private void setListeners() {
		leftTitle.setOnClickListener(this);
		viewBack.setOnClickListener(this);
		listView.setOnRefreshListener(new MineRefreshListener(this));
		listView.setOnLoadListener(new MineLoadMoreListener(this));
		listView2.setOnRefreshListener(new MineRefreshListenerAlt(this));
		listView2.setOnLoadListener(new MineLoadMoreListenerAlt(this));
		attentionCount.setOnClickListener(this);
		fansCount.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		imButton.setOnClickListener(this);
		backgroundImage.setOnClickListener(this);
		levelIcon.setOnClickListener(this);
		filterPending.setOnClickListener(this);
		filterNews.setOnClickListener(this);
		listView.setOnItemClickListener(new CircleMineItemClickListener(this));
		listView2.setOnItemClickListener(new MineItemClickListener(this));
		listView.setOnScrollListener(new MineScrollListener(this));
		listView2.setOnScrollListener(new MineSecondaryScrollListener(this));
	}

	final void loadFeedList(int what) {
		new Thread(new MineLoadTask(this, what)).start();
	}


	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		EncryptedPreferences pref;
		String id;

		switch (v.getId()) {
		case R.id.common_title_left:
		case R.id.circle_mine_viewback:
			finish();
			break;
		case R.id.circle_mine_atten:
			// 关注用户
			// 判断是否登录
			if (!CommonUtils.isLoggedIn(this.getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				// Reached only when logged in; the follow request starts only once userInfo has
				// loaded, behind a progress dialog that can't be cancelled.
				if (userInfo != null) {
					showProgress("");
					new Thread(new FriendStatusTask(this)).start();
				}
			}
			break;
		case R.id.circle_mine_im:
			// 发私信
			if (!CommonUtils.isLoggedIn(this.getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				if (userInfo != null) {
					// A friendStatus of "0" starts FriendStatusCheckTask in the background, but
					// the chat screen opens straight away without waiting for it.
					if (userInfo.friendStatus.equals("0")) {
						new Thread(new FriendStatusCheckTask(this)).start();
					}
					Intent intent = new Intent(this.getApplicationContext(),
							ChatActivity.class);
					intent.putExtra("userId", userInfo.userId);
					intent.putExtra("nickName", userInfo.nickName);
					startActivity(intent);
				}
			}
			break;
		case R.id.circle_mine_lv:
			// 显示积分界面
			if (userInfo != null) {
				Intent intent = new Intent(this, IntegrationActivity.class);
				intent.putExtra("usid", userInfo.userId);
				intent.putExtra("scores", userInfo.scores);
				intent.putExtra("allScores", userInfo.allScores);
				intent.putExtra("content", userInfo.levelContent);
				startActivity(intent);
			}
			break;
		case R.id.circle_mine_attennum:
			if (userInfo != null) {
				Intent intent = new Intent(getApplicationContext(),
						CircleFansActivity.class);
				// flag is 1 here and 0 for the fans count; otherwise the two Intents to
				// CircleFansActivity are identical.
				intent.putExtra("flag", 1);
				intent.putExtra("", userInfo.userId);
				startActivity(intent);
			}
			break;
		case R.id.circle_mine_fansnum:
			if (userInfo != null) {
				Intent intent = new Intent(getApplicationContext(),
						CircleFansActivity.class);
				intent.putExtra("flag", 0);
				intent.putExtra("", userInfo.userId);
				startActivity(intent);
			}
			break;
		case R.id.background_img:
			pref = new EncryptedPreferences(this.getApplicationContext());
			id = pref.getString("USERID", "");
			// The chooser opens only when the viewed user matches the stored USERID; item clicks
			// go to ThemeDialogClickListener, and back or a touch outside closes it.
			if (userId.equals(id)) {
				String items[] = { "" };
				AlertDialog.Builder choose = new AlertDialog.Builder(this);
				choose.setCancelable(true);
				choose.setItems(items, new ThemeDialogClickListener(this));
				final Dialog dialog = choose.create();
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
			}
			break;
		case R.id.filter_zxdt:
			// Does nothing when this filter is already selected. Otherwise the lists and tab
			// colors swap, the shared items list is cleared and the feed reloads with what 0.
			if (!filterType.equals("2")) {
				filterType = "2";
				listView.setVisibility(View.VISIBLE);
				listView2.setVisibility(View.GONE);
				filterNews.setTextColor(getResources().getColor(R.color.green2));
				filterPending.setTextColor(getResources()
						.getColor(R.color.grey1));
				items.clear();
				loadFeedList(0);
			}
			break;
		case R.id.filter_dsp:
			// Same as the branch above, but for filterType "8", showing listView2.
			if (!filterType.equals("8")) {
				filterType = "8";
				listView.setVisibility(View.GONE);
				listView2.setVisibility(View.VISIBLE);
				filterPending.setTextColor(getResources().getColor(
						R.color.green2));
				filterNews.setTextColor(getResources().getColor(R.color.grey1));
				items.clear();
				loadFeedList(0);

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The cache key is "circleReg" + viewed id + stored id, read fresh each time: viewed 15
		// and stored 7 give "circleReg157". A hit loads details with 0 and keeps hasCache true; a
		// miss clears hasCache and loads with 1.
		hasCache = true;
		// 重新获取用户的基本信息以供更新
		if (CacheManager
				.getInstance(getApplicationContext())
				.get("circleReg" + userId
						+ new EncryptedPreferences(getApplicationContext())
								.getString("USERID", "")) != null) {
			loadUserDetail(0);
		} else {
			hasCache = false;
			loadUserDetail(1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private ProgressDialog progressDialog;

	void showProgress(String message) {
		// Each call puts a new dialog in progressDialog; hideProgress dismisses the one the field
		// holds and clears it, so a second hide does nothing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
