/*
 * Acts as the entry screen for the user's articles: three rows each open MyArticleActivity, and
 * the back button finishes the screen. The layout is inflated first, then views are bound, texts
 * set and click listeners attached, in that order, because each later step uses the fields bound
 * before it. The right-hand title layout gets a listener, but onClick has no case for it.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的文章界面
 */
public class ArticleActivity extends Activity implements OnClickListener {
	
	private TextView titleText;
	private LinearLayout leftBackLayout;
	private LinearLayout rightLayout;
	private ImageView topImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allarticle);
		// bindViews must precede initContent and setListeners, since both use the fields it fills.
		bindViews();
		initContent();
		setListeners();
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

	private void bindViews() {
		titleText= (TextView) findViewById(R.id.common_title_middle);
		leftBackLayout=(LinearLayout)findViewById(R.id.common_title_left);
		rightLayout=(LinearLayout)findViewById(R.id.common_title_right);
		topImage = (ImageView)findViewById(R.id.top_img);
	}

	private void initContent() {
		titleText.setText("我的文章");
		topImage.setBackgroundResource(R.drawable.back2);
	}

	private void setListeners() {
		leftBackLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		findViewById(R.id.allarticle_tgwz).setOnClickListener(this);
		findViewById(R.id.allarticle_zlwz).setOnClickListener(this);
		findViewById(R.id.allarticle_gswz).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_title_left:
				finish();
				break;
			// All three rows start the same activity and differ only in the "from" extra, 0, 1 or
			// 2, in the order the rows are listed.
			case R.id.allarticle_tgwz:
				startActivity(new Intent(getApplicationContext(),MyArticleActivity.class).putExtra("from", 0));
				break;
			case R.id.allarticle_zlwz:
				startActivity(new Intent(getApplicationContext(),MyArticleActivity.class).putExtra("from", 1));
				break;
			case R.id.allarticle_gswz:
				startActivity(new Intent(getApplicationContext(),MyArticleActivity.class).putExtra("from", 2));
				break;
		}
	}
}
