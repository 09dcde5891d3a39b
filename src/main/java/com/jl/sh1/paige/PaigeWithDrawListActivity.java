/*
 * Lists the user's deposit-refund records in a pull-to-refresh list. Each resume and each refresh
 * start a WithdrawListLoader thread, and WithdrawListHandler receives the results on the UI thread
 * through handler. The loader and the handler reach the package-visible fields items, params,
 * adapter, listView, userId and firstLoad. A row tap goes to WithdrawListItemClickListener, and
 * the right title button opens the balance screen.
 */
package com.jl.sh1.paige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.BalanceActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.auction.WithdrawRecordAdapter;
import app.net.CacheManager;
import app.data2.WithDrawItem;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

public class PaigeWithDrawListActivity extends Activity implements View.OnClickListener,AutoListView.OnRefreshListener{

	private ImageView topImage;
	private LinearLayout titleLeftLayout,titleRightLayout;
	private TextView titleText,rightText;
	AutoListView listView;
	WithdrawRecordAdapter adapter;
	/**
	 * Handed to the adapter when the adapter is created; this class never replaces the list object
	 * itself.
	 */
	ArrayList<WithDrawItem> items=new ArrayList<WithDrawItem>();
	List<NameValuePair> params=new ArrayList<NameValuePair>();
	String userId="";
	boolean firstLoad=true;
	
	@SuppressLint("HandlerLeak")
	Handler handler=new WithdrawListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawlist);
		
		initViews();
		initData();
		
		initListeners();
	}
	
	
	private void initViews() {
		topImage=(ImageView) findViewById(R.id.top_img); 
		titleLeftLayout=(LinearLayout) findViewById(R.id.common_title_left); 
		titleText=(TextView)findViewById(R.id.common_title_middle);
		listView=(AutoListView)findViewById(R.id.mListView);
		
		titleRightLayout=(LinearLayout) findViewById(R.id.common_title_right);
		rightText=(TextView)findViewById(R.id.top_right_txt);
	}
	private void initData(){
		userId=new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		topImage.setBackgroundResource(R.drawable.back2);   
		titleText.setText("退保证金记录");
		rightText.setText("退保证金");
		rightText.setBackgroundResource(R.drawable.balance_refund_shape);
		rightText.setTextColor(getResources().getColor(R.color.balance_txt3));
		// The padding values 5 for the sides and 2 for top and bottom go through ToastUtil.dip2px
		// before use.
		rightText.setPadding(ToastUtil.dip2px(getApplicationContext(), 5f), ToastUtil.dip2px(getApplicationContext(), 2f), ToastUtil.dip2px(getApplicationContext(), 5f), ToastUtil.dip2px(getApplicationContext(), 2f));
		
		adapter=new WithdrawRecordAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
	}

	
	/**
	 * Each call creates a new loader thread that carries the given type.
	 */
	void loadWithDrawList(final int type){
		new Thread(new WithdrawListLoader(PaigeWithDrawListActivity.this, type)).start();
	}
	
	private void initListeners(){
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		listView.setOnRefreshListener(PaigeWithDrawListActivity.this);
		
		listView.setOnItemClickListener(new WithdrawListItemClickListener(PaigeWithDrawListActivity.this));
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// When a cached list exists, firstLoad stays true and a load with argument 0 starts;
		// otherwise firstLoad is cleared and a load with argument 1 starts.
		firstLoad=true;
		if(CacheManager.getInstance(getApplicationContext()).get("getWithDrawList")!=null){
			loadWithDrawList(0);
		}else{
			firstLoad=false;
			loadWithDrawList(1);
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			
			finish();
			break;
		case R.id.common_title_right:
			startActivity(new Intent(getApplicationContext(),BalanceActivity.class));
			break;
		default:
			break;
		}
	}


	@Override
	public void onRefresh() {
		// A pull-to-refresh always requests with argument 1, the same as the no-cache path of
		// onResume.
		loadWithDrawList(1);
	}

}
