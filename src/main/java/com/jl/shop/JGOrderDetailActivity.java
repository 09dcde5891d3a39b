/*
 * Shows one order's details, loads them again on every resume, and offers pay and cancel actions
 * that depend on the order's status. The order id comes from the "oid" extra of the launching
 * intent. onResume clears the held order and runs loadTask on a new thread. renderOrder fills
 * every field from order, or shows the empty view when order is null. Pay compares the balance
 * with the amount and then shows either a recharge prompt or a payment confirmation; cancel asks
 * for confirmation. Both hand the user's choice to listener classes built with this activity.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.gongpeng.GpHomeActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ListViewForScrollView;

import adapter.JgListAdapter;
import model.ApiResult;
import model.JgItem;
import model.OrderDetail2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JGOrderDetailActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Static reference to the live screen, set in onCreate and cleared in onDestroy.
	 */
	public static JGOrderDetailActivity instance = null;
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	private TextView emptyView;
	private TextView orderIdText;
	private TextView statusText;
	private TextView shopText;
	private TextView timeRangeText;
	private TextView matchRuleText;
	private TextView productText;
	private TextView quantityText;
	private TextView validTimeText;
	private TextView addressText;
	private TextView contactText;
	private TextView phoneText;
	private TextView priceText;
	private TextView featherText;
	private TextView payText;
	private TextView pointsText;
	private TextView discountText;
	private TextView totalText;
	private TextView amountText;
	private TextView remarkText;
	private TextView extraText;
	/**
	 * renderOrder makes it visible for status 3, and for status 0 only once the current time is
	 * past validEnd or startTime.
	 */
	Button payButton;
	private Button cancelButton;
	ApiResult extraInfo;
	private ListViewForScrollView itemListView;
	private List<JgItem> items = new ArrayList<JgItem>();
	private JgListAdapter itemAdapter;
	LinearLayout progressLayout;
	
	/**
	 * The order last loaded. It is reset to null on every resume, and each click case that reads
	 * it checks for null first.
	 */
	OrderDetail2 order = null;
	/**
	 * Read from the "oid" extra in initTitle.
	 */
	String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_jgorder_detail);
		bindViews();
		initTitle();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stops the embedded list from taking focus.
		itemListView.setFocusable(false);
		// Dropping the old order before reloading means the pay, shop and rule clicks do nothing
		// until fresh data arrives.
		if(this.order != null){
			this.order = null;
		}
		// Loading runs off the main thread each time the screen comes back to the foreground, so
		// the details refresh after returning from another activity.
		new Thread(loadTask).start();
		MobclickAgent.onResume(this);
	}
	
	private void bindViews() {
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		emptyView = (TextView)findViewById(R.id.odetail_iscontent);
		orderIdText = (TextView)findViewById(R.id.odetail_id);
		statusText = (TextView)findViewById(R.id.odetail_2);
		shopText = (TextView)findViewById(R.id.odetail_3);
		timeRangeText = (TextView)findViewById(R.id.odetail_4);
		matchRuleText = (TextView)findViewById(R.id.odetail_5);
		productText = (TextView)findViewById(R.id.odetail_6);
		quantityText = (TextView)findViewById(R.id.odetail_7);
		validTimeText = (TextView)findViewById(R.id.odetail_8);
		addressText = (TextView)findViewById(R.id.odetail_9);
		contactText = (TextView)findViewById(R.id.odetail_10);
		phoneText = (TextView)findViewById(R.id.odetail_11);
		priceText = (TextView)findViewById(R.id.odetail_26);
		featherText = (TextView)findViewById(R.id.odetail_27);
		payText = (TextView)findViewById(R.id.odetail_28);
		pointsText = (TextView)findViewById(R.id.odetail_29);
		discountText = (TextView)findViewById(R.id.odetail_30);
		totalText = (TextView)findViewById(R.id.odetail_31);
		amountText = (TextView)findViewById(R.id.odetail_32);
		remarkText = (TextView)findViewById(R.id.odetail_33);
		extraText = (TextView)findViewById(R.id.odetail_34);
		payButton = (Button)findViewById(R.id.pay);
		cancelButton = (Button)findViewById(R.id.cancle);
		itemListView = (ListViewForScrollView) findViewById(R.id.pull_refresh_list);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
	}

	private void initTitle() {
		// The intent must carry extras that include "oid"; getExtras() returns null when there are
		// none, and the call chain then throws.
		orderId = getIntent().getExtras().getString("oid");
		//设置顶部背景
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("订单详情");
	}

	private void bindListeners() {
		//返回
		titleLeft.setOnClickListener(this);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		shopText.setOnClickListener(this);
		matchRuleText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
			case R.id.common_title_left:
				this.finish();
				break;
			case R.id.pay:
				//付款：余额不足时提示充值
				if(this.order != null){
					// Amount strings may contain thousands separators, so commas are stripped
					// before parsing: "1,250.00" becomes 1250.00. Any other non-numeric text
					// throws NumberFormatException.
					BigDecimal balanceNow = new BigDecimal(this.order.balance.replace(",", ""));					
	                BigDecimal totalFee = new BigDecimal(this.order.amount.replace(",", ""));
	                // The test is strictly less than, so a balance equal to the amount goes
	                // straight to the payment confirmation.
	                if (balanceNow.compareTo(totalFee) < 0) {
	                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                    builder.setMessage("当前余额不足，是否前往充值？");
	                    builder.setCancelable(true);
	                    // Here the positive button means "later" and the negative means "go now";
	                    // the recharge listener receives both the total and the current balance.
	                    builder.setPositiveButton("晚点再去", new JGOrderRechargeLaterListener(this))
	                    		.setNegativeButton("是，现在就去", new JGOrderRechargeNowListener(this, totalFee, balanceNow));
	                    builder.create();
	                    builder.show();
	                } else {	 
	                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                    builder.setMessage("订单金额："+this.order.amount+"您确定付款吗？");
	                    builder.setCancelable(false);
	                    // In this dialog the positive button cancels and the negative confirms;
	                    // setCancelable(false) forces the user to pick one.
	                    builder.setPositiveButton("取消", new JGOrderPayCancelListener(this))
	                    		.setNegativeButton("确定", new JGOrderPayConfirmListener(this));
	                    builder.create();
	                    builder.show();
	                }
				}
				
				break;
			case R.id.cancle:
				//取消订单
				AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(this);
				cancelBuilder.setMessage("取消订单将不能复原，是否确认取消？");
				cancelBuilder.setCancelable(true);
				cancelBuilder.setPositiveButton("我再想想", new JGOrderCancelBackListener(this))
						.setNegativeButton("是，确认取消！", new JGOrderCancelConfirmListener(this));
                    cancelBuilder.create();
                    cancelBuilder.show();
				break;
			//跳转商家页面
			case R.id.odetail_3:
				if(this.order != null){
					Intent detail=new Intent(getApplicationContext(),GpHomeActivity.class);
					// The shop screen gets the order's gpId as "id" and always opens at position
					// 0.
					detail.putExtra("id", this.order.gpId);
					detail.putExtra("position", 0);
					startActivity(detail);     
				}
				break;
			//跳转比赛规则页面
			case R.id.odetail_5:
				if(this.order != null){
					Intent detail=new Intent(getApplicationContext(),
							MatchRulesDeatailActivity.class);
					detail.putExtra("id", this.order.matchId);
					startActivity(detail);     
				}
				break;
		}

	}
	final void renderOrder(){
		if(this.order!= null){
			emptyView.setVisibility(View.GONE);		
			orderIdText.setText(this.order.orderNo);
			
			// status must be an integer string. Values other than 0, 1, 3 and -1 leave the status
			// text and both buttons unchanged.
			switch(Integer.parseInt(this.order.status)){
				case 0: {
					this.statusText.setText("待确认订单");
					// Removing '-', ' ' and ':' turns a timestamp string into a digits-only
					// number, so comparing those numbers follows time order as long as both
					// strings share the same fixed layout.
					long nw = Long.parseLong(this.order.now.replace("-", "").replace(" ", "").replace(":", ""));
					if((nw - Long.parseLong(this.order.validEnd.replace("-", "").replace(" ", "").replace(":", ""))) > 0
							|| (nw - Long.parseLong(this.order.startTime.replace("-", "").replace(" ", "").replace(":", ""))) > 0){
						this.payButton.setVisibility(View.VISIBLE);   
					}

					// For status 0, cancel is shown no matter what the time checks above decide.
					this.cancelButton.setVisibility(View.VISIBLE);	
					break;
				}
				case 1:this.statusText.setText("交易成功");break;
				case 3:
					this.statusText.setText("待付款订单");
					this.cancelButton.setVisibility(View.VISIBLE);
					this.payButton.setVisibility(View.VISIBLE);
					break;	//待付款（已确认但待付款）
				case -1:this.statusText.setText("订单关闭");break;
			}
			this.shopText.setText(this.order.shopName);
			// substring(0,10) keeps the first ten characters of endTime; a shorter string throws
			// StringIndexOutOfBoundsException.
			this.timeRangeText.setText(this.order.startTime + " 至 " + this.order.endTime.substring(0,10));
			this.matchRuleText.setText(this.order.matchRuleName);
			this.productText.setText(this.order.productName);
			this.quantityText.setText(this.order.quantity);
			this.validTimeText.setText(this.order.validStart + " 至 " + this.order.validEnd.substring(0,10));
			this.addressText.setText(this.order.address);
			this.contactText.setText(this.order.contact);
			this.phoneText.setText(this.order.phone);
			this.priceText.setText(this.order.price + " 元");
			this.featherText.setText(this.order.feather + " 羽");
			this.payText.setText(this.order.payMethod);
			this.pointsText.setText(this.order.points + " 羽");
			this.discountText.setText(this.order.discount);
			this.totalText.setText(this.order.amount + " 元");
			// amountNote must not be null. The literal string "null" counts as absent and leaves
			// the field's current text in place.
			if(!this.order.amountNote.equals("null")){
				this.amountText.setText(this.order.amountNote);
			}
			this.remarkText.setText(this.order.remark);
			// extraNote follows the same rule: the text "null" leaves the field unchanged.
			if(!this.order.extraNote.equals("null")){
				this.extraText.setText(this.order.extraNote);
			}
			// The items list is replaced by the order's list, so a new adapter is built on every
			// render.
			this.items = this.order.items;
			this.itemAdapter = new JgListAdapter(getApplicationContext(), items);
			this.itemListView.setAdapter(itemAdapter);
			
		}else{
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}
	Runnable submitTask = new JGOrderSubmitTask(this);
	//加载订单详情
	Runnable loadTask = new JGOrderLoadTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new JGOrderDetailHandler(this);
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static field only while it still points to this screen, so destroying an
		// older instance does not wipe out a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	private ProgressDialog progressDialog;
	
	/**
	 * Each call creates a new dialog that cannot be dismissed by the user; hideProgress dismisses
	 * it and clears the field.
	 */
	void showProgress(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	void hideProgress(){
		// Does nothing when no dialog is showing, so extra calls are harmless.
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
