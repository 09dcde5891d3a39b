/*
 * Hosts a two-page ViewPager with a tab strip, each page a FavorFragment built for its index, plus
 * a login prompt. The inflated root view is kept in a field; on a later onCreateView it is first
 * detached from its old parent, then a fresh layout is inflated. Views are bound, then the
 * prompt's click listener is attached. onResume shows the prompt only when no user id is stored,
 * and tapping it opens the login screen.
 */
package app.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import prefs.EncryptedPreferences;

import com.jl.shop.R;
import com.jl.sh1.fragment.FavorFragment;
import com.jl.sh1.fragment.ViewPagerFragment;
import com.jl.sh1.view.PagerSlidingTabStrip;

/**
 * 我参与的拍卖商品
 */
public class ParticipateFragment extends ViewPagerFragment {
    /**
     * The array length sets the page count, and each entry is the tab title for that page.
     */
    private final String[] titles = {"", ""};

    private TextView titleView;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private ParticipatePagerAdapter pagerAdapter;
    private LinearLayout loginPrompt;

    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Detaches a root left from an earlier call from its parent; rootView is then overwritten
        // by the inflate below.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_participate, container, false);
        } catch (InflateException e) {

        }

        // bindViews needs rootView set and must run before bindListeners, which uses the
        // loginPrompt it finds.
        bindViews();
        bindListeners();

        return rootView;

    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.common_title_middle);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        this.loginPrompt = (LinearLayout) rootView
                .findViewById(R.id.tologin);

        titleView.setText("我参与的拍卖商品");

        tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));

        // The tab strip gets a pixel size converted from 14 dip through ToastUtil.dip2px.
        tabStrip.setTextSize(ToastUtil.dip2px(getActivity(), 14.0F));
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new ParticipatePagerAdapter(getChildFragmentManager());

        pager.setAdapter(pagerAdapter);

        // Converts 10 dip to pixels for the current display density; the result is the gap between
        // pages.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                        .getDisplayMetrics());

        pager.setPageMargin(pageMargin);

        // Bound after setAdapter, so the pager already has its adapter when the strip is attached.
        tabStrip.setViewPager(pager, false);

        tabStrip.setIndicatorColor(this.getResources()
                .getColor(R.color.orange));


    }

    private void bindListeners() {
        loginPrompt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first; this class then reacts only to the login prompt
        // id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tologin:
                CommonUtils.openLogin(getActivity());
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt hides once the user comes back logged in.
        EncryptedPreferences pre = new EncryptedPreferences(getActivity());

        // A missing USERID defaults to the empty string, so absent and empty ids both show the
        // prompt.
        if (pre.getString("USERID", "").equals("")) {
            loginPrompt.setVisibility(LinearLayout.VISIBLE);

        } else {
            loginPrompt.setVisibility(LinearLayout.GONE);
        }

    }

    /**
     * FragmentPagerAdapter keeps created pages in the fragment manager, so getItem runs only the
     * first time a position is needed.
     */
    public class ParticipatePagerAdapter extends FragmentPagerAdapter {

        public ParticipatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Each position gets a new FavorFragment built for that index, 0 or 1.
            return FavorFragment.newInstance(position);

        }

    }

}
