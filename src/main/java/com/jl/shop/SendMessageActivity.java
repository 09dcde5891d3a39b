/*
 * Composes and sends a message. Recipients, title and content come from three edit fields and are
 * checked for emptiness. When all are filled, they go to a SendMessageRunnable on a new thread
 * together with the user id from EncryptedPreferences. A non-cancelable progress dialog is shown
 * first. SendMessageHandler receives the activity and the empty-field codes, and the caller's
 * "name" extra prefills the recipient field.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.ApiResult;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;

/* 发送信息 */
public class SendMessageActivity extends Activity implements View.OnClickListener {
	// data
	private String sender;
	ApiResult sendResult;
	private ProgressDialog progressDialog;
	// view
	private ImageView topImage;
	private LinearLayout titleLeft, titleRight;
	private TextView titleMiddle, rightText, addRecipientText;
	private EditText recipientsEdit, titleEdit, contentEdit;

	@SuppressLint("HandlerLeak")
	Handler handler = new SendMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmsg);
		initViews();
		initData();
		bindListeners();
	}
	/**
	 * 初始化组件
	 */
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		recipientsEdit = (EditText) findViewById(R.id.sendmsg_recipients);
		titleEdit = (EditText) findViewById(R.id.sendmsg_title);
		contentEdit = (EditText) findViewById(R.id.sendmsg_content);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		addRecipientText = (TextView) findViewById(R.id.sendmsg_add);
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("发信息");
		rightText.setTextColor(getResources().getColor(R.color.orange));
		rightText.setTextSize(14);
		rightText.setText("发送");
		// The intent must carry extras with a non-null "name" string. Its label prefix is stripped
		// so only the name remains; an empty result leaves the recipient field blank.
		sender = getIntent().getExtras().getString("name");
		sender = sender.replace("发件人：", "");
		if(!sender.equals("")){
			recipientsEdit.setText(sender);
		}
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		addRecipientText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		/** 发送消息 */
		case R.id.common_title_right:
			// Every space is removed, not just those at the ends, so "a b" becomes "ab". The same
			// applies to title and content.
			String recipients = recipientsEdit.getText().toString().trim().replace(" ", "");
			String title = titleEdit.getText().toString().trim().replace(" ", "");
			String content = contentEdit.getText().toString().trim().replace(" ", "");
			EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
			String userid = prefs.getString("USERID", "");
			// Fields are checked in this order, and the first empty one sends code 1 (recipients),
			// 2 (title) or 3 (content) to the handler. No thread starts in those cases.
			if (!recipients.equals("")) {
				if (!title.equals("")) {
					if(!content.equals("")){
						showProgress();
						new Thread(new SendMessageRunnable(this, userid, title,recipients, content)).start();
					}else{
						handler.sendEmptyMessage(3);
					}
				} else {
					handler.sendEmptyMessage(2);
				}
			} else {
				handler.sendEmptyMessage(1);
			}
			break;
		/** 获取联系人 */
		case R.id.sendmsg_add:
			// The activity finishes before the address book opens, so leaving the address book
			// does not return to this form.
			finish();
			startActivity(new Intent(getApplicationContext(),
					AddressBookActivity.class));
			break;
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
	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送...");
		// Not cancelable, so the dialog stays until dismissProgress is called.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
