/*
 * Form for filing a refund request on an auction order, or for editing an existing one when the
 * "audit" extra is 0. In edit mode initData fills requestParams with the order and user and starts
 * loadRunnable. fillForm then copies applyInfo into the inputs; fillForm is package-visible, and
 * nothing here assigns applyInfo. Submitting validates the amount against the "money" extra,
 * rebuilds requestParams with act editInfo or addInfo and starts submitRunnable after opening the
 * progress dialog.
 */
package com.jl.sh1.paige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.SignUtil;
import app.api.ToastUtil;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import model.OutMoneyDetail;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PGRefundActivity extends Activity implements OnClickListener {
	
	private ImageView topImage;
	private LinearLayout titleLeftLayout;	
	private TextView titleMiddleView;
	
	private String refundId, userId;
	/**
	 * maxRefundMoney comes from the "money" extra and is an exclusive upper bound; refundMoney is
	 * set by validateInput.
	 */
	private BigDecimal refundMoney, maxRefundMoney;
	/**
	 * 0 selects edit mode; any other value submits a new application.
	 */
	private int audit;
	private EditText moneyEdit, explainEdit;
	private String refundExplain;
	private Button submitButton;
	
	LinearLayout progressLayout;
	private ProgressDialog progressDialog;
	
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	ApiResult submitResult = null;
	OutMoneyDetail applyInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pgrefund);
		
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
		
		moneyEdit = (EditText)findViewById(R.id.order_refund_money);
		explainEdit = (EditText)findViewById(R.id.order_refund_explain);
		submitButton = (Button)findViewById(R.id.order_refund_send);
		
		progressLayout = (LinearLayout)findViewById(R.id.progress);
	}
	
	private void initData() {
		refundId = getIntent().getExtras().getString("id");
		// Missing or non-numeric "money" or "audit" extras throw here and end the activity at
		// startup.
		maxRefundMoney = new BigDecimal(getIntent().getExtras().getString("money"));
		audit = Integer.parseInt(getIntent().getExtras().getString("audit"));
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddleView.setText(R.string.order_refunddetail);
		
		if (audit==0) {
			// requestParams is one list reused for every request, so it is emptied before each
			// rebuild.
			if (requestParams.size()>0) 
				requestParams.clear();
			requestParams.add(new BasicNameValuePair("oid",refundId));
			requestParams.add(new BasicNameValuePair("us_id",userId));
			requestParams.add(new BasicNameValuePair("zxw_sign",
						SignUtil.sign(userId+"YOUR_SIGN_SALT")));
			// The inline progress layout covers the initial load; submitting uses the
			// ProgressDialog instead.
			progressLayout.setVisibility(View.VISIBLE);
			new Thread(loadRunnable).start();
		}
	}
	
	private void bindListeners() {
		titleLeftLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);	
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:		// 返回键
			finish();
			break;
		case R.id.order_refund_send: {		// 发送退款申请
			if (validateInput()) {
				// In edit mode, submitting is refused until applyInfo has arrived.
				if (audit==0 && applyInfo==null) {
					ToastUtil.showToast(getApplicationContext(), "正在加载退款信息，请稍后再试");
					break;
				}
				// The dialog opens only after the input has passed validation and applyInfo is
				// available in edit mode.
				showProgress("正在提交...");
				if (requestParams.size()>0) 
					requestParams.clear();
				if (audit==0) {
					// applyInfo has been checked above.
					if (applyInfo==null) return;
					requestParams.add(new BasicNameValuePair("act","editInfo"));
					requestParams.add(new BasicNameValuePair("outid",applyInfo.refundId));
				} else {
					requestParams.add(new BasicNameValuePair("act","addInfo"));
				}
				// refundExplain and refundMoney were just set by validateInput, so they reflect
				// the current inputs.
				requestParams.add(new BasicNameValuePair("buyDes",refundExplain));
				requestParams.add(new BasicNameValuePair("buyprice",refundMoney.toString()));
				// pmoid carries the "id" extra, which is the order number the launching screen
				// passed in.
				requestParams.add(new BasicNameValuePair("pmoid",refundId));
				requestParams.add(new BasicNameValuePair("ip",ToastUtil.getIp()));
				requestParams.add(new BasicNameValuePair("us_id",userId));
				requestParams.add(new BasicNameValuePair("zxw_sign",
							SignUtil.sign(userId+"YOUR_SIGN_SALT")));
				new Thread(submitRunnable).start();
			}
			break;
		}
		}
	}
	
	Runnable submitRunnable = new PGRefundSubmitTask(this);
	Runnable loadRunnable = new PGRefundInfoTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new PGRefundHandler(this);
	
	final void fillForm() {
		explainEdit.setText(applyInfo.applyExplain);
		// buyPrice fills the amount box, so an edit starts from the amount requested before.
		moneyEdit.setText(applyInfo.buyPrice);
	}
	
	/**
	 * Checks run in order and stop at the first failure, so only one error is shown at a time;
	 * refundMoney and refundExplain stay set for onClick to use.
	 */
	private boolean validateInput(){//表单验证方法
		boolean value = false;
		String inputMoney = moneyEdit.getText().toString();
		refundExplain = explainEdit.getText().toString();
		
		// The loop works as a breakable block that runs once; every path ends in break.
		while(true){
			if(inputMoney == null || inputMoney.trim().equals("")){
				moneyEdit.setError("请输入退款金额！");
				break;
			}
			try {
				// Text that is not a number, such as "12a", throws NumberFormatException and is
				// reported on the field instead of crashing.
				refundMoney = new BigDecimal(inputMoney.trim());
			} catch (NumberFormatException e) {
				moneyEdit.setError("请输入有效的退款金额！");
				break;
			}
			// compareTo returns -1 only when the input is smaller, so an equal amount fails: with
			// a maximum of 100, an input of 100 is rejected and 99.99 is accepted.
			if(refundMoney.compareTo(maxRefundMoney)!=-1) {
				moneyEdit.setError("输入退款金额须小于"+maxRefundMoney+"元！");
				break;
			}
			if(refundExplain == null || refundExplain.trim().equals("")){
				explainEdit.setError("请输入退款说明！");
				break;
			}
			value = true;
			break;
		}
		return value;
	}
	
	void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
