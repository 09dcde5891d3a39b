/*
 * One feed page of the circle section, set up by the "classfy" argument. Code "8" shows a grid
 * inside a pull-to-refresh scroll view, and other codes show an AutoListView2 list. Loads run on a
 * worker thread through loadPage and LoadNewsRunnable. NewsHandler delivers the result list and
 * either replaces or extends mNewsList, which the active adapter shares. mPage and mParams are
 * also read and written by the runnable and the handler, so they are fragment state shared with
 * those classes.
 */
package app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.MyGridView;

import app.data.CommonUtils;
import app.net.CacheManager;
import app.circle.ui.CircleAdapter;
import app.circle.ui.CircleGridAdapter;
import model.CircleNews;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CircleNewsFragment extends Fragment implements View.OnClickListener, AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {
    /**
     * Saved in onAttach and used for the adapters, preferences, cache and navigation, even where
     * getActivity() would also work.
     */
    Activity mActivity;
    /**
     * Must be numeric except for the grid case, because onCreateView and onResume pass it to
     * Integer.parseInt.
     */
    String mClassify;
    AutoListView2 mListView;
    MyGridView mGridView;
    CircleAdapter mNewsAdapter;
    CircleGridAdapter mGridAdapter;
    private LinearLayout mNoLoginLayout;
    LinearLayout mNoDataLayout;
    PullToRefreshScrollView mRefreshScrollView;
    /**
     * The 1-based page last requested. LoadNewsRunnable moves it forward or resets it, and
     * NewsHandler moves it back when an appended page fails.
     */
    int mPage = 1;
    /**
     * The same list object is given to the adapter, so NewsHandler's changes to it show up after
     * notifyDataSetChanged.
     */
    ArrayList<CircleNews> mNewsList = new ArrayList();
    /**
     * The request parameters, which LoadNewsRunnable rebuilds on the worker thread when it is
     * asked to.
     */
    List<NameValuePair> mParams = new ArrayList();
    private View mRootView = null;
    Handler mHandler = new NewsHandler(this);

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        this.mClassify = !bundle.equals("") ? bundle.getString("classfy") : "";
        if (this.mRootView != null) {
            ViewGroup parent = (ViewGroup) this.mRootView.getParent();
            if (parent != null) {
                parent.removeView(this.mRootView);
            }
        }
        try {
            this.mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_news_fragment, container, false);
        } catch (InflateException e) {
        }
        this.mListView = (AutoListView2) this.mRootView.findViewById(R.id.mListView);
        this.mGridView = (MyGridView) this.mRootView.findViewById(R.id.zthome_gridview);
        this.mRefreshScrollView = (PullToRefreshScrollView) this.mRootView.findViewById(R.id.ztHome_ScrollView);
        this.mNoLoginLayout = (LinearLayout) this.mRootView.findViewById(R.id.circle_news_nologin);
        this.mNoDataLayout = (LinearLayout) this.mRootView.findViewById(R.id.circle_news_nodata);
        // In grid mode the list view is hidden. Mode.BOTH lets NewsRefreshListener handle both
        // pull-down refresh and pull-up load.
        if (this.mClassify.equals("8")) {
            this.mRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            this.mListView.setVisibility(View.GONE);
            this.mGridAdapter = new CircleGridAdapter(this.mActivity, this.mNewsList);
            this.mGridView.setAdapter(this.mGridAdapter);
        } else {
            this.mListView.setVisibility(View.VISIBLE);
            this.mNewsAdapter = new CircleAdapter(this.mActivity, this.mNewsList, Integer.parseInt(this.mClassify));
            this.mListView.setAdapter(this.mNewsAdapter);
        }
        CacheManager cacheManager = CacheManager.getInstance(this.mActivity);
        // The cache key is the prefix, then the classify code, the stored user id and the current
        // page. When an entry exists, loadPage(0, 0) runs a refresh without rebuilding the
        // parameters.
        if (cacheManager.get("getCircle_news_v1" + this.mClassify + new EncryptedPreferences(this.mActivity).getString("USERID", "") + this.mPage) != null) {
            loadPage(0, 0);
        }
        bindListeners();
        return this.mRootView;
    }

    private void bindListeners() {
        this.mNoLoginLayout.setOnClickListener(this);
        this.mListView.setOnRefreshListener(this);
        this.mListView.setOnLoadListener(this);
        this.mListView.setOnItemClickListener(new NewsItemClickListener(this));
        this.mRefreshScrollView.setOnRefreshListener(new NewsRefreshListener(this));
        this.mGridView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // For classify 1, a user who is not logged in sees the no-login layout and no load starts.
        // A logged-in user falls through to the default branch.
        switch (Integer.parseInt(this.mClassify)) {
            case 1:
                if (!CommonUtils.isLoggedIn(this.mActivity)) {
                    this.mNoLoginLayout.setVisibility(View.VISIBLE);
                    break;
                }
                this.mNoLoginLayout.setVisibility(View.GONE);
                // 已登录，继续加载列表
            default:
                // Loads the first page when still on page 1 or when nothing has been loaded yet,
                // so coming back to a page that was scrolled further keeps its data.
                if (this.mPage == 1 || this.mNewsList == null || this.mNewsList.size() == 0) {
                    loadPage(0, 1);
                }
                break;
        }
    }

    /**
     * requestType 0 resets to page 1 and replaces the list, and 1 moves to the next page and
     * appends to it. A nonzero refresh makes the runnable rebuild mParams.
     */
    final void loadPage(int requestType, int refresh) {
        new Thread(new LoadNewsRunnable(this, requestType, refresh)).start();
    }

    @Override
    public void onLoadMore() {
        if (this.mNewsList != null && this.mNewsList.size() > 0) {
            // The first item carries the paging totals. More pages exist while mPage × pageSize <
            // totalCount: with a page size of 10 and a total of 25, page 2 gives 20 < 25 and loads
            // more, while page 3 gives 30, which stops.
            int totalPage = Integer.parseInt(this.mNewsList.get(0).pageSize);
            int totalRecord = Integer.parseInt(this.mNewsList.get(0).totalCount);
            if (this.mPage * totalPage < totalRecord) {
                loadPage(1, 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets the page before the load; LoadNewsRunnable sets it to 1 again for requestType 0.
        this.mPage = 1;
        loadPage(0, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_news_nologin:
                CommonUtils.openLogin(this.mActivity);
                return;
            default:
                return;
        }
    }
}
