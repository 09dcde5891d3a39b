/*
 * Lets a logged-in user pay an auction deposit from the available balance. The balance, safe
 * deposit and multiple are parsed from intent extras. A spinner offers fixed amounts, and
 * MarginAmountSelectListener is attached to it. On confirm, checkAndBuildParams checks the balance
 * and the chosen amount and fills params with the request fields and a signature. A new thread
 * then runs submitTask behind a non-cancelable progress dialog, and MarginAccountResultHandler
 * handles the reply. A low balance opens a dialog whose negative button goes to
 * MarginPayClickListener.
 */
package com.jl.sh1.paige;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.NetUtil;
import app.api.SignUtil;
import app.api.ToastUtil;
import model.ApiResult;
import prefs.EncryptedPreferences;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 缴纳保证金页面
 */
public class MarginAccountActivity extends Activity implements View.OnClickListener {
    
	private LinearLayout leftTitleLayout;
	private LinearLayout rightTitleLayout;
	/**
	 * 页面标题
	 */
	private TextView titleText;
	private ImageView topImage;
	
	private String userId,userName;
	
	/**
	 * 可用余额
	 */
	BigDecimal availableMoney;
	/**
	 * 安全保证金
	 */
	BigDecimal safeMoney;
	/**
	 * 拍卖保证金
	 */
	BigDecimal selectedMoney;
	/**
	 * 个人出价系数
	 */
	private BigDecimal  multiple;
	/**
	 * 用户可用余金额
	 */
	private TextView moneyText;
	/**
	 * 安全保证金
	 */
	private TextView safeMoneyText;
	/**
	 * 交纳说明
	 */
	TextView introText;
	/**
	 * 提保证金
	 */
	private TextView withdrawText;
	/**
	 * 选择交纳保证金金额
	 */
	private Spinner amountSpinner;
	/**
	 * 确定按钮
	 */
	private Button sureButton;
	
	ApiResult dataHolder;
	
	/**
	 * 等待进度对话框
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Kept on the activity and rebuilt by checkAndBuildParams before each submission.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * The same task instance is started on a new thread for each confirmed tap.
	 */
	Runnable submitTask = new MarginAccountLoadTask(this);
	Handler handler = new MarginAccountResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marginaccount);
        initViews();
        setupViews();
        bindListeners();
	}
	
	private void initViews(){
		leftTitleLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		rightTitleLayout = (LinearLayout)findViewById(R.id.common_title_right);
		
		moneyText = (TextView)findViewById(R.id.marginaccount_money);
		safeMoneyText = (TextView)findViewById(R.id.marginaccount_safemoney);
		amountSpinner = (Spinner)findViewById(R.id.marginaccount_inmoney);
		introText = (TextView)findViewById(R.id.marginaccount_intro);
		sureButton = (Button)findViewById(R.id.marginaccount_sure);
		withdrawText = (TextView)findViewById(R.id.marginaccount_tbzj);
	}
	
	private void setupViews(){
        topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("缴纳保证金");
		// Both values come from the encrypted preferences and default to "" when they were never
		// stored.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");

		// Group separators are stripped so that BigDecimal can parse the text, for example
		// "1,200.50" becomes 1200.50. Missing extras or text that is not a number throw here.
		String onmoney = getIntent().getExtras().getString("onmoney").replace(",", "");
		String safemoney = getIntent().getExtras().getString("safemoney");
		String multipleValue = getIntent().getExtras().getString("multiple");
		
		availableMoney = new BigDecimal(onmoney);
		safeMoney = new BigDecimal(safemoney);
		multiple = new BigDecimal(multipleValue);
		
		moneyText.setText(availableMoney.toString());
		safeMoneyText.setText(safeMoney.toString());
		
		// Index 0 is a prompt, not an amount; the rest are whole-yuan values from 1000 to 50000.
		String[] items = {"请选择金额","1000","2000","3000","4000","5000","6000","7000","8000","9000","10000","20000","50000"};
		

		ArrayAdapter<String> amountAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.marginaccount_spinner_checked_text,items);
		amountSpinner.setAdapter(amountAdapter);
	}
	
	private void bindListeners(){
		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		withdrawText.setOnClickListener(this);
		amountSpinner.setOnItemSelectedListener(new MarginAmountSelectListener(this));
	}
	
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.marginaccount_sure:
			// The dialog and thread start only when the check passes and NetUtil.isFastClick
			// returns false.
			if (checkAndBuildParams()) {
				if (!NetUtil.isFastClick()) {
					showProgress();
					
					Thread backup = new Thread(submitTask);
					backup.start();
				}
			}
			break;
		case R.id.marginaccount_tbzj:
			startActivity(new Intent(getApplicationContext(),PaigeWithDrawListActivity.class));
			break;
		default:
			break;
		}
	}
	

	/**
	 * 检查金额，构造必要的URL参数
	 */
	private boolean checkAndBuildParams() {
    	// compareTo returning -1 means less than. A balance of 800 fails the first test; a balance
    	// of 3000 with 5000 selected fails the second. Either way the recharge prompt is shown and
    	// nothing is submitted.
    	if(availableMoney.compareTo(new BigDecimal("1000")) == -1 
    			|| availableMoney.compareTo(selectedMoney) == -1) {
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage("可用余额不足，是否前往充值？");
    		builder.setCancelable(true);
            builder.setPositiveButton("晚点再去", new MarginDismissListener(this))
              .setNegativeButton("现在就去充值", new MarginPayClickListener(this));
    		builder.create();
    		builder.show();
    		return false;
    	}
    	
    	// Only the exact text "0" matches here, so a value such as 0.00, whose toString is "0.00",
    	// would pass.
    	if(selectedMoney == null || selectedMoney.toString().equals("0")) {
    		ToastUtil.showToast(getApplicationContext(), "请选择金额");
    		return false;
    	}
    	
    	// Clearing keeps fields from an earlier tap from piling up next to the new ones.
    	if(params.size() > 0) {
    		params.clear();
    	}
		
		params.add(new BasicNameValuePair("act","jtinbzj"));
		params.add(new BasicNameValuePair("usemoney",selectedMoney.toString()));
		params.add(new BasicNameValuePair("us_id",userId));
		// The signature is SignUtil.sign over userId joined with a fixed suffix.
		params.add(new BasicNameValuePair("zxw_sign",SignUtil.sign(userId + "YOUR_SIGN_KEY")));
		
		return true;
	}
	
	/**
	 * 显示进度对话框
	 */
	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		// Not cancelable, so the dialog stays until dismissProgress runs.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 取消进度对话框
	 */
	void dismissProgress() {
		// Checking for null and then resetting the field makes a second call a no-op.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
}
