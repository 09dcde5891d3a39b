/*
 * Shows one message, identified by the "mid" extra together with the "flag" and "title" extras,
 * and lets the user delete it or reply. loader runs on a new thread at each resume. Deleting goes
 * through a non-cancelable confirmation dialog whose buttons are handled by DismissDialogListener
 * and ConfirmDeleteListener. showDeleteProgress and dismissDeleteProgress form a pair around a
 * blocking progress dialog.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import bean.MailDetail;

public class MessageDetailActivity extends Activity implements View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	ImageView topRight, topRight1;

	TextView detailTitle;
	TextView author;
	TextView content;
	String messageId, messageTitle, pendingId;
	MailDetail message;
	int flag;

	private ProgressDialog progressDialog;

	LinearLayout progress;
	Runnable deleter = new DeleteMessageTask(this);
	Runnable loader = new LoadMessageDetailTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new MessageDetailHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_msgdetail);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new Thread(loader).start();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topRight = (ImageView) findViewById(R.id.top_right);
		detailTitle = (TextView) findViewById(R.id.mdetai_title);
		author = (TextView) findViewById(R.id.mdetai_auth);
		content = (TextView) findViewById(R.id.mdetai_content);
		progress = (LinearLayout) findViewById(R.id.progress);
		topRight1 = (ImageView) findViewById(R.id.top_right1);
	}

	private void initData() {
		// The launching intent must carry extras, and getInt returns 0 for "flag" when it is
		// absent.
		flag = getIntent().getExtras().getInt("flag");
		messageId = getIntent().getExtras().getString("mid");
		messageTitle = getIntent().getExtras().getString("title");

		topImage.setBackgroundResource(R.drawable.back2);

	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		topRight.setOnClickListener(this);
		topRight1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.top_right:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除消息?");
			builder.setCancelable(false);
			// The positive slot carries the cancel label and the negative slot the confirm label,
			// so the confirm action is wired to the negative button.
			builder.setPositiveButton("取消", new DismissDialogListener(this))
					.setNegativeButton("确定", new ConfirmDeleteListener(this));
			builder.create();
			builder.show();
			break;
		case R.id.top_right1:
			// Reply waits until message is loaded, because the recipient name comes from its
			// sender.
			if (message == null) {
				break;
			}
			Intent intent = new Intent(getApplicationContext(),
					SendMessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("name", message.sender);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Creates a new non-cancelable dialog on each call and replaces the stored reference. The
	 * dialog stays up until dismissDeleteProgress runs.
	 */
	void showDeleteProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在删除...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * The null check and the reset to null make repeated calls harmless.
	 */
	void dismissDeleteProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
