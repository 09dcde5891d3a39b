/*
 * Base for the chat screens: back closes the screen for a layout's onClick, and onResume and
 * onPause report to the Umeng analytics agent in pairs.
 */
package com.jl.sh1.im;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 聊天模块各页面的基类：标题栏的返回按钮（布局里 android:onClick="back"）关闭页面
 */
public class BaseActivity extends FragmentActivity {

	public void back(View view) {
		finish();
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
