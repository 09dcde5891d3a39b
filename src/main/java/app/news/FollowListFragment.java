/*
 * Shows one tab of the user's followed entries as a pull-to-refresh list. Whenever the visibility
 * hint changes, paging resets and FollowPageLoader runs on a new thread. Results come back to
 * handler, which fills items and refreshes the adapter on the main thread. The click, long-click
 * and pull listeners all hold this fragment and use its package-private fields directly. Those
 * fields are therefore shared between the worker threads, the handler and the listeners.
 */
package app.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;

import adapter.FollowAdapter;
import model.ApiResult;
import model.GpDetail;

import java.util.ArrayList;
import java.util.List;

public class FollowListFragment extends Fragment {

    /**
     * Tab index from the arguments. 0 means all types; 1 to 3 map to type codes "3", "4" and "5".
     */
    int position;
    String type;
    /**
     * 1-based page number. FollowRefreshListener increments it on pull-up and resets it to 1 on
     * pull-down.
     */
    int page = 1;
    PullToRefreshListView listView;
    FollowAdapter adapter;
    LinearLayout progressView;
    TextView noDataView;
    /**
     * Backing list handed to FollowAdapter. It is changed in place, so the adapter sees each
     * change after notifyDataSetChanged.
     */
    List<GpDetail> items = new ArrayList<GpDetail>();
    /**
     * Last page response. Its total field drives paging and the empty-state check.
     */
    ApiResult result = null;
    /**
     * Written by CancelFollowRunner before it sends message 2.
     */
    ApiResult cancelResult = null;
    /**
     * Row position of the last long-pressed item, list headers included.
     */
    int selectedIndex = -1;

    /**
     * The Handler is created along with the fragment, so its messages run on the thread that
     * constructed the fragment, which must have a Looper.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FollowResultHandler(this);

    private static final String KEY_POSITION = "position";

    /**
     * The tab index is kept in the arguments Bundle so it survives re-creation; setUserVisibleHint
     * reads it back from there.
     */
    public static FollowListFragment newInstance(int position) {
        FollowListFragment fragment = new FollowListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.wdgz_fragment, null);

        progressView = (LinearLayout) v.findViewById(R.id.progress);
        listView = (PullToRefreshListView) v
                .findViewById(R.id.pull_refresh_list);
        noDataView = (TextView) v.findViewById(R.id.noData);

        setupAdapter();
        setListeners();

        return v;
    }

    private void setupAdapter() {
        adapter = new FollowAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    private void setListeners() {
        listView.setOnRefreshListener(new FollowRefreshListener(this));
        listView.setOnItemClickListener(new FollowItemClickListener(this));
        listView.getRefreshableView().setOnItemLongClickListener(new FollowItemLongClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every visibility change, shown or hidden, and reloads page 1 each time.
        // getArguments must already be set, which newInstance does.
        position = getArguments().getInt(KEY_POSITION);

        // Positions outside 0 to 3 leave type at its previous value.
        switch (position) {
            case 0:
                type = "";
                break;
            case 1:
                type = "3";
                break;
            case 2:
                type = "4";
                break;
            case 3:
                type = "5";
                break;
        }
        page = 1;
        // what 0 tells the handler to replace the list rather than append to it.
        loadList(0);
    }

    /**
     * Each call starts its own thread.
     */
    final void loadList(int what) {
        new Thread(new FollowPageLoader(this, what)).start();
    }
}
