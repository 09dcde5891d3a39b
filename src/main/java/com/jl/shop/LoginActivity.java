/*
 * Signs a user in, either by account name and password or by phone number and SMS code, with an
 * optional image captcha, and starts QQ or WeChat OAuth through UMShareAPI. onCreate binds the
 * views and then attaches listeners, and every click goes through onClick. onClick checks the
 * input, fills the shared account and password fields, and starts work on new threads (loginTask,
 * sendSmsTask, captchaTask). Those Runnable, Handler and callback fields are all built with this
 * activity as their argument. The login and mode-switch clicks do nothing until loginConfig has
 * been set. Touches outside the focused EditText hide the soft keyboard.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;

public class LoginActivity extends Activity implements View.OnClickListener {
	
	TextView authSwitch;
	private LinearLayout authLayout;
	Button sendCodeButton;
	LinearLayout progressLayout;
	TextView progressText;
	private ImageView seePasswordIcon;
	private LinearLayout passwordLayout;
	ImageView deleteNameIcon;
	private LinearLayout seePasswordLayout;
	private TextView accountLabel;
	LinearLayout captchaLayout;
	ImageView captchaImage;
	Button loginButton;
	private TextView topImage;
	private TextView titleText;
	private TextView rightTitleText;
	private TextView forgetPasswordText;
	private LinearLayout leftTitleLayout;
	private LinearLayout rightTitleLayout;
	EditText usernameEdit;
	private EditText passwordEdit;
	private EditText picCodeEdit;
	private EditText authCodeEdit;
	int loginMode = 0; //0 username/password mode; 2 phone number/confirmation code mode
	String pendingToken = "";
	SmsCountDownTimer smsCountDown;
	/**
	 * Holds 0 while the password is masked and 1 while it is shown; onClick flips it on each tap
	 * of the eye icon.
	 */
	private int passwordVisible = 0;
	model.ApiResult smsCodeResult, verifyCodeResult;
	model.UserInfo loginInfo;
	String account;
	String password;
	String accessToken;
	
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Stays null until it is assigned outside onCreate. Its phoneLoginCaptcha and
	 * passwordLoginCaptcha flags (1 means required) decide whether the typed picture code must
	 * match expectedCaptcha.
	 */
	common.CaptchaConfig loginConfig = null;
	String expectedCaptcha = "";
	private UMShareAPI shareApi = null;
	/**
	 * onClick passes the literal 1 to startActivityForResult, so it only works because it equals
	 * this constant.
	 */
	public final static int REQUEST_REGISTER = 1;
	/**
	 * Points to the newest created activity; onDestroy clears it only when it still points to this
	 * instance.
	 */
	public static LoginActivity instance = null;
	
	// Message codes for the push callbacks
	private static final int MSG_ALIAS = 1001;
	private static final int MSG_TAGS = 1002;
	
	public static final String MESSAGE_RECEIVED_ACTION = "com.jl.sh1.MESSAGE_RECEIVED_ACTION";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_EXTRAS = "extras";
	MessageReceiver messageReceiver;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any view work so that code holding the static reference sees this activity.
		instance = this;
		setContentView(R.layout.activity_login);
		FabiaoActivity.pendingLogin = false;
		
		// Must run before initListeners, which attaches listeners to the views bound here and
		// would fail on null fields otherwise.
		bindViews();
		initListeners();
		
		new Thread(new UserInfoLoadTask(this)).start();
		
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A registration result only carries credentials on RESULT_OK. Both name and psd must be
		// non-empty; each space becomes %20 (for example "a b" becomes "a%20b"), the mode is
		// forced to password login, and loginTask starts at once.
		switch (requestCode) {
			case REQUEST_REGISTER:
				if(resultCode == RESULT_OK) {
					//Register succeeded; continue logging in
					if (!data.getStringExtra("name").equals("") && !data.getStringExtra("psd").equals("")) {
						account = data.getStringExtra("name").replace(" ", "%20");
						password = data.getStringExtra("psd").replace(" ", "%20");
						progressLayout.setVisibility(android.view.View.VISIBLE);
						progressText.setText("登录中...");
						if (loginMode != 0)
							loginMode = 0;
						new Thread(loginTask).start();
					}
				}
				break;
			default:
				break;
		}
		
		// Every result, including the register one, is also forwarded to UMShareAPI so a pending
		// QQ or WeChat authorization can complete.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}
	
	
	private void initListeners() {
		// A two-minute window (120000 ms) that ticks once per second.
		smsCountDown = new SmsCountDownTimer(2 * 60 * 1000, 1000);
		topImage.setBackgroundResource(R.drawable.back);
		titleText.setText("登录");
		rightTitleText.setText("注册");
		shareApi = UMShareAPI.get(this);
		
		forgetPasswordText.setOnClickListener(this);
		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		authSwitch.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		deleteNameIcon.setOnClickListener(this);
		seePasswordLayout.setOnClickListener(this);
		usernameEdit.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		captchaImage.setOnClickListener(this);
		findViewById(R.id.login_wx).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		
		usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
		usernameEdit.addTextChangedListener(new ClearButtonTextWatcher(this));
		
		// Prefills the account field with the USERNAME saved in encrypted preferences when it is
		// non-empty.
		if (!new prefs.EncryptedPreferences(getApplicationContext()).getString("USERNAME", "").equals("")) {
			//If username exists locally, set it
			usernameEdit.setText(new prefs.EncryptedPreferences(getApplicationContext()).getString("USERNAME", ""));
		}
	}
	
	
	private void bindViews() {
		topImage = (TextView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		rightTitleText = (TextView) findViewById(R.id.top_text);
		leftTitleLayout = (LinearLayout) findViewById(R.id.common_title_left);
		loginButton = (Button) findViewById(R.id.login);
		forgetPasswordText = (TextView) findViewById(R.id.forgetpwd);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		rightTitleLayout = (LinearLayout) findViewById(R.id.common_title_right);
		authSwitch = (TextView) findViewById(R.id.login_auth);
		authLayout = (LinearLayout) findViewById(R.id.loginauth_layout);
		authCodeEdit = (EditText) findViewById(R.id.login_authnum);
		sendCodeButton = (Button) findViewById(R.id.send);
		progressLayout = (LinearLayout) findViewById(R.id.login_pro);
		progressText = (TextView) findViewById(R.id.pro_text);
		seePasswordIcon = (ImageView) findViewById(R.id.login_seethepsd_iv);
		passwordLayout = (LinearLayout) findViewById(R.id.login_psdlayout);
		deleteNameIcon = (ImageView) findViewById(R.id.login_deletename);
		seePasswordLayout = (LinearLayout) findViewById(R.id.login_seethepsd);
		accountLabel = (TextView) findViewById(R.id.login_text_name);
		captchaLayout = (LinearLayout) findViewById(R.id.layout_yzm);
		captchaImage = (ImageView) findViewById(R.id.iv_showCode);
		picCodeEdit = (EditText) findViewById(R.id.pic_code);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.common_title_left:
				LoginActivity.this.finish();
				break;
			
			case R.id.common_title_right:
				Intent intRegister = new Intent(getApplicationContext(), RegActivity.class);
				intRegister.putExtra("userName", "");
				startActivityForResult(intRegister, 1);
				break;
			
			// Changing the input type moves the cursor, so after the toggle the selection is set
			// back to the end of the text.
			case R.id.login_seethepsd:
				//Toggle password hide/unhide when clicked
				if (passwordVisible == 0) {
					passwordVisible = 1;
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					seePasswordIcon.setBackgroundResource(R.drawable.password_visiable);
				} else {
					passwordVisible = 0;
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					seePasswordIcon.setBackgroundResource(R.drawable.password_unvisiable);
				}
				//Set cursor to end of text
				Editable ePwd = passwordEdit.getText();
				Selection.setSelection(ePwd, ePwd.length());
				break;
				
			case R.id.send:
				// The picture code must match exactly when the phone-login flag is 1; a mismatch
				// shows a toast and sends nothing.
				if (loginConfig.phoneLoginCaptcha == 1) {
					//Captcha is required
					if (!picCodeEdit.getText().toString().equals(expectedCaptcha)) {
						app.api.ToastUtil.showToast(getApplicationContext(), "请输入正确的图形验证码！");
						break;
					}
				}
				// The button is disabled before the number check so that repeated taps cannot
				// start a second send. It is re-enabled right away when the number is rejected.
				sendCodeButton.setClickable(false);
				sendCodeButton.setFocusable(false);
				sendCodeButton.requestFocus();
				account = usernameEdit.getText().toString().trim().replace(" ", "%20");
				// Only an 11-character string that also passes isMobileNumber starts sendSmsTask;
				// "1380013800" (10 digits) is rejected.
				if(account.length() == 11 && app.api.ToastUtil.isMobileNumber(account)) {
					progressLayout.setVisibility(android.view.View.VISIBLE);
					progressText.setText("正在发送...");
					new Thread(sendSmsTask).start();
				} else {
					sendCodeButton.setClickable(true);
					sendCodeButton.setFocusable(true);
					sendCodeButton.requestFocus();
					app.api.ToastUtil.showToast(getApplicationContext(), "手机号格式错误!");
				}
				
				break;
			case R.id.login_username:
				//Set input focus
				usernameEdit.setFocusable(true);
				usernameEdit.requestFocus();
				usernameEdit.setFocusableInTouchMode(true);
				break;
			case R.id.login_deletename:
				//Clear username field
				if (!usernameEdit.getText().toString().equals("")) {
					usernameEdit.setText("");
				}
				break;
			case R.id.login_password:
				//Set input focus
				passwordEdit.setFocusable(true);
				passwordEdit.requestFocus();
				passwordEdit.setFocusableInTouchMode(true);
				break;
			case R.id.iv_showCode:
				new Thread(captchaTask).start();
				break;
			case R.id.login:
				// Ignored until loginConfig is available, because the captcha rules below read it.
				if (loginConfig == null) {
					break;
				}
				
				account = usernameEdit.getText().toString().trim().replace(" ", "%20");
				// In mode 2 the SMS code typed into authCodeEdit is used as the password. In mode
				// 0 the password field is used, after the password-login captcha rule is checked.
				if (loginMode == 2) {
					//Phone number/confirmation code mode
					if (account.length() == 11 && app.api.ToastUtil.isMobileNumber(account)) {
						if (loginConfig.phoneLoginCaptcha == 1) {
							if (!picCodeEdit.getText().toString().equals(expectedCaptcha)) {
								app.api.ToastUtil.showToast(getApplicationContext(), "请输入正确的图形验证码！");
								break;
							}
						}
						password = authCodeEdit.getText().toString().trim().replace(" ", "%20");
					} else {
						app.api.ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号！");
						break;
					}
				} else {
					if (loginConfig.passwordLoginCaptcha == 1) {
						if (!picCodeEdit.getText().toString().equals(expectedCaptcha)) {
							app.api.ToastUtil.showToast(getApplicationContext(), "请输入正确的图形验证码！");
							break;
						}
					}
					password = passwordEdit.getText().toString().trim().replace(" ", "%20");
				}
				
				// Both values must be non-empty. Otherwise code 1 is sent to messageHandler
				// instead of starting a request, and loginButton stays clickable only in that
				// branch.
				if (!account.equals("") && !password.equals("")) {
					progressLayout.setVisibility(android.view.View.VISIBLE);
					progressText.setText("登录中...");
					loginButton.setClickable(false);
					new Thread(loginTask).start();
				} else {
					messageHandler.sendEmptyMessage(1);
				}
				break;
			
			case R.id.login_auth:
				if (loginConfig == null) {
					break;
				}
				// Each branch switches the mode only when the link text matches the expected
				// label, then rewrites that label. The next tap therefore takes the other branch,
				// and the captcha row follows the flag of the newly chosen mode.
				switch (loginMode) {
					case 0:
						if (authSwitch.getText().equals("手机验证码登录")) {
							//Change to phone number mode
							accountLabel.setText("手机");
							loginMode = 2;
							authLayout.setVisibility(android.view.View.VISIBLE);
							passwordLayout.setVisibility(android.view.View.GONE);
							usernameEdit.setHint("手机号");
							// Clears the field because a saved account name is not a phone number;
							// switching back restores the saved USERNAME.
							usernameEdit.setText("");
						}
						if (loginConfig.phoneLoginCaptcha == 0) {
							captchaLayout.setVisibility(android.view.View.GONE);
						} else {
							captchaLayout.setVisibility(android.view.View.VISIBLE);
						}
						authSwitch.setText("会员名/手机密码登录");
						break;
					case 2:
						if (authSwitch.getText().equals("会员名/手机密码登录")) {
							accountLabel.setText("帐号");
							loginMode = 0;
							usernameEdit.setHint("会员名/手机号");
							if (!new prefs.EncryptedPreferences(getApplicationContext()).getString("USERNAME", "").equals("")) {
								//If username exists locally, set it
								usernameEdit.setText(new prefs.EncryptedPreferences(getApplicationContext()).getString("USERNAME", ""));
							}
						}
						if (loginConfig.passwordLoginCaptcha == 0) {
							captchaLayout.setVisibility(android.view.View.GONE);
						} else {
							captchaLayout.setVisibility(android.view.View.VISIBLE);
						}
						authSwitch.setText("手机验证码登录");
						authLayout.setVisibility(android.view.View.GONE);
						passwordLayout.setVisibility(android.view.View.VISIBLE);
						break;
				}
				break;
			
			case R.id.forgetpwd:
				startActivity(new Intent(getApplicationContext(), ForgetPasswordActivity.class));
				break;
				
				
			case R.id.login_qq:
				loginWithQQ();
				break;
				
			case R.id.login_wx:
				loginWithWeChat();
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Both listener fields hold a WxAuthListener; the QQ and WeChat methods below both pass
	 * authListener.
	 */
	UMAuthListener authListener = new WxAuthListener(this);
	
	
	UMAuthListener wxAuthListener = new WxAuthListener(this);
	
	public void loginWithQQ(){
		//传入参数分别为上下文context,哪个平台,回调listener
		shareApi.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
	}
	
	private void loginWithWeChat(){
		//传入参数分别为上下文context,哪个平台,回调listener
		shareApi.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its ticks no longer update a button of a destroyed activity.
		smsCountDown.cancel();
		// Compared with this so that destroying an older instance does not clear a newer one.
		if (instance == this) {
			instance = null;
		}
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
	Runnable smsCodeTask = new InitRunnable(this);
	
	Runnable sendSmsTask = new LoginInfoLoadTask(this);
	
	Runnable pendingTask = new LoginInfoCheckTask(this);
	
	Runnable loginTask = new LoginRequestTask(this);
	
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new LoginResultHandler(this);

	Runnable captchaTask = new AvatarLoadTask(this);

	final TagAliasCallback aliasCallback = new LoginAliasCallback(this);

	final TagAliasCallback tagsCallback = new LoginTagCallback(this);

	@SuppressLint("HandlerLeak")
	final Handler jpushHandler = new LoginPushHandler(this);

	Runnable chatLoginTask = new TokenRunnable(this);
	
	/**
	 * Shows the wait on the send button while it counts down. onTick divides by 1000 with integer
	 * division, so 119500 ms left displays as 119. onFinish restores the label and makes the
	 * button tappable again.
	 */
	class SmsCountDownTimer extends CountDownTimer {
		
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setText((millisUntilFinished / 1000) + "秒后可重新发送");
		}
		
		@Override
		public void onFinish() {
			sendCodeButton.setText("重新获取验证码");
			sendCodeButton.setFocusable(true);
			sendCodeButton.setClickable(true);
			sendCodeButton.requestFocus();
		}
	
	}

	
	/**
	 * Builds an 8-character string of independent digits 0–9 from a fresh Random; leading zeros
	 * are kept, for example "04719382".
	 */
	final String randomDigits() {
		StringBuilder u = new StringBuilder();
		Random rand = new Random();
		for (int i = 0; i < 8; i++) {
			u.append(rand.nextInt(10));
		}
		return u.toString();
	}
	
	
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(EXTRA_MESSAGE);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
			}
		}
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden when the focused view is an EditText and the touch
		// lies outside it. The event is then dispatched normally, so the tapped view still gets
		// it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
		return onTouchEvent(ev);
	}

	/**
	 * Returns false when v is null or not an EditText. Otherwise it compares the raw event
	 * position with the view's rectangle in window coordinates. The inequalities are strict, so a
	 * touch exactly on an edge counts as outside. Example: a view at (40,300) that is 600×100
	 * spans x 40–640 and y 300–400; (100,350) is inside and (100,500) is outside.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean isOutSide = false;
		if (v != null && v instanceof EditText) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int x = l[0], y = l[1];
			int w = x + v.getWidth(), h = y + v.getHeight();
			isOutSide = !(event.getX() > x && event.getX() < w && event.getY() > y && event.getY() < h);
		}
		return isOutSide;
	}
}
