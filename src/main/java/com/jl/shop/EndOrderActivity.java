/*
 * Settles an order. Order details come from intent extras. A background Runnable loads payment
 * info whenever payInfo is empty on resume. The pay button compares the balance with the order
 * amount and offers either a recharge dialog or a confirm dialog. The other button opens the order
 * list and finishes this screen and any open checkout screens through their static instance
 * fields. The back key is swallowed.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import model.ApiResult;
import model.PayInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付结算订单
 * */
public class EndOrderActivity extends Activity implements View.OnClickListener {
	private LinearLayout titleLeft;
	LinearLayout progressLayout;
	private TextView titleText;
	TextView orderIdView,flagView,moneyView,onMoneyView,uNameView;
	private Button endButton,notEndButton;
	/**
	 * pfId stays "" unless flag is 2 or 3.
	 */
	String orderId,pfId="";
	String preRelation,vmoreFee,otherPrice,allPrice,deliverFee,tempCount;
	int payType=1;
	/**
	 * Null means payment info is not loaded; the pay button does nothing while it is null.
	 */
	PayInfo payInfo=null;
	
	ApiResult payResult;
	/**
	 * Read only for flag 2 or 3; otherwise couponFee and couponId stay null and guigeId stays "".
	 */
	String couponFee,couponId,guigeId="";//优惠券Id //规格id
	int flag=0;
	private ProgressDialog progressDialog=null;
	
	//Runnable
	Runnable payRunnable =new LoadOrderTask(this);
	Runnable loadPayRunnable =new LoadPayTask(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler=new OrderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_endorder);
		// initViews must run first because readIntentExtras writes to titleText.
		initViews();
		readIntentExtras();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new thread loads payment info on each resume that finds payInfo empty.
		if(payInfo==null) {
			new Thread(loadPayRunnable).start();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Clearing it here makes the next onResume load payment info again, so the balance shown
		// is fresh.
		payInfo=null;
	}
	
	private void initViews(){
		titleLeft=(LinearLayout) findViewById(R.id.common_title_left);
		titleText=(TextView)findViewById(R.id.common_title_middle);
		orderIdView=(TextView)findViewById(R.id.endorder_id);
		flagView=(TextView)findViewById(R.id.endorder_flag);
		moneyView=(TextView)findViewById(R.id.endorder_money);
		uNameView=(TextView)findViewById(R.id.endorder_uname);
		onMoneyView=(TextView)findViewById(R.id.endorder_onmoney);
		endButton =(Button)findViewById(R.id.endorder_end);
		notEndButton=(Button)findViewById(R.id.endorder_notend);
		progressLayout=(LinearLayout)findViewById(R.id.progress);
	}
	
	private void readIntentExtras(){
		titleText.setText("结算订单");
		orderId=getIntent().getExtras().getString("id");
		preRelation=getIntent().getExtras().getString("prelation");
		vmoreFee=getIntent().getExtras().getString("vmorefee");
		otherPrice=getIntent().getExtras().getString("otherprice");
		allPrice=getIntent().getExtras().getString("all");
		deliverFee=getIntent().getExtras().getString("deliver");
		tempCount=getIntent().getExtras().getString("temP_count");
		flag=getIntent().getExtras().getInt("flag");
		// A missing "p_tp" gives 1, matching the field default.
		payType=getIntent().getExtras().getInt("p_tp",1);//支付方式
		if(flag==2||flag==3){
			couponId=getIntent().getExtras().getString("couponid");
			couponFee=getIntent().getExtras().getString("couponfee");
			guigeId=getIntent().getExtras().getString("guige_id");
			pfId=getIntent().getExtras().getString("pf_id");
		}
	}

	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		notEndButton.setOnClickListener(this);
		endButton.setOnClickListener(this);
	}
	
	//按键功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the screen is left through its buttons.
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.endorder_end://付款
			if(payInfo!=null){
				// Thousands separators are stripped before parsing, e.g. "1,250.50" becomes
				// 1250.50; any other non-numeric text throws NumberFormatException.
				BigDecimal ye=new BigDecimal(payInfo.balance.replace(",",""));
				BigDecimal xzz=new BigDecimal(payInfo.orderAmount.replace(",",""));
				if(ye.compareTo(xzz)<0){
					AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
					// The shortfall is rounded up to whole yuan: amount 100.30 with balance 20.00
					// gives 80.30, shown as 81.
					alertDialog.setMessage("当前余额不足，需充值"+xzz.subtract(ye).setScale(0,BigDecimal.ROUND_UP).toString()+"元以上，充值后将直接支付结算订单，您确定充值并支付吗？");
					alertDialog.setCancelable(true);
					// "Later" sits on the positive button and "recharge now" on the negative one;
					// the recharge listener receives the amount and the balance.
					alertDialog.setPositiveButton("晚点再去",new RechargeLaterListener(this))
							.setNegativeButton("现在就去充值支付",new RechargeNowListener(this, xzz, ye));
					alertDialog.create();
					alertDialog.show();
				}else{
					AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
					alertDialog.setMessage("订单金额："+payInfo.orderAmount+"元，您确定付款吗？");
					// Unlike the recharge dialog, this one cannot be dismissed by tapping outside
					// or pressing back.
					alertDialog.setCancelable(false);
					// "Cancel" sits on the positive button and "confirm" on the negative one.
					alertDialog.setPositiveButton("取消",new CancelPayListener3(this))
							.setNegativeButton("确定",new ConfirmPayListener2(this));
					alertDialog.create();
					alertDialog.show();
				}
			}
			break;
		case R.id.endorder_notend://未付款
			// The order list starts first, then this screen and each checkout screen whose static
			// instance is non-null are finished.
			startActivity(new Intent(getApplicationContext(), EShopOrderActivity.class));
			finish();
			if(ZTDetailActivity.instance!=null){
				ZTDetailActivity.instance.finish();
			}
			if(SureActivity.instance!=null){
				SureActivity.instance.finish();
			}
			if(ShopCarSureActivity.instance!=null){
				ShopCarSureActivity.instance.finish();
			}
			break;
		default:
			break;
		}
	}
	
	void showProgress() {
		progressDialog =new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		// Not cancelable, so the user cannot dismiss it while the submission is running.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	void dismissProgress() {
		if(progressDialog!=null) {
			progressDialog.dismiss();
			// Cleared so a second dismissProgress call does nothing.
			progressDialog =null;
		}
	}
	
	/**
	 * Builds a 17-digit timestamp followed by two digits. nextInt(99) gives 0 to 98 and values
	 * below 10 get a leading zero, e.g. 7 becomes "07", so the result is always 19 characters.
	 */
	final String generateOrderNo() {
		StringBuilder buffer = new StringBuilder();
		Date date=new Date();
		SimpleDateFormat formatter=new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
		String result =formatter.format(date);
		buffer.append(result);
		Random random = new Random();
		int number = random.nextInt(99);
		if(number<10){
			buffer.append("0");
		}
		buffer.append(number);
		
		return buffer.toString();
	}
}
