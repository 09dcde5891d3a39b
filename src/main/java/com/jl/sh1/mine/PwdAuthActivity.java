/*
 * Collects an SMS verification code for the member whose usid, tel and username arrive as intent
 * extras. initData starts a 300-second countdown at once, so the resend button is locked on entry.
 * Submitting trims the code and posts message 101 to handler when it is empty; otherwise it shows
 * a cancelable dialog and runs submitRunnable on a new thread. Tapping resend runs resendRunnable
 * on a new thread with no dialog.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;

/**
 * 重置密码通过手机号发送验证码身份确认
 * 
 */
public class PwdAuthActivity extends Activity implements View.OnClickListener {

	private TextView titleText;// 标题
	private TextView topImage, sendButton;
	private TextView nextText;// 下一步
	private LinearLayout titleLeft, titleRight;// 标题左,右边按钮
	private EditText codeInput;// 验证码输入框

	ApiResult checkResult = null;
	ApiResult sendResult = null;// 重新发送验证码的结果
	private ProgressDialog progressDialog;// 等待对话框
	PwdCountDownTimer countDownTimer;// 发送验证码计时器
	String usid, tel, code, username;// 会员ID,手机号,验证码,会员名
	Runnable submitRunnable = new ReckonResult(this);// 网络工作者线程
	Runnable resendRunnable = new PwdResendTask(this);// 重新发送验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_pwdauth);
		initViews();
		initData();
	}

	private void initViews() {
		topImage = (TextView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		nextText = (TextView) findViewById(R.id.top_text);
		codeInput = (EditText) findViewById(R.id.pwdauth_code);
		sendButton = (TextView) findViewById(R.id.pwdauth_send);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back);
		titleText.setText("手机验证");
		nextText.setText("下一步");
		// The caller must pass a bundle: getExtras() returns null without extras, and each missing
		// key here gives null.
		usid = getIntent().getExtras().getString("usid");
		tel = getIntent().getExtras().getString("tel");
		username = getIntent().getExtras().getString("username");
		// 300000 ms at 1000 ms ticks: the send button stays unclickable for about five minutes
		// from screen entry.
		countDownTimer = new PwdCountDownTimer(300000, 1000);// 发送验证码计时器
		countDownTimer.start();
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		sendButton.setOnClickListener(this);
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
		// Cancelling before super.onDestroy stops onTick and onFinish from touching sendButton
		// after destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_title_left:
			finish();// 退出
			break;
		case R.id.common_title_right:
			code = codeInput.getText().toString().trim();
			// The check uses the trimmed text, so a code of only spaces counts as empty and never
			// reaches the network.
			if (code.equals("")) {
				handler.sendEmptyMessage(101);
			} else {
				showProgress();
				new Thread(submitRunnable).start();// 请求网络
			}
			break;
		case R.id.pwdauth_send:// 重新获取验证码
			// No progress dialog and no guard of its own; repeat taps are blocked only while the
			// countdown keeps sendButton unclickable.
			new Thread(resendRunnable).start();
			break;
		}
	}

	/**
	 * 发送验证码计时器
	 * 
	 */
	class PwdCountDownTimer extends CountDownTimer {

		public PwdCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendButton.setClickable(false);
			sendButton.setText((millisUntilFinished / 1000) + "秒后可重新发送");
		}

		@Override
		public void onFinish() {
			sendButton.setText("重新获取验证码");
			sendButton.setClickable(true);
		}
	}

	/**
	 * 显示等待对话框
	 * 
	 */
	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		// Back or an outside touch can dismiss the dialog; that only hides it, and the started
		// thread keeps running.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	/**
	 * 关闭等待对话框
	 * 
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	Handler handler = new PwdAuthHandler(this);// 网络工作者线程返回处理

}
