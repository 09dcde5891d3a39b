/*
 * Shows one live broadcast, identified by the "id" extra: its details, a comment list, barrage and
 * a video area, plus a chat channel over MQTT. onCreate builds the MQTT client and starts
 * connecting. It then starts one background load for the details and one for page 1 of comments,
 * and helper handlers and runnables, each given this activity, work on its package-private fields
 * (liveInfo, comments, page, streamUrl, barrageEnabled). showLiveDetail sets the page up from
 * liveInfo.status: cover image, cover plus a stream URL fetch, cover plus an end notice, or a
 * WebView. The static instance and mqttClient let other classes reach the current screen and its
 * client.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.nodemedia.LivePlayer;

import com.jl.shop.FabiaoActivity;
import com.jl.shop.R;
import com.jl.sh1.news.view.BarrageView;
import com.jl.sh1.util.ChannelUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import app.api.ToastUtil;
import app.data.CommonUtils;
import app.data.SharePopup;
import comment.LiveCommentAdapter;
import image.ImageLoader;
import entity.ChatMessage;
import live.LiveDetail;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * 直播详情
 */
@SuppressLint("HandlerLeak")
public class LiveActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {
	/**
	 * Set in onCreate; onDestroy clears it only while it still points to this activity, so a newer
	 * screen's reference is kept.
	 */
	public static LiveActivity instance = null;
	/**
	 * Replaced by every new LiveActivity in initData; ownMqttClient keeps this activity's own
	 * client so that onDestroy disconnects the right one.
	 */
	public static MqttAndroidClient mqttClient = null;
	public static IMqttActionListener defaultCallback = new EmptyMqttCallback();

	private WebView webView;
	private ImageView backButton;
	private TextView ownerName;
	private TextView clickNum;
	private TextView likeNum;
	private TextView memo;
	private TextView isEndText;
	private ImageView shareButton;
	private TextView interactTab;
	private TextView introTab;
	ImageView coverImage;
	private ScrollView introScroll;
	private TextView giveButton;
	private ImageView barrageButton;
	private LinearLayout progressLayout;
	private TextView noCommentText;
	private EditText commentEdit;
	private FrameLayout videoFrame;
	private ImageView auctionButton;
	private View rootView;

	SurfaceView videoView = null;
	String liveId = "";
	BarrageView barrage;

	private int commentMode = 0;
	private MqttConnectOptions mqttOptions;
	private MqttAndroidClient ownMqttClient = null;

	// 客户端 ID：渠道-直播ID-用户ID
	private String clientId = "";
	/**
	 * Passed to connect as the user context object that the connect listener receives.
	 */
	private final String publishPayload = "测试内容";
	// Broker 地址
	private final String brokerUrl = "tcp://mqtt.dms.aodianyun.com:1883";
	/**
	 * Built as "zb" plus the live id in initData.
	 */
	String topic = null;
	int unusedCount = 0;

	AutoListView2 listView;
	ProgressBar progress;
	LiveCommentAdapter commentAdapter = null;

	ArrayList<ChatMessage> comments = new ArrayList<ChatMessage>();
	int page = 1;
	int totalPages = Integer.MAX_VALUE;
	LiveDetail liveInfo = null;
	float touchX;
	float touchY;

	/**
	 * Flipped by the barrage button, which also swaps its icon to match.
	 */
	boolean barrageEnabled = true;
	DisplayMetrics displayMetrics;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.rootView = getLayoutInflater().inflate(
				R.layout.activity_live, null);
		this.setContentView(this.rootView);
		// Must be read before initData, which sizes the video frame from widthPixels.
		this.displayMetrics = getResources().getDisplayMetrics();
		// Set before initData because the comment adapter there is built with instance.
		instance = this;
		LivePlayer.init(this);

		findViews();
		initData();
		bindListeners();
		// Needs findViews to have run first, so that videoView is already bound to the surface
		// view.
		LivePlayer.setUIVIew(videoView);
		LivePlayer.setBufferTime(1000);
		LivePlayer.setMaxBufferTime(2000);
		// The detail load and the first comment load run on separate threads with no set order.
		this.loadLive(1);
		this.loadComments(0);
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadListener(this);
		this.commentEdit.setOnClickListener(this);
		this.interactTab.setOnClickListener(this);
		this.introTab.setOnClickListener(this);
		this.giveButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		this.barrageButton.setOnClickListener(this);
		this.auctionButton.setOnClickListener(this);

		LivePlayer.setDelegate(new PlayerDelegate(this));
	}

	private void initData() {
		// Requires the launching intent to carry extras with an "id" string, which also forms the
		// topic and the client id.
		liveId = this.getIntent().getExtras().getString("id");
		topic = "zb" + liveId;
		// Example: device "d1", live "42" and no stored user give the client id "d1-42-".
		clientId = ChannelUtils.getDeviceId(this) + "-" + liveId + "-"
				+ new EncryptedPreferences(getApplicationContext()).getString(
						"USERID", "");
		mqttClient = new MqttAndroidClient(this, brokerUrl, clientId);
		ownMqttClient = mqttClient;
		mqttOptions = new MqttConnectOptions();
		// Starts with a clean session each time, a 5-second connect timeout and a 60-second
		// keep-alive.
		mqttOptions.setCleanSession(true);
		mqttOptions.setConnectionTimeout(5);
		mqttOptions.setKeepAliveInterval(60);
		mqttOptions.setPassword("<MQTT_SUB_KEY>".toCharArray());
		mqttOptions.setUserName("<MQTT_PUB_KEY>");
		// The callback is set before connect, so messages that arrive once the client is connected
		// are handled.
		mqttClient.setCallback(callbackListener);
		// 连接到服务器
		try {
			mqttClient.connect(mqttOptions, publishPayload, connectListener);
		} catch (MqttException e) {
			e.printStackTrace();
		}
		// The adapter wraps the shared comments list that the comment loaders fill.
		commentAdapter = new LiveCommentAdapter(instance, comments);
		listView.setAdapter(commentAdapter);
		// 设置尺寸
		ViewGroup.LayoutParams params = this.videoFrame.getLayoutParams();
		params.width = this.displayMetrics.widthPixels;
		// Fixes a 16:9 frame with integer division: a width of 1080 gives 9720 / 16 = 607.
		params.height = params.width * 9 / 16;
		this.videoFrame.setLayoutParams(params);
	}

	/**
	 * 初始化组件
	 */
	private void findViews() {
		this.backButton = (ImageView) this
				.findViewById(R.id.common_title_left);
		this.shareButton = (ImageView) this.findViewById(R.id.live_share);
		this.isEndText = (TextView) this.findViewById(R.id.live_isend);
		this.webView = (WebView) this.findViewById(R.id.live_video);
		this.videoView = (SurfaceView) this.findViewById(R.id.surfaceview1);
		this.barrage = (BarrageView) this.findViewById(R.id.barrageView);
		this.coverImage = (ImageView) this.findViewById(R.id.live_image);
		this.listView = (AutoListView2) this.findViewById(R.id.mListView);
		commentEdit = (EditText) this.findViewById(R.id.detail_edit_pl);
		this.noCommentText = (TextView) this.findViewById(R.id.detail_nopl);
		this.ownerName = (TextView) this.findViewById(R.id.live_oname);
		this.clickNum = (TextView) this.findViewById(R.id.live_clicknum);
		this.likeNum = (TextView) this.findViewById(R.id.live_likenum);
		this.memo = (TextView) this.findViewById(R.id.live_memo);
		this.interactTab = (TextView) this.findViewById(R.id.live_hdlt);
		this.introTab = (TextView) this.findViewById(R.id.live_zbjj);
		this.introScroll = (ScrollView) this.findViewById(R.id.live_sv);
		this.giveButton = (TextView) this.findViewById(R.id.live_give);
		this.barrageButton = (ImageView) this.findViewById(R.id.live_barrage);
		this.progress = (ProgressBar) this.findViewById(R.id.refreshing);
		this.progressLayout = (LinearLayout) this.findViewById(R.id.pro);
		this.videoFrame = (FrameLayout) this.findViewById(R.id.live_framelayout);
		this.auctionButton = (ImageView) this.findViewById(R.id.live_auction);
	}

	/**
	 * 加载数据
	 */
	private void loadLive(int loading) {
		new Thread(new LiveDataRunnable(this, loading)).start();
	}

	/**
	 * 加载完成后显示直播详情
	 */
	final void showLiveDetail() {
		// Skips the update when the result arrives after the screen has begun to close.
		if (this.isFinishing()) {
			return;
		}
		this.progressLayout.setVisibility(View.GONE);
		ownerName.setText(liveInfo.ownerName);
		clickNum.setText(liveInfo.clickNum);
		likeNum.setText(liveInfo.likeNum + "");
		memo.setText(Html.fromHtml(liveInfo.memo));
		// Only commentType 1 shows the input box and the list; any other value shows the
		// no-comment text.
		commentMode = liveInfo.commentType;
		if (commentMode == 1) {
			this.commentEdit.setVisibility(View.VISIBLE);
			this.noCommentText.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		} else {
			this.commentEdit.setVisibility(View.GONE);
			this.noCommentText.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);
		}
		if (this.liveInfo.giveEnabled == 0) {
			this.giveButton.setVisibility(View.GONE);
		} else {
			this.giveButton.setVisibility(View.VISIBLE);
		}
		// Status values other than 0 to 3 leave the video area, the end notice and the share
		// button as they were.
		switch (this.liveInfo.status) {
		case 0:
			this.showCover();
			isEndText.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			this.showCover();
			// Only status 1 fetches a stream URL, on its own thread.
			new Thread(streamUrlRunnable).start();
			isEndText.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.showCover();
			// 直播结束,显示文字说明
			isEndText.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.GONE);
			break;
		case 3:
			// 调用Webview
			initWebView();
			isEndText.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			break;
		}
		// An auctionId of 0 hides the auction button, and the auction click uses the same id.
		if (liveInfo.auctionId == 0l) {
			this.auctionButton.setVisibility(View.GONE);
		} else {
			this.auctionButton.setVisibility(View.VISIBLE);
		}
	}

	private void showCover() {
		this.coverImage.setVisibility(View.VISIBLE);
		// videoView is null once onDestroy has run, so it is checked before use.
		if (videoView != null) {
			videoView.setVisibility(View.GONE);
		}
		ImageLoader.with(this).load(this.liveInfo.coverUrl)
				.placeholder(R.color.grey_bg).error(R.color.grey_bg)
				.into(this.coverImage);
	}

	/**
	 * 对WebView进行配置
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView() {
		// The web page takes the place of both the native player and the cover image.
		this.videoView.setVisibility(View.GONE);
		this.coverImage.setVisibility(View.GONE);
		this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		this.webView.getSettings().setLoadWithOverviewMode(true);// 将内容调整到适合webview的大小
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		if (Build.VERSION.SDK_INT >= 21) {
			// Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, which exists only from API 21.
			this.webView.getSettings().setMixedContentMode(0);
		}
		// A color of 0 makes the WebView background transparent.
		this.webView.setBackgroundColor(0);
		this.webView.setWebChromeClient(new LiveWebChromeClient(this));
		this.webView.setWebViewClient(new LiveWebViewClient(this));
		this.webView.loadUrl(this.liveInfo.webUrl);
	}

	private void loadComments(int loading) {
		new Thread(new LiveMessageRunnable(this, loading)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onPause loads about:blank, so for status 3 the live page has to be loaded again here.
		if (webView != null) {
			this.webView.onResume();
			if (liveInfo != null && this.liveInfo.status == 3) {
				this.webView.loadUrl(this.liveInfo.webUrl);
			}
		}
		// onStop stops the player, so for status 1 the stream URL is fetched again on every
		// resume.
		if (liveInfo != null && this.liveInfo.status == 1) {
			new Thread(streamUrlRunnable).start();
			isEndText.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LivePlayer.stopPlay();
	}

	@Override
	protected void onDestroy() {
		// Disconnects this activity's own client rather than the static one, which a newer screen
		// may have replaced.
		if (ownMqttClient != null) {
			try {
				ownMqttClient.disconnect(this, disconnectListener);
				if (instance == this) {
					instance = null;
				}
			} catch (MqttException e) {
				e.printStackTrace();
			}
		}
		// Cleared so that the stream URL field is empty once the screen is gone.
		this.streamUrl = "";
		LivePlayer.stopPlay();
		if (videoView != null) {
			videoView = null;
		}
		if (webView != null) {
			this.webView.setVisibility(View.GONE);
		}
		barrage.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (webView != null) {
			// Blanking the page stops its content while the screen is paused; onResume reloads
			// webUrl when status is 3.
			this.webView.loadUrl("about:blank");
			this.webView.onPause();
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		Drawable tab = null;
		Drawable back = null;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.detail_edit_pl:
			// Posting a comment requires a login; otherwise the login screen opens.
			if (CommonUtils.isLoggedIn(instance)) {
				Intent cmtIntent = new Intent(instance,
						FabiaoActivity.class);
				cmtIntent.putExtra("newsId", liveId);
				cmtIntent.putExtra("cid", 0);
				cmtIntent.putExtra("isFrom", 2);
				startActivity(cmtIntent);
			} else {
				CommonUtils.openLogin(instance);
			}
			break;
		case R.id.live_barrage:
			if (barrageEnabled) {
				barrageEnabled = false;
				ToastUtil.showToast(instance, "已关闭弹幕");
			} else {
				barrageEnabled = true;
				ToastUtil.showToast(instance, "已打开弹幕");
			}
			this.barrageButton
					.setImageResource(barrageEnabled ? R.drawable.live_barrage_open
							: R.drawable.live_barrage_close);
			break;
		case R.id.live_hdlt:
			// Does nothing until the details have loaded, because whether the list shows depends
			// on commentType.
			if (this.liveInfo != null) {
				if (this.liveInfo.commentType == 1) {
					this.listView.setVisibility(View.VISIBLE);
				} else {
					this.listView.setVisibility(View.GONE);
				}
				this.introScroll.setVisibility(View.GONE);
				// setCompoundDrawables draws only within the drawable's bounds, so the bounds are
				// set to the intrinsic minimum size first.
				tab = getResources().getDrawable(R.drawable.main_color);
				tab.setBounds(0, 0, tab.getMinimumWidth(),
						tab.getMinimumHeight());
				back = getResources().getDrawable(R.drawable.main_color2);
				back.setBounds(0, 0, back.getMinimumWidth(),
						back.getMinimumHeight());
				this.interactTab.setCompoundDrawables(null, null, null, tab); // 设置下方图标
				this.introTab.setCompoundDrawables(null, null, null, back);
				this.interactTab.setTextColor(this.getResources().getColor(
						R.color.orange));
				this.introTab.setTextColor(this.getResources().getColor(
						R.color.black));
			}
			break;
		case R.id.live_zbjj:
			// Unlike the interact tab, this tab does not depend on liveInfo and always switches.
			this.introScroll.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);
			tab = getResources().getDrawable(R.drawable.main_color);
			tab.setBounds(0, 0, tab.getMinimumWidth(), tab.getMinimumHeight());
			back = getResources().getDrawable(R.drawable.main_color2);
			back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
			this.introTab.setCompoundDrawables(null, null, null, tab); // 设置下方图标
			this.interactTab.setCompoundDrawables(null, null, null, back);
			this.introTab.setTextColor(this.getResources().getColor(
					R.color.orange));
			this.interactTab.setTextColor(this.getResources().getColor(
					R.color.black));
			break;
		case R.id.live_auction:
			if (liveInfo != null) {
				// The auction id is passed as a string extra named "id".
				this.startActivity(new Intent(this.getApplicationContext(),
						com.jl.sh1.paige.LiveListActivity.class).putExtra("id",
						this.liveInfo.auctionId + ""));
			}
			break;
		case R.id.live_give:
			// 赠送
			if (CommonUtils.isLoggedIn(this.getApplicationContext())) {
				// The give screen opens only when the user is logged in, the details have loaded
				// and giveEnabled is not 0.
				if (liveInfo != null && liveInfo.giveEnabled != 0) {
					Intent intent = new Intent(this.getApplicationContext(),
							GiveActivity.class);
					intent.putExtra("id", liveId);
					intent.putExtra("flag", 1);
					intent.putExtra("giveusname", liveInfo.ownerName); // 主播名
					intent.putExtra("title", liveInfo.title);
					startActivity(intent);
				}
			} else {
				CommonUtils.openLogin(this.getApplicationContext());
			}
			break;
		case R.id.live_share:
			if (liveInfo != null) {
				this.share();
			}
			break;
		}
	}

	private void share() {
		// Not shown once the screen has begun to close; liveInfo must already be loaded, which
		// onClick checks.
		if (isFinishing()) {
			return;
		}
		String title = liveInfo.title;
		String content = liveInfo.ownerName;
		String url = "http://share.example/zb_wsp.asp?id=" + liveId;
		String img = liveInfo.coverUrl;
		SharePopup sharePopup = new SharePopup(this, title, content, url, img);
		sharePopup.show(rootView);
	}

	@Override
	public void onLoad() {
		// Moves to the next page before loading, and passes 1 where onRefresh passes 0.
		this.page++;
		this.loadComments(1);
	}

	@Override
	public void onRefresh() {
		this.page = 1;
		this.loadComments(0);
	}

	final void adjustVideoSize() {
		float width = displayMetrics.widthPixels;
		// Same 16:9 rule as initData, but in floats before truncation: a width of 720 gives a
		// height of 405.
		float height = width * 9 / 16;
		if (videoView != null) {
			ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
			layoutParams.width = (int) width;
			layoutParams.height = (int) height;
			videoView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * These listener, handler and runnable fields are set up when the object is constructed,
	 * before onCreate, so initData and bindListeners can use them.
	 */
	private IMqttActionListener disconnectListener = new LiveMqttActionCallback(this);

	private MqttCallback callbackListener = new LiveChatMessageCallback(this);

	private IMqttActionListener connectListener = new LiveMqttPublishCallback(this);

	IMqttActionListener actionListener = new LiveMqttCallback(this);

	Handler detailHandler = new LivePlayerHandler(this);

	Handler commentHandler = new LiveCommentHandler(this);

	Runnable streamUrlRunnable = new LiveUrlRunnable(this);

	@SuppressLint("SimpleDateFormat")
	Handler playerHandler = new LivePlayerStateHandler(this);
	/**
	 * Emptied in onDestroy.
	 */
	String streamUrl = "";
}
