/*
 * Shows either a paged goods list or, at position 3, a pull-to-refresh guestbook list. Loads run
 * ZtHomeLoadTask on a new thread with tab index position + 1, and ZtHomeDataHandler applies the
 * result to items or guestbookList on the main thread. page is the shared cursor: refresh resets
 * it to 1 and the load-more callbacks advance it. Becoming visible either loads, or, once pageData
 * exists, only redraws the goods adapter through uiHandler.
 */
package app.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView2;

import java.util.ArrayList;
import java.util.List;

import adapter.PigeonAdapter2;
import app.net.CacheManager;
import app.model.OrderItem;
import app.list.GuestbookAdapter;
import app.model.GoodsInfo;
import app.model.PigeonPageResult;

/**
 * 展厅主页的分页，position 为 3 时显示留言列表
 */
@SuppressLint("InflateParams")
public class ZtHomeFragment extends Fragment implements
		AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {

	/**
	 * Goods rows shown by pigeonAdapter; the data handler replaces or extends them from
	 * pageData.items.
	 */
	List<GoodsInfo> items = new ArrayList<GoodsInfo>();
	private static final String POSITION_KEY = "position";
	/**
	 * Stored with 2 remapped to -1, so position + 1 gives tab indexes 1, 2, 0 and 4 for positions
	 * 0 to 3; index 4 selects the guestbook request.
	 */
	int position;
	TextView noDataView;
	TextView noDataHint;
	String ztId;
	AutoListView2 listView;
	int page = 1;
	PigeonAdapter2 pigeonAdapter;
	// 接口获取数据
	PigeonPageResult pageData;

	private LinearLayout emptyLayout;

	List<OrderItem> guestbookList = new ArrayList<OrderItem>();
	PullToRefreshListView refreshListView;
	GuestbookAdapter listAdapter = null;
	private ImageView leaveMessageButton;
	private FrameLayout listContainer;

	public static ZtHomeFragment newInstance(String ztId, int position) {
		ZtHomeFragment fragmentFirst = new ZtHomeFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION_KEY, position);
		args.putString("ztid", ztId);
		fragmentFirst.setArguments(args);
		// 翻页器在 onCreate 之前就调用 setUserVisibleHint
		fragmentFirst.position = position == 2 ? -1 : position;
		fragmentFirst.ztId = ztId;
		return fragmentFirst;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(POSITION_KEY);
		if (position == 2) {
			position = -1;
		}
		ztId = getArguments().getString("ztid");
	}

	/**
	 * Fragment的Tab切换
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			// ZtHomeLoadTask assigns pageData only for non-guestbook tabs, so at position 3 each
			// visible switch fetches again, while a loaded goods tab just redraws.
			if (pageData != null) {
				uiHandler.sendEmptyMessage(1);
			} else {
				loadPage(position + 1, 0, 1);
			}
		}
	}

	/**
	 * Fragment返回刷新
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 reloads; page is not reset, so the reload fetches whatever page the
		// cursor is on.
		if (resultCode == 100) {
			loadPage(position + 1, 0, 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.zthome_fragment, null);
		noDataView = (TextView) view.findViewById(R.id.nodata);
		noDataHint = (TextView) view.findViewById(R.id.nodata1);
		listContainer = (FrameLayout) view.findViewById(R.id.ztpigeon_lvlayout);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.ztpigeon_lv);
		leaveMessageButton = (ImageView) view.findViewById(R.id.ztpigeon_save);
		emptyLayout = (LinearLayout) view.findViewById(R.id.ztpigeon_layout);
		listView = (AutoListView2) view.findViewById(R.id.ztpigeon_mListView);

		initViews();
		bindListeners();

		return view;
	}

	private void initViews() {
		pigeonAdapter = new PigeonAdapter2(getActivity(), items, 1);
		listView.setAdapter(pigeonAdapter);

		listAdapter = new GuestbookAdapter(getActivity(), guestbookList);

		refreshListView.setAdapter(listAdapter);
		refreshListView.setFocusable(false);

		// Only position 3 shows the guestbook container; all other positions show the goods
		// layout.
		if (position == 3) {
			listContainer.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			listContainer.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}

		// The cache key uses the remapped position, so position 2 looks up the "_-1" key; a hit
		// starts a load with mode 0 right away.
		if (CacheManager.getInstance(getActivity()).get(
				"getZtHome3_old_" + ztId + "_" + position) != null) {
			loadPage(position + 1, 0, 0);
		}
	}

	private void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		leaveMessageButton
				.setOnClickListener(new LeaveMessageClickListener(this));

		refreshListView.setOnRefreshListener(new ZtHomeRefreshListener(this));
	}

	/**
	 * type is the tab index, what selects replace (0) or append (1), and loadType is forwarded as
	 * the API load mode.
	 */
	void loadPage(int type, int what, int loadType) {
		new Thread(new ZtHomeLoadTask(this, type, what, loadType)).start();
	}

	/**
	 * dataHandler receives load results, while uiHandler below only redraws an adapter.
	 */
	@SuppressLint("HandlerLeak")
	Handler dataHandler = new ZtHomeDataHandler(this);

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new ZtHomeUiHandler(this);

	@Override
	public void onRefresh() {
		// Resetting page before loading makes refresh fetch page 1 and, as message 0, replace the
		// rows.
		page = 1;
		loadPage(position + 1, 0, 1);
	}

	@Override
	public void onLoad() {
		// This callback pages forward. For example, with 20 rows and a total of "25" it moves to
		// the next page and appends (what 1); once all rows are loaded it only ends the footer
		// state. A non-numeric total throws NumberFormatException.
		if (items != null && items.size() > 0) {
			if (items.size() < Integer.parseInt(pageData.total)) {
				page++;
				loadPage(position + 1, 1, 2);
			} else {
				listView.onLoadComplete();
			}
		}
	}

}
