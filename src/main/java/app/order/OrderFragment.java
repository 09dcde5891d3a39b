/*
 * Shows the auction order screen: a strip of five status tabs above a ViewPager with one
 * EshopListFragment per status, plus a login prompt. onCreateView inflates the layout. initViews
 * then finds the views and sizes the tabs, and initColumns builds the tab views and calls
 * initPages to build the pages and adapter. Tab taps and page swipes meet in selectTab through
 * pageChangeListener, which keeps selectedIndex, the strip's scroll and the selected state in
 * step. onResume shows or hides the login prompt from the stored user id.
 */
package app.order;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import adapter.NewsPagerAdapter;
import app.api.ToastUtil;
import app.data.CommonUtils;
import app.news.EshopListFragment;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderFragment extends ViewPagerFragment {
    private ColumnHorizontalScrollView columnScrollView;//横向swip

    LinearLayout radioGroupContent;//栏目项容器

    private RelativeLayout columnLayout;//栏目所在布局

    ViewPager viewPager;//页面主布局

    private LinearLayout loginTip;//点击登录

    /**
     * Set in initViews; selectTab also uses it to center the chosen tab.
     */
    private int screenWidth = 0;//滑动条长度

    /**
     * screenWidth / 5.2, so about five tabs fit across the strip.
     */
    private int itemWidth = 0;//滑动条每个模块的宽度

    private ArrayList<Fragment> fragments = new ArrayList<>();//对应的fragment

    private TextView titleView;//文本标示
    /**
     * titles, icons and the switch in initPages are matched by index, so all three must keep five
     * entries in the same order.
     */
    private List<String> titles = Arrays.asList("所有","待付款","已付款","待收货","交易成功");
    private int[] icons = new int[] { R.drawable.geye_order_all,R.drawable.geye_order_dfk,
            R.drawable.geye_order_yfk,R.drawable.geye_order_dsh,R.drawable.geye_order_jycg};
    /**
     * One count view per tab in tab order, refilled by initColumns and capped at five.
     */
    private List<TextView> numViews = new ArrayList<>();//数量
    /**
     * Kept across view recreation, so initColumns marks the same tab selected again.
     */
    private int selectedIndex = 0;//当前选中的栏目

    public ImageView shadeLeft;//阴影区域
    public ImageView shadeRight;//阴影

    private View rootView = null;//要展示的布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A rootView from an earlier creation is detached from its old parent before a new one is
        // inflated.
        if(rootView != null){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }
        // If inflation throws InflateException, rootView keeps its earlier value, which is null on
        // the first call.
        try{
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pgorder, container, false);
        } catch (InflateException e){

        }
        // initViews must run first because bindListeners uses loginTip, which initViews finds.
        initViews();
        bindListeners();
        return rootView;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.common_title_middle);
        columnScrollView = (ColumnHorizontalScrollView) rootView.findViewById(R.id.mColumnHorizontalScrollView);
        radioGroupContent = (LinearLayout) rootView.findViewById(R.id.mRadioGroup_content);
        columnLayout = (RelativeLayout) rootView.findViewById(R.id.rl_column);
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        shadeLeft = (ImageView) rootView.findViewById(R.id.shade_left);
        shadeRight = (ImageView) rootView.findViewById(R.id.shade_right);
        loginTip = (LinearLayout) rootView.findViewById(R.id.tologin);
        screenWidth = ToastUtil.getScreenWidth(getActivity());
        // On a 1080-pixel screen, 1080 / 5.2 = 207.69 truncates to 207; with 4-pixel margins on
        // each side, five tabs take 5 × 215 = 1075 pixels.
        itemWidth = (int) (screenWidth / 5.2);
        titleView.setText("拍卖订单");
        initColumns();

    }

    @SuppressLint("InlinedApi")
    private void initColumns() {
        //清空页面布局
        radioGroupContent.removeAllViews();
        int len = titles.size();
        columnScrollView.setParam(getActivity(), screenWidth, radioGroupContent, shadeLeft, shadeRight, columnLayout);
        // Cleared so a rebuilt view keeps no count views from the old layout.
        if (numViews.size() > 0){
            numViews.clear();
        }
        for (int i = 0; i < len; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            FrameLayout columnView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.geye_order_classify, null);
            columnView.setLayoutParams(params);
            TextView itemView = (TextView) columnView.findViewById(R.id.geye_order_classify_name);
            TextView itemNum = (TextView) columnView.findViewById(R.id.geye_order_classify_num);
            if (numViews.size() < 5){
                numViews.add(itemNum);
            }
            itemView.setTextAppearance(getActivity(), R.style.top_category_scroll_view_item_text1);
            itemView.setGravity(Gravity.CENTER);
            itemView.setSingleLine(true);
            itemView.setPadding(6, 0, 6, 5);
            // Each title view takes its tab index, 0 to 4, as its id.
            itemView.setId(i);
            itemView.setText(titles.get(i));
            itemView.setTextColor(getResources().getColorStateList(R.color.geye_order_text_color));
            Drawable drawable = getActivity().getResources().getDrawable(icons[i]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable numBadge = getActivity().getResources().getDrawable(R.drawable.geye_order_num);
            numBadge.setBounds(0, 0, numBadge.getMinimumWidth(), numBadge.getMinimumHeight());
            itemView.setCompoundDrawables(null, drawable, null, null);
            if(selectedIndex == i){
                columnView.setSelected(true);
            }
            columnView.setOnClickListener(new ColumnClickListener(this));

            radioGroupContent.addView(columnView);
        }
        initPages();
    }

    private void initPages() {
        //新建模块
        fragments.clear();
        int count = titles.size();
        for(int i = 0 ; i < count ; i ++){
            Bundle bundle = new Bundle();
            bundle.putString("tp" , "1");
            // Every page gets tp "1", and st depends only on the tab index: 0 → "", 1 → "0", 2 →
            // "3", 3 → "5", 4 → "1".
            switch(i){
                case 0:
                    bundle.putString("st" , "");
                    break;
                case 1:
                    bundle.putString("st" , "0");
                    break;
                case 2:
                    bundle.putString("st" , "3");
                    break;
                case 3:
                    bundle.putString("st" , "5");
                    break;
                case 4:
                    bundle.putString("st" , "1");
                    break;
            }
            EshopListFragment newFragment = new EshopListFragment();
            newFragment.setArguments(bundle);
            fragments.add(newFragment);
        }
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Only onPageSelected acts; it fires for swipes and for ColumnClickListener's setCurrentItem
     * when the page changes.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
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

    /**
     * 当栏目项发生变化时候调用
     *
     * @param tab_postion 位置
     */
    private void selectTab(int tab_postion) {
        selectedIndex = tab_postion;
        for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
            View checkView = radioGroupContent.getChildAt(tab_postion);
            int width = checkView.getMeasuredWidth();
            int left = checkView.getLeft();
            // Centers the chosen tab: with 215-pixel spacing, tab 3 has left 4 + 3 × 215 = 649 and
            // width 207, so scrollX = 649 + 103 − 540 = 212 on a 1080-pixel screen.
            int scrollX = left + width / 2 - screenWidth / 2;
            columnScrollView.smoothScrollTo(scrollX, 0);
        }
        //判断是否选中
        for (int j = 0; j < radioGroupContent.getChildCount(); j++) {
            View checkView = radioGroupContent.getChildAt(j);
            // Only the child at tab_postion ends up selected, and every other child is cleared.
            if(j == tab_postion){
                checkView.setSelected(true);
            }else {
                checkView.setSelected(false);
            }
        }
    }

    private void bindListeners() {
        // The fragment itself is the listener; onClick below dispatches by view id.
        loginTip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first; here only the login tip is handled, and it opens the login
        // screen.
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
        // Checked on every resume, so coming back from login hides the tip; a missing USERID reads
        // as "" and shows it.
        String loginid = new EncryptedPreferences(getActivity()).getString("USERID","");
        if (loginid.equals("")){
            loginTip.setVisibility(View.VISIBLE);
        }else {
            loginTip.setVisibility(View.GONE);
        }
    }
}
