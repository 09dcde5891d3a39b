/*
 * Shows one system message. onCreate reads the push id, looks up the views and then starts
 * SystemMessagesLoadTask on a background thread, with SystemMessagesHandler as the activity's
 * handler. LinkSpan is the clickable span type that sends a link's URL to HelpWebActivity.
 */
package com.jl.sh1.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import model.Detail;

/**
 * One system message (extra "id", the push id), from the system message list or an opened
 * notification; links in it open in the app's web screen.
 */
public class SystemMessagesActivity extends Activity implements View.OnClickListener {
	String id;
	Detail detail;
	View loadingView;
	TextView titleText, contentText, timeText, sourceText;
	LinearLayout extraLayout;
	@SuppressLint("HandlerLeak")
	Handler handler = new SystemMessagesHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		// null when the extra is absent.
		id = getIntent().getStringExtra("id");
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		((TextView) findViewById(R.id.common_title_middle)).setText("系统消息");
		findViewById(R.id.common_title_left).setOnClickListener(this);
		loadingView = findViewById(R.id.sysmsg_loading);
		titleText = (TextView) findViewById(R.id.sysmsg_title);
		contentText = (TextView) findViewById(R.id.sysmsg_content);
		timeText = (TextView) findViewById(R.id.sysmsg_time);
		sourceText = (TextView) findViewById(R.id.sysmsg_source);
		extraLayout = (LinearLayout) findViewById(R.id.sysmsg_extra);
		// Started last, so every view field is already set before any background work begins.
		new Thread(new SystemMessagesLoadTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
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

	// 正文链接点击后在内置网页中打开
	class LinkSpan extends ClickableSpan {
		/**
		 * The URL this span opens.
		 */
		private String url;

		LinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			// HelpWebActivity receives the URL in "str" and an empty "title".
			Intent intent = new Intent(getApplicationContext(), HelpWebActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("str", url);
			startActivity(intent);
		}
	}
}
