/*
 * Shows a subject list with pull-to-refresh and load-more, using the match-rules layout. from 2 or
 * 3 picks type 4 or 5. Each load starts XhSubjectLoader on a new thread with a page number, a mode
 * and a what code, and handler is an XhSubjectHandler built on this activity. The start-up load
 * and refresh ask for page 1 with what 6, and load-more asks for the next page with what 7. A
 * cache entry under "getXHSubject"+type adds an extra mode-0 load at start.
 */
package com.jl.sh1.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.AutoListView.OnLoadListener;
import com.zxw.zxw_xinge.view.AutoListView.OnRefreshListener;
import app.auction.SubjectAdapter;
import app.api.ToastUtil;
import model.SubjectItem;
import app.net.CacheManager;

import java.util.ArrayList;

public class XHSubjectActivity extends Activity implements OnClickListener,
		OnLoadListener, OnRefreshListener {

	LinearLayout progressView;

	private LinearLayout titleLeft;
	private TextView titleText;
	private ImageView topImage;

	AutoListView listView;

	SubjectAdapter adapter;

	/**
	 * Stays 0 unless from is 2 or 3.
	 */
	int type;

	private int from;

	ArrayList<SubjectItem> subjects = new ArrayList<SubjectItem>();

	/**
	 * Only onLoad changes page in this class, raising it by one for each load-more.
	 */
	int page = 1;

	Handler handler = new XhSubjectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xhmatchrules);

		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.mListView);
		progressView = (LinearLayout) findViewById(R.id.progress);
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry extras, or this throws; a missing "from" reads as 0.
		from = bundle.getInt("from");
		if (from == 2) {
			type = 4;
		} else if (from == 3) {
			type = 5;
		}
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("在线拍鸽");
		adapter = new SubjectAdapter(this, subjects);
		listView.setAdapter(adapter);

		// Example: from 2 gives type 4 and the key "getXHSubject4".
		if (CacheManager.getInstance(this).get("getXHSubject" + type) != null) {
			// 显示缓存数据
			loadSubjects("3", page, 6, 0);
		}
		// Runs whether or not the cache had an entry, and asks for page 1 with mode 1.
		loadSubjects("3", 1, 6, 1);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onLoad() {
		if (this.subjects.isEmpty()) {
			// With no subjects there is no total to compare against, so the load ends at once.
			listView.onRefreshComplete();
			return;
		}
		SubjectItem subJect = this.subjects.get(0);
		// Ten subjects per page, and total comes from the first subject, so nothing loads while the
		// list is empty. With total 25, pages 2 and 3 load, then 30 ≥ 25 shows the "load full" toast.
		if (page * 10 < subJect.total) {
			page += 1;
			loadSubjects("3", page, 7, 1);
		} else {
			listView.onRefreshComplete();
			ToastUtil.showToast(this, getResources().getString(R.string.load_full));
		}
	}

	@Override
	public void onRefresh() {
		loadSubjects("3", 1, 6, 1);
	}

	void loadSubjects(String status, int pageno, int what, int mode) {
		// The loader receives pageno, then mode, then what, in a different order from this
		// method's parameters.
		new Thread(new XhSubjectLoader(this, pageno, mode, what)).start();
	}
}
