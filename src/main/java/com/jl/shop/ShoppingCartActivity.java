package com.jl.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.ShopCartFragment;

/**
 * 商城购物车：一页 ShopCartFragment（position 1，商城），底部为选中商品的合计
 */
public class ShoppingCartActivity extends FragmentActivity implements View.OnClickListener {

	public static Context context = null;
	public static ShoppingCartActivity instance = null;
	public static TextView totalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		setContentView(R.layout.activity_shoppingcart);
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		((TextView) findViewById(R.id.common_title_middle)).setText("购物车");
		findViewById(R.id.common_title_left).setOnClickListener(this);
		totalText = (TextView) findViewById(R.id.shopcar_total);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return ShopCartFragment.newInstance(1);
			}

			@Override
			public int getCount() {
				return 1;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		totalText = null;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
