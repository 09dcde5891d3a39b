/*
 * Shows the shop's account page. On each resume and each pull-down refresh it reads the stored
 * user name and id. When both are present it marks the user logged in, starts background threads
 * for user info, cart and feedback data, sends MSG_USER_INFO with the id to userHandler and
 * registers a MessageReceiver; otherwise it sends message 1 to handler. updateUserInfo,
 * showLoggedOut and showNetworkError redraw the page for those states, and onClick uses the shared
 * loggedIn flag to decide between opening a page and opening login.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.easeui.utils.GlideRoundTransform;
import com.jl.sh1.mine.MyArticleActivity;
import com.jl.sh1.mine.UserOptionActivity;
import com.jl.sh1.util.BitmapUtil2;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.SlidingMenuFactory;

import app.data.CommonUtils;
import image.ImageLoader;
import model.CartResponse;
import model.UserInfo;
import prefs.EncryptedPreferences;
import prefs.GuideStore;
import app.api.ToastUtil;

import java.math.BigDecimal;

@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class MineActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView> {

	private LinearLayout auctionOrdersLayout;
	private LinearLayout ordersLayout;
	private LinearLayout followLayout;
	private LinearLayout settingsLayout;
	private LinearLayout exitLayout;
	private LinearLayout titleRightLayout;
	private LinearLayout cartLayout;
	private LinearLayout shippingLayout;
	private LinearLayout selfHelpLayout;
	private LinearLayout contributionLayout;
	private LinearLayout feedbackLayout;

	// Set true on resume or pull-down refresh when USERNAME and USERID are both non-empty, and set
	// false by showLoggedOut and showNetworkError; onClick sends the user to login instead of the
	// target page whenever it is false.
	private boolean loggedIn;

	TextView messageText;
	TextView cartCountText;

	private TextView moneyText;
	private TextView balanceText;
	private TextView authText;
	private ImageView headImage;
	private LinearLayout userInfoLayout;
	private LinearLayout balanceLayout;

	// 消息提醒红点
	ImageView messageDot;

	// 系统设置红点
	private ImageView settingDot;

	private TextView nameText;
	private TextView titleText;

	// Re-read from prefs on every resume and refresh; showNetworkError writes it back into
	// nameText.
	private String userName;

	public static final String TITLE_KEY = "title";

	public static final String MESSAGE_KEY = "message";

	public static final String EXTRAS_KEY = "extras";

	String userId;

	// The only action in the filter registered on resume and refresh, and the only one
	// MessageReceiver acts on.
	public static final String MESSAGE_ACTION = "com.jl.sh1.MESSAGE_RECEIVED_ACTION";
	private static final int MSG_USER_INFO = 1001;

	private static final int MSG_RESET = 1002;

	PullToRefreshScrollView scrollView;

	LinearLayout progressLayout;

	EncryptedPreferences prefs;

	// May be null; updateUserInfo dereferences it directly, while onClick checks it for null
	// before reading certFlag or money.
	UserInfo userInfo;

	CartResponse ztCartInfo;

	CartResponse shopCartInfo;

	BigDecimal cartCount;

	// Registered in onResume and onPullDownToRefresh with a filter for MESSAGE_ACTION, and
	// unregistered in onPause.
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(MESSAGE_KEY);
				String extras = intent.getStringExtra(EXTRAS_KEY);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n" + extras);
			}
		}
	}

	// Holds the currently registered receiver, or null; onPause and onPullDownToRefresh unregister
	// it before dropping or replacing it, so a new registration does not leave the previous one
	// registered.
	private MessageReceiver messageReceiver;

	// Each task is started on a new Thread per resume or refresh, so the same Runnable instance
	// can run on several threads at once when the page is resumed or refreshed repeatedly.
	Runnable userInfoTask = new LoadMineDataTask(this);

	Runnable ztCartTask = new LoadUserStatsTask(this);

	Runnable shopCartTask = new LoadUserCountTask(this);

	Runnable feedbackCountTask = new CheckUnreadTask(this);

	// Receives empty message 1 when no complete stored login is found on resume or refresh.
	@SuppressLint("HandlerLeak")
	Handler handler = new MineHandler(this);

	final TagAliasCallback loginAliasCallback = new MineAliasCallback(this);

	final TagAliasCallback logoutAliasCallback = new MineTagCallback(this);

	// Receives MSG_USER_INFO whose obj is the user id when logged in, or an empty string from
	// showLoggedOut.
	@SuppressLint("HandlerLeak")
	final Handler userHandler = new MineAliasHandler(this);

	// Drawable shown by showOverlay; 0 means no overlay is added.
	private int overlayResId = 0;// banner的图片

	@Override
	protected void onResume() {
		super.onResume();

		// prefs is created in initExtras, which must have run before this or the read throws a
		// NullPointerException.
		userName = prefs.getString("USERNAME", "");
		userId = prefs.getString("USERID", "");

		// Both values must be non-empty to count as logged in; for example a stored name with an
		// empty id takes the else branch.
		if (!userName.equals("") && !userId.equals("")) {
			loggedIn = true;
			nameText.setTextColor(getResources().getColor(R.color.logined_name));
			nameText.setText(userName);
			headImage.setImageBitmap(roundedAvatar(R.drawable.tx120));
			new Thread(userInfoTask).start();
			// The cart count is hidden before the cart task starts, so no count from an earlier
			// load stays visible meanwhile.
			cartCountText.setVisibility(View.GONE);
			new Thread(ztCartTask).start();

			new Thread(feedbackCountTask).start();
			userHandler.sendMessage(userHandler.obtainMessage(
					MSG_USER_INFO, userId));
			messageReceiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			// System-high priority puts this receiver ahead of lower-priority receivers for
			// ordered broadcasts of this action.
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			filter.addAction(MESSAGE_ACTION);
			registerReceiver(messageReceiver, filter);
		} else {
			loggedIn = false;
			handler.sendEmptyMessage(1);
		}

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// onResume registers it again
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
	}

	@Override
	public void onClick(View v) {

		// Most cases open their page only when loggedIn is true and open login otherwise;
		// mine_xtsz opens settings without a login check, and exit_login always shows the
		// confirmation dialog.
		switch (v.getId()) {

		case R.id.mine_ll_userinfo:
			if (!loggedIn) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				startActivity(new Intent(getApplicationContext(),
						UserOptionActivity.class));
			}
			break;
		case R.id.mine_head:

			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						UserOptionActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		// 地址
		case R.id.mine_phone:

			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						AddressActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		// 余额充值
		case R.id.mine_ch:

			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						BalanceActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}
			break;
		// 消息
		case R.id.mine_znx:
			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						MessageActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		case R.id.mine_zhye:
			// 账户余额
			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						BalanceActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		// 购物车
		case R.id.mine_gwc:
			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						OrderListActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		// 商城订单
		case R.id.mine_scdd:
			if (!loggedIn) {
				CommonUtils.openLogin(getApplicationContext());
			} else {

				startActivity(new Intent(getApplicationContext(),
						ShopOperationActivity.class));
			}

			break;
		// 竞拍订单
		case R.id.mine_pmdd:

			if (!loggedIn) {
				CommonUtils.openLogin(getApplicationContext());
			} else {

				// An empty certFlag means the certification state has not arrived yet, so a toast
				// asks the user to wait; here the flag is passed on as a String, whereas mine_smrz
				// passes it parsed to an int.
				if(userInfo != null && !userInfo.certFlag.equals("")){
					Intent intent = new Intent(getApplicationContext(),PaiMaiListActivity.class);
					intent.putExtra("FLAG", userInfo.certFlag);
					startActivity(intent);
				}else{
					ToastUtil.showToast(getApplicationContext(), "正在获取您的认证信息...");
				}
			}

			break;
		case R.id.mine_wsmj:
			// This case also needs userInfo, because the money it passes on comes from it; while
			// userInfo is still null it opens login even for a logged-in user.
			if (!loggedIn || userInfo == null) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				Intent intent = new Intent(getApplicationContext(),
						SelfHelpOpenningActivity.class);
				intent.putExtra("money", userInfo.money);
				startActivity(intent);
			}

			break;
		// 投稿
		case R.id.mine_contribution:
			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						MyArticleActivity.class).putExtra("from", 0));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		// 我的关注
		case R.id.mine_wdgz:
			if (loggedIn) {
				Intent intent = new Intent(getApplicationContext(),
						WDGZActivity.class);
				// Reads USERID through a fresh EncryptedPreferences instance that shadows the
				// field of the same name.
				EncryptedPreferences prefs = new EncryptedPreferences(
						getApplicationContext());
				intent.putExtra("usid", prefs.getString("USERID", ""));

				startActivity(intent);
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;
		case R.id.mine_jgdd:
			if (loggedIn) {
				startActivity(new Intent(getApplicationContext(),
						JGDDActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}

			break;

		// 我的反馈
		case R.id.mine_feedback:

			if (!loggedIn) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				startActivity(new Intent(getApplicationContext(),
						MyFeedBackActivity.class));
			}

			break;
		// 系统设置
		case R.id.mine_xtsz:
			startActivity(new Intent(getApplicationContext(),
					SetttingActivity.class));

			break;

		// 退出登录
		case R.id.exit_login:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出登录?");
			builder.setCancelable(false);
			// LogoutDialogListener is attached to the negative button labelled 确定 and
			// MineDismissListener to the positive button labelled 取消.
			builder.setPositiveButton("取消", new MineDismissListener(this)).setNegativeButton(
					"确定", new LogoutDialogListener(this));
			builder.create();
			builder.show();
			break;
		// 认证
		case R.id.mine_smrz:
			if (!loggedIn) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				if(userInfo != null && !userInfo.certFlag.equals("")){
					
					Intent intent = new Intent(getApplicationContext(),
							CertificationActivity.class);
					// Integer.parseInt throws NumberFormatException unless certFlag is a plain
					// integer string such as "1".
					intent.putExtra("FLAG", Integer.parseInt(userInfo.certFlag));
					startActivity(intent);
				}else{
					ToastUtil.showToast(getApplicationContext(), "正在获取您的认证信息...");
				}

			}

			break;
		default:
			break;
		}
	}

	@Override
	public void initViews() {

		// Every view kept in a field is looked up here once; mine_smrz and mine_phone are not
		// stored and are looked up again in initListeners.
		nameText = (TextView) findViewById(R.id.mine_name);

		titleText = (TextView) findViewById(R.id.common_title_middle);

		scrollView = (PullToRefreshScrollView) findViewById(R.id.mine_ScrollView);
		headImage = (ImageView) findViewById(R.id.mine_head);
		exitLayout = (LinearLayout) findViewById(R.id.exit_login);

		moneyText = (TextView) findViewById(R.id.mine_money);

		userInfoLayout = (LinearLayout) findViewById(R.id.mine_ll_userinfo);
		balanceLayout = (LinearLayout) findViewById(R.id.mine_zhye);
		auctionOrdersLayout = (LinearLayout) findViewById(R.id.mine_pmdd);
		authText = (TextView) findViewById(R.id.mine_isAuth);
		ordersLayout = (LinearLayout) findViewById(R.id.mine_scdd);
		followLayout = (LinearLayout) findViewById(R.id.mine_wdgz);
		settingsLayout = (LinearLayout) findViewById(R.id.mine_xtsz);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		balanceText = (TextView) findViewById(R.id.mine_ch);
		titleRightLayout = (LinearLayout) findViewById(R.id.common_title_right);
		messageText = (TextView) findViewById(R.id.mine_znx);
		cartLayout = (LinearLayout) findViewById(R.id.mine_gwc);
		cartCountText = (TextView) findViewById(R.id.gwc_num);
		shippingLayout = (LinearLayout) findViewById(R.id.mine_jgdd);
		selfHelpLayout = (LinearLayout) findViewById(R.id.mine_wsmj);
		messageDot = (ImageView) findViewById(R.id.ishave);
		settingDot = (ImageView) findViewById(R.id.mine_xtsz_ishave);
		contributionLayout = (LinearLayout) findViewById(R.id.mine_contribution);
		feedbackLayout = (LinearLayout) findViewById(R.id.mine_feedback);
	}

	@Override
	public void initListeners() {
		userInfoLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		auctionOrdersLayout.setOnClickListener(this);
		ordersLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);

		balanceText.setOnClickListener(this);

		titleRightLayout.setOnClickListener(this);

		messageText.setOnClickListener(this);
		cartLayout.setOnClickListener(this);
		shippingLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		selfHelpLayout.setOnClickListener(this);
		contributionLayout.setOnClickListener(this);
		// The scroll view reports refresh gestures to onPullDownToRefresh and onPullUpToRefresh.
		scrollView.setOnRefreshListener(this);
		feedbackLayout.setOnClickListener(this);
		findViewById(R.id.mine_smrz).setOnClickListener(this);
		findViewById(R.id.mine_phone).setOnClickListener(this);

	}

	@Override
	public void initData() {
		titleText.setText("我的");
		// The settings red dot is shown when LoadingActivity.started is true; otherwise it is left
		// at its layout visibility.
		if(LoadingActivity.started){
			settingDot.setVisibility(View.VISIBLE);
		}
	}

	// Fills the logged-in view from userInfo, which must be non-null, and whose unreadCount and
	// authLevel must be integer strings or parseInt throws NumberFormatException. It also stores
	// balance and portrait in prefs, loads the portrait or falls back to the bundled avatar, and
	// attaches the sliding menu unless the activity is finishing.
	@SuppressWarnings("deprecation")
	final void updateUserInfo() {

		exitLayout.setVisibility(View.VISIBLE);

		// Commas are stripped before the unit is appended, for example "1,234.50" becomes
		// "1234.50元".
		moneyText.setText(userInfo.money.replace(",", "") + "元");
		// Any unread count above zero shows the znx_1 icon, while "0" keeps znx;
		// setCompoundDrawables needs bounds set first, so each drawable gets them here, using its
		// minimum width for both sides.
		if (Integer.parseInt(userInfo.unreadCount) > 0) {
			Drawable drawable = getResources().getDrawable(R.drawable.znx_1);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumWidth());
			messageText.setCompoundDrawables(null, drawable, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.znx);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumWidth());
			messageText.setCompoundDrawables(null, drawable, null, null);
		}
		// Each value is committed with its own editor, synchronously.
		prefs.newEditor().putString("P", userInfo.balance).commit();
		prefs.newEditor().putString("USERPORTRAIT", userInfo.portrait).commit();

		// Levels above 1 read as 已开通, for example "2"; "0" or "1" read as 未开通.
		if (Integer.parseInt(userInfo.authLevel) > 1) {
			authText.setText("已开通");
		} else {
			authText.setText("未开通");
		}

		// The remote portrait is requested at 60dp square with a corner radius of 14; with an
		// empty URL or a finishing activity, the bundled tx120 avatar is rounded locally instead.
		if (!userInfo.portrait.equals("") && !isFinishing()) {
			ImageLoader
					.with(this)
					.load(userInfo.portrait)
					.placeholder(R.drawable.tx120)
					.error(R.drawable.tx120)
					.override(ToastUtil.dip2px(getApplicationContext(), 60.0F),
							ToastUtil.dip2px(getApplicationContext(), 60.0F))
					.transform(new BitmapTransformation[] { new GlideRoundTransform(this, 14) })
					.into(headImage);

		} else {

			headImage.setImageBitmap(roundedAvatar(R.drawable.tx120));
		}
		if (!isFinishing()) {
			SlidingMenuFactory.attach(this);
		}

	}

	// Resets the page to the logged-out look, makes the user-info row clickable again and sends
	// userHandler an empty id.
	final void showLoggedOut() {
		loggedIn = false;
		nameText.setTextColor(getResources().getColor(R.color.login_name));
		nameText.setText("未登录");
		userInfoLayout.setClickable(true);
		headImage.setImageBitmap(roundedAvatar(R.drawable.tx1_120));

		exitLayout.setVisibility(View.GONE);
		moneyText.setText("0元");

		userHandler.sendMessage(userHandler.obtainMessage(
				MSG_USER_INFO, ""));
	}

	// Converts the drawable resource to a bitmap and rounds it with radius 14, the same value
	// given to GlideRoundTransform, so bundled and remote avatars get the same corners.
	private Bitmap roundedAvatar(int resId) {

		Bitmap bitmap = BitmapUtil2.drawableToBitmap(getResources().getDrawable(resId));
		return BitmapUtil2.roundCorners(bitmap, 14f);
	}

	// Keeps the stored name and the exit button visible, but disables the user-info row and clears
	// loggedIn, so onClick sends every checked entry to login until a later resume or refresh
	// finds the stored login again.
	final void showNetworkError() {
		nameText.setTextColor(getResources().getColor(R.color.logined_name));
		nameText.setText(userName);
		userInfoLayout.setClickable(false);
		headImage.setImageBitmap(roundedAvatar(R.drawable.tx120));
		exitLayout.setVisibility(View.VISIBLE);
		ToastUtil.showToast(getApplicationContext(), "网络异常!");
		loggedIn = false;
	}

	// 下拉刷新回调
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

		// Repeats the onResume login check and loads; unlike onResume it first unregisters any
		// receiver still held, because this can run while the previous receiver is registered.
		userName = prefs.getString("USERNAME", "");
		userId = prefs.getString("USERID", "");
		if (!userName.equals("") && !userId.equals("")) {
			loggedIn = true;
			nameText.setTextColor(getResources().getColor(R.color.logined_name));
			nameText.setText(userName);
			headImage.setImageBitmap(roundedAvatar(R.drawable.tx120));
			new Thread(userInfoTask).start();
			cartCountText.setVisibility(View.GONE);
			new Thread(ztCartTask).start();

			new Thread(feedbackCountTask).start();
			userHandler.sendMessage(userHandler.obtainMessage(
					MSG_USER_INFO, userId));
			if (messageReceiver != null) unregisterReceiver(messageReceiver);
			messageReceiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			filter.addAction(MESSAGE_ACTION);
			registerReceiver(messageReceiver, filter);
		} else {
			loggedIn = false;
			handler.sendEmptyMessage(1);
		}

	}

	// Pulling up does nothing; only pull-down reloads.
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

	// Sets the layout, creates the prefs that onResume and onPullDownToRefresh read, then requests
	// the mine_here overlay.
	@Override
	public void initExtras() {
		setContentView(R.layout.activity_mine);
		prefs = new EncryptedPreferences(getApplicationContext());
		setOverlay(R.drawable.mine_here);

	}

	// Stores the resource and shows the overlay immediately, so the content view must already be
	// set, as initExtras does before calling it.
	protected void setOverlay(int resId) {

		overlayResId = resId;
		showOverlay();
	}

	private void showOverlay() {

		View decorView = getWindow().getDecorView();
		View contentView = decorView.findViewById(R.id.my_content_view);
		// The overlay appears only while GuideStore reports its key as not shown; the key is the
		// class name plus "1", for example "com.jl.shop.MineActivity1", and this method only reads
		// it.
		if (contentView != null) {
			// 判断是否已经显示banner
			if (!GuideStore.isGuideShown(this, getClass().getName() + "1")) {
				// 找到加入root的layout，加入覆盖层
				ViewParent viewParent = contentView.getParent();
				// Added only when my_content_view sits directly in a FrameLayout, where it can be
				// stacked over the content at full size; any other parent skips the overlay.
				if (viewParent instanceof FrameLayout) {
					FrameLayout rootContainer = (FrameLayout) viewParent;
					if (overlayResId != 0) {
						final ImageView overlayImageView = new ImageView(this);
						overlayImageView.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT));
						overlayImageView.setPadding(0, 0, 0, 0);
						overlayImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						overlayImageView.setImageResource(overlayResId);
						overlayImageView.setBackgroundColor(getResources()
								.getColor(R.color.tran_90));

						// Taps on the overlay go to DismissBannerListener, which is given both the
						// container and the image view.
						overlayImageView
								.setOnClickListener(new DismissBannerListener(
										this, rootContainer, overlayImageView));

						// Added last, so it draws above the existing children of the FrameLayout.
						rootContainer.addView(overlayImageView);
					}
				}
			}
		}

	}

}
