/*
 * Shows the user's auction qualification status and sends taps on each row to the matching
 * verification, top-up or next screen. Each onResume shows the progress row and starts
 * loadAuthTask on a new thread. authInfo starts null, and each row handler checks it before
 * reading anything. onClick reads the string flags profileAuth, depositAuth and vipAuth, where "0"
 * blocks the next step. It also compares the comma-stripped balance with 1000 or 9000 to choose
 * between a top-up screen and a confirmation dialog. showSubmitProgress and dismissSubmitProgress
 * share the submitDialog field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.paige.MarginAccountActivity;
import com.jl.sh1.paige.PaigeActivity;
import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import com.jl.shop.AppUtils;

public class AuctionActivity extends Activity implements View.OnClickListener{

	 private LinearLayout titleBackLayout, titleRightLayout;
	 private ImageView titleImage;
	 private TextView titleText,titleRightText;
	 TextView authStatus1,authStatus2,authStatus3,authStatus4;
	 private LinearLayout authProfileRow, authDepositRow, authVipRow, buyerProfileRow;
	 TextView auctionExplain,auctionActionText;
	 LinearLayout auctionProgress;
	 ImageView auctionImage,auctionIcon;
	 TextView auctionText;
	 private ProgressDialog submitDialog;
	 model.ApiResult authResult;
	 /**
	  * Starts null. While it is null, the row taps only show a waiting toast and the confirm text
	  * does nothing.
	  */
	 model.AuthInfo authInfo=null;
	 /**
	  * Helpers built with this activity as their argument. loadAuthTask runs on a background
	  * thread started from onResume.
	  */
	 Runnable loadAuthTask = new AuthInfoLoader(this);
	 Runnable depositAuthTask = new LoadTentsTask(this);
	  Runnable vipAuthTask = new CancelRefundListener(this);
	 @SuppressLint("HandlerLeak") Handler submitHandler = new AuthInfoHandler(this);
	 @SuppressLint("HandlerLeak") Handler authHandler = new AuctionStatusHandler(this);
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction);		 
		// Views must be bound first, because setupTitleBar and bindClickListeners dereference the
		// fields that bindViews fills.
		bindViews();
		setupTitleBar();
		bindClickListeners();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so returning from a verification or top-up
		// screen reloads the status. The progress row becomes visible before the background load
		// starts.
		auctionProgress.setVisibility(View.VISIBLE);
		new Thread(loadAuthTask).start();
		MobclickAgent.onResume(this);//umeng统计
	}
	
	private void bindClickListeners() {
		authProfileRow.setOnClickListener(this);
		authDepositRow.setOnClickListener(this);
		authVipRow.setOnClickListener(this);
		buyerProfileRow.setOnClickListener(this);
		titleBackLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		auctionActionText.setOnClickListener(this);
	}

	private void setupTitleBar() {
		titleImage.setBackgroundResource(R.drawable.back2);//返回图标
		titleText.setText(R.string.auction);//标题
		titleRightText.setText("帮助");
	}

	private void bindViews() {
		authProfileRow = (LinearLayout) findViewById(R.id.auction_1);
		authDepositRow = (LinearLayout) findViewById(R.id.auction_2);
		authVipRow = (LinearLayout) findViewById(R.id.auction_3);
		buyerProfileRow = (LinearLayout) findViewById(R.id.auction_4);
		authStatus1=(TextView) findViewById(R.id.isauth_1);
		authStatus2=(TextView) findViewById(R.id.isauth_2);
		authStatus3=(TextView) findViewById(R.id.isauth_3);
		authStatus4=(TextView) findViewById(R.id.isauth_4);
		titleBackLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleRightLayout = (LinearLayout) findViewById(R.id.common_title_right);
		titleRightText = (TextView) findViewById(R.id.top_right_txt);
		auctionExplain=(TextView) findViewById(R.id.auction_explain);
		auctionProgress=(LinearLayout)findViewById(R.id.auction_pro);
		auctionImage=(ImageView)findViewById(R.id.auction_image);
		auctionText=(TextView)findViewById(R.id.auction_text);
		auctionIcon=(ImageView)this.findViewById(R.id.auction_icon);
		auctionActionText=(TextView)this.findViewById(R.id.auction_text2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.common_title_left:
			    finish();//取消点击，模拟back效果
		        break;
		    case R.id.common_title_right:
		    	startActivity(new Intent(getApplicationContext(), HelpWebActivity.class).putExtra("title", "拍鸽帮助")
		    			.putExtra("str", "http://support.example/"));	
		    	break;
		    case R.id.auction_text2://确认，进行跳转
		    	// Sends the user to the first step not yet passed: profile first, then deposit.
		    	// With authInfo still null the tap is ignored.
		    	if(authInfo!=null){
		    		if(authInfo.profileAuth.equals("0")){
		    			AppUtils.showToast(getApplicationContext(), "请先进行资料认证！");
		    			Intent intent = new Intent(getApplicationContext(), AuthActivityOne.class);
		    			intent.putExtra("FLAG", authInfo.profileAuth);
		    			startActivity(intent);
		    		}else if(authInfo.depositAuth.equals("0")){
		    			Intent intent = new Intent(getApplicationContext(), MarginAccountActivity.class);
						intent.putExtra("onmoney",authInfo.balance);
						intent.putExtra("safemoney",authInfo.safeMoney);
						intent.putExtra("multiple",authInfo.multiple);
						startActivity(intent);
		    		}else{
		    			// Both flags are past "0": open PaigeActivity, finish the list screen if
		    			// its static instance is set, and finish this screen so back does not
		    			// return here.
		    			startActivity(new Intent(getApplicationContext(), PaigeActivity.class));
		    			if(PaiMaiListActivity.instance!=null){PaiMaiListActivity.instance.finish();}
		    			finish();
		    		}
		    		
		    	}
		    	break;
		    case R.id.auction_1:
		    	// The profile row opens verification with the current profile flag as FLAG,
		    	// whatever its value.
		    	if(authInfo==null){AppUtils.showToast(getApplicationContext(), "正在获取您当前的认证信息！");}
		    	else{
		    		Intent intent = new Intent(getApplicationContext(), AuthActivityOne.class);
		    		intent.putExtra("FLAG", authInfo.profileAuth);
					startActivity(intent);
		    	}
				break;
		    case R.id.auction_2:
		    	// The deposit row has three outcomes: a toast if it is already passed, the profile
		    	// screen if the profile is not yet passed, otherwise a balance check.
		    	if(authInfo==null){AppUtils.showToast(getApplicationContext(), "正在获取您当前的认证信息！");}
		    	else if(authInfo.depositAuth.equals("1")){AppUtils.showToast(getApplicationContext(), "您已认证！");}
		    	else{
		    		if(authInfo.profileAuth.equals("0")){//未通过一级认证
		    			AppUtils.showToast(getApplicationContext(), "请先进行资料认证！");
		    			Intent intent = new Intent(getApplicationContext(), AuthActivityOne.class);
		    			intent.putExtra("FLAG", authInfo.profileAuth);
						startActivity(intent);
		    		}else{
		    			// The balance arrives as text that may contain thousands separators. For
		    			// example, "1,250.00" becomes 1250.00, passes the 1000 check and leads to
		    			// the dialog.
		    			BigDecimal balance = new BigDecimal(authInfo.balance.replace(",",""));
		    			BigDecimal threshold = new BigDecimal(1000);
		    			if(balance.compareTo(threshold)<0){
		    				AppUtils.showToast(getApplicationContext(), "当前金额为"+authInfo.balance+"不足1000元请前往充值");
		    				Intent intent = new Intent(getApplicationContext(),WXPayEntryActivity.class);
							// The top-up amount is the shortfall rounded up to whole units. A
							// balance of 800.50 leaves 199.50, which is sent as "200".
							intent.putExtra("num", threshold.subtract(balance).setScale(0, BigDecimal.ROUND_UP).toString());
							intent.putExtra("oid", "");
							intent.putExtra("tp", "");
							startActivity(intent);
		    			}else{
		    				 // The balance covers the threshold, so the dialog asks for
		    				 // confirmation. setCancelable(false) means back cannot close it, and
		    				 // the two listener objects decide what each button does.
		    				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    		         builder.setMessage("您确定要开通买方1000元拍卖保证金认证吗?");
		    		         builder.setCancelable(false);
		    		         builder.setPositiveButton("取消", new AuctionCloseDialogListener(this))
		    		                .setNegativeButton("确定", new AuctionRetryDialogListener(this));
		    		         builder.create();
		    		         builder.show();
		    			}
		    		}
		    	}
		    	break;
		    case R.id.auction_3:
		    	 if(authInfo==null){AppUtils.showToast(getApplicationContext(), "正在获取您当前的认证信息！");}
			     else if(authInfo.vipAuth.equals("1")){AppUtils.showToast(getApplicationContext(), "您已认证！");}
			     else{
			    	 // The VIP level requires the deposit level first. This branch only shows a
			    	 // toast and opens no screen.
			    	 if(authInfo.depositAuth.equals("0")){
			    		 AppUtils.showToast(getApplicationContext(), "请先进行拍卖保证金二级认证！");
			    	 }else{
			    		 BigDecimal balance = new BigDecimal(authInfo.balance.replace(",",""));
				    	 BigDecimal threshold = new BigDecimal(9000);
			    		 if(balance.compareTo(threshold)<0){
			    				AppUtils.showToast(getApplicationContext(), "当前金额为"+authInfo.balance+"不足9000元请前往充值");
			    				Intent intent = new Intent(getApplicationContext(),WXPayEntryActivity.class);
								// Same rounding as the deposit case, against 9000. A balance of
								// "8,999.10" leaves 0.90, which is sent as "1".
								intent.putExtra("num", threshold.subtract(balance).setScale(0, BigDecimal.ROUND_UP).toString());
								intent.putExtra("oid", "");
								intent.putExtra("tp", "");
								startActivity(intent);
			    			}else{
			    				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    		         builder.setMessage("您确定要开通买方9000元VIP级保证金认证吗?");
			    		         builder.setCancelable(false);
			    		         builder.setPositiveButton("取消", new AuctionCancelDialogListener(this))
			    		                .setNegativeButton("确定", new AuctionReloadDialogListener(this));
			    		         builder.create();
			    		         builder.show();
			    			}
			    	 }
			     }
			     break;
		    case R.id.auction_4:
		    	if(authInfo==null){AppUtils.showToast(getApplicationContext(), "正在获取您当前的认证信息！");}
		    	else{
		    		// The buyer row checks only the profile flag. Once that is past "0", it opens
		    		// the margin account screen whatever the deposit or VIP state.
		    		if(authInfo.profileAuth.equals("0")){
		    			AppUtils.showToast(getApplicationContext(), "请先进行买方资料认证！");
		    			Intent intent = new Intent(getApplicationContext(), AuthActivityOne.class);
		    			intent.putExtra("FLAG", authInfo.profileAuth);
						startActivity(intent);
		    		}else{
		    			Intent intent = new Intent(getApplicationContext(), MarginAccountActivity.class);
						intent.putExtra("onmoney", authInfo.balance);
						intent.putExtra("safemoney", authInfo.safeMoney);
						intent.putExtra("multiple", authInfo.multiple);
						startActivity(intent);
		    		}
		    	}
		    	break;
		    default:	    		
		    	break;  
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//umeng统计
	}
	
	void showSubmitProgress() {
		// Each call puts a new non-cancelable dialog in submitDialog. dismissSubmitProgress closes
		// whichever dialog the field holds at that moment.
		this.submitDialog = new ProgressDialog(this);
		this.submitDialog.setMessage("正在提交认证...");
		this.submitDialog.setCancelable(false);
		this.submitDialog.show();
	}
	
	void dismissSubmitProgress() {
		// The null check and the reset to null let this run when nothing is showing, or run twice,
		// without error.
		if (this.submitDialog != null) {
			this.submitDialog.dismiss();
			this.submitDialog = null;
		}
	}
	

}
