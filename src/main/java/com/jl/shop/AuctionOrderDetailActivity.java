/*
 * Shows one auction order, whose number arrives as the "oid" extra, and offers the action its
 * state allows: pay, confirm receipt, review, refund, complain, or request a pickup code. Each
 * onResume drops the current order and starts loadRunnable on a new thread, which the inline
 * comment marks as reading the order detail. bindOrder copies the loaded OrderDetail into the
 * views and sets payAction, which onClick later reads to decide what the pay button does. The
 * pickup button fills requestParams, shows a progress dialog and submits the request from a worker
 * thread, and showProgress/hideProgress manage that dialog.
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

import com.jl.sh1.geye.ComplaintDetail2Activity;
import com.jl.sh1.paige.PGRefund2Activity;
import com.jl.sh1.paige.PGRefundActivity;
import com.umeng.analytics.MobclickAgent;

import app.data.CommonUtils;
import model.OrderDetail;
import model.ApiResult;
import prefs.EncryptedPreferences;
import app.api.SignUtil;
import app.api.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**拍卖订单详情
 * oid:订单号
 */
public class AuctionOrderDetailActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the same instance, so
	 * a newer instance is not cleared when an older one is destroyed.
	 */
	public static AuctionOrderDetailActivity current=null;
	//标题上的控件
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;	
	//订单详情上的控件
	private TextView contentText;//订单信息
	private TextView numberText;//订单编号	
	/**
	 * Package-private, like several fields below, so same-package classes such as the listeners
	 * and tasks built with this activity can reach it.
	 */
	Button payButton;//支付按钮（去支付、确认收货等）
	private ProgressDialog progressDialog;
	private Button refundButton;
	private Button complaintButton;
	private TextView statusText;
	private TextView dateText;
	private TextView shopText;
	private TextView priceText;
	private TextView payTypeText;
	private TextView deliveryText;
	private TextView amountText;
	private TextView destText;
	private TextView label20;
	private TextView label21;
	private TextView label22;
	private TextView label23;
	private TextView label24;
	private TextView label25;
	private TextView label26;
	private TextView detailText17;
	private TextView detailText18;
	private TextView detailText19Value;
	private TextView detailText20;
	private TextView detailText21;
	private TextView detailText22;
	private TextView detailText23;
	private TextView detailText24;
	private TextView detailText25;
	private TextView detailText26;
	private TextView detailText27;
	private TextView pickupCodeText;
	private Button pickupButton;
	private LinearLayout pickupLayout;
	private LinearLayout redPacketLayout;
	private TextView redPacketText;
	LinearLayout progressLayout;
	private ImageView redChoiceImage;
	String orderId;//订单号
	/**
	 * Reset to null on every resume until loading finishes; the click handlers that read it check
	 * for null first, so taps during a reload do nothing.
	 */
	OrderDetail order=null;//当前的订单对象
	OrderDetail orderInfo;
	/**
	 * Toggled by the red-packet choice image; bindOrder resets it to 1 whenever the order is
	 * awaiting payment.
	 */
	int redPacketChecked=1;//红包是否选中,1:选中,0:未选中
	/**
	 * Reused for each pickup-code request and cleared before it is filled again.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();//需要传递的参数
	ApiResult pickupResult = null;
	ApiResult payResult = null;//付款结果
	
	/**
	 * Zero means the pay button does nothing. Only bindOrder assigns it, from the order status.
	 */
	private int payAction=0;//支付说明,1:订单支付,2:确认并收货,3:去评价

	@Override
	protected void onCreate(Bundle savedInstaceState) {
		super.onCreate(savedInstaceState);
		current=this;
		setContentView(R.layout.activity_order_detail);
		// Views must be looked up first, because initData sets the title on them and initListeners
		// attaches to them.
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dropping the old order makes the null checks in onClick ignore taps until fresh data is
		// bound.
		if (order!=null) {
			order=null;
		}
		// Starting a reload on every resume refreshes the order after returning from the payment,
		// refund or complaint screens.
		new Thread(loadRunnable).start();//读取订单详情
		
		/** 友盟统计 */
		MobclickAgent.onResume(this);
	}

	Runnable loadRunnable = new OrderDetailLoadTask(this);
	
	//初始化控件
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		contentText = (TextView) findViewById(R.id.odetail_iscontent);
		numberText = (TextView) findViewById(R.id.odetail_id);
		statusText = (TextView) findViewById(R.id.odetail_2);
		dateText = (TextView) findViewById(R.id.odetail_3);
		shopText = (TextView) findViewById(R.id.odetail_4);
		priceText = (TextView) findViewById(R.id.odetail_5);
		payTypeText = (TextView) findViewById(R.id.odetail_6);
		amountText = (TextView) findViewById(R.id.odetail_7);
		destText = (TextView) findViewById(R.id.odetail_8);
		deliveryText = (TextView) findViewById(R.id.odetail_9);
		label20 = (TextView) findViewById(R.id.odetail_10);
		label21 = (TextView) findViewById(R.id.odetail_11);

		label22 = (TextView) findViewById(R.id.odetail_12);
		label23 = (TextView) findViewById(R.id.odetail_13);
		label24 = (TextView) findViewById(R.id.odetail_14);
		label25 = (TextView) findViewById(R.id.odetail_15);
		label26 = (TextView) findViewById(R.id.odetail_16);
		detailText17 = (TextView) findViewById(R.id.odetail_17);
		detailText18 = (TextView) findViewById(R.id.odetail_18);
		detailText19Value = (TextView) findViewById(R.id.odetail_19);
		detailText20 = (TextView) findViewById(R.id.odetail_20);
		detailText21 = (TextView) findViewById(R.id.odetail_21);
		detailText22 = (TextView) findViewById(R.id.odetail_22);
		detailText23 = (TextView) findViewById(R.id.odetail_23);
		detailText24 = (TextView) findViewById(R.id.odetail_24);
		detailText25 = (TextView) findViewById(R.id.odetail_25);
		detailText26 = (TextView) findViewById(R.id.odetail_26);
		detailText27 = (TextView) findViewById(R.id.odetail_27);
		payButton = (Button) findViewById(R.id.pay);
		complaintButton = (Button) findViewById(R.id.order_complaint);
		refundButton = (Button) findViewById(R.id.order_refund);
		pickupCodeText=(TextView)findViewById(R.id.odetail_xcqh);
		pickupButton=(Button)findViewById(R.id.order_xcqh);
		pickupLayout=(LinearLayout)findViewById(R.id.odetail_xcqh_layout);
		redPacketText=(TextView)findViewById(R.id.odetail_redtxt);
		redPacketLayout = (LinearLayout)findViewById(R.id.odetail_redlayout);
		redChoiceImage=(ImageView)findViewById(R.id.odetail_redchoice);
		progressLayout=(LinearLayout)findViewById(R.id.progress);
	}

	private void initData() {
		// Requires the launching Intent to carry extras that include "oid"; otherwise getExtras()
		// returns null here.
		orderId=getIntent().getExtras().getString("oid");
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("订单详情");
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		payButton.setOnClickListener(this);
		complaintButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
		pickupButton.setOnClickListener(this);
		pickupCodeText.setOnClickListener(this);
		// Looks up the same view that redChoiceImage already holds.
		findViewById(R.id.odetail_redchoice).setOnClickListener(this);
	}

	/**
	 * 各按钮的事件管理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.pay://订单支付
			if (payAction==1) {
				if (order != null && order.D != null && order.i != null) {
					// Balance plus red-packet value is compared with the order total, with
					// thousands separators stripped first. For example, D "1,200.50", L "" (read
					// as 0) and i "1,500" give 1200.50 < 1500, so the recharge prompt appears.
					BigDecimal balance = new BigDecimal(order.D.replace(",", ""));
					BigDecimal vouchers=new BigDecimal(order.L.equals("")?"0":order.L.replace(",", ""));
					BigDecimal available=balance.add(vouchers);
					BigDecimal total=new BigDecimal(order.i.replace(",", ""));
					if (available.compareTo(total) < 0) {				
	
						AlertDialog.Builder builder = new AlertDialog.Builder(AuctionOrderDetailActivity.this);
						// The shortfall is rounded up to whole yuan, so 1500 − 1200.50 = 299.50 is
						// shown as 300.
						builder.setMessage("当前余额不足，需充值"+total.subtract(available).setScale(0,BigDecimal.ROUND_UP).toString()+"元以上，充值后将直接支付结算订单，您确定充值并支付吗？");
						builder.setCancelable(true);
						// The positive button only postpones. The negative button is the one that
						// proceeds, and it is given both the total and the available amount.
						builder.setPositiveButton("晚点再去", new OrderDetailDismissDialogListener(this))
						.setNegativeButton("现在就去充值支付", new OrderDetailWeChatPayListener(this,total,available));
						builder.create();
						builder.show();
					} else {					
	
						AlertDialog.Builder builder = new AlertDialog.Builder(AuctionOrderDetailActivity.this);
						builder.setMessage("订单金额：" + order.i+"元，您确定付款吗？");
						// Not cancelable, so the user must pick one of the two buttons.
						builder.setCancelable(false);
						builder.setPositiveButton("取消",
								new OrderDetailCancelDialogListener(this))
								.setNegativeButton("确定",
								new OrderDetailRetryDialogListener(this));
						builder.create();
						builder.show();
					}					
				}
			} else if (payAction==2) {
				// Confirm-receipt state (payAction 2): opens AcrActivity with flag 0 and the order
				// number.
				Intent appraiseIntent = new Intent(getApplicationContext(), AcrActivity.class);
				appraiseIntent.putExtra("flag", 0);
				appraiseIntent.putExtra("oid", orderId);
				startActivity(appraiseIntent);
			} else if (payAction==3&&order!=null) {
				Intent appraiseIntent = new Intent(getApplicationContext(), OrderEvalActivity.class);
				appraiseIntent.putExtra("flag", 2);
				appraiseIntent.putExtra("name", order.j);
				appraiseIntent.putExtra("oid", orderId);
				appraiseIntent.putExtra("price", order.i);
				startActivity(appraiseIntent);
			}
			break;
		case R.id.order_refund://退款
			if (order!=null) {
				// Goes to PGRefundActivity with the audit value and amount when J is not "0" and
				// either E is not "1" or G is "2"; otherwise goes to PGRefund2Activity with only
				// the id. For example, J "1", E "1" and G "0" lead to PGRefund2Activity.
				if (!order.J.equals("0")&&(!order.E.equals("1")||order.G.equals("2"))) {
					Intent refundIntent=new Intent(getApplicationContext(),PGRefundActivity.class);
					refundIntent.putExtra("id",orderId);
					refundIntent.putExtra("audit", order.J);
					refundIntent.putExtra("money", order.i);
					startActivity(refundIntent);
				} else {
					Intent refundIntent=new Intent(getApplicationContext(),PGRefund2Activity.class);
					refundIntent.putExtra("id",orderId);
					startActivity(refundIntent);
				}
			}
			break;
		case R.id.order_complaint://投诉
			if (order!=null) {
				// F "0" means no complaint exists yet, so the user confirms before complaining;
				// any other value opens the existing complaint detail with from=0.
				if (order.F.equals("0")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(AuctionOrderDetailActivity.this);
					builder.setMessage(R.string.order_complaint);
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.cancle, new  OrderDetailCloseDialogListener(this))
					.setNegativeButton(R.string.sure, new OrderDetailComplaintListener(this));
					builder.create();
					builder.show();
				} else {
					Intent intent=new Intent(getApplicationContext(),ComplaintDetail2Activity.class);
					intent.putExtra("id",orderId);
					intent.putExtra("from",0);
					startActivity(intent);
				}				
			}
			break;
		case R.id.odetail_3://自提
			// Tapping the date row passes order.f, the value bindOrder shows in shopText, to
			// ZTDetailActivity.
			if (order!=null&&order.f!=null) {
				Intent intent=new Intent(getApplicationContext(),ZTDetailActivity.class);
				intent.putExtra("id",order.f);
				intent.putExtra("flag",3);
				startActivity(intent);
			}
			break;
			
		case R.id.odetail_redchoice://单选点击事件
			if (order==null) {
				break;
			}
			// Unchecked shows the full total. Checked shows the total minus the red packet,
			// floored at zero: i "100" with L "30" shows ¥70 元, and with L "150" shows ¥0 元.
			// bindOrder hides this image when the amount is the non-numeric "商家还未定", so the parse
			// here is not reached in that case.
			if (redPacketChecked==1){
				redPacketChecked=0;
				redChoiceImage.setImageResource(R.drawable.guest_add);
				amountText.setText("¥"+order.i+" 元");
			} else {
				redPacketChecked=1;
				redChoiceImage.setImageResource(R.drawable.guest_added);
				BigDecimal vouchers=new BigDecimal(order.L.equals("")?"0":order.L.replace(",", ""));
				BigDecimal amount=new BigDecimal(order.i.replace(",", ""));
				amountText.setText("¥"+amount.subtract(vouchers).max(BigDecimal.ZERO)+" 元");
			}
			
			break;
			
		case R.id.odetail_xcqh://取鸽码帮助
			CommonUtils.openHelpWeb(getApplicationContext(),"http://help.shop.example/?helphtml/1298.html","");
			break;
			
		case R.id.order_xcqh://取鸽码/现场取鸽
			if (order!=null) {
				// Only orders with M == 1 allow on-site pickup. A blank K sends act "gen" to
				// create a code; an existing code sends "qx". This matches the button text
				// bindOrder chooses.
				if (order.M==1) {
					showProgress();
					
					String act="gen";
					if (!order.K.trim().equals("")) {
						act="qx";
					}
					if (requestParams.size() > 0) {
						requestParams.clear();
					}
					requestParams.add(new BasicNameValuePair("us_id", new EncryptedPreferences(getApplicationContext())
					.getString("USERID", "")));
					requestParams.add(new BasicNameValuePair("orderid", orderId));
					requestParams.add(new BasicNameValuePair("act",act));
					// The signature covers the stored USERID followed by a fixed suffix, read from
					// the same preferences as the us_id value.
					requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(new EncryptedPreferences(
							getApplicationContext()).getString("USERID", "") + "SIGN_SALT_PLACEHOLDER")));
					// The progress dialog is shown before the network request is handed to this
					// worker thread.
					new Thread(new OrderDetailQueryTask(this)).start();//在子线程中提交请求
				} else {
					ToastUtil.showToast(getApplicationContext(), "该商品暂不支持现场取货！");
				}
				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 订单信息显示到页面
	 */
	final void bindOrder() {
		// Expects order to be non-null and must run on the UI thread, since it updates views. An
		// "a" value of "0" means the detail fields are shown; any other value hides them and shows
		// only the message in b.
		if (order.a.equals("0")) {
			contentText.setVisibility(View.GONE);
			numberText.setText(order.c);
			statusText.setText(order.d);
			dateText.setText(order.e);
			shopText.setText(order.f);
			priceText.setText(order.g + " 元");
			payTypeText.setText(order.h);
			if (order.M==1) {
				pickupLayout.setVisibility(View.VISIBLE);
				pickupButton.setVisibility(View.VISIBLE);
				pickupCodeText.setText(order.K);
				if (order.K.trim().equals("")) {
					pickupButton.setText("现场取鸽码");
				} else {
					pickupButton.setText("取消取鸽码");
				}
			} else {
				pickupLayout.setVisibility(View.GONE);
				pickupButton.setVisibility(View.GONE);
			}
			// The placeholder text is not a number, so it is shown as is and the red-packet toggle
			// is hidden.
			if (order.i.equals("商家还未定")) {
				amountText.setText(order.i);
				redChoiceImage.setVisibility(View.GONE);
			} else {
				redChoiceImage.setVisibility(View.VISIBLE);
				amountText.setText("¥"+order.i+" 元");
			}
			destText.setText(order.j);
			deliveryText.setText(order.k);
			label20.setText(order.l);
			label21.setText(order.m);
			label22.setText(order.n);
			label23.setText(order.o);
			label24.setText(order.p);
			label25.setText(order.q);
			label26.setText(order.r);
			detailText17.setText(order.s);
			detailText18.setText(order.t);
			detailText19Value.setText(order.u);
			detailText20.setText(order.v);
			detailText21.setText(order.w);
			detailText22.setText(order.x);
			detailText23.setText(order.A);

			detailText24.setText(order.y);
			detailText25.setText(order.z);
			detailText26.setText(order.B);
			detailText27.setText(order.C);
			// For an unpaid order, the amount set above is replaced by the total minus the red
			// packet, floored at zero. The red-packet row is hidden when L is "0" or empty.
			if (order.d.equals("待付款")) {
				payButton.setVisibility(View.VISIBLE);
				payAction=1;
				redPacketChecked=1;
				redChoiceImage.setImageResource(R.drawable.guest_added);
				if (order.L.equals("0")||order.L.equals("")) {
					redPacketLayout.setVisibility(View.GONE);
				} else {
					redPacketLayout.setVisibility(View.VISIBLE);
					redPacketText.setText("¥"+order.L+" 元");
				}
				BigDecimal vouchers=new BigDecimal(order.L.equals("")?"0":order.L.replace(",", ""));
				BigDecimal total=new BigDecimal(order.i.replace(",", ""));
				BigDecimal amountDue=total.subtract(vouchers);
				if (amountDue.compareTo(new BigDecimal(0))==-1) {
					amountDue=new BigDecimal(0);
				}
				amountText.setText("¥"+amountDue+" 元");
			} else if (order.d.equals("待收货确认")) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("确认收货");
				payAction=2;
			} else if (order.d.equals("交易成功")&&getIntent().getExtras().getString("dpj").equals("2")) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("点击评价");
				payAction=3;
			}
			
			// A filed complaint (F "1") takes priority; otherwise H "0" allows a new complaint,
			// and any other H hides the button.
			if (order.F.equals("1")) {
				complaintButton.setVisibility(View.VISIBLE);
				complaintButton.setText("查看投诉");
			} else if (order.H.equals("0")) {
				complaintButton.setVisibility(View.VISIBLE);
				complaintButton.setText("投诉");
			} else {
				complaintButton.setVisibility(View.GONE);
			}
			
			if (!order.J.equals("0")) {
				if (order.I.equals("5")) {
					if (order.E.equals("0")||order.G.equals("2")) {
						refundButton.setVisibility(View.VISIBLE);
						refundButton.setText("退款");
					} else {
						refundButton.setVisibility(View.VISIBLE);
						refundButton.setText("查看退款");
					}
				} else if (order.I.equals("3")) {
					if (order.E.equals("0")||order.G.equals("2")) {
						refundButton.setVisibility(View.VISIBLE);
						refundButton.setText("退款");
					} else {
						refundButton.setVisibility(View.VISIBLE);
						refundButton.setText("查看退款");
					}
				} else {
					if (order.E.equals("1")) {
						refundButton.setVisibility(View.VISIBLE);
						refundButton.setText("查看退款");
					}  else {
						refundButton.setVisibility(View.GONE);
					}
				}				
			} else {
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText("查看退款");
			}
		} else {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(order.b);
		}

	}
	Runnable payRunnable = new OrderDetailPaymentUrlTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderDetailMessageHandler(this);
	
	//统计
	@Override
	protected void onPause() {
		super.onPause();
		/** 友盟统计 */
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points at this instance.
		if (current==this) {
			current=null;
		}
		super.onDestroy();
	}
	
	void showProgress(){
		// Creates a new non-cancelable dialog on each call, so the user cannot dismiss it while
		// the request is running.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	void hideProgress(){
		// Setting the field to null afterwards makes later calls do nothing until showProgress
		// runs again.
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
