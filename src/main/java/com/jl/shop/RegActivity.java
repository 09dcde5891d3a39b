/*
 * Registration screen that validates the form on the UI thread and runs every network step in a
 * runnable on a new thread. onCreate starts regModeTask right away. regMode then decides which
 * codes are demanded: "0" needs the first code, "1" the second, "3" both, and any other value
 * neither. Leaving the username box validates the name and may start a username check. The send
 * button starts sendSmsTask under showLoading's dialog. The register button, or Go in the code
 * box, runs doRegister, which ends by starting RegRegisterRunnable under showProgress's dialog.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.api.ToastUtil;
import model.ApiResult;
import model.RegisterInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class RegActivity extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener, TextView.OnEditorActionListener {

	private TextView topImage;
	private LinearLayout titleLeftLayout;
	private TextView titleMiddle;
	private Button sendButton;
	private Button regButton;//  注册
	EditText usernameInput, phoneInput;// 用户名
	private EditText passwordInput;// 密码
	private EditText surePasswordInput, trueNameInput, codeInputView,
			codeInputView2;
	String trueName;
	ImageView codeImage;
	SmsCountDownTimer smsTimer;
	RegisterInfo registerInfo;
	// regMode stays "", as when its request fails, until the mode arrives
	String expectedCode, expectedCode2, regMode = "", codeInput;
	private String confirmPassword, codeInput2;
	ScrollView scrollView;
	TextView titleLine;
	LinearLayout codeLayout, codeLayout2;
	ApiResult firstResult, secondResult, thirdResult;
	String username, phone, password;
	private Handler mHandler = new Handler();
	Runnable smsCodeTask = new RegLoadInfoRunnable(this);
	Runnable sendSmsTask = new RegFetchInfoRunnable(this);
	Runnable phoneCheckTask = new RegFetchInfoCheckRunnable(this);
	Runnable regModeTask = new RegLoadStateRunnable(this);
	Runnable refreshCodeTask = new RegLoadCaptchaRunnable(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new RegHandler(this);// 处理器
	Runnable regTask = new RegSaveRunnable(this);// 注册
	final int maxNameLength = 12;
	/**
	 * Sets the lower bound on the name's encoded byte count in both doRegister and checkUsername,
	 * which cap that count at 18.
	 */
	final int minNameLength = 3;
	/**
	 * Built in a field initializer, so it already exists when initViews attaches it to
	 * usernameInput.
	 */
	InputFilter nameFilter = new ByteLengthInputFilter(this);
	private ProgressDialog progressDialog;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		initViews();
		initListeners();
		new Thread(regModeTask).start();
	}

	/**
	 * 绑定对应的事件
	 */
	private void initListeners() {
		// The launching intent must carry extras, because getExtras() is dereferenced directly. A
		// "userName" extra prefills the phone box.
		if (getIntent().getExtras().getString("userName") != null) {
			phoneInput.setText(getIntent().getExtras().getString("userName"));
		}
		// 120000 ms with 1000 ms ticks gives a 120-second resend countdown. onDestroy cancels it.
		smsTimer = new SmsCountDownTimer(120000, 1000);
		topImage.setBackgroundResource(R.drawable.back);
		titleMiddle.setText("");
		codeImage.setOnClickListener(this);
		titleLeftLayout.setOnClickListener(this);
		regButton.setOnClickListener(this);// 注册按钮
		sendButton.setOnClickListener(this);// 发送验证码
		codeInputView.setOnEditorActionListener(this);
		usernameInput.setOnEditorActionListener(this);
		usernameInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		surePasswordInput.setOnFocusChangeListener(this);
		trueNameInput.setOnFocusChangeListener(this);
		phoneInput.setOnFocusChangeListener(this);
	}

	private void initViews() {
		topImage = (TextView) findViewById(R.id.top_img);
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		regButton = (Button) findViewById(R.id.reg);
		usernameInput = (EditText) findViewById(R.id.reg_username);
		usernameInput.setFilters(new InputFilter[] { nameFilter });
		passwordInput = (EditText) findViewById(R.id.reg_password);
		surePasswordInput = (EditText) findViewById(R.id.sure_password);
		trueNameInput = (EditText) findViewById(R.id.reg_truename);
		phoneInput = (EditText) findViewById(R.id.reg_phone);
		codeInputView = (EditText) findViewById(R.id.reg_code);
		codeImage = (ImageView) findViewById(R.id.iv_showCode);
		codeLayout = (LinearLayout) findViewById(R.id.reg_layout_code);
		sendButton = (Button) findViewById(R.id.send);// 验证
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		titleLine = (TextView) findViewById(R.id.reg_line);
		codeInputView2 = (EditText) findViewById(R.id.reg_code2);
		codeLayout2 = (LinearLayout) findViewById(R.id.reg_layout_code2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.send:
			// 发送短信验证码
			codeInput = codeInputView.getText().toString().toLowerCase()
					.replace(" ", "");
			// In mode "3" the first code must match before an SMS is requested. A mismatch clears
			// the box and breaks out without sending.
			if (regMode.equals("3")) {// 双重验证
				if (!codeInput.equals(expectedCode)) {
					codeInputView.setText("");
					ToastUtil.showToast(getApplicationContext(),
							"");
					break;
				}
			}
			phone = phoneInput.getText().toString().trim();
			// 检验手机格式是否正确
			if (phone.length() == 11 && ToastUtil.isMobileNumber(phone)) {
				showLoading("");
				new Thread(sendSmsTask).start();// 发送短信验证码
			} else {
				ToastUtil.showToast(getApplicationContext(), "手机号格式错误!");
			}
			break;
		case R.id.iv_showCode:
			new Thread(refreshCodeTask).start();// 刷新验证图形验证码
			break;
		case R.id.reg:
			doRegister();
			break;
		}
	}

	/**
	 * 注册
	 */
	@SuppressLint("DefaultLocale")
	private void doRegister() {
		// 获取输入框的内容
		username = usernameInput.getText().toString().trim().replace(" ", "");
		password = passwordInput.getText().toString().trim().replace(" ", "");
		confirmPassword = surePasswordInput.getText().toString().trim()
				.replace(" ", "");
		trueName = trueNameInput.getText().toString().trim().replace(" ", "");
		phone = phoneInput.getText().toString().trim().replace(" ", "");
		// Checks run in a fixed order and the first failure shows a toast and stops. The order is:
		// name characters, name byte count 3 to 18, password of 5 to 20 characters that is not one
		// of three listed values, matching confirmation, non-empty real name, phone, then the
		// codes regMode requires. Each field has already lost all spaces, so "ab cd" is checked as
		// "abcd".
		if (Pattern.compile("").matcher(username).find()) {
			ToastUtil.showToast(getApplicationContext(),
					"会员名不允许输入特殊符号！");
		} else {
			int nameByteLength = 0;
			try {
				// Counts encoded bytes, not characters. If encoding throws, the count stays 0 and
				// the name fails the minimum of 3.
				nameByteLength = username.getBytes("").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (nameByteLength >= minNameLength && nameByteLength <= 18) {
				// Length is counted in characters, so "abcd" fails, "abcde" passes and any
				// 21-character password fails.
				if (password.length() >= 5 && password.length() <= 20
						&& !password.equals("123456")
						&& !password.equals("11111")
						&& !password.equals("111111")) {
					if (confirmPassword.equals(password)) {
						if (trueName.equals("")) {
							trueNameInput.setText("");
							ToastUtil.showToast(getApplicationContext(), "真实姓名不能为空!");
						} else if (phone.length() == 11
								&& ToastUtil.isMobileNumber(phone)) {
							// Normalizing null to empty keeps the equals calls below from
							// throwing. An empty expected code is refused in the modes that need
							// it before any input is compared.
							if (expectedCode == null) {
								expectedCode = "";
							}
							if (regMode.equals("0") || regMode.equals("3")) {
								if (expectedCode.equals("")) {
									ToastUtil.showToast(getApplicationContext(), "");
									return;
								}
							}
							// Input is lowercased and stripped of spaces, then compared exactly.
							// Typed "Ab 3" becomes "ab3" and matches only an expectedCode of
							// "ab3".
							codeInput = codeInputView.getText().toString()
									.toLowerCase().replace(" ", "");
							if (regMode.equals("0") || regMode.equals("3")) {
								if (!codeInput.equals(expectedCode)) {
									codeInputView.setText("");
									ToastUtil.showToast(getApplicationContext(),
											"");
									return;
								}
							}
							if (expectedCode2 == null) {
								expectedCode2 = "";
							}
							// Modes "1" and "3" need the second code. Mode "0" skips this block,
							// just as mode "1" skipped the first-code checks.
							if (regMode.equals("1") || regMode.equals("3")) {
								if (expectedCode2.equals("")) {
									ToastUtil.showToast(getApplicationContext(),
											"");
									return;
								}
							}
							codeInput2 = codeInputView2.getText().toString()
									.toLowerCase().replace(" ", "");
							if (regMode.equals("1") || regMode.equals("3")) {
								if (!codeInput2.equals(expectedCode2)) {
									codeInputView2.setText("");
									ToastUtil.showToast(getApplicationContext(),
											"");
									return;
								}
							}
							// Reached only once every check that applies to regMode has passed.
							showProgress("");
							new Thread(new RegRegisterRunnable(this)).start();// 注册加载
						} else {
							ToastUtil.showToast(getApplicationContext(), "手机号格式错误!");
						}
					} else {
						surePasswordInput.setText("");
						ToastUtil.showToast(getApplicationContext(), "两次输入密码不相同!");
					}
				} else {
					ToastUtil
							.showToast(getApplicationContext(), "密码格式错误（5-20个英文数字）");
				}
			} else {
				ToastUtil
						.showToast(getApplicationContext(),
								"会员名格式错误（3-12个英文数字或2-6个中文）");
			}
		}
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
		// Stops the countdown so onTick cannot touch sendButton after the screen is destroyed.
		smsTimer.cancel();
	}

	/**
	 * 菊花转一个圈
	 */
	void showProgress(String message) {
		// The message is set only when the dialog is created, so a call while one exists reshows
		// it with its old text. Unlike showLoading's dialog, this one stays cancelable.
		if (progressDialog == null) {// 判断当前的状态是否为空
			progressDialog = new ProgressDialog(this);// 新建一个了
			progressDialog.setMessage(message);// 菊花附带的文字
		}
		progressDialog.show();// 显示一下
	}

	/**
	 * 菊花隐藏
	 */
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();// 结束
			progressDialog = null;// 置空
		}
	}

	/**
	 * 创建一个菊花效果
	 */
	void showLoading(String message) {
		// Each call builds a new non-cancelable dialog and keeps only the latest in loadingDialog,
		// which is the one hideLoading dismisses.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(message);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	/**
	 * 隐藏对应的菊花效果
	 */
	void hideLoading() {
		// Dismissal, and the clearing of the reference, happen only when ToastUtil.isActivityAlive
		// reports true.
		if (ToastUtil.isActivityAlive(this)) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Runs each second and keeps the button unclickable until onFinish. With 119500 ms
			// left, integer division shows 119.
			sendButton.setClickable(false);
			sendButton.setText(millisUntilFinished / 1000 + "秒后可重新发送");
		}

		@Override
		public void onFinish() {
			sendButton.setText("");
			sendButton.setClickable(true);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (v.getId()) {
		case R.id.reg_code:
			// Only Go in the code box registers. usernameInput shares this listener but is not
			// handled, and returning false leaves the action to the system too.
			if (actionId == EditorInfo.IME_ACTION_GO) {
				doRegister();
			}
			break;
		}
		return false;
	}

	/**
	 * 检测用户名的合法性
	 */
	private void checkUsername(String username) {
		// Applies the same name checks as doRegister. Only a passing name starts
		// RegCheckUsernameRunnable on a new thread.
		boolean found = Pattern.compile("").matcher(username)
				.find();
		int nameByteLength = 0;
		try {
			nameByteLength = username.getBytes("").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (found) {
			ToastUtil.showToast(getApplicationContext(),
					"会员名不允许输入特殊符号！");
		} else {
			if (nameByteLength >= minNameLength && nameByteLength <= 18) {
				new Thread(new RegCheckUsernameRunnable(this, username)).start();
			} else {
				ToastUtil
						.showToast(getApplicationContext(),
								"会员名格式错误（3-12个英文数字或2-6个中文）");
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.reg_username:
			if (!hasFocus) {
				// Each field posts its own scroll runnable on mHandler 200 ms later. Leaving the
				// username box also validates it.
				mHandler.postDelayed(new RegScrollTopRunnable(this), 200);
				username = usernameInput.getText().toString().trim()
						.replace(" ", "");
				checkUsername(username);
			} else {
				mHandler.postDelayed(new RegScrollTopAltRunnable(this), 200);
			}
			break;
		case R.id.reg_password:
			mHandler.postDelayed(new RegScrollTo2Runnable(this), 200);
			break;
		case R.id.sure_password:
			mHandler.postDelayed(new RegScrollTo3Runnable(this), 200);
			break;
		case R.id.reg_truename:
			mHandler.postDelayed(new RegScrollTo4Runnable(this), 200);
			break;
		case R.id.reg_phone:
			mHandler.postDelayed(new RegScrollTo5Runnable(this), 200);
			phone = phoneInput.getText().toString().trim();
			if (phone.length() == 11) {
				ToastUtil.isMobileNumber(phone);
			}
			break;
		}
	}
}
