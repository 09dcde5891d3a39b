/*
 * One tab of a search screen, identified by tid and position. It shows a pull-to-refresh list of
 * results, or a picture grid for tid 0, position 3. The tab pair picks a type code and an adapter
 * mode. Loads run on new threads through PageLoader and SubjectLoader and return to listHandler
 * and gridHandler, which fill items, subjects and images on the main thread. Loading starts in
 * setUserVisibleHint once the view exists, and onCreateView calls it again when the tab is already
 * visible.
 */
package app.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;

import adapter.SearchListAdapter;
import app.net.CacheManager;
import app.pics.PicsAdapter;
import app.pics.model.PicItem;
import bean.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class ListTabFragment extends Fragment {

	/**
	 * Type code sent with each search request. Both setupAdapter and setUserVisibleHint set it
	 * from tid and position.
	 */
	String type;
	/**
	 * 1-based list page. The loaders read it from here when their thread runs.
	 */
	int page = 1;
	int position, tid;
	/**
	 * Sent with each request and part of the cache key.
	 */
	String id;

	PullToRefreshListView listView;
	SearchListAdapter adapter;
	LinearLayout progressView;
	TextView noDataView;
	GridView gridView;
	PicsAdapter gridAdapter;
	/**
	 * List rows. They are shared with the adapter and changed in place.
	 */
	List<SearchItem> items = new ArrayList<SearchItem>();
	/**
	 * Cells of the picture grid.
	 */
	List<PicItem> subjects = new ArrayList<PicItem>();
	/**
	 * Images of the last tapped grid cell, which are opened in the viewer.
	 */
	List<PicItem> images = new ArrayList<PicItem>();

	@SuppressLint("HandlerLeak")
	Handler listHandler = new ListResultHandler(this);

	@SuppressLint("HandlerLeak")
	Handler gridHandler = new GridResultHandler(this);

	private static final String KEY_POSITION = "position";
	private static final String KEY_TID = "tid";
	private static final String KEY_ID = "id";

	/**
	 * The values also go into the arguments, so they survive re-creation; onCreate reads them back
	 * from there.
	 */
	public static ListTabFragment newInstance(int tid, int position, String id) {
		ListTabFragment fragment = new ListTabFragment();

		Bundle args = new Bundle();
		args.putInt(KEY_TID, tid);
		args.putInt(KEY_POSITION, position);
		args.putString(KEY_ID, id);
		fragment.setArguments(args);
		// 翻页器在 onCreate 之前就调用 setUserVisibleHint
		fragment.tid = tid;
		fragment.position = position;
		fragment.id = id;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(KEY_POSITION);
		tid = getArguments().getInt(KEY_TID);
		id = getArguments().getString(KEY_ID);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// listView is null until onCreateView, so earlier hints do nothing. onCreateView calls
		// back here once the view exists.
		if (this.getUserVisibleHint() && listView != null) {
			// Gives the same type setupAdapter chose for the list tabs. For example, tid 3,
			// position 2 gives "1", and tid 1, position 2 gives "3". Positions above 4 keep the
			// earlier type.
			switch (position) {
			case 0:
				if (tid == 3) {
					type = "2";
				} else {
					type = "1";
				}
				break;
			case 1:
				if (tid == 0) {
					type = "3";
				} else if (tid == 3) {
					type = "3";
				} else if (tid == 1 || tid == 2) {
					type = "2";
				} else {
					type = "2";
				}
				break;
			case 2:
				if (tid == 0) {
					type = "2";
				} else if (tid == 3) {
					type = "1";
				} else if (tid == 1 || tid == 2) {
					type = "3";
				} else {
					type = "3";
				}
				break;
			case 3:
				type = "";
				break;
			case 4:
				type = "";
				break;
			}

			// tid 0, position 3 is the picture tab. It reloads the grid with an empty keyword and
			// type, which SubjectLoader answers as message 0.
			if (tid == 0 && position == 3) {
				loadSubjects("", "");
			} else {
				// The list reloads only while on the first page, so a tab that has paged further
				// keeps its rows when shown again.
				if (page == 1) {
					loadList(0, 1);
				}
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.sohome_fragment, null);

		listView = (PullToRefreshListView) v
				.findViewById(R.id.sohome_listView);
		gridView = (GridView) v.findViewById(R.id.pics_gridview);
		progressView = (LinearLayout) v.findViewById(R.id.progress);
		noDataView = (TextView) v.findViewById(R.id.soso_nodate);

		setupAdapter();
		setListeners();
		// The view now exists, so a tab that was already visible before its view was built gets
		// its first load here.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		return v;
	}

	/**
	 * what chooses replace (0) or append (1) in ListResultHandler. The second argument is handed
	 * to ShopApi.getSearchList alongside owner.page.
	 */
	void loadList(int what, int page) {
		new Thread(new PageLoader(this,page, what)).start();
	}

	/**
	 * An empty keyword yields grid message 0; a non-empty one yields 1.
	 */
	void loadSubjects(String keyword, String type) {
		new Thread(new SubjectLoader(this,keyword, type)).start();
	}

	private void setupAdapter() {
		// The progress view starts visible, and every handler message hides it.
		progressView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);

		// Each tid and position pair chooses a type code and an adapter mode, the third
		// SearchListAdapter argument when one is given. For tid 0, position 3 no adapter is made,
		// and the list is hidden in favour of the grid.
		switch (position) {
		case 0:
			type = "1";
			if (tid == 0 || tid == 1 || tid == 2) {
				adapter = new SearchListAdapter(getActivity(), items, 2);
			} else if (tid == 3) {
				type = "2";
				adapter = new SearchListAdapter(getActivity(), items);
			} else {
				adapter = new SearchListAdapter(getActivity(), items);
			}
			break;
		case 1:
			if (tid == 0) {
				type = "3";
				adapter = new SearchListAdapter(getActivity(), items, 2);
			} else if (tid == 1 || tid == 2) {
				type = "2";
				adapter = new SearchListAdapter(getActivity(), items, 2);
			} else if (tid == 3) {
				type = "3";
				adapter = new SearchListAdapter(getActivity(), items);
			} else {
				type = "2";
				adapter = new SearchListAdapter(getActivity(), items);
			}
			break;
		case 2:
			if (tid == 0) {
				type = "2";
				adapter = new SearchListAdapter(getActivity(), items, 1);
			} else if (tid == 1 || tid == 2) {
				type = "3";
				adapter = new SearchListAdapter(getActivity(), items, 2);
			} else if (tid == 3) {
				type = "1";
				adapter = new SearchListAdapter(getActivity(), items);
			} else {
				type = "3";
				adapter = new SearchListAdapter(getActivity(), items);
			}
			break;
		case 3:
			if (tid == 0) {
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			} else {
				type = "";
				adapter = new SearchListAdapter(getActivity(), items);
			}
			break;
		case 4:
			type = "";
			adapter = new SearchListAdapter(getActivity(), items);
			break;
		}

		listView.setAdapter(adapter);

		// The key is built from id, tid and type. For example, id "7", tid 1 and type "2" give
		// "getSearchList_7_1_2".
		String volley_url = "getSearchList_" + id + "_" + tid + "_" + type;

		// When a cached entry exists, a what-0 load with second argument 0 starts at once, before
		// any visibility callback. This applies to every tab except those with tid 0 or position
		// 3.
		if (CacheManager.getInstance(getActivity()).get(volley_url) != null
				&& tid != 0 && position != 3) {
			loadList(0, 0);
		}

	}

	private void setListeners() {
		listView.setOnRefreshListener(new ListRefreshListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
}
