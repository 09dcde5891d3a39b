/*
 * Shows a paged list of items from an API chosen by the launching intent, in one of two list
 * widgets picked by the "flag" extra. setupViews reads the title, the "api" value and the flag,
 * builds one adapter over pigeons and starts the first load. Each load rewrites params with the
 * current page as "cpage" and passes the work to LoadPigeonsTask on a new thread. A refresh from
 * either widget resets page to 1. Loading more from the auto list advances the page only until the
 * list holds the first item's total count.
 */
package com.jl.sh1.zhanting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.MessageActivity;
import com.jl.shop.R;
import com.jl.shop.ZtSearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import app.data.CommonUtils;
import app.list.ProductListAdapter;
import app.model.PigeonItem;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ZTPigeonsActivity extends Activity implements View.OnClickListener,AutoListView2.OnRefreshListener,AutoListView2.OnLoadListener{
	private LinearLayout titleLeft,titleMiddle,titleRight;
	private TextView backText,topText,titleText;
	ListView listView;
	PullToRefreshScrollView scrollView;
	AutoListView2 autoListView;
	List<PigeonItem> pigeons = new ArrayList<PigeonItem>();
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	ProductListAdapter adapter = null;
	int page = 1;
	String apiUrl = null;
	/**
	 * Flags 0, 2 and 3 show the auto-loading list. Flag 1 shows the plain ListView inside the
	 * pull-to-refresh scroll view. Any other value attaches the adapter to neither list.
	 */
	int flag = 0;
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new PigeonsHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ztpigeons);
		initViews();
		setupViews();
		bindListeners();
	}
	private void initViews(){
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		backText = (TextView)findViewById(R.id.top_img);
		titleMiddle = (LinearLayout)findViewById(R.id.common_title_middle);
		titleText = (TextView)findViewById(R.id.titlebar_middle_txt);
		titleRight = (LinearLayout)findViewById(R.id.common_title_right);
		topText  = (TextView)findViewById(R.id.top_text);
		
		scrollView = (PullToRefreshScrollView)findViewById(R.id.ztpigeon_ScrollView);
		listView = (ListView)findViewById(R.id.ztpigeon_listview);
		autoListView = (AutoListView2)findViewById(R.id.ztpigeon_mListView);
	}
	
	private void setupViews(){
		topText.setBackgroundResource(R.drawable.letter);
		Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		backText.setCompoundDrawables(drawable, null, null, null);
		titleText.setText(getIntent().getExtras().getString("title"));
		apiUrl = getIntent().getExtras().getString("api");
		flag = getIntent().getExtras().getInt("flag");
		// The flag is also passed to the adapter, so rows can differ by list kind.
		adapter = new ProductListAdapter(getApplicationContext(), pigeons, flag);
		switch (flag) {
		case 0:
		case 2:
		case 3:
			autoListView.setVisibility(View.VISIBLE);
			autoListView.setAdapter(adapter);
			break;
		case 1:
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
			autoListView.setVisibility(View.GONE);
			scrollView.setMode(PullToRefreshBase.Mode.BOTH);
			break;
		default:
			break;
		}
		// The first load uses loadMode 0 and pageType 1 with page still 1.
		loadData(0,1);
	}
	
	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		titleMiddle.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		autoListView.setOnRefreshListener(this);
		autoListView.setOnLoadListener(this);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {//拉动刷新数据

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				page =1;
				loadData(0,1);
			}
		});
		
		// Item clicks are wired only on the plain ListView, which is used for flag 1.
		listView.setOnItemClickListener(new PigeonItemClickListener(this));
	}
	
	final void loadData(final int loadMode,final int pageType){//加载数据
		// params is rebuilt on each call, so it always holds exactly one "cpage" pair, for example
		// "3" when page is 3.
		if(params.size()>0)params.clear();
		params.add(new BasicNameValuePair("cpage", page+""));
		new Thread(new LoadPigeonsTask(this, pageType, loadMode)).start();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	public void onLoad() {
		// An empty list does nothing here. With 20 items and a totalCount of 45, page goes up and
		// loadData(1,1) appends. With 45 of 45, onLoadComplete ends the footer load.
		if(pigeons != null && pigeons.size() > 0){
			if(pigeons.size() < pigeons.get(0).totalCount){
				page ++;
				loadData(1, 1);
			}else
				autoListView.onLoadComplete();
		}
	}
	@Override
	public void onRefresh() {
		page = 1;
		loadData(0,1);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_middle://搜索
			startActivity(new Intent(getApplicationContext(),ZtSearchActivity.class));
			break;
		case R.id.common_title_right:
			// An empty stored user id counts as logged out and opens login instead of the message
			// screen.
			String uid = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
			if(uid.equals("")){//没有登录
				CommonUtils.openLogin(getApplicationContext());
				break;
			}
			startActivity(new Intent(getApplicationContext(),MessageActivity.class));
			break;
		default:
			break;
		}
	}
}
