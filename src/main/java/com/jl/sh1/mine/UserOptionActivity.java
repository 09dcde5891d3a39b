/*
 * Shows the member maintenance menu. Its three option rows open the profile editor, the security
 * info screen and the password editor, and the title-bar back area closes it. Views are found
 * first, then the title is set, then listeners are attached, and every tap is dispatched by view
 * id in onClick. Analytics sessions are resumed in onResume and paused in onPause.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

public class UserOptionActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private LinearLayout backLayout;
	private ImageView topImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useroption);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.common_title_middle);
		backLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
	}
	
	private void initListeners() {
		backLayout.setOnClickListener(this);
		// The option rows are looked up only to attach this activity as their listener; no field
		// keeps them.
		findViewById(R.id.option_userinfo).setOnClickListener(this);
		findViewById(R.id.option_safeinfo).setOnClickListener(this);
		findViewById(R.id.option_psd).setOnClickListener(this);
	}
	
	private void initData() {
		titleView.setText("会员信息维护");
		topImage.setBackgroundResource(R.drawable.back2);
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
		// Each option starts a new activity on top of this menu without finishing it, so returning
		// from any of them lands back here.
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.option_safeinfo:
			startActivity(new Intent(getApplicationContext(), UserSafeInfoActivity.class));
			break;
		case R.id.option_userinfo:
			startActivity(new Intent(getApplicationContext(), UserInfoActivity.class));
			break;
		case R.id.option_psd:
			startActivity(new Intent(getApplicationContext(), PwdEditActivity.class));
			break;
		}
	}

}
