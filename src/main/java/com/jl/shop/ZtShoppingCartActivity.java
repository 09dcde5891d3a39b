/*
 * Shows the shopping cart. Each resume shows the progress layout and reloads the cart on a
 * background thread, and pull-to-refresh reloads it the same way. The title's right button
 * switches edit mode, showing or hiding the delete bar and clearing every item's selection.
 * Select-all flips allSelected and copies it to all items. Checkout opens the confirm screen with
 * the selected items' product ids and counts only when the adapter's static totalPrice is above
 * zero.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ShopCartAdapter;
import app.api.ToastUtil;
import model.ApiResult;
import model.CartItem;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ZtShoppingCartActivity extends FragmentActivity implements
		View.OnClickListener, AutoListView.OnRefreshListener
{

	/**
	 * Set in onCreate and reset to null in onDestroy; showProgressDialog uses it as the dialog's
	 * context.
	 */
	public static ZtShoppingCartActivity instance = null;
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	LinearLayout titleRight;
	TextView titleRightText;

	AutoListView listView;
	ShopCartAdapter cartAdapter;
	LinearLayout nothingLayout;
	LinearLayout deleteLayout;

	LinearLayout bottomBar; 
	/**
	 * Static, so it points at the total view of the most recently created cart screen.
	 */
	public static TextView totalText;
	private TextView selectAllText;
	private TextView deleteText;
	private TextView goSureText;
	LinearLayout progressLayout;

	private ProgressDialog progressDialog;
	/**
	 * Backing list shared with cartAdapter; each item's itemSelected flag decides what checkout
	 * sends.
	 */
	ArrayList<CartItem> cartItems = new ArrayList<CartItem>();

	/**
	 * Select-all state; starts false and is set to false again when edit mode is left.
	 */
	private boolean allSelected = false;
	
	ApiResult apiResult = null; 

	@SuppressLint("HandlerLeak")
	Handler handler = new ShoppingCartHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		instance = this;

		setContentView(R.layout.activity_shopcar);

		findViews();
		initViews();
		initListeners();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Progress shows before every reload, so coming back from another screen always refreshes
		// the list.
		progressLayout.setVisibility(View.VISIBLE);
		
		loadCart(0);
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		instance = null;
	}

	private void findViews()
	{
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) this.findViewById(R.id.common_title_left);
		titleMiddle = (TextView) this.findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) this.findViewById(R.id.common_title_right);
		titleRightText = (TextView) this.findViewById(R.id.top_right_txt);

		listView = (AutoListView) this.findViewById(R.id.mListView);
		nothingLayout = (LinearLayout) findViewById(R.id.shopcar_nothing);
		deleteLayout = (LinearLayout) findViewById(R.id.shopcar_delete_layout);
		selectAllText = (TextView) findViewById(R.id.shopcar_delete_allchoiced);
		deleteText = (TextView) findViewById(R.id.shopcar_delete);
		totalText = (TextView) findViewById(R.id.shopcar_total);
		bottomBar = (LinearLayout) findViewById(R.id.shopcar_bottom);
		goSureText = (TextView) findViewById(R.id.shopcar_gosure);
		progressLayout = (LinearLayout) findViewById(R.id.progress);

	}

	private void initViews()
	{
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");

		cartAdapter = new ShopCartAdapter(getApplicationContext(), cartItems);
		listView.setAdapter(cartAdapter);
	}

	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		deleteText.setOnClickListener(this);
		goSureText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.common_title_left:
				finish();
				break;
			case R.id.common_title_right:
				if( titleRightText.getText().equals("") ){
					
					titleRightText.setText("");
					// Entering edit mode installs a new DeleteClickListener over the one set in
					// initListeners.
					deleteText.setOnClickListener(new DeleteClickListener(this) );
					deleteLayout.setVisibility(View.VISIBLE);
					
					// 重置选中属性
					for(int i = 0; i < cartItems.size(); i++){
						cartItems.get(i).itemSelected = false;
						cartItems.get(i).shopSelected = false;
					}
					cartAdapter.notifyDataSetChanged(); 
				}else if( titleRightText.getText().equals("") ){
					
					allSelected = false;
					// 重置选中属性
					for(int i = 0; i < cartItems.size(); i++){
						cartItems.get(i).itemSelected = allSelected;
						cartItems.get(i).shopSelected = allSelected;
					}
					cartAdapter.notifyDataSetChanged();
					
					Drawable selectAll = getResources().getDrawable(R.drawable.shopcar_choice);
					selectAll.setBounds(0, 0, selectAll.getMinimumWidth(), selectAll.getMinimumHeight());
					selectAllText.setCompoundDrawables(selectAll,  null, null, null);  //设置左Drawable
					
					titleRightText.setText("");
					// Leaving edit mode zeroes the adapter's static total and displays it, which
					// matches the cleared selections.
					ShopCartAdapter.totalPrice = new BigDecimal(0);
					totalText.setText("" + ShopCartAdapter.totalPrice + "");
					
					deleteLayout.setVisibility(View.GONE);
				}
				break;

			case R.id.shopcar_delete_allchoiced:
				// 缺省为未选中
				if(!allSelected){
					allSelected = true;
					Drawable selectAll = getResources().getDrawable(R.drawable.shopcar_choicebg);
					selectAll.setBounds(0, 0, selectAll.getMinimumWidth(), selectAll.getMinimumHeight());
					selectAllText.setCompoundDrawables(selectAll,  null, null, null);  //设置左Drawable
				} else {
					allSelected = false;
					Drawable selectAll = getResources().getDrawable(R.drawable.shopcar_choice);
					selectAll.setBounds(0, 0, selectAll.getMinimumWidth(), selectAll.getMinimumHeight());
					selectAllText.setCompoundDrawables(selectAll,  null, null, null);  //设置左Drawable
				}
				
				// 重置选中属性
				for(int i = 0; i < cartItems.size(); i++){
					cartItems.get(i).itemSelected = allSelected;
					cartItems.get(i).shopSelected = allSelected;
				}
				cartAdapter.notifyDataSetChanged();
				break;
				
			case R.id.shopcar_gosure:  // 去结算
				// compareTo returns 1 only when the total is strictly positive; a total of 0.00
				// compares equal to 0 and goes to the else branch.
				if(ShopCartAdapter.totalPrice.compareTo(new BigDecimal(0)) == 1){
					Intent intent = new Intent(getApplicationContext(), ShopCarSureActivity.class);
					
					// Ids and counts are appended in step, so the nth id matches the nth count.
					// Selected items 12 (count 2) and 30 (count 1) give pid "12,30" and count
					// "2,1".
					StringBuffer pids = new StringBuffer();
					StringBuffer counts = new StringBuffer();
					String options = "";
				
					for(int i = 0; i < cartItems.size(); i++){
						if(cartItems.get(i).itemSelected){
							// Each selected item overwrites options, so only the last selected
							// item's extraValue is sent.
							options = cartItems.get(i).extraValue;
							
							if (pids.length() > 0){
								pids.append(","+cartItems.get(i).productId);
							} else {
								pids.append(cartItems.get(i).productId);
							}
							
							if (counts.length() > 0) {
								counts.append(","+cartItems.get(i).number);
							} else {
								counts.append(cartItems.get(i).number);
							}
						}
							
					}
					intent.putExtra("pid", pids.toString());
					intent.putExtra("", options );
					intent.putExtra("count", counts.toString()); 
					intent.putExtra("position", 0); 
					startActivity(intent);

				} else {
					ToastUtil.showToast(getApplicationContext(), "");
				}
				break;
			default:
				break;
		}
	}

	void loadCart(int what)
	{ 
		// Starts a new thread for each call; resume and refresh both pass what = 0.
		new Thread(new LoadCartRunnable(this, what)).start();
	}


	void showProgressDialog(String message)
	{
		// A new non-cancelable dialog is built on every call.
		this.progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	void dismissProgressDialog()
	{
		// The null check and reset let repeated dismiss calls do nothing.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onRefresh()
	{ 
		// Pull-to-refresh reloads with the same what value as onResume.
		loadCart(0);
	}

}
