package com.jl.sh1.asked;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import ask.model.ExpertDetail;
import model.ApiResult;

/**
 * 专家设置：专家页（ExpertDetailActivity）打开，改询问价格、邮箱和简介
 */
public class AskSettingActivity extends Activity implements View.OnClickListener {
	long expertId;
	ExpertDetail expert;
	ApiResult result;
	String price, email, intro;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	View loadingView;
	EditText priceView, emailView, introView;
	private ProgressDialog progressDialog;

	Handler handler = new AskSettingHandler(this);
	Runnable saveTask = new AskSettingSaveTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_setting);
		loadingView = findViewById(R.id.pro);
		priceView = (EditText) findViewById(R.id.ask_setting_price);
		emailView = (EditText) findViewById(R.id.ask_setting_email);
		introView = (EditText) findViewById(R.id.ask_setting_intro);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.ask_setting_save).setOnClickListener(this);
		expertId = getIntent().getLongExtra("expert_id", 0);
		new Thread(new AskSettingLoadTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.ask_setting_save:
			price = priceView.getText().toString();
			email = emailView.getText().toString().trim();
			intro = introView.getText().toString().trim();
			progressDialog = ProgressDialog.show(this, null, getString(R.string.dl_waiting));
			new Thread(saveTask).start();
			break;
		}
	}

	void hideProgress() {
		if (progressDialog != null) {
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
}
