/*
 * Drives the login screen on the UI thread from numeric messages sent by worker tasks and by its
 * own cases. Each task stores its result on the activity (loginInfo, verifyCodeResult,
 * smsCodeResult, loginConfig, expectedCaptcha) before sending a code, and the matching case reads
 * that field, so a code must only be sent after its field is written. Case 9 routes on the server
 * code, and code 0 leads to case 0, which saves the user, registers the push alias and a broadcast
 * receiver, and starts chat login. Cases 10 to 12 chain the verification-code flow, and cases 13
 * and 14 set up the captcha views.
 */
package com.jl.shop;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ImageLoader;
import app.api.ToastUtil;
import app.data.ChatLoginManager;
import com.jl.sh1.im.bean.ImUserBean;
import com.zxw.zxw_xinge.view.SlidingMenuFactory;
import prefs.EncryptedPreferences;

class LoginResultHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		// Every message makes the login button clickable again, whichever case follows.
		activity.loginButton.setClickable(true);
		switch (msg.what) {
		case 0:
			// Each value is written through its own editor and committed at once.
			EncryptedPreferences pref = new EncryptedPreferences(activity.getApplicationContext());
			pref.newEditor().putString("USERNAME", activity.loginInfo.username).commit();
			pref.newEditor().putString("USERID", activity.loginInfo.userId).commit();
			pref.newEditor().putString("USERPORTRAIT", activity.loginInfo.portrait).commit();
			pref.newEditor().putString("LOGINTIME", activity.loginInfo.loginTime).commit();
			// Queues alias registration with the user id through the push handler's case 1001.
			activity.jpushHandler.sendMessage(activity.jpushHandler.obtainMessage(1001, activity.loginInfo.userId));
			
			activity.messageReceiver = activity.new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			// Priority 1000 places this receiver ahead of lower-priority receivers of an ordered
			// broadcast for this action.
			filter.setPriority(1000);
			filter.addAction("com.jl.sh1.MESSAGE_RECEIVED_ACTION");
			// A new receiver is created and registered every time case 0 runs.
			activity.registerReceiver(activity.messageReceiver, filter);
		    // The sliding menu is not built once the activity is finishing.
		    if (!activity.isFinishing()) {
		    	SlidingMenuFactory.create(activity);
		    }
		    ImUserBean box = new ImUserBean();
		    box.setPortrait(activity.loginInfo.portrait);
		    // account takes the server's username, so later steps use that name rather than what
		    // was typed.
		    activity.account = activity.loginInfo.username;
		    box.setUsername(activity.account);
		    box.setUserId(activity.loginInfo.userId);
		    // userId must parse as a long; a non-numeric id throws NumberFormatException here,
		    // after the preferences and receiver are already set.
		    box.setId(Long.parseLong(activity.loginInfo.userId));
		    ChatLoginManager.saveUserInfo(box);
		    new Thread(activity.chatLoginTask).start();
			break;
		case 1:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "登录失败!");
			break;
		case 4:
			activity.progressLayout.setVisibility(View.GONE);
			// On a network failure the send-code button takes focus again so the user can retry.
			activity.sendCodeButton.setFocusable(true);
			activity.sendCodeButton.requestFocus();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		case 5:
			activity.progressLayout.setVisibility(View.GONE);
			// Status "0" stores the value as pendingToken, starts the countdown and shows a toast;
			// any other status re-enables the send button and shows the server's message.
			if (activity.smsCodeResult.status.equals("0")) {
				activity.pendingToken = activity.smsCodeResult.value;
				activity.smsCountDown.start();
				ToastUtil.showToast(activity.getApplicationContext(), "验证码已发送，请注意查收");
			} else {
				activity.sendCodeButton.setFocusable(true);
				activity.sendCodeButton.setClickable(true);
				activity.sendCodeButton.requestFocus();
				ToastUtil.showToast(activity.getApplicationContext(), activity.smsCodeResult.message);
			}
			break;
		case 6:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "验证码错误，请重新输入");
			break;
		case 7:
			ChatLoginManager manager = new ChatLoginManager(activity, activity.loginInfo.userId, activity.loginInfo.username);
			manager.loginChat();
			break;
		case 8:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "手机号输入错误，请重新输入");
			break;
		case 9:
			// Server code "0" posts message 0 to finish login, "223" opens RegActivity with the
			// account, and "224" opens UserListActivity with it as tel; any other code shows the
			// server's message.
			if (activity.loginInfo.code.equals("0")) {
				activity.messageHandler.sendEmptyMessage(0);
			} else if (activity.loginInfo.code.equals("223")) {
				activity.progressLayout.setVisibility(View.GONE);
				Intent intent = new Intent(activity.getApplicationContext(), RegActivity.class);
				intent.putExtra("userName", activity.account);
				activity.startActivityForResult(intent, 1);
			} else if (activity.loginInfo.code.equals("224")) {
				activity.progressLayout.setVisibility(View.GONE);
				Intent intent = new Intent(activity.getApplicationContext(), UserListActivity.class);
				intent.putExtra("tel", activity.account);
				// In mode 2 an empty psd is passed and this screen closes; otherwise the password
				// is passed and a result is awaited under request code 1.
				if (activity.loginMode == 2) {
					intent.putExtra("psd", "");
					activity.startActivity(intent);
					activity.finish();
				} else {
					intent.putExtra("psd", activity.password);
					activity.startActivityForResult(intent, 1);
				}
			} else {
				activity.progressLayout.setVisibility(View.GONE);
				ToastUtil.showToast(activity.getApplicationContext(), activity.loginInfo.message);
			}
			break;
		case 10:
			// Status "0" starts smsCodeTask, and "2" stores the value as pendingToken and starts
			// the countdown; any other status re-enables the send button and shows the message.
			if (activity.verifyCodeResult.status.equals("0")) {
				new Thread(activity.smsCodeTask).start();
			} else if (activity.verifyCodeResult.status.equals("2")) {
				activity.progressLayout.setVisibility(View.GONE);
				activity.pendingToken = activity.verifyCodeResult.value;
				activity.smsCountDown.start();
				ToastUtil.showToast(activity.getApplicationContext(), activity.verifyCodeResult.message);
			} else {
				activity.progressLayout.setVisibility(View.GONE);
				activity.sendCodeButton.setClickable(true);
				activity.sendCodeButton.setFocusable(true);
				activity.sendCodeButton.requestFocus();
				ToastUtil.showToast(activity.getApplicationContext(), activity.verifyCodeResult.message);
			}
			break;
		case 11:
			// password must equal pendingToken exactly; with a match and a mobile-number account
			// PasswordLoginTask runs and sends 9 or 4, otherwise 8 or 6 reports the error.
			if (activity.password.equals(activity.pendingToken)) {
				if (ToastUtil.isMobileNumber(activity.account)) {
					Thread thread = new Thread(new PasswordLoginTask(this));
					thread.start();
				} else {
					activity.messageHandler.sendEmptyMessage(8);
				}
			} else {
				activity.messageHandler.sendEmptyMessage(6);
			}
			break;
		case 12:
			// While pendingToken is still empty pendingTask runs; once it holds a value, the case
			// 11 check runs at once.
			if (activity.pendingToken.equals("")) {
				new Thread(activity.pendingTask).start();
			} else {
				activity.messageHandler.sendEmptyMessage(11);
			}
			break;
		case 13:
			// authEnabled 0 hides the switch with INVISIBLE, keeping its space, while
			// passwordLoginCaptcha 0 removes the captcha row with GONE.
			if (activity.loginConfig.authEnabled == 0) {
				activity.authSwitch.setVisibility(View.INVISIBLE);
			} else {
				activity.authSwitch.setVisibility(View.VISIBLE);
			}
			if (activity.loginConfig.passwordLoginCaptcha == 0) {
				activity.captchaLayout.setVisibility(View.GONE);
			} else {
				activity.captchaLayout.setVisibility(View.VISIBLE);
			}
			// captchaTask starts if either captcha flag is 1, even when only the phone flag is set
			// and the row is hidden.
			if (activity.loginConfig.passwordLoginCaptcha == 1 || activity.loginConfig.phoneLoginCaptcha == 1) {
				new Thread(activity.captchaTask).start();
			}
			break;
		case 14:
			// expectedCaptcha is passed to the image loader as the bitmap source.
			activity.captchaImage.setImageBitmap(ImageLoader.getInstance().loadBitmap(activity.expectedCaptcha));
			break;
		// Message codes 222 and 223 are separate from the server codes tested in case 9 and only
		// hide progress and show a toast.
		case 222:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "用户已屏蔽，如有疑问请联系系统管理员!");
			break;
		case 223:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "会员名或密码错误!");
			break;
		}
	}

}
