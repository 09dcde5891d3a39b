/*
 * Shows a list of AuctionOrder items in an AutoListView that supports pull-to-refresh and
 * load-more. onResume sets pageIndex back to 1 and starts a load with code 0, onRefresh also
 * passes 0, and onLoadMore passes 1. Each load runs a UserPageLoadTask on its own new thread and
 * hands it this fragment. The adapter is built over the same items list the fragment holds.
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
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;
import bean.AuctionOrder;

import java.util.ArrayList;

public class EshopListFragment extends Fragment implements AutoListView.OnLoadListener,
		AutoListView.OnRefreshListener{

	AutoListView listView;
	AuctionAdapter adapter;
	/**
	 * Page counter that starts at 1 and is set back to 1 on every resume.
	 */
	int pageIndex = 1;
	ArrayList<AuctionOrder> items = new ArrayList<AuctionOrder>();
	String sortType;
	Activity activity;
	@Override
	public void onAttach(Activity activity) {
		// Kept here because onAttach runs before onCreateView, which builds the adapter with this
		// activity.
		this.activity = activity;
		super.onAttach(activity);
	}
	@Override
	public void onResume() {
		super.onResume();
		pageIndex = 1;
		loadPage(0);
		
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
		// Reads the sort key from the "st" argument, so the fragment must be created with an
		// arguments Bundle; a null Bundle throws here.
		sortType = argu.equals("") ? "" :argu.getString("st");
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.eshop_fragment, null);
		listView = (AutoListView)view.findViewById(R.id.mListView);
		adapter = new AuctionAdapter(activity, items);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new AuctionItemClickListener(this));
		
		return view;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new PagedListHandler(this);
	
	@Override
	public void onLoadMore() {
		loadPage(1);//1表示取列表更多数据
	}

	@Override
	public void onRefresh() {
		loadPage(0); //0表示刷新数据
	}

	private void loadPage(int what){
		// Every call starts a separate thread, so a refresh and a load-more can run at the same
		// time.
		Thread thread = new Thread(new UserPageLoadTask(this, what));
		thread.start();
	}
	

}
