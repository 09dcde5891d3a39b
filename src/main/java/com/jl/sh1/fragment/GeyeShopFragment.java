package com.jl.sh1.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.MyGridView;

import app.api.ToastUtil;
import app.elrezo.ui.ShopGoodsAdapter;
import app.net.CacheManager;
import app.model.GoodsInfo;
import app.model.PigeonPageResult;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GeyeShopFragment extends Fragment implements
    PullToRefreshBase.OnRefreshListener2<ScrollView> {
  private static final String POSITION_ARG = "position";
  private int tabType;

  public static GeyeShopFragment newInstance(String ztId, int position) {
    GeyeShopFragment fragment = new GeyeShopFragment();

    Bundle args = new Bundle();
    args.putInt(POSITION_ARG, position);
    args.putString("ztid", ztId);
    fragment.setArguments(args);
    // the pager asks for the visible page before onCreate
    fragment.ztId = ztId;
    fragment.tabType = position == 0 ? 1 : position == 1 ? 0 : 2;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int position = this.getArguments().getInt(POSITION_ARG);
    if (position == 0) {
      tabType = 1;
    } else if (position == 1) {
      tabType = 0;
    } else if (position == 2) {
      tabType = 2;
    }
    ztId = this.getArguments().getString("ztid");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (this.getUserVisibleHint()) {
      if (shopData != null) {
        adapterHandler.sendEmptyMessage(1);
      } else {
        scrollIdle = true;
        loadData(tabType, 0, 1);
      }
    }
  }

  String ztId;
  private MyGridView gridView;
  PigeonPageResult shopData;

  PullToRefreshScrollView scrollView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(this.getActivity()).inflate(R.layout.geyeshop_fragment,
            null);

    scrollView =
        (PullToRefreshScrollView) view.findViewById(R.id.geyeshop_ScrollView);
    gridView = (MyGridView) view.findViewById(R.id.geyeshop_gridview);
    progressView = (LinearLayout) view.findViewById(R.id.progress);
    noDataView = (TextView) view.findViewById(R.id.nodata);

    setupAdapter();

    bindListeners();
    return view;
  }

  List<GoodsInfo> shopItems = new ArrayList<GoodsInfo>();
  ShopGoodsAdapter adapter = null;

  private void setupAdapter() {
    adapter = new ShopGoodsAdapter(this.getActivity(), shopItems);
    gridView.setAdapter(adapter);
    gridView.setFocusable(false);

    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    // Show cached data first when there is any
    if (CacheManager.getInstance(this.getActivity())
        .get("getGyHome3_old_" + ztId + "_" + tabType) != null) {
      loadData(tabType, 0, 0);
    }
  }

  private void bindListeners() {
    scrollView.setOnRefreshListener(this);
    this.gridView.setOnItemClickListener(new GeyeShopItemClickListener(this));
    this.scrollView.setOnTouchListener(new GeyeShopTouchListener(this));
  }

  int page = 1;

  void loadData(int type, int what, int cacheType) {
    new Thread(new GeyeShopLoadTask(this, type, cacheType, what)).start();
  }

  @SuppressLint("HandlerLeak")
  Handler dataHandler = new GeyeShopDataHandler(this);
  @SuppressLint("HandlerLeak")
  Handler adapterHandler = new GeyeShopAdapterHandler(this);
  LinearLayout progressView;
  TextView noDataView;

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    page = 1;
    loadData(tabType, 0, 1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    if (page * 10 < Integer.parseInt(shopData.total)) {
      page++;
      loadData(tabType, 1, 2);
    } else {
      scrollView.onRefreshComplete();
      ToastUtil.show(this.getActivity(),
          this.getResources().getString(R.string.load_full));
    }
  }

  boolean scrollIdle = true;
}
