/*
 * Explore page of the circle section: four tappable rows for search, nearby, rankings and a
 * red-packet entry. Each time the fragment resumes, FetchRedPacketRunnable starts on a new thread
 * and stores its result in mPage. It then posts that value to RedPacketHandler, which shows or
 * hides the red-packet row. The view is inflated in onCreateView. onViewClick is reused to look up
 * the child rows, and only after that does bindClickListeners attach this fragment as their click
 * listener.
 */
package app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.shop.SearchActivity;
import com.app.circle.CircleActivity;
import com.app.circle.Circle_nearActivity;
import com.app.circle.RankActivity;

import app.api.SignUtil;
import app.api.ToastUtil;
import app.data.CommonUtils;
import prefs.EncryptedPreferences;

public class CircleExploreFragment extends ViewPagerFragment {
    private LinearLayout mSearchLayout;
    private LinearLayout mNearLayout;
    private LinearLayout mListsLayout;
    LinearLayout mRedPacketLayout;
    /**
     * The root view is held across view recreation, so a new onCreateView first has to take it out
     * of its old parent.
     */
    private View mExploreView = null;
    /**
     * Set by FetchRedPacketRunnable on a worker thread and sent as the message code; 0 shows the
     * red-packet row and 1 hides it.
     */
    int mPage = 1;
    Runnable mFetchTask = new FetchRedPacketRunnable(this);
    /**
     * This Handler is created with the fragment, so it is bound to the looper of the thread that
     * constructed the fragment; messages from the worker thread are handled there.
     */
    Handler mHandler = new RedPacketHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mExploreView != null) {
            ViewGroup parent = (ViewGroup) this.mExploreView.getParent();
            if (parent != null) {
                parent.removeView(this.mExploreView);
            }
        }
        try {
            this.mExploreView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_nodata, container, false);
        } catch (InflateException e) {
        }
        // onViewClick is used here to fill the layout fields from the new root view; it must run
        // before bindClickListeners, which dereferences those fields.
        onViewClick(this.mExploreView);
        bindClickListeners();
        return this.mExploreView;
    }

    @Override
    public void onViewClick(View v) {
        this.mSearchLayout = (LinearLayout) v.findViewById(R.id.circleexplore_search_layout);
        this.mNearLayout = (LinearLayout) v.findViewById(R.id.circle_mine_near);
        this.mListsLayout = (LinearLayout) v.findViewById(R.id.circle_explore_lists);
        this.mRedPacketLayout = (LinearLayout) v.findViewById(R.id.circleexplore_redpacket_layout);
    }

    public void bindClickListeners() {
        this.mSearchLayout.setOnClickListener(this);
        this.mNearLayout.setOnClickListener(this);
        this.mListsLayout.setOnClickListener(this);
        this.mRedPacketLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String username;
        switch (v.getId()) {
            case R.id.circleexplore_search_layout:
                intent = new Intent(getActivity(), SearchActivity.class);
                // Opens the search screen with an extra whose key is the empty string and whose
                // value is 0.
                intent.putExtra("", 0);
                startActivity(intent);
                return;
            case R.id.circle_mine_near:
                // A latitude or longitude of exactly 0.0 counts as "no location yet"; the user
                // gets a toast and the nearby screen is not opened.
                if (CircleActivity.latitude == 0.0d || CircleActivity.longitude == 0.0d) {
                    ToastUtil.showToast(getActivity(), "没有获取到您当前的位置信息!");
                    return;
                } else {
                    startActivity(new Intent(getActivity(), Circle_nearActivity.class));
                    return;
                }
            case R.id.circle_explore_lists:
                startActivity(new Intent(getActivity(), RankActivity.class));
                return;
            case R.id.circleexplore_redpacket_layout:
                // A logged-in user gets a web page whose address is built from the stored USERID
                // plus SignUtil.sign applied to that same id; anyone else is sent to the login
                // screen instead.
                if (CommonUtils.isLoggedIn(getActivity())) {
                    username = new EncryptedPreferences(getActivity()).getString("USERID", "");
                    intent = new Intent();
                    intent.setClass(getActivity(), HelpWebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("str", "http://news.example/gyq/circle/circle_redparket_form.asp?us_id=" + username + "" + SignUtil.sign(new StringBuilder(String.valueOf(username)).append("").toString()));
                    startActivity(intent);
                    return;
                }
                CommonUtils.openLogin(getActivity());
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new thread on every resume, so the red-packet row is checked again each time
        // the page comes back into view.
        new Thread(this.mFetchTask).start();
    }
}
