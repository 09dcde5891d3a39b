/*
 * Shows the user's auction authentication state (profile, deposit, VIP and deposit amount) and
 * sends each tap to the screen or payment that the next step needs. onResume starts AuthInfoTask
 * on a new thread when a USERID is stored. That task fills authInfo and posts to authInfoHandler
 * (AuthStatusHandler), which paints the views. Until authInfo is set, a tile tap only shows a
 * "still fetching" toast. Submission results arrive through submitHandler (AuthResultHandler),
 * which closes the progress dialog and, on success, clears authInfo and fetches again. The helpers
 * read and write this fragment's package-private fields directly, so they rely on onCreateView
 * having bound the views before onResume starts a fetch.
 */
package app.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import model.ApiResult;
import model.AuthInfo;
import prefs.EncryptedPreferences;

import com.jl.shop.AuthActivityOne;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.sh1.fragment.ViewPagerFragment;
import com.jl.sh1.paige.MarginAccountActivity;
import com.jl.sh1.paige.PaigeActivity;
import com.jl.sh1.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;

/**
 * 拍鸽认证
 */
public class AuctionFragment extends ViewPagerFragment {

	/** 当前fragment的顶层布局*/
	private View rootView = null;

	/** 提交认证时的进度框*/
	private ProgressDialog progressDialog;

	/** 一级认证*/
	private LinearLayout auction1Layout;
	/** 二级认证*/
	private LinearLayout auction2Layout;
	/** VIP认证*/
	private LinearLayout auction3Layout;
	/** 我的保证金*/
	private LinearLayout auction4Layout;

	/** 未登录时的layout*/
	private LinearLayout loginLayout;

	/** 一级认证结果*/
	TextView auth1Text;
	/** 二级认证结果*/
	TextView auth2Text;
	/** VIP认证结果*/
	TextView auth3Text;
	/** 保证金额度*/
	TextView auth4Text;
	/** 获取认证信息时显示的布局*/
	LinearLayout proLayout;
	/** 认证之后的图标*/
	ImageView auctionImage;
	/** 认证之后的文字*/
	TextView auctionText;
	/** 认证状态图标*/
	ImageView auctionIcon;
	/** 认证的操作状态*/
	TextView auctionActionText;
	/** 认证说明*/
	TextView explainText;

	/** 保存认证结果的变量*/
	AuthInfo authInfo = null;
	/** 记录页面的响应类*/
	ApiResult authResult;

	private TextView titleText, topRightText;

	private LinearLayout titleRightLayout;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// If a view from an earlier onCreateView is still held, it is removed from its parent;
		// rootView is then replaced by the fresh inflation below.
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
		}

		try {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_auction, container, false);
		} catch (InflateException e) {
			// Inflation failures are rethrown unchanged, so the fragment fails here instead of
			// returning a null view.
			throw e;

		}

		// initViews must run before setListeners, because setListeners registers this fragment on
		// the views that initViews looks up.
		initViews();
		setListeners();
		return rootView;
	}

	private void initViews() {
		auction1Layout = (LinearLayout) rootView.findViewById(R.id.auction_1);
		auction2Layout = (LinearLayout) rootView.findViewById(R.id.auction_2);
		auction3Layout = (LinearLayout) rootView.findViewById(R.id.auction_3);
		auction4Layout = (LinearLayout) rootView.findViewById(R.id.auction_4);

		auth1Text = (TextView) rootView.findViewById(R.id.isauth_1);
		auth2Text = (TextView) rootView.findViewById(R.id.isauth_2);
		auth3Text = (TextView) rootView.findViewById(R.id.isauth_3);
		auth4Text = (TextView) rootView.findViewById(R.id.isauth_4);

		titleText = (TextView) rootView.findViewById(R.id.common_title_middle);
		titleRightLayout = (LinearLayout) rootView
				.findViewById(R.id.common_title_right);

		topRightText = (TextView) rootView.findViewById(R.id.top_right_txt);
		explainText = (TextView) rootView.findViewById(R.id.auction_explain);
		proLayout = (LinearLayout) rootView.findViewById(R.id.auction_pro);
		auctionImage = (ImageView) rootView.findViewById(R.id.auction_image);
		auctionText = (TextView) rootView.findViewById(R.id.auction_text);
		auctionIcon = (ImageView) rootView.findViewById(R.id.auction_icon);
		auctionActionText = (TextView) rootView.findViewById(R.id.auction_text2);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.tologin);

		titleText.setText(R.string.auction);
		topRightText.setText("帮助");
	}

	private void setListeners() {
		// Every clickable view reports to this fragment's onClick, which dispatches on the view
		// id.
		auction1Layout.setOnClickListener(this);
		auction2Layout.setOnClickListener(this);
		auction3Layout.setOnClickListener(this);
		auction4Layout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);

		auctionActionText.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_title_right:
			startActivity(new Intent(getActivity(), HelpWebActivity.class)
					.putExtra("title", "拍鸽帮助").putExtra("str",
							"http://help.pigeon-auction.example/"));
			break;
		case R.id.tologin:
			CommonUtils.openLogin(getActivity());
			break;
		case R.id.auction_text2:
			// Nothing happens while authInfo is still null. Otherwise the first unmet step wins:
			// profileAuth "0" opens AuthActivityOne, then depositAuth "0" opens
			// MarginAccountActivity with balance, deposit amount and multiple. When both are done,
			// the host PaigeActivity switches to its first tab.
			if (authInfo != null) {
				if (authInfo.profileAuth.equals("0")) {
					ToastUtil.showToast(getActivity(), "请先进行资料认证！");
					Intent intent = new Intent(getActivity(),
							AuthActivityOne.class);
					intent.putExtra("FLAG", authInfo.profileAuth);
					startActivity(intent);
				} else if (authInfo.depositAuth.equals("0")) {
					Intent intent = new Intent(getActivity(),
							MarginAccountActivity.class);
					intent.putExtra("onmoney", authInfo.balance);
					intent.putExtra("safemoney", authInfo.safeMoney);
					intent.putExtra("multiple", authInfo.multiple);
					startActivity(intent);
				} else {
					PaigeActivity.tabHost.setCurrentTab(0);
				}
			}
			break;
		case R.id.auction_1:
			if (authInfo == null) {
				ToastUtil.showToast(getActivity(), "正在获取您当前的认证信息！");
			} else {
				Intent intent = new Intent(getActivity(),
						AuthActivityOne.class);
				// The profile screen receives the current profileAuth value as FLAG.
				intent.putExtra("FLAG", authInfo.profileAuth);
				startActivity(intent);
			}
			break;
		case R.id.auction_2:
			/* 拍卖保证金二级认证 */
			if (authInfo == null) {
				ToastUtil.showToast(getActivity(), "正在获取您当前的认证信息！");
			} else if (authInfo.depositAuth.equals("1")) {
				ToastUtil.showToast(getActivity(), "您已认证！");
			} else {
				if (authInfo.profileAuth.equals("0")) {
					ToastUtil.showToast(getActivity(), "请先进行资料认证！");
					Intent intent = new Intent(getActivity(),
							AuthActivityOne.class);
					intent.putExtra("FLAG", authInfo.profileAuth);
					startActivity(intent);
				} else {
					// Thousands separators are stripped from the balance text before parsing. For
					// example, "1,200.00" becomes 1200.00, which is at least 1000, so the
					// confirmation dialog is shown.
					BigDecimal current = new BigDecimal(authInfo.balance.replace(
							",", ""));
					BigDecimal needed = new BigDecimal(1000);
					if (current.compareTo(needed) < 0) {
						// 请前往充值
						ToastUtil.showToast(getActivity(), "当前金额为"
								+ authInfo.balance + "不足1000元请前往充值");
						Intent intent = new Intent(getActivity(),
								WXPayEntryActivity.class);
						// The shortfall is rounded up to a whole number. A balance of 850.50
						// leaves 149.50, which is passed as "150"; 999.99 gives "1". A balance of
						// exactly 1000 never reaches this branch.
						intent.putExtra("num", needed.subtract(current)
								.setScale(0, BigDecimal.ROUND_UP)
								.toString());
						intent.putExtra("oid", "");
						intent.putExtra("tp", "");
						startActivity(intent);
					} else {
						// setCancelable(false) means one of the two buttons must be pressed. The
						// 取消 button goes to DismissDialogListener and the 确定 button to
						// ConfirmClickListener.
						AlertDialog.Builder builder2 = new AlertDialog.Builder(
								getActivity());
						builder2.setMessage("您确定要开通买方1000元拍卖保证金认证吗?");
						builder2.setCancelable(false);
						builder2.setPositiveButton("取消",
								new DismissDialogListener(this))
								.setNegativeButton("确定",
										new ConfirmClickListener(this));
						builder2.create();
						builder2.show();
					}
				}
			}
			break;
		case R.id.auction_3:
			/* 拍卖保证金三级认证 */
			if (authInfo == null)
				ToastUtil.showToast(getActivity(), "正在获取您当前的认证信息！");
			else if (authInfo.vipAuth.equals("1"))
				ToastUtil.showToast(getActivity(), "您已认证！");
			else if (authInfo.depositAuth.equals("0")) {
				ToastUtil.showToast(getActivity(), "请先进行拍卖保证金二级认证！");
			} else {
				// VIP needs depositAuth passed first, and the whole balance is compared with 9000.
				// For example, "8,999.20" leaves 0.80, which is rounded up and sent as "1".
				BigDecimal current = new BigDecimal(authInfo.balance.replace(",",
						""));
				BigDecimal needed = new BigDecimal(9000);
				if (current.compareTo(needed) < 0) {
					// 请前往充值
					ToastUtil.showToast(getActivity(), "当前金额为"
							+ authInfo.balance + "不足9000元请前往充值");
					Intent intent = new Intent(getActivity(),
							WXPayEntryActivity.class);
					intent.putExtra("num", needed.subtract(current)
							.setScale(0, BigDecimal.ROUND_UP).toString());
					intent.putExtra("oid", "");
					intent.putExtra("tp", "");
					startActivity(intent);
				} else {
					AlertDialog.Builder builder3 = new AlertDialog.Builder(
							getActivity());
					builder3.setMessage("您确定要开通买方9000元VIP级保证金认证吗?");
					builder3.setCancelable(false);
					// The 取消 button is handled by CancelClickListener and the 确定 button by
					// RetryClickListener; back cannot close this dialog.
					builder3.setPositiveButton("取消", new CancelClickListener(this))
							.setNegativeButton("确定", new RetryClickListener(this));
					builder3.create();
					builder3.show();
				}
			}
			break;
		case R.id.auction_4:
			/* 购拍保证金账户 */
			if (authInfo == null)
				ToastUtil.showToast(getActivity(), "正在获取您当前的认证信息！");
			else if (authInfo.profileAuth.equals("0")) {
				// Only a profileAuth of "0" is sent to the profile screen; any other value opens
				// the deposit account screen.
				ToastUtil.showToast(getActivity(), "请先进行买方资料认证！");
				Intent intent = new Intent(getActivity(),
						AuthActivityOne.class);
				intent.putExtra("FLAG", authInfo.profileAuth);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						MarginAccountActivity.class);
				intent.putExtra("onmoney", authInfo.balance);
				intent.putExtra("safemoney", authInfo.safeMoney);
				intent.putExtra("multiple", authInfo.multiple);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取认证信息的task
	 */
	Runnable authInfoTask = new AuthInfoTask(this);

	/**
	 * Submits deposit (level 2) authentication on whatever thread runs it; its result reaches
	 * submitHandler.
	 */
	Runnable depositAuthTask = new AuthPageOneTask(this);

	/**
	 * Submits VIP (level 3) authentication; its result reaches submitHandler the same way.
	 */
	Runnable vipAuthTask = new AuthPageTwoTask(this);

	/**
	 * Receives AuthInfoTask's 0 (info fetched) or 1 (nothing fetched) and updates the views on the
	 * handler's looper.
	 */
	Handler authInfoHandler = new AuthStatusHandler(this);

	/**
	 * Receives the server's result code from the submission tasks, or 404 when no reply was
	 * parsed.
	 */
	@SuppressLint("HandlerLeak")
	Handler submitHandler = new AuthResultHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		// A missing USERID reads as an empty string, which counts as logged out. The fetch then
		// does not start and authInfo keeps its previous value.
		String userId = (new EncryptedPreferences(getActivity())).getString(
				"USERID", "");
		if (userId.equals("")) {
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			proLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			// A fresh fetch runs on each resume, so coming back from the profile, deposit or
			// payment screens refreshes the state.
			new Thread(authInfoTask).start();
		}
	}

	/**
	 * Each call builds a new non-cancelable dialog. dismissProgressDialog closes the latest one
	 * and does nothing when none is held, which matters because AuthResultHandler calls it for
	 * every result.
	 */
	void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("正在提交认证...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
