/*
 * Lets the user pick one of the member accounts registered under a phone number, so one can be
 * used to log in. The phone and password arrive as the "tel" and "psd" extras. UserListLoader
 * fetches the accounts on a thread, and UserListHandler receives this activity and works with
 * accounts, accountNames and the adapter. UserItemClickListener handles taps on the list.
 * showProgress and dismissProgress manage a non-cancelable logging-in dialog.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import common.AccountItem;
import model.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends Activity implements View.OnClickListener {
    private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	String password,userName,phone,userId;
	String selectedName, selectedId;
	List<AccountItem> accounts = new ArrayList<AccountItem>();
	List<String> accountNames = new ArrayList<String>();
	ArrayAdapter<String> accountAdapter;
	ListView listView;
	LinearLayout progressLayout;
	ApiResult userInfo;
	private ProgressDialog progressDialog;
	private TextView hintText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userlist);
		initViews();
		initData();
		initListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The thread starts only while no accounts are held. Later resumes just refresh the
		// adapter, which must have been created by then.
		if (accounts == null || accounts.size() == 0) {
			progressLayout.setVisibility(View.VISIBLE);
			new Thread(loadTask).start();
		} else
			accountAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initViews() {
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleMiddle = (TextView)findViewById(R.id.common_title_middle);
		listView = (ListView) findViewById(R.id.listView);
		progressLayout = (LinearLayout)findViewById(R.id.userlist_progress);
		hintText=(TextView)findViewById(R.id.whatisthis);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("选择帐号");
		
		// Precondition: the starting Intent must carry extras with "tel" and "psd", because
		// getExtras() is dereferenced directly.
		phone=getIntent().getExtras().getString("tel");
		password=getIntent().getExtras().getString("psd");
		
		hintText.setText("以下是手机号"+phone+"注册过的会员名，请选择一个会员名登录。");
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		listView.setOnItemClickListener(new UserItemClickListener(this));
	}

	Runnable loadTask = new UserListLoader(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new UserListHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}
	
	/**
	 * Not cancelable, unlike the auction screen's dialog, so the user cannot dismiss it while it
	 * shows.
	 */
	void showProgress(){
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("登录中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Nulls the reference after dismissing, so calling this again does nothing.
     */
    void dismissProgress(){
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
}
