/*
 * Shows one promotion area: a banner image whose URL comes from the intent, above a paged product
 * grid with pull-to-refresh in both directions. loadData rebuilds the shared requestParams (page,
 * tp, hdid) and starts a GeyeLoadTask thread that receives this activity, a page flag and a
 * message code. Pulling down resets pageIndex to 1. Pulling up advances the page only while fewer
 * products are held than pageInfo.totalCount. The intent must carry extras with isfromzt, id and
 * url.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import image.ImageLoader;
import app.api.ToastUtil;
import app.net.CacheManager;
import app.elrezo.ui.ActionItemAdapter;
import bean.ProductItem;
import model.ProductListResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 活动专区
 */
public class GeyeActionActivity extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

	private ImageView backImage;
	private LinearLayout titleLeftButton;
	private TextView titleText;
	PullToRefreshScrollView scrollView;
	private ImageView productImage;
	private MyGridView gridView;
	LinearLayout progressLayout;
	/**
	 * Holds the latest page result. Its totalCount is read when the user pulls up to decide
	 * whether more pages exist.
	 */
	ProductListResult pageInfo = null;
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * A 1-based page number that is sent as cpage. It is reset by a pull-down and incremented by a
	 * pull-up.
	 */
	private int pageIndex = 1;
	List<ProductItem> products = new ArrayList<ProductItem>();
	ActionItemAdapter productAdapter;
	boolean fromTopic = false;
	private String activityId;
	@SuppressLint("HandlerLeak")
	Handler handler = new GeyeActionHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geye_action);
		bindViews();
		setupViews();
		bindListeners();
	}

	private void bindViews() {
		backImage = (ImageView)findViewById(R.id.top_img);
		titleLeftButton = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		scrollView = (PullToRefreshScrollView)findViewById(R.id.gyaction_ScrollView);
		productImage = (ImageView)findViewById(R.id.gyaction_image);
		gridView = (MyGridView)findViewById(R.id.gyaction_gridview);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
	}

	private void setupViews() {
		backImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("活动专区");
		// getExtras() is dereferenced directly, so the starting intent must include extras.
		fromTopic = getIntent().getExtras().getBoolean("isfromzt");
		activityId = getIntent().getExtras().getString("id");
		ImageLoader.with(this).load(getIntent().getExtras().getString("url"))
			.placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_nopicture).into(productImage);
		productAdapter = new ActionItemAdapter(getApplicationContext(), products);
		gridView.setAdapter(productAdapter);
		CacheManager cacheManager = CacheManager.getInstance(getApplicationContext());
		// When the cache already holds the "getGeyeProduceInfo_6" entry, an extra request with
		// page argument 0 is started before the regular request with 1. The key is the same
		// whether or not the screen was opened from a topic.
		if (cacheManager != null && cacheManager.get("getGeyeProduceInfo_6") != null) {
			loadData(0, 0);
		}
		loadData(0, 1);
		// BOTH enables the pull-down refresh and the pull-up load-more callbacks below.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void bindListeners() {
		titleLeftButton.setOnClickListener(this);
		scrollView.setOnRefreshListener(this);
		gridView.setOnItemClickListener(new GeyeItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void loadData(int messageWhat, int page) {
		// requestParams is a single field reused by every request, so it is emptied before the
		// parameters are rebuilt.
		if (requestParams.size() > 0) {
			requestParams.clear();
		}
		// cpage comes from the pageIndex field, not from the page argument; after two pull-ups,
		// for example, it sends "3".
		requestParams.add(new BasicNameValuePair("cpage", String.valueOf(pageIndex)));
		// The tp value is 7 when the screen was opened from a topic (isfromzt true) and 6
		// otherwise.
		if (fromTopic) {
			requestParams.add(new BasicNameValuePair("tp", "7"));
		} else {
			requestParams.add(new BasicNameValuePair("tp", "6"));
		}
		requestParams.add(new BasicNameValuePair("hdid", activityId));//获取主题活动id
		gridView.setFocusable(false);
		new Thread(new GeyeLoadTask(this, page, messageWhat)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left://回退
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		pageIndex = 1;
		loadData(0,1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Because of &&, totalCount is parsed only when products is non-empty. For example, with
		// 20 products and totalCount "45", pageIndex is increased and the next page loads with
		// message code 1; at 45 of 45, the else branch runs.
		if (products != null && products.size() > 0 && products.size() < Integer.parseInt(pageInfo.totalCount)) {
			pageIndex++;
			loadData(1, 1);
		} else {
			// No load is started on this path, so the refresh indicator has to be stopped here.
			scrollView.onRefreshComplete();
			ToastUtil.showToast(GeyeActionActivity.this, getResources().getString(R.string.load_full));
		}
	}
}
