/*
 * Shows one page of the user's coupons in an AutoListView, where the page position picks which
 * coupon list the server returns. Loading runs on a FavorLoadRunnable thread, and the result comes
 * back through FavorHandler2, which fills items and refreshes the adapter. Taps go to
 * FavorItemClickListener2. A load starts whenever the page becomes visible and on pull-to-refresh,
 * always with message code 0, which replaces the list.
 */
package com.jl.sh1.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.elrezo.ui.CouponListAdapter;
import app.shop.model.Coupon;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

public class FavorFragment2 extends Fragment implements
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private static final String ARG_POSITION = "position";

	/**
	 * The copy in the arguments is what onCreate reads back after the system recreates the
	 * fragment.
	 */
	public static FavorFragment2 newInstance(int position) {
		FavorFragment2 f = new FavorFragment2();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		f.position = position;// the pager asks for the visible page before onCreate
		return f;
	}

	int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	AutoListView listView;
	CouponListAdapter adapter;
	
ArrayList<Coupon> items = new ArrayList<Coupon>();
    
	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);

		// Reloads each time the page becomes visible, not only the first time.
		if (getUserVisibleHint() ) {
			loadPage(0);
		}
	}
	
    @SuppressLint("HandlerLeak")
	Handler handler = new FavorHandler2(this) ;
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

	private void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new FavorItemClickListener2(this));
	}

	private void initAdapter() {
		adapter = new CouponListAdapter(getActivity(),items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		loadPage(0);
	}

	@Override
	public void onLoad() {
	
	}

	/**
	 * what becomes the message code: 0 tells FavorHandler2 to replace items and 1 to append.
	 */
	private void loadPage(int what) {
		new Thread(new FavorLoadRunnable(this,what)).start();
	}
}
