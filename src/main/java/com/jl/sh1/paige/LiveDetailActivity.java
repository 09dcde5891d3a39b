/*
 * Shows one live auction: a video stream or a still image, the item's prices, the bid records, and
 * buttons to step the bid and confirm it. Most state is static (detail, auctionId, playUrl, items,
 * the views, stepHandler), so static methods such as loadData, reload and loadFirstAuction can
 * work without an activity reference. The instance is published in onCreate and cleared in
 * onDestroy. loadData starts LiveDetailFetchTask on a new thread, and helper handlers and
 * listeners built with this activity handle the replies. The player is set up in onCreate, stopped
 * in onStop and onDestroy, and toggled by the cut controls.
 */
package com.jl.sh1.paige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.nodemedia.LivePlayer;

import com.jl.shop.ForumImagesActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.auction.BidAdapter;
import app.api.ToastUtil;
import app.data.CommonUtils;
import app.data.SharePopup;
import app.data2.ItemDetail;
import app.data2.Option;
import model.ApiResult;
import model.ShareInfo;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;

//同步拍卖详情页面
@SuppressWarnings("deprecation")
public class LiveDetailActivity extends Activity implements View.OnClickListener {

	private View rootView;

	/**
	 * 标题
	 */
	private ImageView titleLeftImage;// 左侧标题
	ImageView shareButton;// 分享按钮
	static LinearLayout fromLayout;
	static TextView stateText;// 竞拍状态描述

	/**
	 * 直播
	 */
	public static String auctionId = "";
	private LinearLayout videoLayout;
	/**
	 * Static and assigned in initViews, then set to null in onDestroy; the click and resize code
	 * test for null before touching it.
	 */
	static SurfaceView surfaceView = null;// 视频页面控件
	static LinearLayout hallLayout;// 显示用户到拍卖馆-》切换到正在直播

	/**
	 * 直播HEADER
	 */
	static ImageView auctionImage;// 展示图
	static ImageView cutImage;// 右侧切换图标
	static TextView cutText;// 右侧对切换图标的描述
	static TextView nameText;// 名称
	static TextView topicText;// 专场
	static TextView moneyText;// 当前价
	static TextView startMoneyText;// 起拍价
	static TextView addMoneyText;// 加价幅度
	static LinearLayout buyLayout;// 立即购买
	static TextView buyStateText;// 用于显示竞拍中还是已结束
	
	/**
	 * 竞拍记录
	 */
	static BidAdapter listAdapter;
	/**
	 * Static, so every BidAdapter created in initData is backed by this same list object.
	 */
	static List<Option> items = new ArrayList<Option>();
	private ListView listView;

	/**
	 * 出价金额（加减键之间）
	 */
	static TextView bidPriceText;

	ProgressBar progressBar;
	/**
	 * 出价
	 */
	private LinearLayout cutLayout;// 切换
	private TextView addButton;// 加
	private TextView minusButton;// 减
	
	/**
	 * The current bid amount. stepHandler messages 1 and 2 change it, and onClick compares it with
	 * price plus stepPrice before allowing a step down.
	 */
	static int bidPrice;
	
	/**竞价提交参数*/
	static List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	/**
	 * Static so that static helpers can dismiss it; it holds only the most recent dialog that
	 * showProgress created.
	 */
	private static ProgressDialog progressDialog;

	static ApiResult bidResult;

	/**
	 * Non-null from onCreate until onDestroy; showProgress does nothing while it is null.
	 */
	public static LiveDetailActivity instance = null;

	/**
	 * True means the video view is active. The cut controls flip it, and initData and onResume
	 * force it back to true.
	 */
	static boolean isPlaying = true;

	/**
	 * Read from the "flag" extra in initData; Bundle.getInt gives 0 when the key is absent.
	 */
	static int flag = 0;

	/**
	 * Created once when the class loads and shared by every instance; it receives the step
	 * messages 1 and 2 from onClick.
	 */
	static Handler stepHandler = new LiveDetailHandler();

	// JPUSH
	private Set<String> tags = new HashSet<String>();
	private String shareTitle, shareText, shareImage, shareUrl;
	ShareInfo shareData = null;
	
	float touchX;
	float touchY;
	DisplayMetrics metrics;

	@SuppressLint("HandlerLeak")
	Handler shareHandler = new LiveStatusHandler(this);

	//极光推送回调信息
	final TagAliasCallback tagCallback = new JPushTagCallback(this);
	
	/**
	 * Receives MSG_SET_TAGS messages carrying the tag set that onResume builds.
	 */
	final Handler tagHandler = new JPushTagHandler(this);
	
	public static String pendingUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag is set before the content view is attached.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
		rootView = getLayoutInflater().inflate(R.layout.activity_live_detail,
				null);
		setContentView(rootView);
		
		// Read before initData, which sizes the video container from widthPixels.
		metrics = getResources().getDisplayMetrics();
		
		// Published before the views are bound, so static helpers called during setup already see
		// this activity.
		instance = this;
		
		//初始化播放SDK
		LivePlayer.init(this);

		//初始化页面控件
		initViews();
		// initData must run after initViews because it uses listView and videoLayout, which are
		// only found there.
		initData();
		bindListeners();
		
		//Android默认播放视图
		LivePlayer.setUIVIew(surfaceView);
		//缓冲时长：1秒
		LivePlayer.setBufferTime(1000);
		//最大缓冲时长：2秒
		LivePlayer.setMaxBufferTime(2000);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleLeftImage = (ImageView) findViewById(R.id.common_title_left);
		shareButton = (ImageView) findViewById(R.id.live_detail_share);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview1);
		auctionImage = (ImageView) findViewById(R.id.live_auction_image);
		stateText = (TextView) findViewById(R.id.detail_state_intro);
		cutImage = (ImageView) findViewById(R.id.live_auction_cut);
		nameText = (TextView) findViewById(R.id.live_auction_name);
		moneyText = (TextView) findViewById(R.id.live_auction_money);
		fromLayout = (LinearLayout) findViewById(R.id.live_detail_from);
		listView = (ListView) findViewById(R.id.listview);
		buyLayout = (LinearLayout) findViewById(R.id.live_auction_buy);
		buyStateText = (TextView) findViewById(R.id.live_auction_buy_state);
		topicText = (TextView) findViewById(R.id.live_auction_topic);
		addMoneyText = (TextView) findViewById(R.id.live_auction_addmoney);
		bidPriceText = (TextView) findViewById(R.id.online_txt2);
		addButton = (TextView) findViewById(R.id.sp_jia);
		minusButton = (TextView) findViewById(R.id.sp_jian);
		cutLayout = (LinearLayout) findViewById(R.id.live_auction_cut_layout);
		cutText = (TextView) findViewById(R.id.live_auction_cut_txt);
		startMoneyText = (TextView) findViewById(R.id.live_auction_startmoney);
		hallLayout = (LinearLayout) findViewById(R.id.live_auctionhall_layout);
		videoLayout = (LinearLayout)findViewById(R.id.video_layout);
		progressBar = (ProgressBar)findViewById(R.id.refreshing);
	}

	private void initData() {
		// Assumes the starting intent carries extras; a null Bundle here throws. The "id" value is
		// written into the static auctionId.
		auctionId = getIntent().getExtras().getString("id");
		flag = getIntent().getExtras().getInt("flag");

		listAdapter = new BidAdapter(getApplicationContext(), items);
		listView.setAdapter(listAdapter);
		
		//调整视频播放宽高
		ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        params.width = metrics.widthPixels;
        // The container is three quarters as tall as it is wide; a 1080 px wide screen gives 810
        // px.
        params.height = params.width * 3 / 4;
        videoLayout.setLayoutParams(params);
		
		//默认播放视频
		isPlaying = true;
	}

	/**
	 * Each call starts a separate background thread for the given page and returns at once; the
	 * task receives only the page number.
	 */
	static void loadData(int page) {
		Thread backup = new Thread(new LiveDetailFetchTask(page));
		backup.start();
	}
	
	public static void reload(){
		// Always asks for the first page again.
		loadData(1);
	}

	/**
	 * detail.nextAuctionId replaces auctionId only when it is neither empty nor "0"; otherwise the current
	 * auctionId stays. Nothing loads while auctionId is "0", and auctionId must be non-null here.
	 */
	public static void loadFirstAuction() {
		if (detail != null && !detail.nextAuctionId.equals("") && !detail.nextAuctionId.equals("0")) {
			if (detail.nextAuctionId.equals("0")) {
				auctionId = detail.currentAuctionId;
			} else {
				auctionId = detail.nextAuctionId;
			}
		}
		if(!auctionId.equals("0")){
			loadData(1);
		}
	}

	/**
	 * This mirrors loadFirstAuction but takes detail.currentAuctionId.
	 */
	public static void loadSecondAuction() {
		if (detail != null && !detail.currentAuctionId.equals("") && !detail.currentAuctionId.equals("0")) {
			if (detail.currentAuctionId.equals("0")) {
				auctionId = detail.nextAuctionId;
			} else {
				auctionId = detail.currentAuctionId;
			}
		}
		if(!auctionId.equals("0")){
			loadData(1);
		}
	}

	/**
	 * 添加监听
	 */
	private void bindListeners() {
		titleLeftImage.setOnClickListener(this);
		auctionImage.setOnClickListener(this);
		cutImage.setOnClickListener(this);
		buyLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		cutLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		hallLayout.setOnClickListener(this);
		// The delegate is attached after LivePlayer.init has run in onCreate.
		LivePlayer.setDelegate(new LivePlayerDelegate(this));
	}

	@Override
	protected void onResume() {
		// Reset on every resume, so the next tap on the cut controls stops the video.
		isPlaying = true;
		
		// Bid page 1 is fetched again on every resume, not only the first time.
		loadData(1);
		MobclickAgent.onResume(this);//友盟统计
		// When push has been stopped, it is resumed and "ISCLOSE" is stored as true in the
		// encrypted preferences.
		if (JPushInterface.isPushStopped(this.getApplicationContext())) {
			JPushInterface.resumePush(this.getApplicationContext());
			new EncryptedPreferences(getApplicationContext()).newEditor()
					.putBoolean("ISCLOSE", true).commit();
		}

		if (tags.size() == 0) {// 防止重复添加TAG
			// tags is an instance field, so the tag message is sent at most once for each activity
			// instance.
			tags.add("auction_live");
			tagHandler.sendMessage(tagHandler.obtainMessage(
					MSG_SET_TAGS, tags));
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		// 播放器停止
		LivePlayer.stopPlay();
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		instance = null;
		// Cleared so that the cut toggle shows the not-started toast until a new URL is set.
		playUrl = "";
		//播放器停止
		LivePlayer.stopPlay();
		//销毁播放视图
		if (surfaceView != null) {
			// Dropping the static reference makes the later null checks skip this view.
			surfaceView = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.live_auction_image:
			if(detail != null){
				//大图浏览逻辑
				String[] imgurls = { detail.imageUrl };
				Intent intent = new Intent(getApplicationContext(), ForumImagesActivity.class);
				intent.putExtra("imgurls", imgurls);
				intent.putExtra("position", 0);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		case R.id.live_auctionhall_layout:
			if(detail != null)
			{
				// This switches auctionId to detail.currentAuctionId and reloads bid page 1 behind a progress
				// dialog.
				auctionId = detail.currentAuctionId;
				showProgress("转至正在拍卖的商品...");
				loadData(1);
			}
			break;
		case R.id.live_auction_cut_layout:
		case R.id.live_auction_cut:
			// The first branch stops the stream and shows the still image. The second restarts
			// playback only when a URL is known.
			if (isPlaying) {
				isPlaying = false;

				LivePlayer.stopPlay();
				if (surfaceView != null) {
					surfaceView.setVisibility(View.GONE);
				}

				auctionImage.setVisibility(View.VISIBLE);
				cutImage.setImageResource(R.drawable.live_cut);
				cutText.setText("切换视频");

			} else {
				// With no URL, isPlaying stays false and only a toast is shown, so the image view
				// remains.
				if(playUrl != null  && !playUrl.equals("")){
					isPlaying = true;

					LivePlayer.startPlay(playUrl);
					if (surfaceView != null) {
					    surfaceView.setVisibility(View.VISIBLE);
					}
					
					auctionImage.setVisibility(View.GONE);
					cutImage.setImageResource(R.drawable.live_cutimg);
					cutText.setText("切换图片");
				}else{
					ToastUtil.showToast(getApplicationContext(), "直播尚未开始");
				}
			}
			break;
		case R.id.sp_jian:// 减
			// 判断是否具有减价资格（竞价的第一步就是不能进行减价，只能进行加价）
			if (detail != null && !detail.price.equals("") && !detail.stepPrice.equals("")) {
				// Stepping down (message 2) is allowed only when bidPrice is above price +
				// stepPrice, or equal to that sum while there are no options and bidPrice differs
				// from stepPrice. Example: with price "100" and stepPrice "50", bidPrice 200 steps
				// down, and 150 with no options steps down, but 150 with options does not. Both
				// fields go through Integer.parseInt, so non-numeric text throws.
				if (bidPrice > Integer.parseInt(detail.price) + Integer.parseInt(detail.stepPrice)) {
					stepHandler.sendEmptyMessage(2);
				} else if (bidPrice == Integer.parseInt(detail.price) + Integer.parseInt(detail.stepPrice)) {
					if (detail.options == null || detail.options.size() == 0) {
						if (bidPrice != Integer.parseInt(detail.stepPrice)) {
							stepHandler.sendEmptyMessage(2);
						}
					}
				}
			}
			break;
		case R.id.sp_jia:// 加
			// Stepping up only needs both price fields to be non-empty; no upper limit is checked
			// here.
			if (detail != null && !detail.price.equals("") && !detail.stepPrice.equals("")) {
				stepHandler.sendEmptyMessage(1);
			}
			break;
		case R.id.live_auction_buy:
			// Without a login, the login screen opens and no confirmation dialog appears.
			if (!CommonUtils.isLoggedIn(instance)) {
				CommonUtils.openLogin(instance);
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您确定参加此次竞拍吗？一棰落定，不得反悔！");
			builder.setCancelable(false);
			// The positive button carries the cancel label and dismisses the dialog; the negative
			// button confirms and runs LiveBidClickListener.
			builder.setPositiveButton("取消", new LiveDetailDismissListener(this)).setNegativeButton("确定",new LiveBidClickListener(this));
			builder.create();
			builder.show();
			break;
		case R.id.live_detail_share:
			// The share data is fetched on a background thread.
			new Thread(new LiveStreamLoader(this)).start();
			break;
		default:
			break;
		}
	}

	static void showProgress(String msg) {
		if (instance != null) {
			// Uses the static instance as the dialog's context, so the dialog is only built while
			// an activity exists.
			progressDialog = new ProgressDialog(instance);
			progressDialog.setMessage(msg);
			// The user can close it with back or an outside tap, but the static reference stays
			// until dismissProgress runs.
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.show();
		}
	}

	static void dismissProgress() {
		// Checking for null and then clearing the field makes repeated calls harmless.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	final void showShareDialog() {
		// Requires shareData to be non-null before the call. Its fields are copied into the
		// instance fields, and the popup is anchored to rootView.
		shareTitle = shareData.title;
		shareText = shareData.content;
		shareImage = shareData.imageUrl;
		shareUrl = shareData.link;
		SharePopup popup = new SharePopup(instance, shareTitle, shareText,
				shareImage, shareUrl);
		popup.show(rootView);
	}
	
	final void adjustVideoSize() {
		float videoWidth = metrics.widthPixels;
		// Integer arithmetic runs before the float conversion: width 1080 gives 9720 / 16 = 607
		// px, not 607.5.
		float videoHeight = metrics.widthPixels * 9 / 16;

		// Needs surfaceView to be non-null, which holds only between initViews and onDestroy.
		ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
		params.width = (int) videoWidth;
		params.height = (int) videoHeight;
		surfaceView.setLayoutParams(params);
	}
	
	//正在播放的地址
	public static String playUrl = "";
	// 详情信息
	static ItemDetail detail = null;

	/**
	 * The message code that onResume sends to tagHandler together with the tag set.
	 */
	private static final int MSG_SET_TAGS = 1002;

	Runnable bidTask = new BidSubmitTask(this);

	Handler messageHandler = new LiveDetailPlayerHandler(this);

}
