/*
 * Lets the member stored under USERID change the password. Every onResume shows progressLayout,
 * rebuilds params from that ID and a signature, and starts a DialogCancelListener on a new thread;
 * submit refuses to proceed while pwdState is still null. Submit reads the three inputs, checks
 * lengths and equality on the UI thread, and only then shows a dialog and starts submitRunnable.
 * The eye toggle switches both new-password fields between hidden and visible text.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import entity.ApiResult;
import prefs.EncryptedPreferences;
import app.api.SignUtil;
import app.api.ToastUtil;

/**
 * 修改密码
 * 
 */
public class PwdEditActivity extends Activity implements View.OnClickListener {

	private TextView titleText;// 标题文本
	private TextView rightText;// 标题右边文本
	private LinearLayout titleLeft, titleRight;// 标题左边按钮，右边布局按钮
	private ImageView topImage;// 标题左边图片
	String userId;// 会员ID
	String newPwd;// 新密码
	private String confirmPwd;// 再次输入密码
	private EditText pwdInput, confirmInput;// 新密码输入框，再次输入输入框
	EditText oldPwdInput;// 原密码输入框
	private LinearLayout seePwdLayout;
	LinearLayout progressLayout;
	private ImageView seePwdIcon;// 新密码显示图标
	private ProgressDialog progressDialog;// 等待对话框
	String oldPwd = "";
	ApiResult editResult = null;
	private int pwdVisible = 0;// 是否显示密码 0：不显示 1：显示
	/**
	 * Must be non-null before submit; its getCode() decides whether the old password is
	 * length-checked.
	 */
	ApiResult pwdState = null;
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	Runnable submitRunnable = new SubmitPwdRunnable(this);// 网络工作者线程

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_pwdedit);
		initViews();
		initData();

	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		progressLayout = (LinearLayout) findViewById(R.id.progess);
		oldPwdInput = (EditText) findViewById(R.id.password_old);
		pwdInput = (EditText) findViewById(R.id.password);
		confirmInput = (EditText) findViewById(R.id.password1);
		seePwdLayout = (LinearLayout) findViewById(R.id.login_seethepsd);
		seePwdIcon = (ImageView) findViewById(R.id.login_seethepsd_iv);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		rightText.setText("提交");
		rightText.setTextColor(Color.parseColor("#77bc52"));
		// Read once at creation; an empty string results when no USERID is stored, and onResume
		// signs that value as is.
		userId = new EncryptedPreferences(getApplicationContext()).getString(
				"USERID", "");// 会员ID
		titleText.setText("修改密码");
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		seePwdLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		progressLayout.setVisibility(View.VISIBLE);
		// Clearing first keeps exactly two pairs; without it a second resume would send four, e.g.
		// two us_id entries.
		if (params.size() > 0) {
			params.clear();
		}
		params.add(new BasicNameValuePair("us_id", userId));
		// SignUtil.sign receives the user ID with a fixed suffix appended.
		params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(userId
				+ "SIGN_KEY_PLACEHOLDER")));
		// A new thread starts on every resume, so coming back to this screen repeats the request.
		new Thread(new DialogCancelListener(this)).start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			// 是否填写原密码
			if (pwdState == null) {
				ToastUtil.showToast(getApplicationContext(), "服务器网络错误，请退出重试");
			} else {
				oldPwd = oldPwdInput.getText().toString().trim()
						.replace("", "");
				// Trim, then remove all spaces: " a 1b2c " becomes "a1b2c", five characters, which
				// passes the length check.
				newPwd = pwdInput.getText().toString().trim().replace(" ", "");
				confirmPwd = confirmInput.getText().toString().trim()
						.replace(" ", "");
				// The 5-to-20 old-password rule applies only when pwdState's code is not "1"; e.g.
				// code "0" with old password "abcd" stops here.
				if (!pwdState.getCode().equals("1")
						&& (oldPwd.length() < 5 || oldPwd.length() > 20)) {
					ToastUtil.showToast(getApplicationContext(), "原密码格式错误（5-20个英文数字）");
					return;
				}
				// Only the length and three literal values are rejected; the characters themselves
				// are not checked, so "abc!!" passes.
				if (newPwd.length() < 5 || newPwd.length() > 20
						|| newPwd.equals("123456") || newPwd.equals("11111")
						|| newPwd.equals("111111")) {
					ToastUtil.showToast(getApplicationContext(), "密码格式错误（5-20个英文数字）");
					return;
				}
				// Both values went through the same space stripping, so "ab c12" and "abc12" count
				// as matching.
				if (confirmPwd.equals(newPwd)) {
					showProgress("正在提交...");
					new Thread(submitRunnable).start();// 发送请求
				} else {
					ToastUtil.showToast(getApplicationContext(), "两次输入密码不相同!");
				}
			}
			break;
		case R.id.login_seethepsd:
			// 显示密码
			if (pwdVisible == 0) {
				pwdVisible = 1;
				// The visible variant is set together with TYPE_CLASS_TEXT. Switching back sets the
				// class and the password variation together.
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				seePwdIcon.setBackgroundResource(R.drawable.password_visiable);
			} else {
				pwdVisible = 0;
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				seePwdIcon
						.setBackgroundResource(R.drawable.password_unvisiable);
			}
			// Places the cursor at the end of pwdInput after the type switch; confirmInput's
			// cursor is left as it was.
			Editable etable = pwdInput.getText();
			Selection.setSelection(etable, etable.length());
			break;
		default:
			break;
		}
	}

	/**
	 * 显示等待对话框
	 * 
	 */
	void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		// Back or an outside touch can dismiss the dialog; that only hides it, and
		// submitRunnable's thread keeps running.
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

	Handler handler = new GenderCheckListener(this);// 网络工作者线程返回处理
}
