/*
 * Shows a shop's reputation summary and its paged list of reviews, filtered by rating tab. Each
 * instance is built by newInstance with a position: 0 for the shop-info page, 1 for the review
 * list. Loading runs on worker threads (ShopInfoLoader, ReviewLoader) that write their result into
 * shopInfo or reputation and then post a message to handler, whose ReviewHandler updates the views
 * on the handler's thread. page and tabIndex are shared with ReviewLoader, which reads them when
 * its thread runs, so they must be set before loadReviews is called.
 */
package app.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bean.GradeItem;
import app.model.ProductListResult;
import app.shop.model.ShopInfo;

import com.jl.shop.R;
import com.jl.shop.ReputationActivity;
import com.jl.shop.ZTHomeActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.zxw.zxw_xinge.view.AutoListView;
import adapter.ReputationAdapter;

import java.util.ArrayList;

/**
 * Also acts as the refresh and load-more listener of its AutoListView and as the click listener
 * for the tabs, the shop name and the review-count row.
 */
public class ReputationFragment extends Fragment implements View.OnClickListener,
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the page position and onCreate reads it back.
     */
    private static final String ARG_POSITION = "position";
    ;

    /**
     * 0 selects the shop-info behaviour in setUserVisibleHint and 1 the review list; other values
     * do nothing there.
     */
    private int position;
    ScrollView infoDetail;
    AutoListView listView;
    /**
     * Last review page result, set by ReviewLoader on a worker thread; onLoad reads its
     * totalCount, so it must be non-null before a load-more.
     */
    ProductListResult reputation;
    /**
     * Set by ShopInfoLoader before it posts message 2, which is when ReviewHandler reads it.
     */
    ShopInfo shopInfo;
    private TextView shopNameView,
            userNameView,    //会员名称
            userCityView,    //所在城市
            userTelView,     //电话
            creditView,      //信用度
            goodRateView,    //好评率
            goodNumView,      //好评数量
            midNumView,       //中评数量
            lowNumView;
    TextView tabAllView, tabGoodView, tabMidView, tabBadView;
    private LinearLayout tabAllLayout, tabGoodLayout, tabMidLayout, tabBadLayout, reputationPjLayout;
    LinearLayout proNoMsg, proNoMsg2;
    /**
     * Rows backing adapter; ReviewHandler clears and refills it for message 0 and appends to it
     * for message 1.
     */
    ArrayList<GradeItem> items = new ArrayList<>();
    /**
     * page is 1-based with 10 reviews per page, as onLoad assumes.
     */
    int page = 1, tabIndex = 0; //tabIndex 0全部评价 1好评 2中评 3差评
    ReputationAdapter adapter;
    @SuppressLint("HandlerLeak")
    Handler handler = new ReviewHandler(this);

    /**
     * Stores sectionNumber in the arguments Bundle, which the framework restores when the fragment
     * is recreated.
     */
    public static ReputationFragment newInstance(int sectionNumber) {
        ReputationFragment fragment = new ReputationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ReputationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance; otherwise getArguments
        // returns null.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change and touches views and the adapter, so it needs
        // onCreateView to have run first.
        if (getUserVisibleHint()) {
            switch (position) {
                case 0:
                    // Mode 1 re-fetches shop info each time page 0 becomes visible; initList used
                    // mode 0.
                    loadShopInfo(1);
                    break;
                case 1:
                    // Message 2 from ShopInfoLoader switches to the info view, so the review page
                    // turns the list back on here.
                    infoDetail.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // Cached reviews are only redrawn; an empty list restarts from page 1 with the
                    // loading view shown.
                    if (items.size() > 0)
                        adapter.notifyDataSetChanged();
                    else {
                        page = 1;
                        proNoMsg2.setVisibility(View.VISIBLE);
                        loadReviews(0, 1);
                    }
                    break;
            }
        }
    }

    void loadShopInfo(int flag) {
        // Runs the fetch on a new thread; the result arrives as message 2, or 404 when nothing
        // came back.
        new Thread(new ShopInfoLoader(this, flag)).start();
    }

    private void loadReviews(int what, int flag) {
        // what is the message code ReviewHandler acts on, 0 replacing items and 1 appending to
        // them; flag is passed through to ShopApi.getGradeList.
        new Thread(new ReviewLoader(this, what, flag)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.reputation_fragment, null);
        infoDetail = (ScrollView) rootView.findViewById(R.id.info_detail);
        listView = (AutoListView) rootView.findViewById(R.id.mListView);
        shopNameView = (TextView) rootView.findViewById(R.id.reputation_shopname);
        userNameView = (TextView) rootView.findViewById(R.id.reputation_username);
        userCityView = (TextView) rootView.findViewById(R.id.reputation_usercity);
        userTelView = (TextView) rootView.findViewById(R.id.reputation_usertel);
        creditView = (TextView) rootView.findViewById(R.id.reputation_xinyongdu);
        goodRateView = (TextView) rootView.findViewById(R.id.reputation_haopinglv);
        goodNumView = (TextView) rootView.findViewById(R.id.reputation_goodnum);
        midNumView = (TextView) rootView.findViewById(R.id.reputation_midnum);
        lowNumView = (TextView) rootView.findViewById(R.id.reputation_lownum);
        tabAllView = (TextView) rootView.findViewById(R.id.text1);
        tabGoodView = (TextView) rootView.findViewById(R.id.text2);
        tabMidView = (TextView) rootView.findViewById(R.id.text3);
        tabBadView = (TextView) rootView.findViewById(R.id.text4);
        tabAllLayout = (LinearLayout) rootView.findViewById(R.id.layout1);
        tabGoodLayout = (LinearLayout) rootView.findViewById(R.id.layout2);
        tabMidLayout = (LinearLayout) rootView.findViewById(R.id.layout3);
        tabBadLayout = (LinearLayout) rootView.findViewById(R.id.layout4);
        proNoMsg = (LinearLayout) rootView.findViewById(R.id.pro_nomsg);
        proNoMsg2 = (LinearLayout) rootView.findViewById(R.id.pro_nomsg2);
        // This loading view stays up until the first handler message hides it.
        proNoMsg.setVisibility(View.VISIBLE);
        reputationPjLayout = (LinearLayout) rootView.findViewById(R.id.reputation_pj);
        // initList starts both network loads, so both begin when the view is created, whichever
        // page is visible.
        initList();
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        shopNameView.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        tabAllView.setOnClickListener(this);
        tabGoodView.setOnClickListener(this);
        tabMidView.setOnClickListener(this);
        tabBadView.setOnClickListener(this);
        reputationPjLayout.setOnClickListener(this);
    }

    private void initList() {
        // The adapter shares the items list, so changes to items show after notifyDataSetChanged.
        adapter = new ReputationAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        loadShopInfo(0);
        loadReviews(0, 0);
    }

    protected void showShopInfo() {
        // Labels are prefixed here, tel, credit and goodRate are shown as received, and the three
        // counts are padded with spaces.
        shopNameView.setText("商家名称：   " + shopInfo.shopName);
        userNameView.setText("会  员  名：   " + shopInfo.memberName);
        userCityView.setText("所在地区：   " + shopInfo.city);
        userTelView.setText(shopInfo.tel);
        creditView.setText(shopInfo.credit);
        goodRateView.setText(shopInfo.goodRate);
        goodNumView.setText("   " + shopInfo.goodNum);
        midNumView.setText("   " + shopInfo.midNum);
        lowNumView.setText("   " + shopInfo.lowNum);
    }

    @Override
    public void onLoad() {
        // Example with totalCount "25": page 1 goes to 2 (10 < 25), 2 goes to 3 (20 < 25), then 30
        // < 25 fails and the footer just completes. totalCount is a string and must parse as an
        // int.
        if (page * 10 < Integer.parseInt(reputation.totalCount)) {
            page++;
            loadReviews(1, 1);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads the first page of the current tab and replaces the items.
        page = 1;
        loadReviews(0, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab case sets tabIndex and resets page to 1 before loading, since ReviewLoader
            // reads both, paints the chosen tab orange with white text and the others white with
            // black, and shows the small loading view.
            case R.id.text1:
                tabIndex = 0;
                page = 1;
                tabAllLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
                tabAllView.setTextColor(getActivity().getResources().getColor(R.color.white));
                tabGoodLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabGoodView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabMidLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabMidView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabBadLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabBadView.setTextColor(getActivity().getResources().getColor(R.color.black));
                proNoMsg2.setVisibility(View.VISIBLE);
                loadReviews(0, 1);
                break;
            case R.id.text2:
                tabIndex = 1;
                page = 1;
                tabAllLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabAllView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabGoodLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
                tabGoodView.setTextColor(getActivity().getResources().getColor(R.color.white));
                tabMidLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabMidView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabBadLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabBadView.setTextColor(getActivity().getResources().getColor(R.color.black));
                proNoMsg2.setVisibility(View.VISIBLE);
                loadReviews(0, 1);
                break;
            case R.id.text3:
                tabIndex = 2;
                page = 1;
                tabAllLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabAllView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabGoodLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabGoodView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabMidLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
                tabMidView.setTextColor(getActivity().getResources().getColor(R.color.white));
                tabBadLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabBadView.setTextColor(getActivity().getResources().getColor(R.color.black));
                proNoMsg2.setVisibility(View.VISIBLE);
                loadReviews(0, 1);
                break;
            case R.id.text4:
                tabIndex = 3;
                page = 1;
                tabAllLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabAllView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabGoodLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabGoodView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabMidLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                tabMidView.setTextColor(getActivity().getResources().getColor(R.color.black));
                tabBadLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
                tabBadView.setTextColor(getActivity().getResources().getColor(R.color.white));
                proNoMsg2.setVisibility(View.VISIBLE);
                loadReviews(0, 1);
                break;
            case R.id.reputation_shopname://点击会跳转到店铺主页
                // An empty userId closes the hosting activity instead of opening a shop page.
                if (ReputationActivity.userId.equals("")) {
                    getActivity().finish();
                    return;
                }
                // userId picks the shop home screen: 2 opens ZTHomeActivity with "ztid", 3 to 5
                // open the other homes with "id" and a position of 0, 1 or 2; other numbers do
                // nothing.
                switch (Integer.parseInt(ReputationActivity.userId)) {
                    case 2:
                        Intent ztHomeIntent = new Intent(getActivity(), ZTHomeActivity.class);
                        ztHomeIntent.putExtra("ztid", ReputationActivity.shopId);
                        startActivity(ztHomeIntent);
                        break;
                    case 3:
                        Intent gpHomeIntent = new Intent(getActivity(), GpHomeActivity.class);
                        gpHomeIntent.putExtra("id", ReputationActivity.shopId);
                        gpHomeIntent.putExtra("position", 0);
                        startActivity(gpHomeIntent);
                        break;
                    case 4:
                        Intent xhHomeIntent = new Intent(getActivity(), XhHomeActivity.class);
                        xhHomeIntent.putExtra("id", ReputationActivity.shopId);
                        xhHomeIntent.putExtra("position", 1);
                        startActivity(xhHomeIntent);
                        break;
                    case 5:
                        Intent jlbHomeIntent = new Intent(getActivity(), JlbHomeActivity.class);
                        jlbHomeIntent.putExtra("id", ReputationActivity.shopId);
                        jlbHomeIntent.putExtra("position", 2);
                        startActivity(jlbHomeIntent);
                        break;
                    default:
                        return;
                }
                break;
            case R.id.reputation_pj:
                // Switches the host's pager to the review page (index 1), then falls into default,
                // which only returns.
                ReputationActivity.viewPager.setCurrentItem(1);
            default:
                return;
        }
    }

}
