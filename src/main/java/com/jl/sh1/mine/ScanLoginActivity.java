/*
 * Asks the member to confirm or refuse a login request identified by the "key" extra, which
 * initData reads once. The back arrow and the cancel button both just finish. The confirm button
 * starts a PhoneFocusTask built with this activity on a new thread, with no dialog and no guard
 * against repeated taps. handler, key, params and loginResult are package-private, so helper
 * classes in this package can reach them.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;

/**
 * 二维码扫描登录
 *
 */
public class ScanLoginActivity extends Activity implements View.OnClickListener {

	private ImageView topImage;// 标题左边按钮图标
	private LinearLayout titleLeft;// 标题左边
	private FrameLayout titleLayout;// 标题布局
	private TextView sureButton, cancelButton;// 同意登录,取消按钮
	String key;// 页面传入的key
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	ApiResult loginResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanlogin);
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		sureButton = (TextView) findViewById(R.id.scan_sure);
		cancelButton = (TextView) findViewById(R.id.scan_cancle);
	}

	private void setListeners() {
		// 左右监听设置
		titleLeft.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleLayout.setBackgroundResource(R.color.white);
		// getExtras() returns null when the intent has no extras; a missing "key" entry leaves key
		// null.
		key = getIntent().getExtras().getString("key");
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_title_left:
		// Fall-through: both ids reach the same finish() call.
		case R.id.scan_cancle:
			finish();
			break;
		case R.id.scan_sure:
			//登录
			new Thread(new PhoneFocusTask(this)).start();
			break;
		default:
			break;
		}

	}

	/**
	 * Suppresses the lint warning about a Handler that may keep a reference to this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new TelFocusTask(this);// 网络工作者线程返回处理
}
