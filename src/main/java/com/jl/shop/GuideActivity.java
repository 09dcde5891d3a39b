/*
 * Shows the first-launch guide; its enter button records that the guide has been seen and opens
 * the main screen.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.data.CommonUtils;

/**
 * 引导页：第一次启动时显示，进入后不再显示
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features are fixed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// commit writes the flag synchronously, so it is saved before the main screen
				// opens and this screen closes.
				getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
				CommonUtils.openMain(getApplicationContext());
				finish();
			}
		});
	}
}
