/*
 * Settings screen with three actions: a switch tied to the "ISCLOSE" preference, a cache-clearing
 * entry that asks for confirmation and shows the current cache size, and a blacklist entry that
 * requires login. Clicks run through onClick. The switch and both dialog buttons use separate
 * listener classes, each given this activity.
 */
package com.jl.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CommonUtils;
import com.jl.sh1.im.BlacklistActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.SwitchButton;
import common.CacheUtil;
import prefs.EncryptedPreferences;

public class SetttingActivity extends Activity implements View.OnClickListener {

	View dividerView;
	private LinearLayout titleLeft,blackListLayout;
	private ImageView topImage;
	private TextView clearCacheText, titleMiddle;
	private SwitchButton  switchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		initData();
		bindListeners();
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

	private void initViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);

		clearCacheText = (TextView) findViewById(R.id.clearcahe);
		switchButton=(SwitchButton)findViewById(R.id.switch_gw);
		blackListLayout = (LinearLayout) findViewById(R.id.black_list);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("系统设置");
		EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
		// A missing ISCLOSE value counts as true, so the switch starts checked until the
		// preference is stored otherwise.
		if(prefs.getBoolean("ISCLOSE",true)){
			switchButton.setChecked(true);
		}else{
			switchButton.setChecked(false);
		}
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		clearCacheText.setOnClickListener(this);
		blackListLayout.setOnClickListener(this);
		switchButton.setOnCheckedChangeListener(new SwitchCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.clearcahe:
			AlertDialog.Builder cacheBuilder = new AlertDialog.Builder(this);
			// If reading the size throws, the empty default keeps the prompt readable without a
			// size.
			String size = "";
			try {
				size = CacheUtil.getCacheSize(getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
			cacheBuilder.setMessage("确定清除" + size + "缓存?");
			// Back and outside taps cannot dismiss the dialog; only one of its two buttons closes
			// it.
			cacheBuilder.setCancelable(false);
			// Each label is paired with its matching listener: the cancel label with
			// CancelClickListener in the positive slot, the confirm label with
			// ConfirmClickListener in the negative slot.
			cacheBuilder.setPositiveButton("取消", new CancelClickListener(this))
					.setNegativeButton("确定", new ConfirmClickListener(this));
			cacheBuilder.create();
			cacheBuilder.show();
			break;
		case R.id.black_list:
			// Without a login the blacklist is not opened; CommonUtils opens the login screen
			// instead.
			if (CommonUtils.isLoggedIn(getApplicationContext())) {
				startActivity(new Intent(this, BlacklistActivity.class));
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}
			break;
		}
	}
}
