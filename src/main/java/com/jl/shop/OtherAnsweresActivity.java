/*
 * Shows a paged list of ForumItem entries for the forum id stored under FORUMID in
 * EncryptedPreferences, with pull-to-refresh and load-more. onCreate binds the views, builds a
 * ForumAdapter over the shared answers list, and only then registers the list listeners. Every
 * fetch goes through loadData, which starts an OtherAnswersLoadTask on a new thread. That task and
 * OtherAnswersHandler are both built with this activity, so they can see the package-private
 * fields answers, pageNo and pageInfo.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.forum.ForumAdapter;
import model.ForumItem;
import model.PostPage;
import app.net.CacheManager;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.util.ArrayList;

public class OtherAnsweresActivity extends Activity implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private LinearLayout titleLeft;
	private ImageView topImage;
	private TextView titleText;
	AutoListView listView;
	ForumAdapter adapter;
	String forumId;
	/**
	 * Stays null until something assigns it. onLoad parses pageInfo.total, so it must be set
	 * before the list can fire a load-more.
	 */
	PostPage pageInfo = null;
	ArrayList<ForumItem> answers = new ArrayList<ForumItem>();
	/**
	 * Page counter: onRefresh resets it to 1 and onLoad adds 1 before each load-more.
	 */
	int pageNo=1;
	/**
	 * Only used to build the cache key, which for forum id 7 reads "getForum2_7_1".
	 */
	int forumType = 2;
	@SuppressLint("HandlerLeak")
	Handler handler = new OtherAnswersHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answeres);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.mListView);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("他人回复我的帖子");
		EncryptedPreferences pfs = new EncryptedPreferences(getApplicationContext());
		forumId = pfs.getString("FORUMID", "");
		adapter = new ForumAdapter(this, answers, ToastUtil.getScreenWidth(this), 1);
		listView.setAdapter(adapter);
	}
	
	private void initListeners() {
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new OtherAnswersItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads only while at most 10 items are held. Coming back with 25 items keeps them and
		// just rebinds them through setItems.
		if(answers == null || answers.size()<=10){
			// show the cached first page if there is one, then load again
			String cache = CacheManager.getInstance(getApplicationContext()).get("getForum"+forumType+"_"+forumId+"_"+1);
			if(cache!=null){
				loadData(0,0);
			}
			loadData(0,1);
		}else{
			adapter.setItems(answers);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The task's constructor takes the page argument before the flag, the reverse of this method's
	 * order. onRefresh and onResume pass flag 0, onLoad passes flag 1, and the cached-first-page
	 * call passes page argument 0.
	 */
	private void loadData(int flag, int p) {
		new Thread(new OtherAnswersLoadTask(this, p, flag)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		// Asks for more only while fewer items are held than the total. With 20 of 35, pageNo goes
		// from 2 to 3 and a load starts; with 35 of 35 nothing happens.
		if (answers.size() < Integer.parseInt(pageInfo.total)){
			pageNo++;
			loadData(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		pageNo=1;
		loadData(0, 1);
	}
	
}
