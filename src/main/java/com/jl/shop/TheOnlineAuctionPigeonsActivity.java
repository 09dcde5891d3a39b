/*
 * Shows one online pigeon auction, chosen by the "id" extra, and lets the user step a bid price,
 * place a bid or set up hosting. Each onResume starts refreshTask on a new thread. The task
 * objects, AuctionHandler and the dialog listeners all receive this activity and share its
 * package-private fields, such as auctionDetail, currentPrice and auctionItems. One onClick switch
 * routes taps: it either posts numbered messages to handler or opens dialogs. Bidding and hosting
 * do nothing until auctionDetail has been loaded and carries an authState.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.OnlineItemAdapter;
import com.jl.sh1.paige.PaigeHostingListActivity;
import com.umeng.analytics.MobclickAgent;
import common.ResultData;
import model.ApiResult;
import app.data2.AuctionDetail;
import model.AuctionItem;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 在线--拍鸽详细数据
 */
public class TheOnlineAuctionPigeonsActivity extends Activity implements
		View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;

	/**
	 * Package-private, like most fields below, so the helper classes in this package that are
	 * built with this activity can read and change them.
	 */
	LinearLayout progressLayout;

	private ListView auctionList;
	OnlineItemAdapter auctionAdapter;
	private TextView increaseView, decreaseView;
	TextView buyView,nowTime;

	/**
	 * The same list instance is handed to the adapter in initData, so filling it and notifying
	 * auctionAdapter is how rows appear.
	 */
	List<AuctionItem> auctionItems = new ArrayList<AuctionItem>();
	String auctionId;
	ApiResult bidResult,hostingResult;
	/**
	 * Compared with the parsed startPrice before message 2 is sent, so the step-down button has no
	 * effect once the price reaches the start price.
	 */
	int currentPrice;
	/**
	 * Stays null until a load fills it; every click branch except the back button checks it first,
	 * so taps before the first load are ignored.
	 */
	AuctionDetail auctionDetail;
	TextView txtPrice, txtStartPrice, txtIncrement, txtBidder, txtDeadline;
	String pendingText,userId,userName,pendingPrice="";
	long  lastTime=0;
	ResultData resultData = null;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	TextView hostingView;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlineauction);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, not only the first, so coming back to this screen reloads the
		// auction; the work runs off the main thread.
		new Thread(refreshTask).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		
		txtPrice = (TextView) findViewById(R.id.online_txt1);
		txtStartPrice = (TextView) findViewById(R.id.online_txt2);
		txtIncrement = (TextView) findViewById(R.id.online_txt3);
		txtBidder = (TextView) findViewById(R.id.online_txt5);
		txtDeadline = (TextView) findViewById(R.id.online_txt6);
		auctionList = (ListView) findViewById(R.id.auction_list);
		increaseView = (TextView) findViewById(R.id.sp_jia);
		decreaseView = (TextView) findViewById(R.id.sp_jian);
		buyView = (TextView) findViewById(R.id.online_buy);
		nowTime = (TextView) findViewById(R.id.online_nowtime);
		hostingView=(TextView) findViewById(R.id.online_hosting);
		
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("在线拍鸽");
		// Precondition: the starting Intent must carry extras, because getExtras() is dereferenced
		// directly.
		auctionId = getIntent().getExtras().getString("id");
		auctionAdapter = new OnlineItemAdapter(getApplicationContext(),
				auctionItems);
		auctionList.setAdapter(auctionAdapter);
		// Both values fall back to "" when no user is stored.
		userId=new EncryptedPreferences(getApplicationContext()).getString("USERID","");
		userName=new EncryptedPreferences(getApplicationContext()).getString("USERNAME","");
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		increaseView.setOnClickListener(this);
		decreaseView.setOnClickListener(this);
		buyView.setOnClickListener(this);
		hostingView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		// Step-down needs both startPrice and increment to be non-empty and currentPrice strictly
		// above startPrice. For example, with startPrice "100" a currentPrice of 100 sends nothing
		// and 150 sends message 2. A startPrice that is not a plain integer makes parseInt throw.
		case R.id.sp_jian:
			if (auctionDetail != null && !auctionDetail.startPrice.equals("")) {
				if (!auctionDetail.increment.equals("")) {
					if (currentPrice > Integer.parseInt(auctionDetail.startPrice))
						handler.sendEmptyMessage(2);
				}
			}
			break;
		case R.id.sp_jia:
			if (auctionDetail != null && !auctionDetail.startPrice.equals("")) {
				if (!auctionDetail.increment.equals("")) {
					// Step-up has no upper bound here; only the presence of startPrice and
					// increment is checked before message 1 is posted.
					handler.sendEmptyMessage(1);
				}
			}
			break;
		case R.id.online_buy:
			if (auctionDetail != null) {
				// A null authState means the tap is silently ignored. An authState of "0" sends
				// the user to AuctionActivity. Any other value opens the confirmation dialog.
				if (auctionDetail.authState != null ) {
					if (auctionDetail.authState.equals("0")) {
						ToastUtil.showToast(getApplicationContext(),
								"请先开通拍卖认证！");
						startActivity(new Intent(getApplicationContext(),
								AuctionActivity.class));
					} else{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("您确定参加此次竞拍吗？一槌落定，不得反悔！");
						// Not cancelable, so the dialog can only be left through one of its two
						// buttons.
						builder.setCancelable(false);
						builder.setPositiveButton("取消",
								new BidCancelListener(this)).setNegativeButton("确定",
								new BidConfirmListener(this));
						builder.create();
						builder.show();
					}
				}
			}
			break;
		case R.id.online_hosting:
			if (auctionDetail != null) {
				if (auctionDetail.authState != null ) {
					// hostingState is checked only after authState is known to be non-null. When
					// hostingState is "0", the auth check decides between AuctionActivity and the
					// setup dialog. Any other value opens PaigeHostingListActivity.
					if(auctionDetail.hostingState.equals("0")){
						if (auctionDetail.authState.equals("0")) {
							ToastUtil.showToast(getApplicationContext(),
									"请先开通拍卖认证！");
							startActivity(new Intent(getApplicationContext(),
									AuctionActivity.class));
						} else
							showHostingDialog();
					}else{
						startActivity(new Intent(getApplicationContext(),PaigeHostingListActivity.class));
					}
				}
			}
			break;
		}
	}
	@SuppressLint("InflateParams")
	private void showHostingDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();

		View view=getLayoutInflater().inflate(R.layout.online_hosting_singlechoice_item, null);
		TextView username=(TextView) view.findViewById(R.id.online_hosting_username);//用户名
		TextView increment=(TextView) view.findViewById(R.id.online_hosting_increment);//加价幅度
		TextView bidmoney=(TextView) view.findViewById(R.id.online_hosting_bidmoney);//中标价格
		final EditText edt=(EditText) view.findViewById(R.id.onlinehosting_edt);//最高价格
		Button sure=(Button) view.findViewById(R.id.online_hosting_sure);
		Button cancle=(Button) view.findViewById(R.id.online_hosting_cancle);
		// The hint gets its own 13dp size span (the true flag means density-independent units), so
		// the hint text can be smaller than the text the user types.
		SpannableString ss = new SpannableString("请输入您所能接受的最高价格");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edt.setHint(new SpannedString(ss));
        // The user name is read again from preferences here rather than taken from the userName
        // field.
        username.setText(new EncryptedPreferences(getApplicationContext())
				.getString("USERNAME",""));
        // Without a loaded auction, the increment and bid price fields stay as the layout defines
        // them.
        if (auctionDetail != null) {
        	increment.setText(auctionDetail.increment);
        	bidmoney.setText(auctionDetail.bidPrice);
        }
        // The confirm listener gets the EditText to read the maximum price and the dialog so it
        // can close it.
        sure.setOnClickListener(new HostingSureListener(this, edt, dialog));
        cancle.setOnClickListener(new HostingCancelListener(this, dialog));
        dialog.setView(view);
		dialog.show();
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so these Runnables
	 * and the handler already exist by the time onResume first starts refreshTask.
	 */
	Runnable refreshTask = new AuctionRefreshTask(this);
	Runnable bidTask = new AuctionLoadTask(this);
	Runnable hostingTask = new AuctionPendingTask(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new AuctionHandler(this);

	/**
	 * Builds a new cancelable dialog on each call; the user can dismiss it with back or by
	 * touching outside.
	 */
	void showProgress(){
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();		
	}
	
	/**
	 * Clears the reference after dismissing, so later calls do nothing rather than dismiss twice.
	 */
	void dismissProgress(){
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog=null;
		}
	}
}
