/*
 * Shows one organisation's introduction. A background thread fetches the text by id and kind, and
 * the handler renders it as HTML or shows a toast on failure.
 */
package com.jl.shop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.api.ShopApi;
import app.api.ToastUtil;

/**
 * 公棚、协会、俱乐部或鸽舍的简介：按 "id" 与 "position"（0 至 3）载入
 */
public class SoIntroActivity extends Activity implements View.OnClickListener {

	/**
	 * The "position" extra indexes this array; any value outside 0 to 3 throws in onCreate.
	 */
	private static final String[] TITLES = { "公棚简介", "协会简介", "俱乐部简介", "鸽舍简介" };

	String id;
	int position;
	TextView introText;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			findViewById(R.id.progress).setVisibility(View.GONE);
			// A null result from the fetch is treated as a network failure.
			if (msg.obj == null) {
				ToastUtil.showToast(getApplicationContext(), "网络异常");
			} else {
				introText.setText(Html.fromHtml((String) msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sointro);
		id = getIntent().getStringExtra("id");
		position = getIntent().getIntExtra("position", 0);
		((TextView) findViewById(R.id.common_title_middle)).setText(TITLES[position]);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		introText = (TextView) findViewById(R.id.sointro_text);
		new Thread() {
			@Override
			public void run() {
				// The fetched string travels in msg.obj, so the handler needs no shared field.
				handler.obtainMessage(0, ShopApi.getIntro(id, position)).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
