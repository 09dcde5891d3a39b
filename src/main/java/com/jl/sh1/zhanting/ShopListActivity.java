/*
 * Lists showroom shops in a pull-to-refresh list and lets a logged-in user start opening a
 * showroom. initData binds the adapter to shopItems and shows a cached first page if one exists.
 * It then starts loadTask while shops is empty, or else hides the progress view and signals
 * loadHandler. Pulling down reloads page 1 and pulling up asks for the next page, each through
 * loadShops on a new thread. The title's right button checks login, reads the stored user name,
 * shows a progress dialog and runs checkTask.
 */
package com.jl.sh1.zhanting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import adapter.ShopListAdapter;

import app.data.CommonUtils;
import app.net.CacheManager;
import prefs.EncryptedPreferences;

import model.AreaItem;
import bean.ShopItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 商家列表
 */
public class ShopListActivity extends Activity implements View.OnClickListener{
	private LinearLayout titleLeft;
	private LinearLayout titleRight;
	private ImageView topImage;
	private TextView titleText;
	private TextView rightText;
	PullToRefreshListView listView;
	LinearLayout progressLayout;
	Spinner provinceSpinner,citySpinner;
	ShopListAdapter adapter;
	String userName;
	private ProgressDialog progressDialog;
	
	/**
	 * shops and cities both hold AreaItem entries for the two spinners.
	 */
	List<AreaItem> shops = new ArrayList<AreaItem>(), cities = new ArrayList<AreaItem>();
	String province = "",city = "";
	List<ShopItem> shopItems = new ArrayList<ShopItem>();
	/**
	 * The page currently requested. Pull-down resets it to 1, and pull-up raises it before the
	 * request is made.
	 */
	int page = 1;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoplist);
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews(){
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleText  = (TextView)findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout)findViewById(R.id.common_title_right);
		rightText = (TextView)findViewById(R.id.top_right_txt);
		provinceSpinner = (Spinner)findViewById(R.id.zt_province);
		citySpinner = (Spinner)findViewById(R.id.zt_city);
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		progressLayout = (LinearLayout)findViewById(R.id.progress);
	}
	private void initData(){
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("展厅商家");
		rightText.setText("我要开展厅");
		adapter = new ShopListAdapter(getApplicationContext(), shopItems);
		listView.setAdapter(adapter);
		CacheManager cm = CacheManager.getInstance(getApplicationContext());
		// At this point page is 1, so the key checked is "getZhanTing_2_1". A hit starts loadShops
		// with both area codes 0.
		if(cm.get("getZhanTing_2_"+page) != null)
			loadShops(page, 0, 0);
		if(shops == null)shops = new ArrayList<AreaItem>();
		// On a fresh activity shops is still empty here, so loadTask starts and the else branch is
		// skipped.
		if(shops.size()==0)new Thread(loadTask).start();
		else{
			progressLayout.setVisibility(View.GONE);
			loadHandler.sendEmptyMessage(0);
		}
	}
	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				loadShops(page,0,0);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is raised before loading: after page 3 the request is for page
				// 4.
				page ++;
				loadShops(page,0,0);
			}
		});
		
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}
	
	/**
	 * The codes are passed on in a different order than they are taken: provinceCode goes before
	 * cityCode in the task's constructor. Every call here passes 0 for both.
	 */
	void loadShops(final int page,final int cityCode,final int provinceCode){//加载商家列表
		new Thread(new LoadShopsTask(this, page, provinceCode, cityCode)).start();
	}
	
	Handler loadHandler = new ShopListLoadHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler checkHandler = new ShopCheckHandler(this);
	
	Runnable checkTask = new ShopCheckTask(this);
	
	Handler updateHandler = new ShopListUpdateHandler(this);
	
	void showProgress(String msg){
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage(msg);
    	progressDialog.setCancelable(false);
    	progressDialog.show();
    }
    
    void dismissProgress(){
    	// The null check and the reset to null make a repeat call do nothing.
    	if(progressDialog != null){
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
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
	
	Runnable loadTask = new ShopListLoadTask(this);
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			// A user who is not logged in is sent to login, and no check runs.
			if(!CommonUtils.isLoggedIn(getApplicationContext())){
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
			showProgress("检测中...");
			new Thread(checkTask).start();
			break;
		default:
			break;
		}
		
	}
}
