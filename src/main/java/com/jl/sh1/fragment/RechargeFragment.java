/*
 * Shows the member's account screen: transaction amount, balance, a login prompt and a refund
 * action. RechargeLoadTask fetches the account into the account field on a background thread, and
 * RechargeHandler then fills the texts and sets refundState. Tapping the refund text builds a
 * confirm dialog; its confirm button fills requestParams and starts refundTask, whose reply
 * RechargeHandler shows in a second dialog.
 */
package com.jl.sh1.fragment;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.AuctionActivity;
import com.jl.shop.R;
import com.jl.shop.TransactionActivity;
import com.jl.sh1.wxapi.WXPayEntryActivity;
import model.ApiResult;
import app.ui.callback.ActionListener;
import model.AccountInfo;
import prefs.EncryptedPreferences;
import app.data.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RechargeFragment extends ViewPagerFragment implements
		ActionListener {
	private TextView titleView;
	TextView transactionLink, balanceText;

	private LinearLayout logsLayout;
	private Button payButton;
	LinearLayout progressLayout;
	private LinearLayout loginLayout;
	TextView refundText;
	AccountInfo account;
	/**
	 * 0 means no refund action, and RechargeHandler sets 1, 2 or 3 after a load. States 1 and 2
	 * open a confirm dialog with different text. State 3 opens AuctionActivity instead.
	 * RechargeRequestTask posts to one endpoint for 1 and to another for any other value.
	 */
	int refundState = 0;
	/**
	 * Non-null while a refund or result dialog is up; both dialog builders run only when it is
	 * null, so every dialog button must set it back to null.
	 */
	AlertDialog.Builder refundDialog = null;
	ApiResult refundResult = null;
	/**
	 * Reused for every refund request: ConfirmRefundListener clears and refills it before starting
	 * RechargeRequestTask, which reads it.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

	@SuppressLint("HandlerLeak")
	Handler handler = new RechargeHandler(this);

	Runnable refundTask = new RechargeRequestTask(this);

	private ProgressDialog progressDialog;
	private View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A cached root view is first detached from its old parent, then a fresh view is inflated
		// and cached.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.gyrecharge_fragment, container, false);
		} catch (InflateException e) {
		}
		initViews();
		bindClicks();
		return rootView;

	}

	private void initViews() {

		titleView = (TextView) rootView.findViewById(R.id.common_title_middle);

		transactionLink = (TextView) rootView.findViewById(R.id.ba_txt1);
		// 账户余额
		balanceText = (TextView) rootView.findViewById(R.id.ba_txt2);
		// 交易记录
		logsLayout = (LinearLayout) rootView
				.findViewById(R.id.transaction_logs);
		// 充值
		payButton = (Button) rootView.findViewById(R.id.pay);
		// 进度
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);
		// 登陆
		loginLayout = (LinearLayout) rootView.findViewById(R.id.tologin);
		// 提交退保
		refundText = (TextView) rootView.findViewById(R.id.ba_refund);

		titleView.setText("");

		EncryptedPreferences preferences = new EncryptedPreferences(
				getActivity());
		// An account load starts here only when the stored USERID is non-empty; onResume loads
		// again with index 1.
		if (!preferences.getString("USERID", "").equals("")) {
			loadAccount(0);
		}
	}

	private void bindClicks() {
		loginLayout.setOnClickListener(this);
		logsLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		refundText.setOnClickListener(this);
		transactionLink.setOnClickListener(this);
	}

	void loadAccount(int position) {
		new Thread(new RechargeLoadTask(this, position)).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String tips = "";
		EncryptedPreferences preferences = null;

		switch (v.getId()) {
		case R.id.tologin:
			CommonUtils.openLogin(getActivity());
			break;
		case R.id.ba_txt1:
			startActivity(new Intent(getActivity(), TransactionActivity.class));
			break;
		case R.id.ba_refund:
			// State 0 ignores the tap. onResume resets the state to 0 until the next load
			// finishes, so taps during a reload do nothing.
			if (refundState != 0) {
				preferences = new EncryptedPreferences(getActivity());
				String memberName = preferences.getString("USERNAME", "");
				String member_id = preferences.getString("USERID", "");
				if (refundState == 1) {
					tips = "此操作会将保证金1000元退回到“" + memberName
							+ "”账户余额，可用于支付订单，您确定退保证金吗？";
				} else if (refundState == 2) {
					tips = "" + memberName + "”账户余额，可用于支付订单，您确定退保证金吗？";
				} else if (refundState == 3) {
					// State 3 opens AuctionActivity and breaks out of the switch before any dialog
					// is built.
					startActivity(new Intent(getActivity(),
							AuctionActivity.class));
					break;
				}
				if (refundDialog == null) {
					refundDialog = new AlertDialog.Builder(getActivity());
					refundDialog.setMessage(tips);
					refundDialog.setCancelable(false);
					// The positive button only dismisses; the negative button runs
					// ConfirmRefundListener, which sends the refund.
					refundDialog.setPositiveButton("",
							new DialogDismissListener(this)).setNegativeButton(
							"", new ConfirmRefundListener(this, member_id));
					refundDialog.create();
					refundDialog.show();
				}
			}
			break;
		case R.id.pay:
			Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
			intent.putExtra("num", "");
			intent.putExtra("", "");
			intent.putExtra("", "");
			startActivity(intent);
			break;
		case R.id.transaction_logs:
			startActivity(new Intent(getActivity(), TransactionActivity.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		EncryptedPreferences preferences = new EncryptedPreferences(
				getActivity());
		// For a logged-in user, the refund text is hidden and refundState is zeroed before
		// reloading, so a stale state cannot start a refund while the new balance is fetched.
		if (preferences.getString("USERID", "").equals("")) {
			loginLayout.setVisibility(View.VISIBLE);

		} else {
			loginLayout.setVisibility(View.GONE);
			refundState = 0;
			refundText.setVisibility(View.GONE);
			loadAccount(1);
		}

	}

	@Override
	public void onAction() {

	}

	void showProgress(String message) {
		// The dialog is created once and kept until hideProgress drops it; later calls re-show the
		// existing one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		progressDialog.show();
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
