/*
 * Shows the about screen: a title bar with a back button and a right-hand text link, plus a
 * contact row. All taps go through one onClick. Back finishes the screen, the right link opens
 * HelpWebActivity on the site's home page, and the contact row fires a chat URI at whatever
 * installed app handles it.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity implements OnClickListener {
	private TextView titleText;
	private LinearLayout leftBackLayout;
	private LinearLayout rightLayout;
	private TextView rightText;
	private ImageView topImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		// bindViews must run first, because initContent and setListeners dereference the fields it
		// assigns and would throw NullPointerException on unset views.
		bindViews();
		initContent();
		setListeners();
	}

	private void bindViews() {
		titleText = (TextView) findViewById(R.id.common_title_middle);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		leftBackLayout = (LinearLayout) findViewById(R.id.common_title_left);
		rightLayout = (LinearLayout) findViewById(R.id.common_title_right);
		topImage = (ImageView)findViewById(R.id.top_img);
	}

	private void setListeners() {
		leftBackLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		findViewById(R.id.about_qq).setOnClickListener(this);		
	}

	private void initContent() {
		titleText.setText(R.string.about);
		rightText.setText("电脑版");
		topImage.setBackgroundResource(R.drawable.back2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent is called in onResume and again in the matching onPause so that it
		// can pair the two calls into a session for this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.common_title_left:
				finish();
				break;
			case R.id.common_title_right:
				// HelpWebActivity receives the page title in "title" and the URL to load in "str".
				intent = new Intent(getApplicationContext(), HelpWebActivity.class)
					.putExtra("title", "网站首页")
					.putExtra("str", "http://www.site.example/");
				startActivity(intent);
				break;
			case R.id.about_qq:
				intent = new Intent(
				        	Intent.ACTION_VIEW,
				        	Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1"));
				// startActivity throws ActivityNotFoundException when no installed app handles the
				// mqqwpa scheme, and catching it turns that case into a toast instead of a crash.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					ToastUtil.showToast(this, "未安装QQ");
				}
				break;
		}
	}
}
