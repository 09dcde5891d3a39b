/*
 * Real-name certification page with two modes picked by the FLAG extra. Value 0 shows an input
 * form with the stored user name. Any other value shows the result layout and loads existing
 * certification details on a background thread through infoTask. Submitting checks for a non-empty
 * name, then asks for confirmation in a non-cancelable dialog whose two buttons have separate
 * listener classes. Those listeners, certHandler and both runnables are each built with this
 * activity and can reach its package-private fields.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import model.CertificationInfo;
import prefs.EncryptedPreferences;

public class CertificationActivity extends Activity implements View.OnClickListener {

	private LinearLayout titleLeft;
	private TextView titleText;
	private ImageView topImg;
	LinearLayout progressLayout;
	TextView progressText;
	private RelativeLayout resultLayout; //认证结果布局 (第二个)
	private LinearLayout inputLayout; //认证输入框布局 (第一个)
	private Button submitButton; //提交按钮
	/**
	 * A missing FLAG reads as 0, so it opens input mode.
	 */
	private int certFlag; //0:认证,其他:查看信息
	private EditText nameEdit;
	String inputName;
	private TextView userNameText;
	CertificationInfo certInfo;
	TextView certNameText;
	TextView certTimeText;
	
	/**
	 * Both runnables are built once per activity; infoTask is started from initData in result
	 * mode.
	 */
	Runnable submitTask = new CertLoadTask(this);
	Runnable infoTask = new CertInfoTask(this);
	@SuppressLint("HandlerLeak")
	Handler certHandler = new CertHandler(this);
	
	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification);
		initViews();
		initData();
		initListeners();
	}
	
	/**
	 * 布局初始化
	 */
	private void initViews() {
		topImg = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		userNameText = (TextView) findViewById(R.id.cer_username);
		inputLayout = (LinearLayout) findViewById(R.id.cer_layout1);
		resultLayout = (RelativeLayout) findViewById(R.id.cer_layout2);
		certNameText = (TextView) findViewById(R.id.cer_tName);
		certTimeText = (TextView) findViewById(R.id.cer_time);
		nameEdit = (EditText) findViewById(R.id.cer_edt);
		submitButton = (Button) findViewById(R.id.cer_submit);
		progressLayout = (LinearLayout) findViewById(R.id.cer_pro);
		progressText = (TextView) findViewById(R.id.pro_text);
	}
	
	/**
	 * 执行初始化方法
	 */
	private void initData() {
		topImg.setBackgroundResource(R.drawable.back2);
		titleText.setText("");
		// getExtras() must be non-null, so the page has to be launched with extras.
		certFlag = getIntent().getExtras().getInt("FLAG");
		if(certFlag==0) {
			inputLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			userNameText.setText(""+new EncryptedPreferences(getApplicationContext()).getString("USERNAME", ""));
		}else {
			resultLayout.setVisibility(View.VISIBLE);
			inputLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			progressText.setText("");
			// infoTask runs on a new thread, so this method returns before the result fields are
			// filled.
			new Thread(infoTask).start();
		}
	}
	
	/**
	 * 事件绑定
	 */
	private void initListeners() {
		titleLeft.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_title_left:
			CertificationActivity.this.finish();
			break;
		case R.id.cer_submit:	
			// Trimmed, so a name of only spaces counts as empty.
			inputName = nameEdit.getText().toString().trim();
			if(inputName.equals("")){
				// An empty name sends message 2 to certHandler and shows no dialog.
				certHandler.sendEmptyMessage(2);
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The warning says the name cannot be changed after submission, which is why
			// confirmation comes before any submit.
			builder.setMessage("真实姓名涉及账户资金的安全进出，提交成功后不能再修改，您确认真实姓名填写无误？");
			// Not cancelable: back presses and outside taps do not dismiss it, so one of the two
			// buttons must be chosen.
			builder.setCancelable(false);
			builder.setPositiveButton("", new CertConfirmListener(this))
			.setNegativeButton("", new CertCancelListener(this));
			builder.create();
			builder.show();
			break;
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
