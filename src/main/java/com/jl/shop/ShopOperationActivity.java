/*
 * Menu screen where each row starts another activity and the back button finishes this one.
 * Listeners are attached once in onCreate, and onClick dispatches on the clicked view's id.
 * Analytics are told about pause and resume.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.geye.CouponActivity;
import com.jl.sh1.geye.MyFavorActivity;
import com.jl.sh1.mine.CollectCategoryActivity;
import com.jl.sh1.mine.MyReputationActivity;
import com.umeng.analytics.MobclickAgent;

public class ShopOperationActivity extends Activity implements View.OnClickListener {

	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	private LinearLayout orderLayout;
	private LinearLayout couponLayout;
	private LinearLayout favoriteLayout;
	private LinearLayout reviewLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopoperation);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		topImage = (ImageView) this.findViewById(R.id.top_img);
		titleLeft = (LinearLayout) this.findViewById(R.id.common_title_left);
		titleMiddle = (TextView) this.findViewById(R.id.common_title_middle);
		orderLayout = (LinearLayout) this.findViewById(R.id.spo_scdd);
		couponLayout = (LinearLayout) this.findViewById(R.id.spo_yhq);
		favoriteLayout = (LinearLayout) this.findViewById(R.id.spo_wdsc);
		reviewLayout = (LinearLayout) this.findViewById(R.id.spo_pjgl);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		// This row has no field; its listener is attached straight from the lookup.
		this.findViewById(R.id.spo_ddgl).setOnClickListener(this);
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
		Intent intent = null;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.spo_scdd:
			startActivity(new Intent(getApplicationContext(), EShopOrderActivity.class));
			break;
		case R.id.spo_yhq:
			startActivity(new Intent(getApplicationContext(), CouponActivity.class));
			break;
		// Any existing MyFavorActivity instance is finished before CollectCategoryActivity starts
		// with flag 0.
		case R.id.spo_wdsc:
			intent = new Intent(getApplicationContext(), CollectCategoryActivity.class);
			intent.putExtra("flag", 0);
			if (MyFavorActivity.instance != null) {
				MyFavorActivity.instance.finish();
			}
			startActivity(intent);
			break;
		case R.id.spo_pjgl:
			// The reviews row opens MyReputationActivity with flag 1.
			intent = new Intent(getApplicationContext(), MyReputationActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;
		case R.id.spo_ddgl:
			startActivity(new Intent(getApplicationContext(), AddressActivity.class));
			break;
		default:
			break;
		}
	}
}
