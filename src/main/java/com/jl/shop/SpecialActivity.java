/*
 * Shows a fixed title and the description passed in the launching intent's "ztdes" extra, and the
 * back control finishes the screen. onResume and onPause report the session to the analytics
 * agent.
 */
package com.jl.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class SpecialActivity extends Activity implements View.OnClickListener {
	
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;
	private TextView descText;
	
	private String description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special);
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		descText = (TextView) findViewById(R.id.only);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("专题说明");
		// Requires the intent to carry extras; a missing "ztdes" gives null, which TextView shows
		// as empty text.
		description = getIntent().getExtras().getString("ztdes");
		descText.setText(description);
	}
	
	private void initListeners() {
		titleLeftLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Must stay paired with the MobclickAgent.onPause call below so each analytics session is
		// closed.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
