/*
 * Hosts the store's shopping cart. One cart fragment fills the content area. Static fields expose
 * this screen and its total label to code that holds no reference to it.
 */
package com.jl.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.ShopCartFragment;

/**
 * 商城购物车：ShopCartFragment（position 1，商城），底部为选中商品的合计
 */
public class ShoppingCartActivity extends FragmentActivity implements View.OnClickListener {

	public static Context context = null;
	/**
	 * instance and totalText are reset to null in onDestroy, so callers must check them for null
	 * before use.
	 */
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
		// 页面加入后才可见，可见时加载购物车
		ShopCartFragment fragment = ShopCartFragment.newInstance(1);
		// commitNow adds the fragment synchronously, so it is already attached when the visibility
		// hint is set on the next line.
		getSupportFragmentManager().beginTransaction().add(R.id.shopcart_content, fragment).commitNow();
		fragment.setUserVisibleHint(true);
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
