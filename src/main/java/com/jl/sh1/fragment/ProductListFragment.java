/*
 * Shows a paged list of products in an AutoListView, requested 30 at a time through
 * PostRequestTask and answered through ProductListHandler. Each loadData call rebuilds the params
 * list with the user id, the page position plus one, a flag of 2 when opened from a shop or 1
 * otherwise, and the current page. It then starts the request on a new thread. Code 0 replaces the
 * list and code 1 appends, and the first product's totalCount gives the total. Row clicks and long
 * clicks go to the ZTList listeners.
 */
package com.jl.sh1.fragment;

import com.jl.sh1.application.AppContext;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.elrezo.ui.ProductAdapter;
import model.ApiResult;
import bean.FavoriteItem;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductListFragment extends Fragment implements
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private static final String ARG_POSITION = "position";
	private static final String ARG_FROM_SHOP = "isFromShop";
	int position;
	public static ProductListFragment newInstance(int position,
			boolean isFromShop) {
		ProductListFragment f = new ProductListFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putBoolean(ARG_FROM_SHOP, isFromShop);
		f.setArguments(b);
		f.position = position;// the pager asks for the visible page before onCreate
		f.fromShop = isFromShop;
		return f;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
		// fromShop is read back from the arguments so the shop flag survives the fragment being
		// recreated.
		fromShop  = getArguments().getBoolean(ARG_FROM_SHOP);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	

	AutoListView listView;
	ProductAdapter adapter;

	ArrayList<FavoriteItem> products = new ArrayList<FavoriteItem>();
	ApiResult status;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);

		// Loads only when the page becomes visible with an empty list. page is reset to 1 so the
		// request starts from the first page.
		if (getUserVisibleHint() &&products.size()==0) {
			page =1;
			loadData(0);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ProductListHandler(this);
	/**
	 * Reused for every request and refilled by loadData just before PostRequestTask starts.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.favor_fragment, null);
		listView = (AutoListView) v.findViewById(R.id.mListView);
		initAdapter();
		bindListeners();
		return v;
	}

	boolean fromShop = false;
	private void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ZTListItemClickListener(this));
		listView.setOnItemLongClickListener(new ZTListItemLongClickListener(this));
	}

	private void initAdapter() {
		adapter = new ProductAdapter(getActivity(), products,fromShop);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		page =1;
		loadData(0);
	}

	private int page = 1;
	private void loadData(int what) {
		
		// Clearing first keeps entries from the previous call from being sent again.
		if(params.size()>0)
			params.clear();
		
			
				params.add(new BasicNameValuePair("act", "read"));
				params.add(new BasicNameValuePair("", new EncryptedPreferences(AppContext.getAppContext()).getString("USERID", "")));
				params.add(new BasicNameValuePair("", (position+1)+""));
				if (fromShop) {
					params.add(new BasicNameValuePair("", "2"));
				} else {
					params.add(new BasicNameValuePair("", "1"));

				}
				params.add(new BasicNameValuePair("cpage", page+""));
				
			
		// what is the message code the handler receives: 0 replaces products and 1 appends.
		new Thread(new PostRequestTask(this,what)).start();
	}

	@Override
	public void onLoad() {
		// The first product's totalCount is the total. With page 2 and a total of 75, 60 < 75, so
		// page 3 is requested. At page 3, 90 is not below 75, so nothing more loads. totalCount
		// must parse as an int.
		if (products.size() > 0) {
			int tmp = Integer.parseInt(products.get(0).totalCount);
			if ((page * 30) < tmp) {
				page++;
				loadData(1);
			}
		}
	}
/**
 * Starts at -1 and is read by ProductListHandler's code-2 branch, which removes the product at
 * deleteIndex - 1.
 */
int deleteIndex =-1;
	
}
