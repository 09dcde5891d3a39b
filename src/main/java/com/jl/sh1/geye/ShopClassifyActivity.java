/*
 * Lists the product categories of one shop, whose id comes from the "shopid" extra. loadClassify
 * rebuilds the shared params list and runs LoadClassifyTask on a new thread, while the handler
 * field holds a ShopClassifyHandler bound to this activity and ClassifyItemClickListener handles
 * item taps. A load with type 0 starts from onCreate and another with type 1 from every onResume,
 * so the first display sends two requests.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.elrezo.ui.ShopClassifyAdapter;
import bean.ClassifyItem;

public class ShopClassifyActivity extends Activity implements View.OnClickListener {

	private LinearLayout titleLeft;
	private ImageView titleImage;
	private TextView titleText;
	
	ListView classifyList;
	TextView noDataText;
	LinearLayout progressLayout;
	
	/**
	 * Backing data for the list, declared alongside classifyAdapter.
	 */
	List<ClassifyItem> classifies = new ArrayList<ClassifyItem>();
	ShopClassifyAdapter classifyAdapter;
	String shopId = "";
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopclassify);
		
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews() {
		titleImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		classifyList = (ListView) findViewById(R.id.shopclassify);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		noDataText = (TextView) findViewById(R.id.nodata);
	}
	
	private void initData() {
		titleImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("\u4ea7\u54c1\u5206\u7c7b");
		
		// getExtras() must be non-null, so the launching Intent has to carry the "shopid" extra.
		shopId = getIntent().getExtras().getString("shopid");
		loadClassify(0);
	}
	
	/**
	 * Clears params before adding "shopid", so repeated loads never send duplicate keys.
	 */
	private void loadClassify(int type) {
		if (params.size() > 0) params.clear();
		params.add(new BasicNameValuePair("shopid", shopId));
		new Thread(new LoadClassifyTask(this, type)).start();
	}
	
	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		classifyList.setOnItemClickListener(new ClassifyItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads on every resume, so the list is refreshed after returning from a category.
		loadClassify(1);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ShopClassifyHandler(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}
}
