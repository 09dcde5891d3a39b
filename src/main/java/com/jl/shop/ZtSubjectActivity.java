/*
 * Lists subjects, page by page, for the id and type taken from the launching intent's extras. The
 * first resume, or any resume while the list is empty, resets page to 1 and loads with what = 0;
 * later resumes only redraw. Pull-to-refresh does the same reset. Reaching the list's end loads
 * with what = 1 while fewer items are held than the total reported by the first item.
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

import app.auction.SubjectAdapter;
import model.SubjectItem;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

public class ZtSubjectActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener
{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	AutoListView listView;
	SubjectAdapter adapter;
	String queryId;
	String queryType;

	ArrayList<SubjectItem> subjects = new ArrayList<SubjectItem>();

	/**
	 * Next page to request; reset to 1 before every load with what = 0.
	 */
	int page = 1;

	@SuppressLint("HandlerLeak")
	Handler handler = new SubjectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ztsubject);

		findViews();
		initViews();
		initListeners();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);

		// refresh
		if (subjects.size() > 0)
		{
			adapter.notifyDataSetChanged();
		}
		else
		{
			// first load
			page = 1;
			loadSubjects(0);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);

	}

	void loadSubjects(int what)
	{
		new Thread(new LoadSubjectRunnable(this, what)).start();
	}

	private void findViews()
	{
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) this.findViewById(R.id.common_title_left);
		titleMiddle = (TextView) this.findViewById(R.id.common_title_middle);
		listView = (AutoListView) this.findViewById(R.id.mListView);
	}

	private void initViews()
	{
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");

		adapter = new SubjectAdapter(getApplicationContext(), subjects);
		listView.setAdapter(adapter);

		// getExtras() is dereferenced directly, so the activity must be started with an extras
		// bundle.
		queryId = getIntent().getExtras().getString("");
		queryType = getIntent().getExtras().getString("");

	}

	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.common_title_left:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoad()
	{
		// The total comes from the first loaded item. With 20 of 45 held another page is
		// requested; at 45 of 45 loading stops.
		if(subjects.size() < subjects.get(0).total){
			loadSubjects(1);
		}
	}

	@Override
	public void onRefresh()
	{
		page = 1;
		loadSubjects(0);

	}
}
