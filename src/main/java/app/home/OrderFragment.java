/*
 * Shows the user's showroom orders as five tabs over a ViewPager, each page an EshopOrderFragment
 * filtered by a status argument, with a count badge on each tab. onCreateView inflates the layout,
 * builds the tab strip and the pages, and wires the clicks. Page swipes go through
 * pageChangeListener into selectTab, which scrolls to the matching tab and highlights it. When a
 * USERID is saved, onResume fills requestParams and starts CountLoadTask on a new thread; its
 * result in countTexts reaches updateCounts through CountHandler. Without a USERID, the login
 * prompt shows and no counts load.
 */
package app.home;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.fragment.ViewPagerFragment;
import com.zxw.zxw_xinge.view.ColumnHorizontalScrollView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import app.news.EshopOrderFragment;
import prefs.EncryptedPreferences;
import adapter.NewsPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderFragment extends ViewPagerFragment {
    private TextView titleView;
    /**
     * Holds one inflated frame per tab; child index equals tab index, which selectTab relies on.
     */
    LinearLayout radioGroup;
    private ColumnHorizontalScrollView columnScrollView;
    private RelativeLayout columnLayout;
    /* 屏幕宽度 */
    private int screenWidth = 0;
    /* Item宽度 */
    private int itemWidth = 0;
    private LinearLayout rightTitleLayout;
    //用于各项下的页面显示的参数
    ViewPager viewPager;
    /**
     * Pages for the adapter, rebuilt by initPager in tab order.
     */
    private ArrayList<Fragment> fragments =new ArrayList<Fragment>();
    //分类参数设定
    private  List<String>  tabTitles = Arrays.asList("所有", "待付款", "已付款","待收货","交易成功");
    /**
     * Top icons indexed like tabTitles, so both lists must keep five entries in the same order.
     */
    private int[] tabIcons={R.drawable.geye_order_all,R.drawable.geye_order_dfk,R.drawable.geye_order_yfk,R.drawable.geye_order_dsh,R.drawable.geye_order_jycg};
    /**
     * Badge texts written by CountLoadTask on a worker thread and read by updateCounts; position i
     * belongs to tab i.
     */
    List<String> countTexts=new ArrayList<String>();
    private List<TextView> countViews = new ArrayList<TextView>();
    //当前已经选中的位置
    private int selectedIndex = 0;
    private View rootView = null;
    /**
     * Shared with CountLoadTask: onResume clears and refills it just before starting the thread.
     */
    List<NameValuePair> requestParams=new ArrayList<NameValuePair>();
    public ImageView shadeLeft;
    public ImageView shadeRight;
    private LinearLayout loginLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root kept from an earlier view creation is detached from its parent before a new one
        // is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.gyorder_fragment, container, false);
        } catch (InflateException e) {

        }

        initViews();
        bindListeners();
        return rootView;
    }
    private void initViews() {
        titleView = (TextView)rootView.findViewById(R.id.common_title_middle);
        rightTitleLayout = (LinearLayout)rootView.findViewById(R.id.common_title_right);
        columnScrollView = (ColumnHorizontalScrollView)rootView.findViewById(R.id.mColumnHorizontalScrollView);
        radioGroup=(LinearLayout)rootView.findViewById(R.id.mRadioGroup_content);
        columnLayout=(RelativeLayout)rootView.findViewById(R.id.rl_column);
        viewPager=(ViewPager)rootView.findViewById(R.id.mViewPager);
        shadeLeft = (ImageView)rootView.findViewById(R.id.shade_left);
        shadeRight = (ImageView)rootView.findViewById(R.id.shade_right);
        loginLayout=(LinearLayout)rootView.findViewById(R.id.tologin);
        screenWidth = ToastUtil.getScreenWidth(getActivity());
        // Fits about five tabs plus part of the next on one screen: a width of 1080 gives 1080 /
        // 5.2 ≈ 207.7, truncated to 207.
        itemWidth = (int) (screenWidth/ 5.2);// 一个Item宽度为屏幕的1/5.2

        titleView.setText("展厅订单");
        initTabs();
    }
    @SuppressLint("InlinedApi")
    private void initTabs() {
        // Clearing first stops repeated calls from stacking duplicate tabs; countViews is reset
        // below for the same reason.
        radioGroup.removeAllViews();
        int count=tabTitles.size();
        columnScrollView.setParam(getActivity(), screenWidth, radioGroup, shadeLeft, shadeRight, columnLayout);
        if(countViews.size()>0)countViews.clear();
        for(int i=0;i<count;i++){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,FrameLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            FrameLayout mFrameLayout = (FrameLayout)LayoutInflater.from(getActivity()).inflate(R.layout.geye_order_classify, null);
            mFrameLayout.setLayoutParams(params);

            TextView tabTitleView = (TextView)mFrameLayout.findViewById(R.id.geye_order_classify_name);
            TextView mTextNum = (TextView)mFrameLayout.findViewById(R.id.geye_order_classify_num);
            // Caps the badges at five, matching tabTitles, so countViews index i is tab i.
            if(countViews.size()<5)countViews.add(mTextNum);
            tabTitleView.setTextAppearance(getActivity(), R.style.top_category_scroll_view_item_text1);
            tabTitleView.setGravity(Gravity.CENTER);
            tabTitleView.setSingleLine(true);
            tabTitleView.setPadding(6, 0, 6, 5);
            // The title view gets the tab index as its id.
            tabTitleView.setId(i);
            tabTitleView.setText(tabTitles.get(i));
            tabTitleView.setTextColor(getResources().getColorStateList(R.color.geye_order_text_color));
            Drawable top=getActivity().getResources().getDrawable(tabIcons[i]);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            Drawable right=getActivity().getResources().getDrawable(R.drawable.geye_order_num);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            tabTitleView.setCompoundDrawables(null,top, null, null);
            if (selectedIndex == i) {
                mFrameLayout.setSelected(true);
            }
            // Each frame gets its own TabClickListener holding this fragment.
            mFrameLayout.setOnClickListener(new TabClickListener(this));
            radioGroup.addView(mFrameLayout);
        }
        initPager();
    }

    private void initPager(){
        int count=tabTitles.size();
        fragments.clear();
        for(int i=0;i<count;i++){
            Bundle arg=new Bundle();
            arg.putString("tp","1");
            // Maps each tab to a status filter: tab 0 sends an empty st, and tabs 1 to 4 send "0",
            // "2", "1" and "3" in that order; tp is "1" for every page.
            switch (i){
                case 0:  arg.putString("st","");break;
                case 1:  arg.putString("st","0");break;
                case 2:  arg.putString("st","2");break;
                case 3:  arg.putString("st","1");break;
                case 4:  arg.putString("st","3");break;
            }
            EshopOrderFragment fragment=new EshopOrderFragment();
            fragment.setArguments(arg);
            fragments.add(fragment);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        NewsPagerAdapter fAdapter=new NewsPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void selectTab(int tab_postion) {
        selectedIndex = tab_postion;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View checkView = radioGroup.getChildAt(tab_postion);
            int tabWidth = checkView.getMeasuredWidth();
            int tabLeft = checkView.getLeft();
            // Centres the tab on screen: with tabLeft 600, width 200 and screen width 1080,
            // scrollX is 600 + 100 - 540 = 160.
            int scrollX = tabLeft + tabWidth / 2 - screenWidth / 2;
            columnScrollView.smoothScrollTo(scrollX, 0);
        }
        //判断是否选中
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            View checkView = radioGroup.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            // Exactly one child ends up selected, so the highlight follows the page after a swipe.
            checkView.setSelected(ischeck);
        }
    }

    private void bindListeners() {

        // Both views route to onClick below; only tologin has its own case there, so a tap on the
        // right title area reaches super.onClick alone.
        loginLayout.setOnClickListener(this);
        rightTitleLayout.setOnClickListener(this);
    }

    public ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tologin:
                CommonUtils.openLogin(getActivity());
                break;
            default:
                break;
        }
    }
    /**
     * A Handler built without a Looper argument binds to the thread that constructs this fragment,
     * so updateCounts runs there and not on the loader thread.
     */
    Handler handler = new CountHandler(this);
    Runnable loadTask = new CountLoadTask(this);
    @Override
    public void onResume() {
        super.onResume();
        //加载各项参数
        EncryptedPreferences settings=new EncryptedPreferences(getActivity());
        // An empty USERID means not signed in: show the login prompt and skip the count request.
        if (settings.getString("USERID", "").equals("")) loginLayout.setVisibility(View.VISIBLE);
        else {
            loginLayout.setVisibility(View.GONE);
            if(requestParams.size()>0)requestParams.clear();
            // Reads USERID again through a new EncryptedPreferences, with the same key and default
            // as the check above.
            requestParams.add(new BasicNameValuePair("us_id", new EncryptedPreferences(getActivity()).getString("USERID", "")));
            requestParams.add(new BasicNameValuePair("s_tp", "1"));
            new Thread(loadTask).start();
        }
    }

    /**
     * 刷新分类的数据显示
     */
    final void updateCounts() {
        // Loops over countTexts, so it must hold no more entries than the five countViews; a text
        // of "0" hides a badge, and any other text shows it.
        for(int i=0;i<countTexts.size();i++){
            if(countTexts.get(i).equals("0")) countViews.get(i).setVisibility(View.GONE);
            else{
                countViews.get(i).setVisibility(View.VISIBLE);
                countViews.get(i).setText(countTexts.get(i));
            }
        }
    }
}
