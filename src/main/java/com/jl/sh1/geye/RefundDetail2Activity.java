/*
 * Shows a read-only summary of one refund dispute for an order. onCreate binds the views, reads
 * the order id, paid amount and a mode from the launching Intent's string extras, then, unless the
 * mode is 404, fills the signed request list and starts loadTask on a new thread while the loading
 * view is visible. showDetail writes refundInfo into the text views and does nothing while
 * refundInfo is null. When the mode is -1, a button opens RefundDetailActivity with mode 404 so a
 * new refund can be applied for.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.api.SignUtil;
import model.OrderDispute;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefundDetail2Activity extends Activity implements View.OnClickListener {

	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;

	private TextView orderNoText;
	private TextView statusText;
	private TextView paidAmountText;
	private TextView sellerPayText;
	private TextView buyerGainText;
	private TextView receivedText;
	private TextView refundReasonText;
	private TextView refundNoteText;
	private TextView applyTimeText;
	private TextView buyerNoteText;
	private TextView agreeTimeText;
	private TextView rejectReasonText;
	
	LinearLayout progressLayout;
	private Button sendButton;// 申请退款按钮

	private String orderId;
	private BigDecimal money;
	private int mode;
	private String userId;
	/**
	 * Shared request parameter list; it is cleared before each refill so pairs from an earlier
	 * request are not sent again.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Stays null until assigned; showDetail checks for null before reading any field.
	 */
	OrderDispute refundInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund2);
		bindViews();
		initData();
		bindListeners();
	}

	private void bindViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		
		orderNoText = (TextView) findViewById(R.id.refund_txt1);
		statusText = (TextView) findViewById(R.id.refund_txt2);
		paidAmountText = (TextView) findViewById(R.id.refund_txt3);
		sellerPayText = (TextView) findViewById(R.id.refund_txt4);
		buyerGainText = (TextView) findViewById(R.id.refund_txt5);
		receivedText = (TextView) findViewById(R.id.refund_txt6);
		refundReasonText = (TextView) findViewById(R.id.refund_txt7);
		refundNoteText = (TextView) findViewById(R.id.refund_txt8);
		applyTimeText = (TextView) findViewById(R.id.refund_txt9);
		buyerNoteText = (TextView) findViewById(R.id.refund_txt10);
		agreeTimeText = (TextView) findViewById(R.id.refund_txt11);
		rejectReasonText = (TextView) findViewById(R.id.refund_txt12);
		
		progressLayout = (LinearLayout) findViewById(R.id.progress);// 正在加载动画
		sendButton = (Button) findViewById(R.id.order_refund_send);// 申请退款按钮
	}

	private void initData() {
		// Precondition: the extras "id", "money" and "zy" must be present, "money" must be a
		// decimal string and "zy" an integer string, or this method throws.
		orderId = getIntent().getExtras().getString("id");
		money = new BigDecimal(getIntent().getExtras().getString("money"));
		mode = Integer.parseInt(getIntent().getExtras().getString("zy"));
		// Falls back to an empty id when none is stored; that value is still sent and signed.
		userId = new EncryptedPreferences(getApplicationContext()).getString(
				"USERID", "");

		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText(R.string.order_refunddetail);
		
		// Mode 404 means the screen has nothing to load, so no request is built and the loading
		// view stays hidden.
		if(mode != 404) {
			progressLayout.setVisibility(View.VISIBLE);//显示正在加载动画效果
			
			if (params.size() > 0) {
				params.clear();
			}
			params.add(new BasicNameValuePair("bx", "disshowone"));
			params.add(new BasicNameValuePair("nid", orderId));
			params.add(new BasicNameValuePair("us_id", userId));
			// 对请求参数进行签名
			params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(userId
					+ "SIGN_KEY_PLACEHOLDER")));

			// Started only after all four pairs, including the signature over the user id plus a
			// fixed string, are in params.
			new Thread(loadTask).start();
		}
		
		// Only mode -1 offers the apply button; every other mode leaves it as laid out.
		if(mode == -1){
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.order_refund_send://申请退款
			Intent intent = new Intent(getApplicationContext(), RefundDetailActivity.class);
			// Money goes as a string so the next screen can parse it with new BigDecimal; "404"
			// makes that screen skip its load and show an empty application form.
			intent.putExtra("money", money.toString());
			intent.putExtra("id", orderId);
			intent.putExtra("zy", "404");//页面跳转标志
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	final void showDetail() {
		if(refundInfo != null) {
			orderNoText.setText("订单编号：" + refundInfo.orderNo);
			paidAmountText.setText("已支付金额：￥" + money + "元");
			sellerPayText.setText("愿向卖家支付：￥" + new BigDecimal(refundInfo.sellerPay) + "元");
			// Buyer's share is the paid amount minus the seller payment, e.g. money 100.00 and
			// sellerPay "30" give 70.00; sellerPay must parse as a decimal or this throws.
			buyerGainText.setText("买家所得金额：￥" + money.subtract(new BigDecimal(refundInfo.sellerPay)) + "元");
			// receivedFlag and applyTime are compared by calling equals on them, so both must be
			// non-null here.
			if(refundInfo.receivedFlag.equals("1")) {
				receivedText.setText("是否收货：已收货" );
			} else {
				receivedText.setText("是否收货：未收货" );
			}
			refundReasonText.setText("退款原因：" + refundInfo.reason);
			refundNoteText.setText("退款说明：" + refundInfo.explanation);
			// An empty applyTime means the buyer never changed the agreement, so the creation time
			// is shown instead.
			if(refundInfo.applyTime.equals("")) {
				applyTimeText.setText("申请时间：" + refundInfo.createTime);//服务器申请协议时时间
			} else {
				applyTimeText.setText("申请时间：" + refundInfo.applyTime);//买家修改协议时，修改时间
			}
			
			buyerNoteText.setText("买家补充说明：" + refundInfo.buyerNote);
			agreeTimeText.setText("卖家同意时间：" + refundInfo.agreeTime);
			//退款状态：-1为关闭；0为申请中；1为卖家拒绝；2为买家已修改；3为退款成功；4为买家撤销
			switch (Integer.parseInt(refundInfo.status)) {
			case -1:
				statusText.setText("已关闭");
				break;
			case 0:
				statusText.setText("退款申请中,等待卖家处理");
				break;
			case 1:
				statusText.setText("卖家拒绝，等待买家修改协议");
				break;
			case 2:
				statusText.setText("买家已修改协议，等待卖家处理");
				break;
			case 3:
				statusText.setText("退款成功");
				break;
			case 4:
				statusText.setText("买家撤销");
				break;

			// A status outside -1..4 leaves the status text unchanged; a non-numeric status makes
			// the parseInt above throw.
			default:
				break;
			}
			rejectReasonText.setText("拒绝理由：" + refundInfo.rejectReason);
		}
	}

	/**
	 * Both the task and the handler are built at field initialisation with a reference to this
	 * activity, before onCreate runs.
	 */
	Runnable loadTask = new FetchDetail2Task(RefundDetail2Activity.this);

	@SuppressLint("HandlerLeak")
	Handler handler = new Detail2Handler(RefundDetail2Activity.this);

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause calls to the analytics agent are paired so each visible period is
		// counted once.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
