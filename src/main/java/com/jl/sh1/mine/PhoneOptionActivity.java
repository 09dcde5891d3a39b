/*
 * Runs one screen for phone verification, binding, unbinding or changing verification, chosen by
 * the int extra "from" and kept in fromType. onCreate binds the views, then initData sets the
 * title, hint text and visible fields for that mode, reads the stored member ID and starts
 * flagsRunnable on a new thread. Each submit or send-code tap validates on the UI thread, copies
 * the entered values into package-private fields, shows a non-cancelable ProgressDialog and starts
 * one of the prepared Runnables on a fresh thread. All helper Runnables and the Handler are built
 * with this activity, so they can reach those fields.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;
import model.UserInfo;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

/**
 * 手机验证:修改验证、绑定&解绑手机号
 *
 */
public class PhoneOptionActivity extends Activity implements View.OnClickListener {

	private TextView titleText, rightText, sendButton, phoneTxt;// 标题,右边按钮(提交),发送验证码按钮,手机认证描述
	private LinearLayout titleLeft, titleRight;// 标题左,右边按钮
	private ImageView topImage;// 标题左边按钮图标
	TextView bindButton;// 解绑按钮
	EditText phoneNum;// 手机号
	private EditText phoneCode, phonePwd;// 验证码,登录密码
	FrameLayout codeLayout;// 发送验证码布局
	PhoneCountDownTimer countDownTimer;// 发送验证码计时器
	String phone, password, code, userId, pendingText;// 手机号,密码,验证码,会员ID,
	/**
	 * Read once in initData; a bundle without the "from" key yields 0, the phone-verification
	 * mode.
	 */
	int fromType = 0;// 进入此页面的类型: 0.手机认证 1.绑定 2.解绑 3.修改认证
	private ProgressDialog progressDialog;// 等待对话框

	UserInfo flags = null;
	ApiResult requestResult = null;
	ApiResult retryResult = null;

	List<NameValuePair> params = new ArrayList<NameValuePair>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoneoption);
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		rightText = (TextView) findViewById(R.id.top_right_txt1);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		bindButton = (TextView) findViewById(R.id.phone_bind);
		phoneNum = (EditText) findViewById(R.id.phone_num);
		codeLayout = (FrameLayout) findViewById(R.id.code_layout);
		phonePwd = (EditText) findViewById(R.id.phone_pwd);
		phoneCode = (EditText) findViewById(R.id.phone_code);
		sendButton = (TextView) findViewById(R.id.phone_send);
		phoneTxt = (TextView) findViewById(R.id.phone_txt);
	}

	private void setListeners() {
		// 左右监听设置
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	private void initData() {
		// getExtras() returns null when the intent carries no extras, so the caller must supply a
		// bundle; a missing "from" key gives 0 and selects phone verification.
		fromType = getIntent().getExtras().getInt("from");
		// Only cases 0, 2 and 3 reveal the password field, and only 2 and 3 reveal bindButton; any
		// other value leaves the title unset but still runs the common setup below.
		switch (fromType) {
		case 0:
			// 手机认证
			titleText.setText("手机认证");
			phonePwd.setVisibility(View.VISIBLE);
			phoneTxt.setText("手机认证可提高账号的安全性，同时也是找回密码等操作时验证您身份的途径之一");
			break;
		case 1:
			// 绑定
			titleText.setText("手机绑定");
			phoneTxt.setText("手机号绑定会员名后，可直接用绑定的手机号登录示例站会员区");
			break;
		case 2:
			// 解绑
			titleText.setText("手机解绑");
			bindButton.setVisibility(View.VISIBLE);
			phonePwd.setVisibility(View.VISIBLE);
			phoneTxt.setText("手机号绑定会员名后，可直接用绑定的手机号登录示例站会员区");
			break;
		case 3:
			// 修改验证
			titleText.setText("修改认证");
			bindButton.setVisibility(View.VISIBLE);
			phonePwd.setVisibility(View.VISIBLE);
			phoneTxt.setText("手机认证可提高账号的安全性，同时也是找回密码等操作时验证您身份的途径之一");
			break;
		default:
			break;
		}
		topImage.setBackgroundResource(R.drawable.back2);
		rightText.setText("提交");
		rightText.setTextColor(Color.parseColor("#77bc52"));
		// userId must be set before flagsRunnable starts two lines below. An empty string comes
		// back when no USERID is stored.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");// 会员ID
		// 120000 ms in total with 1000 ms ticks gives a 120-second lockout; the timer is only
		// constructed here, this method does not start it.
		countDownTimer = new PhoneCountDownTimer(120000, 1000);
		new Thread(flagsRunnable).start();// 启动网络请求线程
	}

	/**
	 * 初始化网络工作者线程
	 */
	Runnable flagsRunnable = new LoadProfileRunnable(this);

	Handler handler = new ZipFocusTask(this);// 网络工作者线程返回处理

	Runnable sendCodeRunnable = new DeliveryOption(this);// 发送验证码

	/**
	 * 网络请求-绑定
	 */
	Runnable bindRunnable = new SubmitAuthRunnable(this);

	/**
	 * 网络请求-解绑
	 */
	Runnable unbindRunnable = new AuthHandler(this);

	/**
	 * 网络请求-修改验证
	 */
	Runnable modifyAuthRunnable = new CartResult(this);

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
		// Stops pending ticks so onTick and onFinish cannot touch sendButton after destruction;
		// cancel on a timer that was never started has no effect.
		countDownTimer.cancel();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			// Submit path per mode: 0 and 3 send phone, password and code through
			// modifyAuthRunnable; 1 sends phone and code through bindRunnable; 2 skips phone
			// validation and sends only the password through unbindRunnable.
			switch (fromType) {
			case 0:
				// validatePhone also copies the raw number into phone, which the request thread
				// reads.
				if (validatePhone()) {
					// 校验手机号
					password = phonePwd.getText().toString();
					showProgress("认证中...");
					code = phoneCode.getText().toString();
					new Thread(modifyAuthRunnable).start();// 发送修改认证请求
				}
				break;
			case 1:
				if (validatePhone()) {
					// 绑定
					showProgress("绑定中...");
					code = phoneCode.getText().toString();
					new Thread(bindRunnable).start();
				}
				break;
			case 2:
				// 解绑
				password = phonePwd.getText().toString();
				showProgress("解绑中...");
				new Thread(unbindRunnable).start();
				break;
			case 3:
				if (validatePhone()) {
					// 校验手机号
					password = phonePwd.getText().toString();
					showProgress("修改认证中...");
					code = phoneCode.getText().toString();
					new Thread(modifyAuthRunnable).start();// 发送修改认证请求
				}
				break;
			}
			break;
		case R.id.phone_send:
			// 发送验证码
			if (validatePhone()) {
				// 校验手机号
				showProgress("正在获取...");
				new Thread(sendCodeRunnable).start();// 发送获取验证码请求
			}
			break;
		}
	}

	private boolean validatePhone() {
		boolean notEmpty = true;
		phone = phoneNum.getText().toString();
		if (!ToastUtil.isMobileNumber(phone)) {
			ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
			notEmpty = false;
		}
		return notEmpty;
	}

	void showProgress(String txt) {
		// Each call replaces the reference, so dismissProgress closes only the most recent dialog;
		// setCancelable(false) keeps back-button presses from hiding it while a request runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(txt);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		if (ToastUtil.isActivityAlive(this)) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * 发送验证码计时器
	 */
	class PhoneCountDownTimer extends CountDownTimer {

		public PhoneCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendButton.setClickable(false);
			// The division truncates, e.g. 119400 ms left shows "119"; setting unclickable on
			// every tick keeps the button locked for the whole countdown.
			sendButton.setText((millisUntilFinished / 1000) + "秒后可重新发送");
		}

		@Override
		public void onFinish() {
			// Re-enables sending only at the end of a full countdown; cancel() skips this
			// callback.
			sendButton.setText("重新获取短信验证码");
			sendButton.setClickable(true);
		}
	}
}
