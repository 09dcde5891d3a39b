/*
 * Shows a paged list of users for a given user id. The intent's "flag" chooses among three list
 * kinds, and the adapter mode depends on whether that id is the signed-in user. onCreate builds
 * the views, then loadArguments picks the adapter and listType and starts the first load on a
 * background thread through FansLoadTask; refresh and load-more go through the same path.
 */
package com.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;
import app.circle.ui.FriendListAdapter;
import model.CircleUser;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CircleFansActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener,AutoListView2.OnLoadListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_myfans);
		initViews();
		loadArguments();
		bindListeners();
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
	
	private LinearLayout titleLeftLayout;
	private TextView titleMiddle;
	private ImageView titleImage;

	AutoListView2 listView;
	FriendListAdapter adapter;
	
	LinearLayout noDataLayout;
	
	/**
	 * Rows shown by the adapter; onLoadMore reads the paging figures from the first item.
	 */
	ArrayList<CircleUser> fanItems=new ArrayList<CircleUser>();
	
	List<NameValuePair> requestParams=new ArrayList<NameValuePair>();
	
	/**
	 * page starts at 1; listType becomes 2, 1 or 3 for flags 0, 1 and 2.
	 */
	int page = 1;
	String userId;
	int listType;
	
	private void initViews(){
		titleLeftLayout=(LinearLayout)findViewById(R.id.common_title_left);
		titleImage=(ImageView)findViewById(R.id.top_img);
		titleMiddle=(TextView)findViewById(R.id.common_title_middle);
		noDataLayout=(LinearLayout)findViewById(R.id.circle_news_nodata);
		listView=(AutoListView2)findViewById(R.id.mListView);
	}
	
	Handler handler=new CommentHandler(this);
	
	/**
	 * Must run after initViews, as it sets the title and adapter on views found there. Flag 0
	 * gives adapter mode 1 for the user's own list, flags 1 and 2 give mode 0, and another user's
	 * list always uses mode 2.
	 */
	private void loadArguments(){
		userId=this.getIntent().getExtras().getString("");
		String uid=new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		switch(this.getIntent().getExtras().getInt("flag")){
		case 0:
			if(userId.equals(uid)){
				titleMiddle.setText("");
				adapter=new FriendListAdapter(CircleFansActivity.this,fanItems,1);
			}
			else{
				titleMiddle.setText("");
				adapter=new FriendListAdapter(CircleFansActivity.this,fanItems,2);
			}
			listType = 2;
			break;
		case 1:
			if(userId.equals(uid)){
				titleMiddle.setText("");
				adapter=new FriendListAdapter(CircleFansActivity.this,fanItems,0);
			}
			else{
				titleMiddle.setText("");
				adapter=new FriendListAdapter(CircleFansActivity.this,fanItems,2);
			}
			listType = 1;
			break;
		case 2:
			if(userId.equals(uid)){
				titleMiddle.setText("");
				adapter=new FriendListAdapter(CircleFansActivity.this,fanItems,0);
			}
			else{
				titleMiddle.setText("");
				adapter=new FriendListAdapter(CircleFansActivity.this,fanItems,2);
			}
			listType = 3;
			break;
		}
		listView.setAdapter(adapter);
		titleImage.setBackgroundResource(R.drawable.back2);
		// The first load passes cacheType 0, the same value onRefresh uses.
		loadFans(0);
	}
	
	private void bindListeners(){
		titleLeftLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new HostingLoadTask(this));
	}
	
	/**
	 * Each call starts a new thread running FansLoadTask; cacheType 1 comes only from onLoadMore.
	 */
	private void loadFans(int cacheType) {
		new Thread(new FansLoadTask(this, cacheType)).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			this.finish();
			break;
		}
	}
	
	/**
	 * Asks for more only while pageSize*page is below total; e.g. pageSize 20, page 1 and total 35
	 * give 20 < 35, so loadFans(1) runs, while a total of 20 stops it. Both fields must parse as
	 * integers.
	 */
	@Override
	public void onLoadMore() {
		if(fanItems!=null&&fanItems.size()>0){
			int pageSize=Integer.parseInt(fanItems.get(0).pageSize);
			int count=Integer.parseInt(fanItems.get(0).total);
			if(pageSize*page<count){
				loadFans(1);
			}
		}
	}
	
	/**
	 * Refresh resets page to 1 and reloads.
	 */
	@Override
	public void onRefresh() {
		page=1;
		loadFans(0);
	}
}
