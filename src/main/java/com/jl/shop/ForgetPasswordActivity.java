/*
 * Password recovery step that collects a username and a mobile number, checks them, and runs
 * checkTask on a background thread. The title-bar right button and the submit button do the same
 * checks; only submit also disables itself. The username is URL-encoded as UTF-8 into
 * encodedUsername before the checks, and each failed check posts 101, 102 or 103 to handler. The
 * static instance points at this screen from onCreate until its own onDestroy.
 */
package com.jl.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import com.jl.shop.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ForgetPasswordActivity extends Activity implements
		View.OnClickListener {
	/**
	 * onDestroy clears this only if it still points to the instance being destroyed, so a newer
	 * screen's reference survives.
	 */
	public static ForgetPasswordActivity instance = null;
	
	private TextView topImage;
	private TextView titleText;
	private LinearLayout titleLeft;
	private LinearLayout titleRight;
	private TextView nextStepText;
	private EditText usernameEdit;
	private EditText phoneEdit;
	Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_forget);
		initViews();
		setupViews();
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
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private void initViews() {
		topImage = (TextView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		nextStepText = (TextView) findViewById(R.id.top_text);
		usernameEdit = (EditText) findViewById(R.id.username);
		phoneEdit = (EditText) findViewById(R.id.telphone);
		submitButton =  (Button) findViewById(R.id.submit);
	}

	private void setupViews() {
		topImage.setBackgroundResource(R.drawable.back);
		titleText.setText("找回密码");
		nextStepText.setText("下一步");
		titleLeft.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
	}

	
	/**
	 * onClick fills encodedUsername and phone before checkTask starts.
	 */
	String encodedUsername;
	String phone;
	ApiResult checkResult = null;
	private ProgressDialog progressDialog;
	Handler handler = new ForgotHandler(this);
	Runnable checkTask = new ForgotRequestTask(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			try {
				// UTF-8 is always supported, so the catch is not reached in practice. For example,
				// "a b" encodes to "a+b", and a blank username encodes to "", which triggers
				// message 101.
				encodedUsername = URLEncoder.encode(usernameEdit.getText().toString().trim(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			phone = phoneEdit.getText().toString().trim();
			
			if (encodedUsername.equals("")) {
				handler.sendEmptyMessage(101);
			} else if (phone.equals("")) {
				handler.sendEmptyMessage(102);
			} else if (!AppUtils.isMobileNumber(phone)) {
				handler.sendEmptyMessage(103);
			} else {
				showProgress();
				new Thread(checkTask).start();
			}
			break;
		case R.id.submit: 
			try {
				encodedUsername = URLEncoder.encode(usernameEdit.getText().toString().trim(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			phone = phoneEdit.getText().toString().trim();
			
			if (encodedUsername.equals("")) {
				handler.sendEmptyMessage(101);
			} else if (phone.equals("")) {
				handler.sendEmptyMessage(102);
			} else if (!AppUtils.isMobileNumber(phone)) {
				handler.sendEmptyMessage(103);
			} else {
				showProgress();
				// Only this path disables its button; the title-bar path leaves it clickable.
				submitButton.setClickable(false);
				new Thread(checkTask).start();
			}
			break;
		}
	}
	
	/**
	 * Back or an outside touch can close this dialog while checkTask is still running.
	 */
	void showProgress() {
		progressDialog = new ProgressDialog(ForgetPasswordActivity.this);
		progressDialog.setMessage("正在提交..."); 
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	/**
	 * Clears the reference, so a second call does nothing.
	 */
	void dismissProgress() {
		if ((progressDialog != null))
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
}
