/*
 * Shows one tab of the news section, chosen by the "id" argument held in type. Most types show a
 * paged list, and type 6 shows a live panel instead. List pages are fetched by NewsPageLoader on
 * plain threads and delivered through listHandler (ListHandler), which fills newsItems and the
 * adapter and then starts adTask or bannerTask. Paging state is shared across these classes
 * through package-visible fields: page, newsItems, loading and type. Type 6 fetches its content
 * through DetailLoader into detail and signals newsListHandler instead.
 */
package app.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.NewsListAdapter;
import app.api.ToastUtil;
import app.data.CommonUtils;
import app.net.CacheManager;
import app.net.HttpUtil;
import model.ApiResult;
import model.Banner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.CategorySearchActivity;
import com.jl.shop.MatchRulesActivity;
import com.jl.shop.R;
import com.jl.shop.SubjectDetailActivity;
import com.jl.shop.TentActivity;
import com.jl.shop.TheOnlineMatchActivity;
import com.jl.shop.WDGZActivity;
import com.jl.sh1.news.BaikeClassifyActivity;
import com.jl.sh1.news.BaikeClassifyListActivity;
import com.jl.sh1.news.JLBTentActivity;
import com.jl.sh1.news.LiveListActivity;
import com.jl.sh1.news.XHMatchRulesActivity;
import com.jl.sh1.news.XHSubjectActivity;
import com.jl.sh1.news.XHTentActivity;
import com.zxw.zxw_xinge.view.AutoListView2;
import model.NewsItem;
import app.live.FocusNews;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 *
 */
@SuppressLint("InflateParams")
public class NewsFragment extends Fragment implements View.OnClickListener, AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {

	/**
	 * Read from the "id" argument with 0 as default, in both setUserVisibleHint and onCreateView.
	 * It picks the header, the panels, the tab labels, the click targets and which background
	 * tasks run.
	 */
	int type;

	AutoListView2 listView;
	NewsListAdapter adapter;

	/**
	 * One-based page of the list. A first-page load resets it to 1 and each next-page load raises
	 * it before requesting. bannerTask only runs while it is 1.
	 */
	int page = 1;

	/**
	 * This is the list the adapter shows. ListHandler clears it for a first page and appends for a
	 * next page. Its first element's total string is taken as the server-side item count by
	 * onLoadMore, NewsPageLoader and ListHandler.
	 */
	ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();
	/**
	 * For type 0, ListHandler checks this after each page. Non-empty sends pageHandler message 0,
	 * and empty starts adTask.
	 */
	List<NewsItem> adItems = new ArrayList<NewsItem>();
	List<Banner> bannerItems = new ArrayList<Banner>();
	/**
	 * Set just before adTask starts, so later list results do not start it again.
	 */
	boolean loading = false;
	private ProgressDialog progressDialog;
	Activity activity;
	ImageView imageView;
	private View rootView = null;
	private LinearLayout classifyLayout;
	private TextView gpdhText;
	private TextView bsgzText;
	private TextView zxcsText;
	private TextView wdgzText;
	private LinearLayout classifyLayout2;
	private TextView bkdhText;
	private TextView bkflText;
	private TextView bkmrText;
	private TextView bkmgText;
	private LinearLayout zbLayout;

	private TextView gpzbText;
	private TextView tbpmText;
	private TextView zbhfText;
	private TextView zbssText;

	private LinearLayout more1Layout;
	private LinearLayout more2Layout;

	LinearLayout zxzbLayout;
	LinearLayout jchf1Layout;
	LinearLayout jchf2Layout;
	LinearLayout tjzb1Layout;

	PullToRefreshScrollView refreshScrollView;
	TextView liveGiveText;

	/**
	 * Written by DetailLoader from its worker thread. newsListHandler is signalled only after a
	 * non-null value is stored.
	 */
	FocusNews detail = null;
	List<FocusNews> subjects = new ArrayList<>();
	List<FocusNews> hotSubjects = new ArrayList<>();
	List<FocusNews> recentSubjects = new ArrayList<>();
	/**
	 * The news_liveGive click opens SubjectDetailActivity with this result's code as "id", and
	 * only when it is non-null.
	 */
	ApiResult liveMatch = null;

	@SuppressLint("HandlerLeak")
	Handler listHandler = new ListHandler(NewsFragment.this);

	@SuppressLint("HandlerLeak")
	Handler newsListHandler = new NewsListHandler(NewsFragment.this);

	/**
	 * A single Runnable instance, started on a new Thread each time ListHandler or onResume needs
	 * it.
	 */
	Runnable adTask = new LoadTopNewsTask(this);

	Runnable bannerTask = new LoadBannerTask(this);

	@SuppressLint("HandlerLeak")
	Handler pageHandler = new HeaderUpdateHandler(this);
	LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for the adapter, the network check in onRefresh and the live-panel intents.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Bundle args = getArguments();
		type = args != null ? args.getInt("id", 0) : 0;
		if (getUserVisibleHint()) {
			if (type == 6) {// 直播
				loadDetail();
			} else {
				if (newsItems == null || newsItems.size() <= 10) {
					loadData(1, 0);
				} else {
					adapter.setItems(newsItems);
				}
			}
		}
	}

	/**
	 * Maps live states 0 to 3 to a label and background. Any other value leaves the view
	 * untouched. Only state 2 changes the text color, so the other states keep whatever color the
	 * view already has.
	 */
	final void applyLiveState(int state, TextView text) {
		switch (state) {
		case 0:
			text.setText("预告");
			text.setBackgroundResource(R.drawable.news_live_state);
			break;
		case 1:
			text.setText("直播中");
			text.setBackgroundResource(R.drawable.news_live_state1);
			break;
		case 2:
			text.setText("结束");
			text.setTextColor(Color.parseColor("#333333"));
			text.setBackgroundResource(R.drawable.news_live_state2);
			break;
		case 3:
			text.setText("回放");
			text.setBackgroundResource(R.drawable.news_live_state3);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type 0 starts LoadSummaryTask on every resume. Types 1 to 3 start bannerTask only
		// while still on the first page.
		if (type == 0) {
			new Thread(new LoadSummaryTask(this)).start();
		} else if ((type == 1 || type == 2 || type == 3) && page == 1) {
			new Thread(bannerTask).start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		type = args != null ? args.getInt("id", 0) : 0;
		rootView = inflater.inflate(R.layout.news_fragment, container, false);
		listView = (AutoListView2) rootView.findViewById(R.id.mListView);
		zbLayout = (LinearLayout) rootView.findViewById(R.id.news_zb);
		liveGiveText = (TextView) rootView.findViewById(R.id.news_liveGive);
		// The liveGive button is shown only on type 0.
		if (type != 0) {
			liveGiveText.setVisibility(View.GONE);
		}
		// Types 0, 4, 8 and 9 get a list header whose news_content2 view opens category search.
		if (type == 0 || type == 4 || type == 8 || type == 9) {
			View head = View.inflate(getActivity(), R.layout.news_lv_header, null);
			head.findViewById(R.id.news_content2).setOnClickListener(new CategorySearchClickListener(this));
			listView.addHeaderView(head);
		}
		// Type 6 swaps the list for the live panel. Its views and listeners are bound only here,
		// so those fields stay null for every other type.
		if (type == 6) {
			zbLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			zxzbLayout = (LinearLayout) zbLayout.findViewById(R.id.newszb_zxzb);
			jchf1Layout = (LinearLayout) zbLayout.findViewById(R.id.newszb_jchf1);
			jchf2Layout = (LinearLayout) zbLayout.findViewById(R.id.newszb_jchf2);
			tjzb1Layout = (LinearLayout) zbLayout.findViewById(R.id.newszb_tjzb1);
			refreshScrollView = (PullToRefreshScrollView) zbLayout.findViewById(R.id.newszb_sv);
			more1Layout = (LinearLayout) zbLayout.findViewById(R.id.newszb_more1);
			more2Layout = (LinearLayout) zbLayout.findViewById(R.id.newszb_more2);
			zbssText = (TextView) zbLayout.findViewById(R.id.news_head_zbss);
			gpzbText = (TextView) zbLayout.findViewById(R.id.news_head_gpzb);
			tbpmText = (TextView) zbLayout.findViewById(R.id.news_head_tbpm);
			zbhfText = (TextView) zbLayout.findViewById(R.id.news_head_zbhf);
			zbssText.setOnClickListener(this);
			gpzbText.setOnClickListener(this);
			tbpmText.setOnClickListener(this);
			zbhfText.setOnClickListener(this);
			more1Layout.setOnClickListener(this);
			more2Layout.setOnClickListener(this);
			refreshScrollView.setOnRefreshListener(new PullToRefreshListener(this));
		} else {
			zbLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		// Both classify bars get listeners whatever the type. Which one is visible is decided
		// below: the first for types 1 to 3, the second for type 5, and neither otherwise.
		classifyLayout = (LinearLayout) rootView.findViewById(R.id.layout_clasiy);
		gpdhText = (TextView) rootView.findViewById(R.id.news_gpdh);
		bsgzText = (TextView) rootView.findViewById(R.id.news_bsgz);
		zxcsText = (TextView) rootView.findViewById(R.id.news_zxcs);
		wdgzText = (TextView) rootView.findViewById(R.id.news_wdgz);
		bsgzText.setOnClickListener(this);
		zxcsText.setOnClickListener(this);
		gpdhText.setOnClickListener(this);
		wdgzText.setOnClickListener(this);
		classifyLayout2 = (LinearLayout) rootView.findViewById(R.id.layout_clasiy2);
		bkdhText = (TextView) rootView.findViewById(R.id.news_bkdh);
		bkflText = (TextView) rootView.findViewById(R.id.news_bkfl);
		bkmrText = (TextView) rootView.findViewById(R.id.news_bkmr);
		bkmgText = (TextView) rootView.findViewById(R.id.news_bkmg);
		bkdhText.setOnClickListener(this);
		bkflText.setOnClickListener(this);
		bkmrText.setOnClickListener(this);
		bkmgText.setOnClickListener(this);
		liveGiveText.setOnClickListener(this);
		if (type == 1) {
			classifyLayout.setVisibility(View.VISIBLE);
			classifyLayout2.setVisibility(View.GONE);
		} else {
			if (type == 5) {// 百科
				classifyLayout.setVisibility(View.GONE);
				classifyLayout2.setVisibility(View.VISIBLE);
			}else if(type == 2){//协会
				classifyLayout.setVisibility(View.VISIBLE);
				classifyLayout2.setVisibility(View.GONE);
			}else if(type == 3){//俱乐部
				classifyLayout.setVisibility(View.VISIBLE);
				classifyLayout2.setVisibility(View.GONE);
			}else {
				classifyLayout.setVisibility(View.GONE);
				classifyLayout2.setVisibility(View.GONE);
			}
		}
		// Only types 1 to 3 relabel the tabs. Other types keep the labels from the layout.
		setupTabs(type);
		// 请求缓存好的数据
		CacheManager mCache = CacheManager.getInstance(getActivity());
		// The cache key is built from type and page 1. For example, type 2 checks
		// "getNewsList_2_1". A hit starts loadData(0, 0), which goes down NewsPageLoader's
		// first-page branch with 0 as its request type.
		if (mCache != null && mCache.get("getNewsList_" + type + "_1") != null) {
			loadData(0, 0);
		}
		// The adapter is built over the same newsItems list that ListHandler fills.
		adapter = new NewsListAdapter(activity, newsItems);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ItemClickListener(this));
		return rootView;
	}

	final void loadDetail() {
		// The fetch runs off the calling thread, and its outcome is reported through
		// newsListHandler.
		new Thread(new DetailLoader(this)).start();
	}

	/**
	 * Cases 1 to 3 set the same four views with different text and icons. Any other type changes
	 * nothing.
	 */
	private void setupTabs(int type) {
		switch (type) {
		case 1:
			gpdhText.setText("公棚搜索");
			bsgzText.setText("赛事规程");
			zxcsText.setText("在线参赛");
			wdgzText.setText("我的关注");
			Drawable gpSearchIcon = getResources().getDrawable(R.drawable.news1);
			Drawable gpRulesIcon = getResources().getDrawable(R.drawable.news2);
			Drawable gpOnlineIcon = getResources().getDrawable(R.drawable.news3);
			Drawable gpFollowIcon = getResources().getDrawable(R.drawable.news4);
			setDrawableTop(gpSearchIcon, gpdhText);
			setDrawableTop(gpRulesIcon, bsgzText);
			setDrawableTop(gpOnlineIcon, zxcsText);
			setDrawableTop(gpFollowIcon, wdgzText);
			break;
		case 2:
			gpdhText.setText("协会搜索");
			bsgzText.setText("赛事规程");
			zxcsText.setText("协会拍卖");
			wdgzText.setText("我的关注");
			Drawable xhSearchIcon = getResources().getDrawable(R.drawable.xh_xhss);
			Drawable xhRulesIcon = getResources().getDrawable(R.drawable.xh_xhgc);
			Drawable xhAuctionIcon = getResources().getDrawable(R.drawable.xh_xhpm);
			Drawable xhFollowIcon = getResources().getDrawable(R.drawable.xh_xhgz);
			setDrawableTop(xhSearchIcon, gpdhText);
			setDrawableTop(xhRulesIcon, bsgzText);
			setDrawableTop(xhAuctionIcon, zxcsText);
			setDrawableTop(xhFollowIcon, wdgzText);

			break;
		case 3:
			gpdhText.setText("搜索");
			bsgzText.setText("赛事规程");
			zxcsText.setText("俱乐部拍卖");
			wdgzText.setText("我的关注");
			Drawable jlbSearchIcon = getResources().getDrawable(R.drawable.jlb_jlbss);
			Drawable jlbRulesIcon = getResources().getDrawable(R.drawable.jlb_jlbgc);
			Drawable jlbAuctionIcon = getResources().getDrawable(R.drawable.jlb_jlbpm);
			Drawable jlbFollowIcon = getResources().getDrawable(R.drawable.jlb_wdgz);
			setDrawableTop(jlbSearchIcon, gpdhText);
			setDrawableTop(jlbRulesIcon, bsgzText);
			setDrawableTop(jlbAuctionIcon, zxcsText);
			setDrawableTop(jlbFollowIcon, wdgzText);
			break;
		}
	}

	void setDrawableTop(Drawable drawable, TextView view) {
		// 必须设置图片大小，否则不显示
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, drawable, null, null);
	}

	@Override
	public void onLoadMore() {
		if (!newsItems.isEmpty() && newsItems.size() < Integer.parseInt(newsItems.get(0).total)) {
			loadData(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		if (HttpUtil.isNetworkAvailable(activity)) {
			loadData(1, 0);
		} else {
			ToastUtil.showToast(getActivity(), "当前网络不可用，请前往设置！");
		}
	}

	/**
	 * 加载数据信息
	 *
	 * @param type
	 *            0:加载数据 1：下拉或上拉
	 * @param what
	 *            ：0:下拉 1：上拉
	 */
	private void loadData(int type, int what) {
		// NewsPageLoader takes its arguments as (what, type), the reverse of this method's order.
		new Thread(new NewsPageLoader(this, what, type)).start();
	}

	void showLoading() {
		// Each call makes a new non-cancelable dialog and replaces the reference. hideLoading
		// dismisses only the newest one, and ListHandler calls it on every result.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("加载中...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_gpdh:
			switch (type) {
			case 1:
				startActivity(new Intent(getActivity(), TentActivity.class));
				break;
			case 2:
				startActivity(new Intent(getActivity(), XHTentActivity.class));
				break;
			case 3:
				startActivity(new Intent(getActivity(), JLBTentActivity.class));// 俱乐部搜索
				break;
			default:
				break;
			}
			break;
		case R.id.news_bsgz:
			switch (type) {
			case 1:
				startActivity(new Intent(getActivity(), MatchRulesActivity.class));
				break;
			case 2:
			case 3:
				// Types 2 and 3 share one rules screen and pass the type as "from" so it can tell
				// them apart.
				Intent intent = new Intent(getActivity(), XHMatchRulesActivity.class);
				intent.putExtra("from", type);
				startActivity(intent);
				break;
			default:
				break;
			}
			break;
		case R.id.news_zxcs:
			switch (type) {
			case 1:
				startActivity(new Intent(getActivity(), TheOnlineMatchActivity.class));
				break;
			case 2:
			case 3:
				Intent intent = new Intent(getActivity(), XHSubjectActivity.class);
				intent.putExtra("from", type);
				startActivity(intent);
				break;
			default:
				break;
			}
			break;
		case R.id.news_wdgz:
			// An empty stored USERID sends the user to login. Otherwise the follow screen gets the
			// user id, a from-news flag and type as "position".
			EncryptedPreferences prf = new EncryptedPreferences(getActivity());
			String userId = prf.getString("USERID", "");
			if (userId.equals("")) {
				CommonUtils.openLogin(getActivity());
			} else {
				Intent intent = new Intent(getActivity(), WDGZActivity.class);
				intent.putExtra("usid", new EncryptedPreferences(getActivity()).getString("USERID", ""));
				intent.putExtra("isFromNews", true);
				intent.putExtra("position", type);
				startActivity(intent);
			}
            break;
		case R.id.news_bkdh:
			// The current type is passed as "cId".
			Intent categorySearchIntent = new Intent(getActivity(), CategorySearchActivity.class);
            categorySearchIntent.putExtra("cId", type);
            startActivity(categorySearchIntent);
			break;
		case R.id.news_bkmr:
			// This screen and the news_bkmg one below open the same list activity and differ only
			// in the "fid" and "title" extras.
			Intent celebritiesIntent = new Intent(getActivity(), BaikeClassifyListActivity.class);
			celebritiesIntent.putExtra("fid", "2");
			celebritiesIntent.putExtra("title", "名人");
			celebritiesIntent.putExtra("sid", "0");
			startActivity(celebritiesIntent);
			break;
		case R.id.news_bkmg:
			Intent famousPigeonsIntent = new Intent(getActivity(), BaikeClassifyListActivity.class);
			famousPigeonsIntent.putExtra("fid", "3");
			famousPigeonsIntent.putExtra("title", "名鸽");
			famousPigeonsIntent.putExtra("sid", "0");
			startActivity(famousPigeonsIntent);
			break;
		case R.id.news_bkfl:
			startActivity(new Intent(getActivity(), BaikeClassifyActivity.class));
			break;
		case R.id.news_liveGive:
			if (liveMatch != null) {
				startActivity(new Intent(getActivity(), SubjectDetailActivity.class).putExtra("id", liveMatch.getCode() + ""));
			}
			break;
		case R.id.news_head_zbss:
			startActivity(new Intent(activity, CategorySearchActivity.class).putExtra("cId", type));
			break;
		case R.id.news_head_zbhf:
		// Both of these ids open the live list with "tp" 3. The other live buttons pass 1, 2 and
		// 4.
		case R.id.newszb_more2:
			startActivity(new Intent(activity, LiveListActivity.class).putExtra("tp", 3));
			break;
		case R.id.news_head_tbpm:
			startActivity(new Intent(activity, LiveListActivity.class).putExtra("tp", 2));
			break;
		case R.id.news_head_gpzb:
			startActivity(new Intent(activity, LiveListActivity.class).putExtra("tp", 1));
			break;
		case R.id.newszb_more1:
			startActivity(new Intent(activity, LiveListActivity.class).putExtra("tp", 4));
			break;
		default:
			break;
		}
	}
}
