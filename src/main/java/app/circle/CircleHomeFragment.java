/*
 * Home page of the circle section. It builds a horizontally scrolling strip with one TextView tab
 * per entry in mTitles, and a ViewPager with one CircleNewsFragment per entry. initViews looks up
 * the views and works out the sizes, buildTabs creates the tabs, and setupPages then creates the
 * pages and their adapter, so the tab strip and the pager always hold the same number of items.
 * Each tab gets a TabClickListener and the pager gets TabPageChangeListener. selectTab moves the
 * highlight underline and scrolls the strip to the chosen tab.
 */
package app.circle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.ColumnHorizontalScrollView;

import adapter.NewsPagerAdapter;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleHomeFragment extends ViewPagerFragment {
    public static boolean sLoaded = false;
    public ImageView mShadeLeft;
    public ImageView mShadeRight;
    private ColumnHorizontalScrollView mColumnScrollView;
    LinearLayout mTabContainer;
    private RelativeLayout mColumnLayout;
    ViewPager mViewPager2;
    private View mRootView = null;
    /**
     * Screen width less 30dp. For example, a 1080px screen at density 3 gives 1080 - 90 = 990px.
     */
    private int mScreenWidth = 0;
    /**
     * Width given to each title character: one ninth of mScreenWidth, for example 990 / 9 = 110px.
     */
    private int mItemWidth = 0;
    private ArrayList<Fragment> mFragments = new ArrayList();
    /**
     * Arrays.asList gives a fixed-size list. Its size sets both the tab count and the page count.
     */
    private List<String> mTitles = Arrays.asList(new String[]{"", "", "", ""});
    private int mCurrentIndex = 0;
    private List<TextView> mTabViews = new ArrayList();
    public ViewPager.OnPageChangeListener mPageChangeListener = new TabPageChangeListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mRootView != null) {
            ViewGroup parent = (ViewGroup) this.mRootView.getParent();
            if (parent != null) {
                parent.removeView(this.mRootView);
            }
        }
        try {
            this.mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_home_fragment, container, false);
        } catch (InflateException e) {
        }
        initViews();
        // When the arguments say the user came from news, the pager opens on page 1 and tab 1 is
        // highlighted to match.
        if (getArguments() != null && getArguments().getBoolean("isfromnews")) {
            this.mViewPager2.setCurrentItem(1);
            selectTab(1);
        }
        return this.mRootView;
    }

    private void initViews() {
        this.mColumnScrollView = (ColumnHorizontalScrollView) this.mRootView.findViewById(R.id.mColumnHorizontalScrollView);
        this.mTabContainer = (LinearLayout) this.mRootView.findViewById(R.id.mRadioGroup_content);
        this.mColumnLayout = (RelativeLayout) this.mRootView.findViewById(R.id.rl_column);
        this.mViewPager2 = (ViewPager) this.mRootView.findViewById(R.id.mViewPager);
        this.mShadeLeft = (ImageView) this.mRootView.findViewById(R.id.shade_left);
        this.mShadeRight = (ImageView) this.mRootView.findViewById(R.id.shade_right);
        this.mScreenWidth = ToastUtil.getScreenWidth(getActivity()) - ToastUtil.dip2px(getActivity(), 30.0f);
        this.mItemWidth = this.mScreenWidth / 9;
        buildTabs();
    }

    private void buildTabs() {
        // The container and mTabViews are emptied first so that building the strip again does not
        // add duplicate tabs.
        this.mTabContainer.removeAllViews();
        int count = this.mTitles.size();
        this.mColumnScrollView.setParam(getActivity(), this.mScreenWidth, this.mTabContainer, this.mShadeLeft, this.mShadeRight, this.mColumnLayout);
        if (this.mTabViews.size() > 0) {
            this.mTabViews.clear();
        }
        for (int i = 0; i < count; i++) {
            int textw = this.mItemWidth;
            // Tab width is the title's character count times mItemWidth, for example 4 × 110 =
            // 440px; a height of -1 is MATCH_PARENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.mTitles.get(i).length() * textw, -1);
            params.leftMargin = ToastUtil.dip2px(getActivity(), 2.0f);
            params.rightMargin = ToastUtil.dip2px(getActivity(), 2.0f);
            TextView tabText = new TextView(getActivity());
            tabText.setTextAppearance(getActivity(), R.style.top_category_scroll_view_item_text);
            tabText.setBackgroundResource(R.drawable.radio_buttong_bg);
            tabText.setGravity(Gravity.CENTER);
            tabText.setSingleLine(true);
            tabText.setPadding(ToastUtil.dip2px(getActivity(), 2.0f), 0, ToastUtil.dip2px(getActivity(), 2.0f), 0);
            // Each tab's view id is set to its position in the strip.
            tabText.setId(i);
            tabText.setText(this.mTitles.get(i));
            tabText.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day2));
            if (this.mCurrentIndex == i) {
                tabText.setSelected(true);
                Drawable bottomline = getResources().getDrawable(R.drawable.main_color1);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                bottomline.setBounds(0, 0, bottomline.getMinimumWidth(), bottomline.getMinimumHeight());
                tabText.setCompoundDrawables(null, null, null, bottomline);
            }
            tabText.setOnClickListener(new TabClickListener(this));
            this.mTabContainer.addView(tabText, i, params);
        }
        // Pages are built after the tabs, so each rebuild resets the pager to match the titles.
        setupPages();
    }

    private void setupPages() {
        int pagerSize = this.mTitles.size();
        this.mFragments.clear();
        for (int i = 0; i < pagerSize; i++) {
            String myType = "";
            Bundle data = new Bundle();
            // Maps the page position to the classify code passed to CircleNewsFragment. Code "8"
            // puts that page in grid mode, and code "1" requires login before it loads.
            switch (i) {
                case 0:
                    myType = "0";
                    break;
                case 1:
                    myType = "8";
                    break;
                case 2:
                    myType = "1";
                    break;
                case 3:
                    myType = "6";
                    break;
                case 4:
                    myType = "7";
                    break;
            }
            data.putString("classfy", myType);
            CircleNewsFragment newFragment = new CircleNewsFragment();
            newFragment.setArguments(data);
            this.mFragments.add(newFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        this.mViewPager2.setAdapter(new NewsPagerAdapter(getChildFragmentManager(), this.mFragments));
        this.mViewPager2.setOnPageChangeListener(this.mPageChangeListener);
    }

    /**
     * Records the new index, scrolls the strip and moves the underline. selectTab reads child
     * views, so the tabs must already be built.
     */
    final void selectTab(int index) {
        this.mCurrentIndex = index;
        for (int j = 0; j < this.mTabContainer.getChildCount(); j++) {
            View tab = this.mTabContainer.getChildAt(index);
            int tabwidth = tab.getMeasuredWidth();
            // The scroll target puts the tab's center at the middle of the strip. For a tab with
            // left 500 and width 200 on a 990px strip: 500 + 100 - 495 = 105.
            this.mColumnScrollView.smoothScrollTo((tab.getLeft() + (tabwidth / 2)) - (this.mScreenWidth / 2), 0);
        }
        // Only the tab at mCurrentIndex keeps the underline drawable and the selected state; every
        // other tab has both cleared.
        for (int i = 0; i < this.mTabContainer.getChildCount(); i++) {
            TextView checkView = (TextView) this.mTabContainer.getChildAt(i);
            boolean ischeck;
            if (i == this.mCurrentIndex) {
                ischeck = true;
                Drawable bottomline = getResources().getDrawable(R.drawable.main_color1);
                bottomline.setBounds(0, 0, bottomline.getMinimumWidth(), bottomline.getMinimumHeight());
                checkView.setCompoundDrawables(null, null, null, bottomline);
            } else {
                ischeck = false;
                checkView.setCompoundDrawables(null, null, null, null);
            }
            checkView.setSelected(ischeck);
        }
    }
}
