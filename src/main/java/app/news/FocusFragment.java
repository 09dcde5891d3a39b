/*
 * Two refreshable lists of subject items, chosen by the position argument: position 0 uses the
 * primary list and message 0, other positions the secondary list and message 1. Loads start when
 * the tab becomes visible or is pulled to refresh, each on a new thread given this fragment and
 * the message code; FocusHandler then fills the matching list and shows only that one. Item taps
 * open detail screens, and FocusHandler's messages 2 and 3 read actionResult and reload the
 * matching list on success.
 */
package app.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

import app.auction.SubjectAdapter;
import adapter.PaigeListAdapter;
import model.ApiResult;
import model.SubjectItem;

public class FocusFragment extends Fragment implements AutoListView.OnRefreshListener {
	private static final String POSITION_KEY = "position";
	/**
	 * Read from the arguments in onCreate; until then it keeps its default of 0.
	 */
	private int position;

	AutoListView primaryList, secondaryList;

	PaigeListAdapter primaryAdapter;
	SubjectAdapter secondaryAdapter;

	ArrayList<SubjectItem> primaryItems = new ArrayList<SubjectItem>();
	ArrayList<SubjectItem> secondaryItems = new ArrayList<SubjectItem>();

	/**
	 * Result of the last unfollow request, read by FocusHandler for messages 2 and 3.
	 */
	ApiResult actionResult;

	public static FocusFragment newInstance(int position) {
		FocusFragment fragmentFirst = new FocusFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION_KEY, position);
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(POSITION_KEY);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Fragment的Tab切换
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only positions 0 and 1 load here, whereas onRefresh sends every non-zero position to the
		// secondary list.
		if (getUserVisibleHint()) {
			switch (position) {
			case 0:
				loadPrimaryList(0);
				break;
			case 1:
				loadSecondaryList(1);
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.focus_fragment, null);
		primaryList = (AutoListView) view.findViewById(R.id.mListView);
		secondaryList = (AutoListView) view.findViewById(R.id.mListView2);

		initAdapters();
		bindListeners();

		return view;
	}

	/**
	 * Both lists share this fragment as refresh listener, so onRefresh chooses which one to reload
	 * from position alone.
	 */
	private void bindListeners() {
		primaryList.setOnRefreshListener(this);
		secondaryList.setOnRefreshListener(this);

		primaryList.setOnItemClickListener(new FocusItemClickListener(this));
		secondaryList.setOnItemClickListener(new FocusSubjectClickListener(
				this));

		primaryList.setOnItemLongClickListener(new UnfollowItemLongClickListener(this));
		secondaryList.setOnItemLongClickListener(new AltUnfollowItemLongClickListener(this));
	}

	private void initAdapters() {
		primaryAdapter = new PaigeListAdapter(getActivity(), primaryItems);
		primaryList.setAdapter(primaryAdapter);

		secondaryAdapter = new SubjectAdapter(getActivity(),
				secondaryItems);
		secondaryList.setAdapter(secondaryAdapter);
	}

	@Override
	public void onRefresh() {
		// 刷新回调
		if (position == 0) {
			loadPrimaryList(0);
		} else {
			loadSecondaryList(1);
		}
	}

	final void loadPrimaryList(int what) {
		new Thread(new FetchForumListRunnable(this, what)).start();
	}

	final void loadSecondaryList(int what) {
		new Thread(new FetchForumInfoRunnable(this, what)).start();
	}

	@SuppressLint("HandlerLeak")
	Handler dataHandler = new FocusHandler(this);
}
