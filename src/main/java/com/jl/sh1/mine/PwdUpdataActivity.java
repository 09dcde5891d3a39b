/*
 * Sets the new password for the member whose ID arrives as the "usid" extra. Submitting trims each
 * input and strips its spaces, then rejects a new password outside 5 to 20 characters or equal to
 * 123456, 11111 or 111111. It requires both entries to match, then shows a cancelable dialog and
 * starts submitRunnable on a new thread. The eye toggle switches both fields between hidden and
 * visible text, and handler is created with this activity at construction.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.app.ProgressDialog;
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

import model.ApiResult;
import app.api.ToastUtil;

/**
 * 重置密码设置新密码
 * 
 */
public class PwdUpdataActivity extends Activity implements View.OnClickListener {

	private TextView titleText;// 标题文本
	private TextView topImage, nextText;// 标题左边图片，下一步
	private LinearLayout titleLeft, titleRight;// 标题左边按钮，右边布局按钮
	String usid;// 会员ID
	String newPwd;// 新密码
	private String confirmPwd;// 再次输入密码
	private EditText pwdInput, confirmInput;// 新密码输入框，再次输入输入框
	private LinearLayout seePwdLayout;
	private ImageView seePwdIcon;// 新密码显示图标
	private ProgressDialog progressDialog;// 等待对话框

	/**
	 * Package-private, so the helper classes built with this activity can reach it; this class
	 * only sets it to null.
	 */
	ApiResult resetResult = null;
	Runnable submitRunnable = new DialogConfirmListener(this);// 网络工作者线程

	private int pwdVisible = 0;// 是否显示密码 0：不显示 1：显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_pwdupdata);
		initViews();
		initData();

	}

	private void initViews() {
		topImage = (TextView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		nextText = (TextView) findViewById(R.id.top_text);
		pwdInput = (EditText) findViewById(R.id.password);
		confirmInput = (EditText) findViewById(R.id.password1);
		seePwdLayout = (LinearLayout) findViewById(R.id.login_seethepsd);
		seePwdIcon = (ImageView) findViewById(R.id.login_seethepsd_iv);
	}

	private void initData() {

		topImage.setBackgroundResource(R.drawable.back);
		nextText.setText("下一步");
		// getExtras() returns null when the intent has no extras; a missing "usid" key leaves usid
		// null.
		usid = getIntent().getExtras().getString("usid");
		titleText.setText("重置密码");
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		seePwdLayout.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			// Example: " 12 3ab " trims to "12 3ab" and becomes "123ab", five characters, which
			// passes the length rule.
			newPwd = pwdInput.getText().toString().trim().replace(" ", "");
			confirmPwd = confirmInput.getText().toString().trim()
					.replace(" ", "");
			// Length is measured after space removal; "11111" and "111111" are refused even though
			// their lengths are in range.
			if (newPwd.length() < 5 || newPwd.length() > 20
					|| newPwd.equals("123456") || newPwd.equals("11111")
					|| newPwd.equals("111111")) {
				ToastUtil.showToast(getApplicationContext(), "密码格式错误（5-20个英文数字）");
				return;
			}
			// A mismatch only shows a toast; no dialog or thread is created.
			if (confirmPwd.equals(newPwd)) {
				showProgress("正在提交...");
				new Thread(submitRunnable).start();// 发送请求
			} else {
				ToastUtil.showToast(getApplicationContext(), "两次输入密码不相同!");
			}
			break;
		case R.id.login_seethepsd:
			// 显示密码
			if (pwdVisible == 0) {
				pwdVisible = 1;
				// The visible variant is set together with TYPE_CLASS_TEXT. The else branch restores the
				// class together with the password variation.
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
			// Moves pwdInput's cursor to its end after the type change; confirmInput's cursor is
			// not touched.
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
		// Back or an outside touch can dismiss the dialog, but the started thread continues
		// regardless.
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

	Handler handler = new ConsigneeFocusTask(this);// 网络工作者线程返回处理
}
