/*
 * Shows the signed-in user's articles of one kind (chosen by the "from" extra) in a
 * pull-to-refresh, load-more list, with a two-item popup menu and buttons for drafts and new
 * articles. onCreate wires the views, then the data, then the listeners; onResume reads the stored
 * user name and does a first load while on page 1. Each load runs an ArticleLoadTask on a new
 * thread that is handed this activity; the two Handler fields are built around this activity too.
 * The page counter and the shared articles list tie the refresh and load-more callbacks together.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.AutoListView2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.Article;
import model.ApiResult;
import prefs.EncryptedPreferences;
import publish.ArticleAdapter;
import app.api.ToastUtil;

public class MyArticleActivity extends Activity implements View.OnClickListener,AutoListView2.OnLoadListener,AutoListView2.OnRefreshListener {
	private TextView titleText,rightText;
	private LinearLayout leftLayout,rightLayout;
	private ImageView topImage,addImage;
	
	AutoListView2 listView;
	ArticleAdapter adapter;
	ApiResult deleteResult;
	long lastUpdateTime;
	int source;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Backing list handed to the adapter in initData; onLoad reads the total count from its first
	 * element.
	 */
	ArrayList<Article> articles = new ArrayList<Article>();
	String username = "";
	int page = 1;
	
	ActionMenuPopup popupMenu = null;
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * Holds -1 until a list item is chosen.
	 */
	int selectedPosition = -1;
	int status = 0;
	Article selectedArticle = null;
	
	/**
	 * Handler built around this activity; the lint check for a non-static Handler is suppressed on
	 * it.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadHandler = new ArticleLoadHandler(this);
	
	Handler refreshHandler = new ArticleRefreshHandler(this);
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		
		// Views must be found before initData sets the title and adapter, and initData must create
		// popupMenu before bindListeners attaches its click listener.
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews(){
		titleText = (TextView)findViewById(R.id.common_title_middle);
		rightText = (TextView)findViewById(R.id.top_right_txt);
		
		leftLayout = (LinearLayout)findViewById(R.id.common_title_left);
		rightLayout = (LinearLayout)findViewById(R.id.common_title_right);
		topImage = (ImageView)findViewById(R.id.top_img);
		addImage = (ImageView)findViewById(R.id.article_add);
		
		listView = (AutoListView2)findViewById(R.id.article_lv);
	}
	
	private void initData(){
		// getInt returns 0 when "from" is absent, which falls into the submission title; a value
		// outside 0 to 2 leaves the layout's title unchanged.
		source = getIntent().getExtras().getInt("from");
		switch(source){
			case 0:
				titleText.setText("投稿文章");
				break;
			case 1:
				titleText.setText("专栏文章");
				break;
			case 2:
				titleText.setText("鸽舍文章");
				break;
		}
		
		topImage.setBackgroundResource(R.drawable.back2);
		
		adapter = new ArticleAdapter(getApplicationContext(), articles);
		listView.setAdapter(adapter);
		
		// Popup width is 160 dp converted to pixels for this screen; height wraps its two items.
		popupMenu = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160.0F), LayoutParams.WRAP_CONTENT);
		popupMenu.addItem(new ActionMenuItem(getApplicationContext(), "修改", R.color.transparent));
		popupMenu.addItem(new ActionMenuItem(getApplicationContext(), "删除", R.color.transparent));
	}
	
	private void bindListeners(){
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addImage.setOnClickListener(this);
		
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		
		popupMenu.setItemOnClickListener(new PopupMenuClickListener(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Read again on every resume, so a login change made elsewhere is seen on return.
		username = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		// Only a list still on page 1 reloads on resume, so returning after paging keeps the pages
		// already loaded.
		if(page == 1)
			loadArticles(1, 0);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	void loadArticles(int type, int append){
		new Thread(new ArticleLoadTask(this, type, append)).start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.common_title_left:
				finish();
				break;
			case R.id.common_title_right:
				startActivity(new Intent(getApplicationContext(), DraftActivity.class));
				break;
			case R.id.article_add:
				switch(source){
					case 0://投稿
						startActivity(new Intent(getApplicationContext(), ContributionActivity3.class).putExtra("from", source));
						break;
					case 1://专栏文章
						// The column case opens the editor only when an article has been selected;
						// the other two kinds open it directly.
						if(selectedArticle != null)
							startActivity(new Intent(getApplicationContext(), ContributionActivity3.class).putExtra("from", source));
						break;
					case 2://鸽舍
						startActivity(new Intent(getApplicationContext(), ContributionActivity3.class).putExtra("from", source));
						break;
				}
				break;
		}
	}
	
	/*
	 * 上拉加载
	 */
	@Override
	public void onLoad() {
		if(articles != null && articles.size() > 0){
			// The total comes from the first article, so it must hold the server's full count.
			// With 20 articles and a total of 35, page goes from 1 to 2; once all 35 are held,
			// page stays unchanged.
			int total = articles.get(0).total;
			if(articles.size() < total)
				page++;
			
			loadArticles(1, 1);
		}
	}
	
	/*
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to page 1 also re-enables the reload in onResume.
		page = 1;
		loadArticles(1, 0);
	}
	
	void showProgress(String message){
		// A new, non-cancelable dialog is made on each call, so callers should pair each call with
		// hideProgress.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	void hideProgress(){
		// Clearing the field makes a second hideProgress call do nothing.
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
