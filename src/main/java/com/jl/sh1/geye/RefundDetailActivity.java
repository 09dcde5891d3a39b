/*
 * Form for applying for, changing or cancelling a refund on an order. Intent extras give the order
 * id, the refundable total and a mode; modes other than 404 first fetch the existing dispute on a
 * background thread, and fillData copies the result into both the working fields and the inputs.
 * The mode also sets the title, the button text and whether the supplementary note and cancel
 * button appear. Submitting runs validateInput, then refills the shared params list with either an
 * edit request (modes 0 and 1, which need refundId) or a new application, signs it and starts
 * submitTask while a progress dialog shows until dismissProgress closes it.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.api.SignUtil;
import app.api.ToastUtil;
import model.ApiResult;
import model.OrderDispute;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefundDetailActivity extends Activity implements View.OnClickListener {

	ScrollView scrollView;// 整个内容滚动区域
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	private LinearLayout noGoodsLayout;
	private LinearLayout goodsLayout;
	private ImageView noGoodsImage;
	private ImageView goodsImage;
	TextView reasonText;
	private TextView rejectText;
	TextView moneyText;
	private EditText moneyEdit;
	EditText explainEdit;
	private LinearLayout explain2Layout;
	private EditText explain2Edit;
	private Button sendButton;// 提交退款按钮
	private Button cancelButton;// 取消退款按钮
	private ProgressDialog progressDialog;
	private LinearLayout disrefundLayout;//拒绝理由布局
	
	private LinearLayout reasonLayout;// 退款原因布局
	LinearLayout progressLayout;
	private int mode;// 标志要显示的内容
	String userId;
	String orderId;// 订单编号
	/**
	 * Set only by fillData from the loaded dispute; both cancelling and editing require it to be
	 * non-empty.
	 */
	String refundId;//正在进行中的退款编号，取消退款时，使用
	BigDecimal money;// 可退款的总金额
	String reason;// 退款原因
	/**
	 * 1 stands for the not-received option and 0 for received; this value is sent as "isgot".
	 */
	private int isGot = 1;// 是否收到货
	/**
	 * Assigned only by validateInput or fillData; the submit branch reads it only after validation
	 * has parsed it.
	 */
	private BigDecimal discount;//愿向卖家支付的金额
	private String explain;// 退款说明
	private String explain2;//买家补充说明
	private TextWatcher amountWatcher = new AmountTextWatcher(
			RefundDetailActivity.this);
	/**
	 * Shared by the load request and the submit request; each fill clears it first.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	ApiResult submitResult = null;
	OrderDispute detailInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		bindViews();
		initData();
		bindListeners();
	}

	private void bindViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		scrollView = (ScrollView) findViewById(R.id.refund_scrollview);// 滚动区域
		noGoodsLayout = (LinearLayout) findViewById(R.id.order_refund_nogoods);// 未收到货布局
		goodsLayout = (LinearLayout) findViewById(R.id.order_refund_goods);// 已收到货布局
		noGoodsImage = (ImageView) findViewById(R.id.refund_nogoods);// 未收到货选项图标
		goodsImage = (ImageView) findViewById(R.id.refund_goods);// 已收到货选项图标
		reasonLayout = (LinearLayout) findViewById(R.id.order_refund_reason_layout);// 退款原因布局
		reasonText = (TextView) findViewById(R.id.order_refund_reason);// 退款原因
		moneyText = (TextView) findViewById(R.id.refund_money);// 我所得金额
		moneyEdit = (EditText) findViewById(R.id.order_refund_money);// 支付给卖家的金额
		explainEdit = (EditText) findViewById(R.id.order_refund_explain);// 退款说明
		explain2Layout = (LinearLayout) findViewById(R.id.order_refund_explain_layout2);// 补充说明布局
		explain2Edit = (EditText) findViewById(R.id.order_refund_explain2);// 补充说明
		sendButton = (Button) findViewById(R.id.order_refund_send);// 提交退款按钮
		cancelButton = (Button) findViewById(R.id.order_refund_cancle);
		disrefundLayout = (LinearLayout) findViewById(R.id.order_disrefund);
		rejectText = (TextView) findViewById(R.id.order_disrefund_txt);
		progressLayout = (LinearLayout) findViewById(R.id.progress);// 正在加载动画
	}

	private void initData() {
		orderId = getIntent().getExtras().getString("id");
		money = new BigDecimal(getIntent().getExtras().getString("money"));
		mode = Integer.parseInt(getIntent().getExtras().getString("zy"));
		userId = new EncryptedPreferences(getApplicationContext()).getString(
				"USERID", "");

		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText(R.string.order_refunddetail);
		// Starts at the full refundable total, i.e. nothing paid to the seller, until fillData
		// shows the loaded split.
		moneyText.setText("我所得金额：￥" + money + "元");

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

			new Thread(loadTask).start();
		}
		
		// Modes 0 and 1 edit an existing agreement, and only mode 1 shows the supplementary note;
		// modes 2 to 4 hide submit; any other mode, such as 404, keeps the new-application form.
		switch (mode) {
		case 0:
			titleMiddle.setText("修改" + getResources().getString(R.string.order_refunddetail));
			sendButton.setText("修改退款");
			explain2Layout.setVisibility(View.GONE);
			explain2Edit.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			titleMiddle.setText("修改" + getResources().getString(R.string.order_refunddetail));
			sendButton.setText("修改退款");
			explain2Layout.setVisibility(View.VISIBLE);
			explain2Edit.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			break;
		case 2:
		case 3:
		case 4:
			sendButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		noGoodsLayout.setOnClickListener(this);
		goodsLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		reasonLayout.setOnClickListener(this);// 添加退款原因
		moneyEdit.addTextChangedListener(amountWatcher);
		moneyEdit.setOnFocusChangeListener(new FocusChangeListener(RefundDetailActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.order_refund_cancle:
			// Without a loaded refundId the cancel click does nothing, since there is no agreement
			// to cancel.
			if(refundId != null && !refundId.equals("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.order_cancel_refund);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.cancle, new CancelPositiveListener(this))
					   .setNegativeButton(R.string.sure, new CancelNegativeListener(this));
				builder.create();
				builder.show();
			}
			break;
		case R.id.order_refund_send:
			if (validateInput()) {//若输入数据通过验证
				
				showProgress("正在提交...");

				// Clearing matters because the load request from initData left its pairs in this
				// list.
				if (params.size() > 0) {
					params.clear();
				}
				// Modes 0 and 1 send the same three edit pairs; mode 0 sends explain2 as loaded by
				// fillData.
				if(mode == 0) {//修改已有的退款协议
					params.add(new BasicNameValuePair("tid", refundId));// 退款协议编号
					params.add(new BasicNameValuePair("dis_buyadd", explain2));// 买家补充说明
					params.add(new BasicNameValuePair("bx", "editapplay"));
				} else if(mode == 1) {
					params.add(new BasicNameValuePair("tid", refundId));// 退款协议编号
					params.add(new BasicNameValuePair("dis_buyadd", explain2));// 买家补充说明
					params.add(new BasicNameValuePair("bx", "editapplay"));
				} else {//申请新协议
					params.add(new BasicNameValuePair("bx", "applay"));
				}
				params.add(new BasicNameValuePair("nid", orderId));
				params.add(new BasicNameValuePair("isgot", isGot + ""));
				params.add(new BasicNameValuePair("dis_reason", reason));
				// Non-null here because validateInput returns true only after parsing the amount
				// into discount.
				params.add(new BasicNameValuePair("dis_discount", discount.toString()));
				params.add(new BasicNameValuePair("dis_memo", explain));
				params.add(new BasicNameValuePair("us_id", userId));
				// 对请求参数进行签名
				params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(userId
						+ "SIGN_KEY_PLACEHOLDER")));

				new Thread(submitTask).start();
			}
			break;
		case R.id.order_refund_nogoods:// 未收到货
			// Selecting an option updates both isGot and which check icon is visible, so the two
			// stay in step.
			isGot = 1;
			noGoodsImage.setVisibility(View.VISIBLE);
			goodsImage.setVisibility(View.GONE);
			break;
		case R.id.order_refund_goods:// 已收到货
			isGot = 0;
			noGoodsImage.setVisibility(View.GONE);
			goodsImage.setVisibility(View.VISIBLE);
			break;
		case R.id.order_refund_reason_layout:
			// Single-choice list with nothing preselected (-1); the chosen entry is handled by
			// ReasonChoiceListener, which gets this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle("请选择退款原因");
			builder.setSingleChoiceItems(R.array.refund_hobby, -1,
					new ReasonChoiceListener(RefundDetailActivity.this));
			Dialog dialog = builder.create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks reason, amount, explanation and, for edits, refundId and note, in that order; it
	 * stops at the first failure and shows its message. It also stores explain, discount and
	 * explain2 as side effects.
	 */
	private boolean validateInput() {// 验证输入的退款信息
		String input = moneyEdit.getText().toString();
		boolean valid = false;// 是否通过验证
		explain = explainEdit.getText().toString();
		if (reason == null || reason.equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请选择退款原因！");
		} else if (input == null || input.trim().equals("")) {
			moneyEdit.setError("请输入愿向卖家支付金额！");
		} else {// 验证输入的金额小于可退款的总金额
			// Input that is not a decimal number is reported as an error here.
			try {
				discount = new BigDecimal(input.trim());
			} catch (NumberFormatException e) {
				moneyEdit.setError("请输入正确的金额！");
				return valid;
			}
			// The amount must be strictly below the total: with money 50, input 50 compares as 0
			// and is rejected, while 49.99 compares as -1 and passes.
			if(discount.compareTo(money) != -1) {//是否小于原来的金额
				moneyEdit.setError("愿向卖家支付金额须小于" + money + "元！");
			} else if(explain == null || explain.trim().equals("")) {
				explainEdit.setError("请输入退款说明");
			} else if(mode==0 || mode==1){
				// An edit without a loaded refundId fails here without any message.
				if(refundId == null || refundId.equals("")) {
					return valid;
				} else {
					// Only mode 1 requires a non-blank supplementary note.
					if(mode == 1){
						explain2 = explain2Edit.getText().toString();
						if(explain2 == null || explain2.trim().equals("")) {
							explain2Edit.setError("请输入补充说明");
						} else {
							valid = true;
						}
					} else {
						valid = true;
					}
				}
			} else {
				// New applications, e.g. mode 404, pass once reason, amount and explanation are
				// valid.
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Copies the loaded dispute into the working fields and the inputs, so submitting without
	 * edits resends the loaded values; sellerPay must be a decimal string.
	 */
	final void fillData() {//填充数据
		if(detailInfo != null) {
			refundId = detailInfo.disputeId;
			// A server flag of "0" (not received) maps to isGot 1, the not-received option.
			if(detailInfo.receivedFlag.equals("0")) {
				//未收到货
				isGot = 1;
				noGoodsImage.setVisibility(View.VISIBLE);
				goodsImage.setVisibility(View.GONE);
			} else {
				isGot = 0;
				noGoodsImage.setVisibility(View.GONE);
				goodsImage.setVisibility(View.VISIBLE);
			}
			reason = detailInfo.reason;
			discount = new BigDecimal(detailInfo.sellerPay);
			explain = detailInfo.explanation;
			explain2 = detailInfo.buyerNote;
			
			reasonText.setText(detailInfo.reason);
			moneyEdit.setText(detailInfo.sellerPay);
			explainEdit.setText(detailInfo.explanation);
			explain2Edit.setText(explain2);
			// E.g. money 100 and sellerPay "20" show 80 as the buyer's share.
			moneyText.setText("我所得金额：￥" + money.subtract(discount) + "元");
			
			// rejectReason must be non-null; the reject section stays hidden when it is empty.
			if(!detailInfo.rejectReason.equals("")) {
				disrefundLayout.setVisibility(View.VISIBLE);
				rejectText.setText("拒绝理由：" + detailInfo.rejectReason);
			}
		}
	}

	Runnable loadTask = new FetchDetailTask(RefundDetailActivity.this);
	Runnable submitTask = new SubmitRefundTask(RefundDetailActivity.this);

	@SuppressLint("HandlerLeak")
	Handler handler = new RefundHandler(RefundDetailActivity.this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	void showProgress(String message) {
		// Each call creates a new dialog and overwrites the field, so only the latest one can be
		// dismissed through dismissProgress.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	void dismissProgress() {
		// The null check allows repeated calls, and clearing the field stops the same dialog from
		// being dismissed twice.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
