/*
 * Feedback form that submits a message, and optionally one picked picture, on a background thread.
 * Launching with any extras switches the title and hint. A non-empty "gpid" extra also shows the
 * title field and hides the picture picker. Submit reads USERID from EncryptedPreferences. When
 * there is a user id and the text is not blank, it shows a progress dialog and starts submitTask,
 * or submitImageTask once a picture has been picked through SeclectPicActivity. feedbackUrl and
 * feedbackParams read userId and content, which a submit click sets first.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import prefs.EncryptedPreferences;

import java.io.File;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code for SeclectPicActivity; onActivityResult reads the picked path only under this
	 * code.
	 */
	public static final int REQUEST_PICK_IMAGE = 3;
	
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	private LinearLayout titleRight;
	private TextView rightText;
	private EditText msgEdit;
	private TextView feedbackHint;
	String content;
	private ProgressDialog progressDialog;
	ApiResult submitResult;
	
	/**
	 * An empty groupId means general feedback, and an empty imagePath means no picture was picked.
	 */
	String groupId = "";
	String imagePath = "";
	EditText titleEdit;
	private LinearLayout peatSelectLayout;
	private ImageView peatImage;
	String extraPath;
	

	@SuppressLint("HandlerLeak") Handler handler = new FeedbackHandler(this);
	Runnable submitTask = new FeedbackSubmitTask(this);
	Runnable submitImageTask = new FeedbackImageSubmitTask(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		msgEdit = (EditText) findViewById(R.id.msg);
		titleEdit = (EditText) findViewById(R.id.title);
		feedbackHint = (TextView) findViewById(R.id.feedback);
		peatSelectLayout = (LinearLayout) findViewById(R.id.peat_select);
		peatImage = (ImageView) findViewById(R.id.peat_image);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		rightText.setText("提交");
		rightText.setTextColor(getResources().getColor(R.color.orange));
		titleText.setText("客户反馈");
		rightText.setTextSize(14);
		// Any extras switch the wording; "gpid" defaults to "", so extras without it still use the
		// general URL in feedbackUrl.
		if (getIntent().getExtras() != null) {
			groupId = getIntent().getExtras().getString("gpid", ""); 
			msgEdit.setHint("请输入您的反馈内容");
			titleText.setText("给公棚的反馈");
			feedbackHint.setVisibility(View.VISIBLE);
		}
		if (!groupId.equals("")) {
			titleEdit.setVisibility(View.VISIBLE);
			peatSelectLayout.setVisibility(View.GONE);
		}
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		peatSelectLayout.setOnClickListener(this);
		peatImage.setOnClickListener(this);
	}
	
	String userId;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left: 
			confirmExit();
			break;
		case R.id.common_title_right:
			// Read again on each submit, so a login made after the screen opened is picked up.
			userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
			content = msgEdit.getText().toString().trim();
			if (!userId.equals("")) {
				if (content.equals("")) {
					// Message 1 means blank content and message 2 means no user id; both go to
					// handler instead of sending.
					handler.sendEmptyMessage(1);
				} else {
					showProgress();
					// The task is chosen by whether a picture path is set.
					if (imagePath.equals("")) {
						new Thread(submitTask).start();
					} else {
						new Thread(submitImageTask).start();
					}
				} 
			} else {
				handler.sendEmptyMessage(2);
			}
			break;
		// The thumbnail and the picker row both open the same picture chooser.
		case R.id.peat_image:
			startActivityForResult(new Intent(this,SeclectPicActivity.class), REQUEST_PICK_IMAGE);
			break;
		case R.id.peat_select:
			startActivityForResult(new Intent(this,SeclectPicActivity.class), REQUEST_PICK_IMAGE);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through confirmExit so non-blank text asks before leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		// Only back is consumed; other keys keep their normal handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Blank text finishes at once. Otherwise a dialog that cannot be cancelled offers "取消" on the
	 * positive button and "退出" on the negative button, each with its own listener holding this
	 * activity.
	 */
	void confirmExit() {
		if (msgEdit.getText().toString().trim().equals("")) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("退出此次编辑?");  
			builder.setCancelable(false);
			builder.setPositiveButton(
					"取消", new ExitCancelListener(this))
					.setNegativeButton("退出",new ExitConfirmListener(this));
			builder.create();
			builder.show();
		}
	}
	
	/**
	 * Cannot be cancelled, so it stays up until dismissProgress is called.
	 */
	void showProgress() {
		progressDialog = new ProgressDialog(FeedBackActivity.this);
		progressDialog.setMessage("正在提交..."); 
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	/**
	 * Clears the reference, so a second call does nothing.
	 */
	void dismissProgress() {
		if ((progressDialog != null))
		{
			progressDialog.dismiss();
			progressDialog = null;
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_PICK_IMAGE) {
				imagePath = data.getStringExtra("image/*");
				peatImage.setImageBitmap(loadScaledBitmap(imagePath));
				peatSelectLayout.setVisibility(View.GONE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// Decodes the picked file and rotates it by its stored orientation
	private Bitmap loadScaledBitmap(String path) {
		File f = new File(path);
		Bitmap bitmap = null;
		if (f.exists()) {
			bitmap = BitmapFactory.decodeFile(path);
		}
		int degrees = BitmapUtil.readPictureDegree(path);
		Bitmap rotaBitmap = BitmapUtil.rotateBitmap(degrees, bitmap);
		return rotaBitmap;
	}
	

	/** 反馈的提交地址：带 gpid 时给公棚 */
	String feedbackUrl() {
		// With groupId "" the URL is feedbackUrl + userId + "&act=add". With groupId "7" it is
		// userQuestionUrl + userId + gpIdParam + "7" + "&act=add".
		return groupId.equals("") ? ApiUrls.feedbackUrl + userId + "&act=add"
				: ApiUrls.userQuestionUrl + userId + ApiUrls.gpIdParam + groupId + "&act=add";
	}

	/**
	 * The title is read from titleEdit even when that field is hidden, in which case it is
	 * whatever the field holds, normally empty.
	 */
	List<NameValuePair> feedbackParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("title", titleEdit.getText().toString().trim()));
		params.add(new BasicNameValuePair("content", content));
		return params;
	}
}
