/*
 * Shows one refund request on an auction order and lets the user cancel it, leave a message for
 * the seller or apply again while its status is "申请中". Each onResume starts loadRunnable on a new
 * thread. fillData renders refundDetail, which nothing in this class assigns, so refundDetail must
 * be set before fillData runs. fillData, requestParams and the result fields are package-visible
 * for the helper classes built with this activity. The cancel and message buttons open a text
 * dialog whose positive button goes to a listener holding the EditText, and the re-apply button
 * opens PGRefundActivity in edit mode.
 */
package com.jl.sh1.paige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import model.ComplaintReply;
import model.OutMoneyDetail;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class PGRefund2Activity extends Activity implements OnClickListener {
	
	private ImageView topImage;
	private LinearLayout titleLeftLayout;	
	private TextView titleMiddleView;
	private TextView refundNoView, orderNoView, totalPriceView,
					buyerView, statusView, applyTimeView, applyReasonView,
					expectedRefundView, sellerUserView, sellerReplyView,
					replyTimeView, sellerFeeView, sellerRejectView,
					actualRefundView, cancelTimeView, cancelReasonView;
	
	private LinearLayout actionLayout;
	private Button cancelButton, sayButton, updateButton;
	private LinearLayout replyLayout;
	
	LinearLayout progressLayout;
	private ProgressDialog progressDialog;
	
	/**
	 * Shared request parameter list; it is package-visible so the tasks and listeners constructed
	 * with this activity can reach it.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	String orderId, userId;
	OutMoneyDetail refundDetail = null;
	/**
	 * Result slots that are not assigned anywhere in this class; they are package-visible like
	 * requestParams.
	 */
	ApiResult cachedDetail = null, replyResult = null, cancelResult = null;
	/**
	 * Holds the replies of the last rendered detail; fillData replaces it with
	 * refundDetail.replies each time it runs.
	 */
	private List<ComplaintReply> replyList = new ArrayList<ComplaintReply>(); //留言列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pgrefund2);
		
		bindViews();
		initData();
		bindListeners();
	}
	
	private void bindViews() {
		topImage = (ImageView)findViewById(R.id.top_img);
		//title left
		titleLeftLayout = (LinearLayout)findViewById(R.id.common_title_left);
		//title middle
		titleMiddleView = (TextView)findViewById(R.id.common_title_middle);
		
		refundNoView = (TextView)findViewById(R.id.complaint_txt1);
		orderNoView = (TextView)findViewById(R.id.complaint_txt2);
		totalPriceView = (TextView)findViewById(R.id.complaint_txt3);
		buyerView = (TextView)findViewById(R.id.complaint_txt4);
		statusView = (TextView)findViewById(R.id.complaint_txt5);
		applyTimeView = (TextView)findViewById(R.id.complaint_txt6);
		applyReasonView = (TextView)findViewById(R.id.complaint_txt7);
		expectedRefundView = (TextView)findViewById(R.id.complaint_txt8);
		sellerUserView = (TextView)findViewById(R.id.complaint_txt9);
		sellerReplyView = (TextView)findViewById(R.id.complaint_txt10);
		replyTimeView = (TextView)findViewById(R.id.complaint_txt11);
		sellerFeeView = (TextView)findViewById(R.id.complaint_txt12);
		sellerRejectView = (TextView)findViewById(R.id.complaint_txt13);
		actualRefundView = (TextView)findViewById(R.id.complaint_txt14);
		cancelTimeView = (TextView)findViewById(R.id.complaint_txt15);
		cancelReasonView = (TextView)findViewById(R.id.complaint_txt16);
		
		actionLayout = (LinearLayout)findViewById(R.id.complaint_dowhat_layout);
		cancelButton = (Button)findViewById(R.id.refund_cancel);
		sayButton = (Button)findViewById(R.id.refund_say);
		updateButton = (Button)findViewById(R.id.refund_update);
		
		replyLayout = (LinearLayout)findViewById(R.id.complaint2_ret);
		progressLayout = (LinearLayout)findViewById(R.id.progress);

	}
	
	private void initData() {
		// getExtras() must be non-null, so the launching Intent has to carry extras with an "id"
		// entry or startup throws here.
		orderId = getIntent().getExtras().getString("id");
		// Falls back to an empty user id when none is stored.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddleView.setText(R.string.order_refunddetail);
	}
	
	//detail信息界面填充
	final void fillData() {
		// refundDetail is read without a null check, so this may run only after a detail has
		// loaded; actualRefund, cancelTime, status and each reply's senderType must also be
		// non-null because they are compared with equals.
		refundNoView.setText("退款编号："+refundDetail.refundId);
		orderNoView.setText("拍卖订单："+refundDetail.orderNo);
		totalPriceView.setText("商品总额："+refundDetail.totalPrice+"元(包括运费)");
		buyerView.setText("买方用户："+refundDetail.userName);
		statusView.setText(refundDetail.status);
		applyTimeView.setText("申请时间："+refundDetail.applyTime);
		applyReasonView.setText("申请说明："+refundDetail.applyExplain);
		expectedRefundView.setText("愿意向卖方支付："+refundDetail.buyPrice+"元");
		sellerUserView.setText("卖方用户："+refundDetail.sellerName);
		sellerReplyView.setText("卖方回复说明："+refundDetail.replyExplain);
		replyTimeView.setText("卖方回复时间："+refundDetail.replyTime);
		sellerFeeView.setText("卖方要求索取费用："+refundDetail.sellerFee+"元");
		sellerRejectView.setText("卖方拒绝理由："+refundDetail.rejectReason);
		// An empty actual refund amount prints the undecided text instead of an amount with a
		// currency suffix.
		if (refundDetail.actualRefund.equals("")) {
			actualRefundView.setText("实返回金额：未定");
		} else {
			actualRefundView.setText("实返回金额："+refundDetail.actualRefund+"元");
		}
		
		if (!refundDetail.cancelTime.equals("")) {		// 退款已经撤销
			// The cancel rows appear only when a cancel time exists.
			cancelTimeView.setVisibility(View.VISIBLE);
			cancelReasonView.setVisibility(View.VISIBLE);
			cancelTimeView.setText("撤销时间："+refundDetail.cancelTime);
			cancelReasonView.setText("撤销说明："+refundDetail.cancelExplain);
		} else {
			cancelTimeView.setVisibility(View.GONE);
			cancelReasonView.setVisibility(View.GONE);
		}
		
		// Only this exact status shows the action buttons. Any other status hides them again on a
		// later refresh.
		if (refundDetail.status.equals("申请中")) {
			actionLayout.setVisibility(View.VISIBLE);
		} else {
			actionLayout.setVisibility(View.GONE);
		}
		
		// Old message rows are removed only when the previous list had entries, which is exactly
		// when rows were added, so repeated refreshes from onResume never stack duplicate rows;
		// clear() empties the previous detail's own reply list, since replyList was assigned from
		// it.
		if (replyList!=null&&replyList.size()>0) {
			replyList.clear();
			replyLayout.removeAllViews();
		}
		replyList = refundDetail.replies;
		if (replyList!=null&&replyList.size()>0) {
			for (int i=0; i<replyList.size(); i++) {
				TextView lblUser = new TextView(getApplicationContext());
				lblUser.setTextColor(Color.parseColor("#FF000000"));				// 黑色
				// Sender type "1" is labelled as the user's own message; any other value is
				// labelled as the merchant's.
				if (replyList.get(i).senderType.equals("1")) {
					lblUser.setText("我的留言："+replyList.get(i).content);
				} else {
					lblUser.setText("商家留言："+replyList.get(i).content);
				}
				replyLayout.addView(lblUser);
			}
		}
	}
	
	private void bindListeners() {
		titleLeftLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sayButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);			
	}

	//维权按钮事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:		// 返回键
			finish();
			break;
		case R.id.refund_cancel: {		// 撤销退款申请
			// Until the first load has set refundDetail, the cancel click does nothing.
			if (refundDetail!=null) {
				EditText et = new EditText(this);
				// Prefilled cancellation explanation that the user can edit before confirming.
				et.setText("卖方已与我协商好，撤销本次的退款申请协议！");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setTitle("请在下面输入内容")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setView(et)
					.setNegativeButton(R.string.cancle, null);
				// Confirmation goes to PGRefund2ReasonListener, built with this activity and the
				// EditText; the negative button only closes the dialog.
				builder.setPositiveButton(R.string.sure, new PGRefund2ReasonListener(this, et));	//保存事件
				Dialog reasonDialog = builder.create();
				reasonDialog.show();
				// Tapping outside the dialog also cancels it without confirming.
				reasonDialog.setCanceledOnTouchOutside(true);
			}
			break;
		}
		case R.id.refund_update: {		// 重新申请退款
			// Passes the order number as "id" and "audit" as "0", which makes PGRefundActivity
			// load the existing application for editing; "money" becomes that screen's exclusive
			// upper bound, so with a total price of 100 the user must enter less than 100.
			Intent refund = new Intent(getApplicationContext(), PGRefundActivity.class);
			refund.putExtra("id", refundDetail.orderNo);			// 订单号
			refund.putExtra("audit", "0");
			refund.putExtra("money", refundDetail.totalPrice);
			refund.putExtra("audit", "0");
			refund.putExtra("paymoney", refundDetail.totalPrice);
			startActivity(refund);
			break;
		}
		case R.id.refund_say: {		// 向商家留言
			EditText et = new EditText(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle("请在下面输入内容")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(et)
				.setNegativeButton(R.string.cancle, null);
			// Same dialog pattern as cancel, but it starts empty, hands the input to
			// PGRefund2InputListener and opens even before the detail has loaded.
			builder.setPositiveButton(R.string.sure, new PGRefund2InputListener(this, et));	//保存事件
			Dialog reasonDialog = builder.create();
			reasonDialog.show();
			reasonDialog.setCanceledOnTouchOutside(true);
			break;
		}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloading on every resume means that an application edited in PGRefundActivity shows up
		// when the user comes back.
		new Thread(loadRunnable).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Field initializers run in declaration order during construction, before onCreate, so these
	 * helpers receive this activity before any view is bound and must not touch views in their
	 * constructors.
	 */
	Runnable loadRunnable = new PGRefundInfoLoadTask(this);
	Runnable cancelRunnable = new PGRefundSubmitTask2(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new PGRefund2Handler(this);
	Runnable replyRunnable = new PGRefund2SubmitTask(this);
	String remarkText, tipText;
	
	void showProgress(String msg) {
		// Each call creates a new dialog; hideProgress dismisses the one created last.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	void hideProgress() {
		// The null check and reset let hideProgress be called again with no effect.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
