/*
 * Shows a paged order list. loadPage(what, requestType) starts an OrderLoadTask on a new thread,
 * and the task posts its result to handler, an OrderListHandler, which updates items and the
 * adapter. A what of 0 replaces the list and 1 appends to it. Resume, refresh and load-more all
 * pass requestType 1. onCreateView passes 0 only when a cache entry exists under
 * "getJgOrder_<USERID>_<sortType>".
 */
package app.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.AuctionAdapter;
import app.net.CacheManager;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;
import bean.AuctionOrder;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

public class OrderListFragment extends Fragment implements AutoListView.OnLoadListener,
		AutoListView.OnRefreshListener{

	AutoListView listView;
	AuctionAdapter adapter;
	/**
	 * Shared with OrderLoadTask, which raises it by one per load-more up to 10 and sets it back to
	 * 1 on any other load.
	 */
	int pageIndex = 1;
	ArrayList<AuctionOrder> items = new ArrayList<AuctionOrder>();
	String sortType;
	Activity activity;
	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}
	@Override
	public void onResume() {
		super.onResume();
		pageIndex = 1;
		// onResume follows onCreateView, so when cached data exists two loads start: one with
		// requestType 0 and this one with 1. Both use what 0, so whichever message arrives last
		// sets the list.
		loadPage(0, 1);
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		getUserVisibleHint();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle argu = getArguments();
		sortType = argu.equals("") ? "" :argu.getString("st");
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.eshop_fragment, null);
		listView = (AutoListView)view.findViewById(R.id.mListView);
		adapter = new AuctionAdapter(activity, items);
		
		listView.setAdapter(adapter);
		// The cache is checked only when a USERID is stored; a stored empty string skips the cache
		// lookup.
		if (!new EncryptedPreferences(activity).getString("USERID", "").equals("")) {
			String result = CacheManager.getInstance(getActivity()).get("getJgOrder_"+new EncryptedPreferences(activity).getString("USERID", "")+"_"+sortType);
			if (result != null) {
				//本地有数据,读本地数据
				loadPage(0, 0);
			}
		}
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		
		return view;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderListHandler(this);
	
	@Override
	public void onLoadMore() {
		loadPage(1, 1);//1表示取列表更多数据
	}

	@Override
	public void onRefresh() {
		loadPage(0, 1); //0表示刷新数据
	}

	private void loadPage(int what, int requestTpe){
		Thread thread = new Thread(new OrderLoadTask(this, what, requestTpe));
		thread.start();
	}
	
	

}
