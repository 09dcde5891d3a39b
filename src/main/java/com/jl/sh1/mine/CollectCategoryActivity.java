/*
 * Reuses the shop-operation layout as an entry screen for favourites. It relabels two category
 * texts, hides the remaining rows and separators, and routes the two rows left clickable to
 * MyFavorActivity with flag 0 or 3. The setup order is layout, then bindViews, then initContent,
 * then setListeners, because the later steps use the fields bound first.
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
import com.jl.sh1.geye.MyFavorActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 收藏入口类别
 *
 */
public class CollectCategoryActivity extends Activity implements OnClickListener {
	private ImageView topImage;
	private LinearLayout leftBackLayout;
	
	private TextView titleText;
	private LinearLayout orderLayout;
	private LinearLayout couponLayout;
	private LinearLayout favorLayout;
	
	private LinearLayout ratingLayout;
	private TextView category1Text;
	private TextView category2Text;
	
	private TextView line3Text;
	private TextView line4Text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is shared with other screens, so its extra rows exist and are hidden in
		// initContent rather than absent.
		setContentView(R.layout.activity_shopoperation);
		bindViews();
		initContent();
		setListeners();
	}

	private void bindViews() {
		topImage = (ImageView)findViewById(R.id.top_img);
		leftBackLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		orderLayout = (LinearLayout) findViewById(R.id.spo_scdd);
		couponLayout = (LinearLayout) findViewById(R.id.spo_yhq);
		favorLayout = (LinearLayout) findViewById(R.id.spo_wdsc);
		ratingLayout = (LinearLayout)findViewById(R.id.spo_pjgl);
		category1Text = (TextView)findViewById(R.id.category1);
		category2Text = (TextView)findViewById(R.id.category2);
		line3Text = (TextView)findViewById(R.id.line3);
		line4Text= (TextView)findViewById(R.id.line4);
	}

	private void initContent() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("关注收藏");
		category1Text.setText("商品收藏");
		category2Text.setText("商家关注");
		// The favourite, rating and spo_ddgl rows and the line3 to line5 separators are set GONE,
		// leaving the spo_scdd and spo_yhq rows, which are the only rows given listeners.
		favorLayout.setVisibility(View.GONE);
		ratingLayout.setVisibility(View.GONE);
		findViewById(R.id.spo_ddgl).setVisibility(View.GONE);
		line3Text.setVisibility(View.GONE);
		line4Text.setVisibility(View.GONE);
		findViewById(R.id.line5).setVisibility(View.GONE);
	}

	private void setListeners() {
		leftBackLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.common_title_left:
				finish();
				break;
			case R.id.spo_scdd: 
				intent = new Intent(getApplicationContext(), MyFavorActivity.class);
				// The first row opens MyFavorActivity with flag 0 and the second row opens it with
				// flag 3.
				intent.putExtra("flag", 0);
				// MyFavorActivity.instance is a static reference. When it is non-null, that
				// activity is finished before the new one starts, so opening the other category
				// replaces the open screen instead of stacking a second copy.
				if(MyFavorActivity.instance != null){
					MyFavorActivity.instance.finish();
				}
				startActivity(intent);
				break;
			case R.id.spo_yhq:
				intent = new Intent(getApplicationContext(), MyFavorActivity.class);
				intent.putExtra("flag", 3);
				if(MyFavorActivity.instance != null){
					MyFavorActivity.instance.finish();
				}
				startActivity(intent);
				break;
		}
	}
}
