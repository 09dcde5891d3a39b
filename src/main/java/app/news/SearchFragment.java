/*
 * A search tab whose position argument picks a type code, an input hint and the screen that a
 * tapped result opens. The tab becoming visible, the search button, the keyboard search action and
 * pulling the list all start a request on a new thread through SearchRequestRunnable. That
 * runnable stores the ApiResult in response and posts the item list to a SearchHandler bound to
 * the thread that created the fragment. The handler and the refresh, click and touch listeners
 * read and write this fragment's package-private fields (items, page, keyword, type, response and
 * the views) directly, so those fields are the state that passes between the classes.
 */
package app.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;

import adapter.SearchResultAdapter;
import model.ApiResult;
import model.GpDetail;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {
	/**
	 * Bundle key for the tab position, so onCreate can restore it when the fragment is recreated
	 * without newInstance.
	 */
	private static final String POSITION_KEY = "position";

	PullToRefreshListView resultList;
	SearchResultAdapter adapter;
	LinearLayout progressLayout;
	
	EditText searchInput;
	private Button searchButton;

	private ProgressDialog progressDialog;

	int position;// 页面位置
	String type;// 搜索类别
	/**
	 * 1-based page number that the runnable reads at run time; load-more increments it and every
	 * new search or pull-down sets it back to 1.
	 */
	int page = 1;
	/**
	 * Backing list handed to the adapter in initViews; the handler clears and refills it in place,
	 * so it must stay the same list object.
	 */
	List<GpDetail> items = new ArrayList<GpDetail>();
	/**
	 * Written on the worker thread before the message is posted, then read by the handler and by
	 * the pull-up listener for total.
	 */
	ApiResult response = null;
	/**
	 * Last submitted keyword with spaces turned into %20; the handler resets it when a search
	 * finds nothing.
	 */
	String keyword = "";
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchHandler(this);

	public static SearchFragment newInstance(int position) {
		SearchFragment frag = new SearchFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION_KEY, position);
		frag.setArguments(args);
		frag.position = position;// 翻页器在 onCreate 之前就调用 setUserVisibleHint
		return (frag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores position from the arguments, because a recreated fragment loses the value that
		// newInstance set directly.
		this.position = getArguments().getInt(POSITION_KEY);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.search_fragment, null);

		searchInput = (EditText) view.findViewById(R.id.search_content);
		searchButton = (Button) view.findViewById(R.id.search_search);
		resultList = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);

		progressLayout = (LinearLayout) view.findViewById(R.id.progress);

		initViews();
		bindListeners();

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// On becoming visible, maps position 0–5 to type "1"–"6" and requests with mode 0 so the
		// handler replaces the list; a position outside 0–5 leaves type unchanged.
		if (getUserVisibleHint()) {
			switch (position) {
			case 0:
				type = "1";
				break;
			case 1:
				type = "2";
				break;
			case 2:
				type = "3";
				break;
			case 3:
				type = "4";
				break;
			case 4:
				type = "5";
				break;
			case 5:
				type = "6";
				break;
			default:
				break;
			}
			requestSearch(type, page, 0);
		}
	}

	private void initViews() {
		// The adapter wraps items itself, so later changes to the list only show after
		// notifyDataSetChanged.
		adapter = new SearchResultAdapter(getActivity(), items);
		resultList.setAdapter(adapter);
		
		// Only positions 0 and 1 get a visible hint; positions 2 to 5 set an empty one.
		switch (position) {
		case 0://公棚
			searchInput.setHint("请输入公棚名称");
			break;
		case 1://协会
			searchInput.setHint("请输入协会名称");
			break;
		case 2:
			searchInput.setHint("");
			break;
		case 3://搜搜
			searchInput.setHint("");
			break;
		case 4:
			searchInput.setHint("");
			break;
		case 5:
			searchInput.setHint("");
			break;		
		default:
			break;
		}
	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(this);
		resultList.setOnRefreshListener(new SearchRefreshListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		searchInput.setOnTouchListener(new SearchTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_search:
			// Trims, then encodes spaces and drops newlines; for example "  red box " becomes
			// "red%20box".
			keyword = searchInput.getText().toString().trim()
					.replace(" ", "%20").replace("\n", "");
			// The dialog is hidden by the handler on any result message, including 404.
			showProgress();
			// A new keyword restarts at page 1, and mode 0 makes the handler replace the old
			// results instead of appending.
			page = 1;
			requestSearch(type, page,
					0);
			break;
		default:
			break;
		}
	}

	void requestSearch(String type, int page, int mode) {
		// Each call starts its own thread; the runnable reads keyword and page from the fragment
		// when it runs, not when this call is made.
		new Thread(new SearchRequestRunnable(this, type, mode)).start();
	}

	void showProgress() {
		// A new non-cancelable dialog is made on every call; hideProgress dismisses it and nulls
		// the field, so a second hideProgress does nothing.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action from the search field repeats the button's steps; returning false
		// lets the default editor handling still run.
		switch (v.getId()) {
		case R.id.search_content:
			// 点击软键盘功能按钮
			if(actionId == EditorInfo.IME_ACTION_SEARCH)
			{
				keyword = searchInput.getText().toString().trim().replace(" ", "%20").replace("\n", "");
				showProgress();
				page = 1;
				requestSearch(type, page,
						0);
			}
			break;
		default:
			break;
		}
		return false;
	}
}
