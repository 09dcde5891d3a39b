/*
 * Lists the stored user's circle posts for one category, chosen by the flag Intent extra. The
 * AutoListView2 uses this activity as its refresh and load-more listener. Each load runs
 * CircleMyNewsLoader on a new thread with this activity, which gives it access to the page, params
 * and items fields; messageHandler is built the same way. Every resume calls loadNews(0).
 */
package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;
import app.circle.ui.CircleAdapter;
import model.CircleNews;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 我的群圈
 * 
 */
public class CircleMyNewsActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnLoadListener, AutoListView2.OnRefreshListener {

	private LinearLayout leftTitle;
	private TextView middleTitle;
	AutoListView2 listView;

	int flag;
	CircleAdapter newsAdapter;
	int category;
	int categoryId;
	String userId;
	LinearLayout emptyLayout;
	ArrayList<CircleNews> items = new ArrayList<CircleNews>();
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	int page = 1;
	private ImageView topImage;
	Handler messageHandler = new CircleMyNewsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_mynews);
		// May be empty when no user is stored; onResume tries the read again.
		userId = new EncryptedPreferences(this).getString(
				"USERID", "");
		// The Intent must carry extras; a missing flag reads as 0.
		flag = getIntent().getExtras().getInt("flag");
		bindViews();
		setupView();
		setListeners();
	}

	private void bindViews() {
		leftTitle = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		middleTitle = (TextView) findViewById(R.id.common_title_middle);
		emptyLayout = (LinearLayout) findViewById(R.id.circle_news_nodata);
		listView = (AutoListView2) findViewById(R.id.mListView);
	}

	private void setupView() {
		// flag maps to category as 0→2, 1→3, 2→4, 3→5. Flag 4 uses category 0 plus a categoryId
		// from the extras. Any other flag leaves category and categoryId at their default of 0.
		switch (flag) {
		case 0:
			middleTitle.setText("");
			category = 2;
			break;
		case 1:
			middleTitle.setText("");
			category = 3;
			break;
		case 2:
			middleTitle.setText("");
			category = 4;
			break;
		case 3:
			middleTitle.setText("");
			category = 5;
			break;
		case 4:
			middleTitle.setText(getIntent().getExtras()
					.getString("cls_title"));
			Drawable drawable = this.getResources().getDrawable(
					R.drawable.tg_warning);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size first; without bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			middleTitle.setCompoundDrawables(null, null, drawable, null);
			middleTitle.setCompoundDrawablePadding(10);
			categoryId = getIntent().getExtras()
					.getInt("");
			category = 0;
			break;
		default:
			break;
		}
		topImage.setBackgroundResource(R.drawable.back2);
		newsAdapter = new CircleAdapter(this, items, 2);
		listView.setAdapter(newsAdapter);
	}

	private void setListeners() {
		leftTitle.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		middleTitle.setOnClickListener(this);
		listView.setOnItemClickListener(new CircleMyNewsItemClickListener(this));
	}

	/**
	 * 加载新闻
	 */
	private void loadNews(int what) {
		// what reaches the loader unchanged: 0 from resume and refresh, 1 from load-more.
		new Thread(new CircleMyNewsLoader(this, what)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Read again here so that a login made after onCreate is picked up.
		if (userId == null || userId.equals("")) {
			userId = new EncryptedPreferences(this).getString(
					"USERID", "");
		}
		loadNews(0);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressWarnings({ "deprecation" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_middle:
			// The title reacts only for flag 4, opening HelpWebActivity with the category title
			// and a page address that ends in categoryId.
			if (flag == 4) {
				Intent intent = new Intent(getApplication(),
						HelpWebActivity.class);
				intent.putExtra("title", getIntent().getExtras()
						.getString("cls_title"));
				intent.putExtra("str", "http://news.circle-site.example"
						+ "/gyq/circle/circle_about.asp?id="
						+ categoryId);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onLoadMore() {
		// Paging reads the pageSize and totalCount strings of the first item; parseInt turns them
		// into ints.
		if (items != null && items.size() > 0) {
			int size = Integer.parseInt(items.get(0).pageSize);
			int total = Integer.parseInt(items.get(0).totalCount);
			// Loads more only while the pages loaded cover less than the total. With pageSize 10
			// and total 25, page 2 gives 20 < 25 and loads; page 3 gives 30 and stops.
			if (size * page < total) {
				loadNews(1);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Refresh sets page back to 1 before loading with what 0; onResume does not reset it.
		page = 1;
		loadNews(0);
	}
}
