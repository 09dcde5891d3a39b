/*
 * Shows the user's balance screen and routes its actions: links to the transaction and auction
 * pages, a top-up through WXPayEntryActivity, and a refund path. BalanceLoader fetches balance
 * data on background threads. refundState decides what the refund button does once it has been
 * set. Refunds go through showRefundDialog, whose option listeners hold this activity.
 * checkRefundInput validates refundAmount against balanceInfo and then fills requestParams for the
 * refund request. The progress helpers keep at most one ProgressDialog open at a time.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.SignUtil;
import app.api.ToastUtil;
import model.ApiResult;
import model.AccountInfo;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <b>功能说明:</b>绿宝余额详情，包括交易记录、绿宝充值和退款功能<br>
 */
public class BalanceActivity extends Activity implements View.OnClickListener{

	private ImageView topImg; //页面顶部任务栏图标
	private LinearLayout transactionLayout; //交易记录展示按钮
	private Button payButton; //绿宝充值按钮
	TextView transactionText;
	TextView auctionText;
	LinearLayout progressLayout; //进度条
	TextView refundText; //绿宝退款按钮
	private LinearLayout titleLeft; // 左上角返回布局
	private TextView titleText; // 页面顶部文字说明
	private String userId; //用户ID
	private String userName; //用户名
	/**
	 * Fields from here down are package-private, so classes in this package, such as the handler
	 * and runnables built with this below, can read and set them.
	 */
	AccountInfo balanceInfo; //绿宝账户资金信息
	/**
	 * 0 makes the refund button do nothing, 1 or 2 opens the refund option dialog, and 3 opens
	 * AuctionActivity; any other value passes through onClick with no action.
	 */
	int refundState = 0; //绿宝可退状态值
	AlertDialog.Builder refundDialogBuilder = null; //单选弹出框
	ApiResult vipRefundResult = null; //会员退款请求结果存储
	/**
	 * Reused across refund attempts; checkRefundInput clears it before refilling, so parameters
	 * from an earlier attempt never pile up.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>(); //请求参数存储
	/**
	 * Compared directly with balanceInfo.balance; checkRefundInput only accepts whole multiples of
	 * 1000.
	 */
	String refundAmount = ""; //退款金额存储
	ApiResult refundResult = null; //退款请求结果存储
	private ProgressDialog progressDialog; //进度框
	
	@SuppressLint("HandlerLeak")
	Handler balanceHandler = new BalanceMessageHandler(this);
	Runnable refundTask = new BalanceRefreshTask(this);
	Runnable vipRefundTask =new BalanceTitleTask(this);
	
	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		initViews();
		initTitle();
		bindListeners();
	}
	
	/**
	 * 页面从不可见到可见状态更新数据及UI
	 */
	@Override
	protected void onResume(){
		super.onResume();
		// User name and ID are reread on every resume, so the values used by the reload below and
		// by checkRefundInput come from the current preferences.
		userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		// Refund state and button are reset before the reload, so the button stays hidden and its
		// clicks are ignored until refundState is set again.
		refundState = 0;
		refundText.setVisibility(View.GONE);
		// Flag 1 marks a refresh; on first display initViews has already started a flag-0 load
		// from onCreate, so both loads run.
		loadBalance(1);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 控件初始化
	 */
	private void initViews() {
		topImg = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		transactionText = (TextView) findViewById(R.id.ba_txt1);
		auctionText = (TextView) findViewById(R.id.ba_txt2);
		transactionLayout = (LinearLayout) findViewById(R.id.transaction_logs);
		payButton = (Button) findViewById(R.id.pay);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		refundText = (TextView) findViewById(R.id.ba_refund);
		loadBalance(0);
	}
	
	/**
	 * 顶部标题栏初始化
	 */
	private void initTitle() {
		topImg.setBackgroundResource(R.drawable.back2);
		titleText.setText("");
	}
	
	/**
	 * 按钮事件绑定
	 */
	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		transactionLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		refundText.setOnClickListener(this);
		transactionText.setOnClickListener(this);
		auctionText.setOnClickListener(this);
	}
	
	/**
	 * 加载绿宝
	 * @param flag 0:第一次加载,1-刷新加载
	 */
	void loadBalance(int flag) {
		// Each call starts its own thread running BalanceLoader, keeping the work off the UI
		// thread.
		new Thread(new BalanceLoader(this, flag)).start();
	}
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_title_left: //返回
			BalanceActivity.this.finish();
			break;
		case R.id.ba_txt1:	//交易记录
			startActivity(new Intent(getApplicationContext(), TransactionActivity.class));
			break;
		case R.id.ba_txt2:	//拍卖交易
			startActivity(new Intent(getApplicationContext(), AuctionActivity.class));
			break;
		case R.id.ba_refund: //绿宝退款
			// State 0 means no refund action is available yet, so the click is swallowed.
			if(refundState==0) return;
			if(refundState==1||refundState==2) {
				showRefundDialog();
				
			}else if(refundState==3) {
				//拍卖交易
				startActivity(new Intent(getApplicationContext(), AuctionActivity.class));
			
			}
			break;
		case R.id.pay: //充值
			// Top-up hands off to WXPayEntryActivity; when the user comes back, onResume reloads
			// the balance.
			Intent intent = new Intent(getApplicationContext(), WXPayEntryActivity.class);
			intent.putExtra("num", "");
			intent.putExtra("", "");
			intent.putExtra("", "");
			startActivity(intent);
			break;
		case R.id.transaction_logs: //交易记录
			startActivity(new Intent(getApplicationContext(), TransactionActivity.class));
			break;
		}
	}
	
	/**
	 * 显示进度条
	 */
	void showProgress(String text){
		// Only the first call creates and shows a dialog, and later calls while it is open do
		// nothing; it is not cancelable, so only hideProgress removes it.
		if(progressDialog==null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	
	}
	
	/**
	 * 隐藏进度条
	 */
	void hideProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			// Clearing the reference lets the next showProgress build a fresh dialog.
			progressDialog = null;
		}
	}

	/**
	 * 显示退款选项对话框
	 */
	private void showRefundDialog(){
		final AlertDialog refundDialog = new AlertDialog.Builder(this).create();
		// show() must come before setContentView on the window, because AlertDialog installs its
		// own layout when first shown and would replace a view set earlier.
		refundDialog.show();
		Window window = refundDialog.getWindow();
		window.setContentView(R.layout.balance_singlechoice_item);
		LinearLayout refundItem1 = (LinearLayout) window.findViewById(R.id.balance_item_layout1);
		LinearLayout refundItem2 = (LinearLayout) window.findViewById(R.id.balance_item_layout2);
		
		// Both option listeners receive the dialog itself along with this activity.
		refundItem1.setOnClickListener(new RefundOptionOneListener(this, refundDialog));
		refundItem2.setOnClickListener(new RefundOptionTwoListener(this, refundDialog));
	}
	
	/**
	 * 退款输入检测
	 * @return 是否可以进行请求
	 */
	final boolean checkRefundInput() {
		// Null or empty input is rejected with a toast before any BigDecimal parsing.
		if(refundAmount==null||refundAmount.equals("")){
			ToastUtil.showToast(getApplicationContext(), "");
			return false;
		}
		// Dividing by 1000 tests for a whole multiple: 3000 gives 3 and passes, while 2500 gives
		// 2.5, whose decimal point rejects it. Text that is not a number makes new BigDecimal
		// throw NumberFormatException.
		String amount = new BigDecimal(refundAmount).divide(new BigDecimal("1000")).toString();
		// Rejects amounts below 1000, amounts above the balance with its thousands commas stripped
		// (12,000 becomes 12000), and amounts that are not multiples of 1000. balanceInfo must
		// already be loaded here.
		if(new BigDecimal(refundAmount).compareTo(new BigDecimal("1000"))==-1||
				new BigDecimal(refundAmount).compareTo(new BigDecimal(balanceInfo.balance.replace(",", "")))==1||
				amount.indexOf(".")!=-1) {
			ToastUtil.showToast(getApplicationContext(), "");
			return false;
		}
		// Parameters are rebuilt only after validation passes, so a failed check leaves the
		// previous list as it was.
		if(requestParams.size()>0) requestParams.clear();
		requestParams.add(new BasicNameValuePair("act", "TFreg"));
		requestParams.add(new BasicNameValuePair("usemoney", refundAmount));
		requestParams.add(new BasicNameValuePair("", userId));
		requestParams.add(new BasicNameValuePair("actty", "1"));
		// The signature is computed over userId alone.
		requestParams.add(new BasicNameValuePair("", SignUtil.sign(userId + "")));
		return true;
	}
}
