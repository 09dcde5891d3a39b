/*
 * Collects a message for the shop given in the "shop_id" extra and sends it on a worker thread.
 * Two check boxes keep the integer flags qqMode and anonymousMode in step with their checked
 * state. On submit, validateInput checks the content and settles userName, and only then is a
 * non-cancelable progress dialog shown and submitTask started. dismissProgress closes that dialog
 * only while the activity is still alive.
 */
package com.jl.sh1.zhanting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.api.ToastUtil;
import model.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class LeaveMessageActivity extends Activity implements View.OnClickListener{
	private LinearLayout titleLeft;
	private TextView titleText;
	private ImageView topImage;
	EditText nameInput;
	private TextView submitButton;//提交
	private CheckBox qqCheckBox,anonymousCheckBox;
	private EditText contentInput;
	private ProgressDialog progressDialog;
	/**
	 * 1 while the QQ box is checked, 0 otherwise.
	 */
	int qqMode = 0;
	int anonymousMode = 0;//0是显示真实姓名，1是手机中信网友
	String shopId;
	String content,userName;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	ApiResult submitResult = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leavemessage);
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		
		contentInput = (EditText)findViewById(R.id.lmsg_content);
		nameInput = (EditText)findViewById(R.id.lmsg_edt_name);
		qqCheckBox = (CheckBox)findViewById(R.id.lmsg_cb_qqh);
		anonymousCheckBox = (CheckBox)findViewById(R.id.lmsg_cb_nm);
		submitButton = (TextView)findViewById(R.id.lmsg_submit);
	}
	
	private void initData(){
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("提交留言");
		// The shop id comes only from the intent; extras must be present.
		shopId = getIntent().getExtras().getString("shop_id");
	}
	
	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		qqCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
					qqMode = 1;
				else
					qqMode = 0;
			}
		});
		anonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
					anonymousMode = 1;
				else
					anonymousMode = 0;
			}
		});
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
		case R.id.lmsg_submit://提交留言
			if(validateInput()){
				showProgress("提交中...");
				new Thread(submitTask).start();
			}
			break;
		default:
			break;
		}
	}
	
	private boolean validateInput(){
		boolean valid = false;
		// Content is trimmed first, so a message of only spaces counts as empty and is rejected.
		content = contentInput.getText().toString().trim();
		if(content.equals("")){
			ToastUtil.showToast(getApplicationContext(), "内容不能为空！");
			return valid;
		}
		// Without the anonymous flag the typed name is required. With it, any typed name is
		// ignored and the fixed nickname is used.
		if(anonymousMode == 0){
			userName = nameInput.getText().toString().trim();
			if(userName.equals("")){
				ToastUtil.showToast(getApplicationContext(), "姓名不能为空！");
				return valid;
			}
		}else
			userName = "手机中信网友";
		valid = true;
		return valid;
	}
	
	/**
	 * One Runnable instance is reused by every submit thread.
	 */
	Runnable submitTask  = new LeaveMessageSubmitTask(this);
	
	Handler handler = new LeaveMessageHandler(this);
	
	void showProgress(String msg){
    	// Each call builds a new dialog and overwrites the field, so only the latest dialog can be
    	// dismissed through dismissProgress.
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage(msg);
    	progressDialog.setCancelable(false);
    	progressDialog.show();
    }
    
    void dismissProgress(){
    	// Dismissing is skipped once the activity is no longer alive. Setting the field to null
    	// makes a second call do nothing.
    	if(ToastUtil.isActivityAlive(LeaveMessageActivity.this) && (progressDialog != null)){
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
    }
}
