/*
 * Shows a paged user ranking whose type is picked from the three entries in the title spinner.
 * Choosing an entry, pulling to refresh and scrolling to the end all call loadRank, which runs
 * RankLoadRunnable on a new thread. The runnable hands its result to the handler on the UI thread.
 * Mode 0 reloads from the start and mode 1 loads the next page; both use the shared currentPage,
 * pageCount, rankItems and params.
 */
package com.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import app.circle.ui.RankListAdapter;
import model.CircleUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RankActivity extends Activity implements View.OnClickListener,
    AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {

  private LinearLayout titleLeft;
  private ImageView backIcon;
  private Spinner titleSpinner;
  AutoListView2 listView;
  RankListAdapter listAdapter;
  LinearLayout noDataLayout;


  // 接口
  int currentPage = 1;
  int pageCount = 1;
  ArrayList<CircleUser> rankItems = new ArrayList<CircleUser>();
  List<NameValuePair> params = new ArrayList<NameValuePair>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activit_rank);
    findViews();
    setupSpinner();
    bindListeners();


  }

  private void findViews() {
    titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
    backIcon = (ImageView) findViewById(R.id.top_img);
    titleSpinner = (Spinner) findViewById(R.id.common_title_middle);
    noDataLayout = (LinearLayout) findViewById(R.id.circle_news_nodata);
    listView = (AutoListView2) findViewById(R.id.mListView);
  }

  private void setupSpinner() {
    backIcon.setBackgroundResource(R.drawable.back2);
    // Spinner中的数据列表
    String items[] = {"积分排行榜", "粉丝排行榜", "发帖排行榜"};
    // 适配器
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(getApplicationContext(), R.layout.rank_spinner_checked_text, items);
    titleSpinner.setAdapter(adapter);
  }

  private void bindListeners() {
    titleLeft.setOnClickListener(this);
    listView.setOnRefreshListener(this);
    listView.setOnLoadListener(this);
    titleSpinner.setOnItemSelectedListener(new RankSpinnerListener(this));
    listView.setOnItemClickListener(new RankItemClickListener(this));
  }

  final void loadRank(int mode) {
    // Starts a new thread on every call, so a refresh and a load-more can run at the same time.
    new Thread(new RankLoadRunnable(this, mode)).start();

  }

  Handler handler = new RankHandler(this);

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

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.common_title_left:
        finish();
        break;
    }
  }

  @Override
  public void onLoad() {
    // Page size and total come as strings on the first item. With size 20, total 45 and pageCount
    // 2, 40 < 45 loads more; at pageCount 3, 60 ≥ 45 loads nothing.
    if (rankItems != null && rankItems.size() > 0) {
      int size = Integer.parseInt(rankItems.get(0).pageSize);
      int count = Integer.parseInt(rankItems.get(0).total);
      if (size * pageCount < count) {
        loadRank(1);
      }
    }
  }

  @Override
  public void onRefresh() {
    // Mode 0 asks the runnable to reload the list from the start.
    loadRank(0);
  }
}
