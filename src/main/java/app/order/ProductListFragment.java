/*
 * One tab of the auction list screen, chosen by its position argument. It holds two
 * pull-to-refresh lists, a top list and a subject list with four class buttons, and both are
 * backed by the same items list. Loading runs on background threads: ListLoadTask fetches banners
 * and then a first page, and ListFetchTask fetches single pages. Both post to handler, a
 * ListUpdateHandler that changes items and notifies adapters. Refresh listeners and class buttons
 * set page counters, category or class code before calling fetchPage.
 */
package app.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;

import adapter.PaigeListAdapter;
import app.auction.SubjectAdapter;

import app.net.CacheManager;

import model.SubjectItem;

import java.util.ArrayList;

/**
 * Also the click listener for the four class buttons; the tasks, listeners and handler in this
 * package read and write its package-private fields directly.
 */
public class ProductListFragment extends Fragment implements View.OnClickListener {
    // 拍卖预告列表刷新控件
    PullToRefreshListView topList;
    // 专题拍卖列表刷新控件
    PullToRefreshListView subjectList;

    // 拍卖预告列表适配器
    PaigeListAdapter topAdapter = null;
    // 专题拍卖列表适配器
    SubjectAdapter subjectAdapter = null;

    /**
     * ListUpdateHandler clears and refills it on refresh messages and appends to it on load-more;
     * the pull-up listeners read pageSize and total from its first element.
     */
    ArrayList<SubjectItem> items = new ArrayList<SubjectItem>();
    /**
     * Set from the arguments in onCreate; positions 0 and 1 show the top list, and 2 shows the
     * subject list.
     */
    int position;

    private static final String ARG_POSITION = "position";

    // 拍卖预告列表页码
    int topPage = 1;
    // 专题拍卖列表页码
    int subjectPage = 1;

    // 进度条
    LinearLayout topProgress;
    LinearLayout subjectProgress;

    // 专题拍卖分类按钮容器
    LinearLayout classifyContainer = null;
    private Button classifyButton1;
    private Button classifyButton2;
    private Button classifyButton3;
    private Button classifyButton4;

    // 专题拍卖默认分类代码（热门）
    String currentClassCode = "2";

    // 当前Tab的列表类型（拍卖预告1，预热拍卖2，专题拍卖3）
    String category;

    // 以下定义与缓存相关
    // 缓存管理工具（版本24以下）
    private CacheManager cache;

    /**
     * ListUpdateHandler takes the looper of the thread that creates the fragment, so messages from
     * background tasks are handled there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ListUpdateHandler(this);

    /**
     * 创建实例并传入Tab位置
     */
    public static ProductListFragment newInstance(int position) {
        // The position goes in the arguments bundle, which the framework keeps when it recreates
        // the fragment.
        ProductListFragment f = new ProductListFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.paige_fragment2, null);

        topList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

        subjectList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list2);

        topProgress = (LinearLayout) view.findViewById(R.id.progress);
        subjectProgress = (LinearLayout) view.findViewById(R.id.progress2);

        classifyContainer = (LinearLayout) view.findViewById(R.id.paigesubject_classfy);
        classifyButton1 = (Button) view.findViewById(R.id.classfy_btn1);
        classifyButton2 = (Button) view.findViewById(R.id.classfy_btn2);
        classifyButton3 = (Button) view.findViewById(R.id.classfy_btn3);
        classifyButton4 = (Button) view.findViewById(R.id.classfy_btn4);

        // setupAdapters styles the class buttons first, so it must run after every findViewById
        // above.
        setupAdapters();
        setupListeners();

        // The cache manager is created only below API 24; onClick reads the cache only under the
        // same check.
        if (android.os.Build.VERSION.SDK_INT < 24) {
            cache = CacheManager.getInstance(getActivity());
            if (position == 0) {
                category = "";
                classifyContainer.setVisibility(View.GONE);
            } else if (position == 1) {
                category = "";
                classifyContainer.setVisibility(View.GONE);
            } else if (position == 2) {
                category = "";
                // In this branch only the subject tab shows the class buttons.
                classifyContainer.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    private void setupAdapters() {
        updateClassifyButtons();
        // Both adapters wrap the same items list, so the visible list shows a change once its own
        // adapter is notified.
        topAdapter = new PaigeListAdapter(getActivity(), items);
        topList.setAdapter(topAdapter);
        subjectAdapter = new SubjectAdapter(getActivity(), items);
        subjectList.setAdapter(subjectAdapter);
    }

    private void setupListeners() {
        classifyButton1.setOnClickListener(this);
        classifyButton2.setOnClickListener(this);
        classifyButton3.setOnClickListener(this);
        classifyButton4.setOnClickListener(this);

        // 拍卖预热列表刷新监听
        topList.setOnRefreshListener(new TopPullRefreshListener(this));
        // 专题拍卖列表刷新监听
        subjectList.setOnRefreshListener(new SubjectPullRefreshListener(this));
        // 拍卖列表-专场，专题点击监听
        topList.setOnItemClickListener(new ProductItemClickListener(this));
        subjectList.setOnItemClickListener(new SubjectItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 在后台线程加载数据
     */
    private void loadData() {
        // ListLoadTask makes network calls, so it runs on a new thread each time.
        Thread thread = new Thread(new ListLoadTask(this));
        thread.start();
    }

    /**
     * 自定义Fragment监听单个Tab选中事件
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the pager reports this tab visible. With no stored banners it loads banners
        // and the first page together; otherwise it fetches only the first page, and only while
        // the tab holds ten items or fewer.
        if (getUserVisibleHint() == true) {
            if (PaigeHomeFragment.banners == null
                    || PaigeHomeFragment.banners.size() == 0) {
                loadData();
            } else {
                switch (position) {
                    case 0:
                        category = "";
                        if (items.size() <= 10) {
                            fetchPage(category, topPage, 0, 1);
                        }
                        break;
                    case 1:
                        category = "";
                        if (items.size() <= 10) {
                            fetchPage(category, topPage, 0, 1);
                        }
                        break;
                    case 2:
                        category = "";
                        if (items.size() <= 10) {
                            // The subject tab uses subjectPage and code 6; the other tabs use
                            // topPage and code 0.
                            fetchPage(category, subjectPage, 6, 1);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 在后台线程加载分页数据
     */
    void fetchPage(String category, int page, int messageWhat, int pageType) {
        // pageType goes into the task's pageSize slot; messageWhat is the code ListUpdateHandler
        // later switches on.
        ListFetchTask task = new ListFetchTask(this, page, pageType, messageWhat, category);
        new Thread(task).start();
    }

    /**
     * Non-null only while a dialog from showLoadingDialog is open.
     */
    private ProgressDialog loadingDialog;

    /**
     * 显示加载指示对话框
     */
    void showLoadingDialog() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("");
        // Not cancelable, so it stays until hideLoadingDialog dismisses it, as the 404 message
        // does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * 隐藏加载指示对话框
     */
    void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Each class button acts only when its code is not already current. It resets subjectPage
        // to 1 and shows the subject progress. Below API 24 it first fetches with pageType 0 if
        // the cache has an entry under getSubject_ plus the code, then it fetches with pageType 1.
        // Both fetches post code 6 and replace items, so whichever finishes last is what stays
        // shown.
        switch (v.getId()) {
            case R.id.classfy_btn1://预热拍卖
                //请求数据
                if (!currentClassCode.equals("4")) {
                    subjectPage = 1;
                    currentClassCode = "4";
                    subjectProgress.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT < 24) {// 版本24以下

                        if (cache.get("getSubject_" + currentClassCode) != null)//版本24以下，加载缓存数据
                            fetchPage(category, subjectPage, 6, 0);

                    }
                    fetchPage(category, subjectPage, 6, 1);
                }
                // Button styling is refreshed even when the click changed nothing.
                updateClassifyButtons();
                break;
            case R.id.classfy_btn2://历届精品点击
                //请求数据

                if (!currentClassCode.equals("7")) {
                    subjectPage = 1;
                    currentClassCode = "7";
                    subjectProgress.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT < 24) {// 版本24以下
                        if (cache.get("getSubject_" + currentClassCode) != null)//版本24以下，加载缓存数据
                            fetchPage(category, subjectPage, 6, 0);
                    }
                    fetchPage(category, subjectPage, 6, 1);
                }
                updateClassifyButtons();
                break;
            case R.id.classfy_btn3://热门点击
                //请求数据

                if (!currentClassCode.equals("2")) {
                    subjectPage = 1;
                    currentClassCode = "2";
                    subjectProgress.setVisibility(View.VISIBLE);

                    if (android.os.Build.VERSION.SDK_INT < 24) {// 版本24以下
                        if (cache.get("getSubject_" + currentClassCode) != null) {//版本24以下，加载缓存数据
                            fetchPage(category, subjectPage, 6, 0);
                        }
                    }
                    fetchPage(category, subjectPage, 6, 1);
                }

                updateClassifyButtons();
                break;

            case R.id.classfy_btn4://活跃点击
                //请求数据

                if (!currentClassCode.equals("3")) {
                    subjectPage = 1;
                    currentClassCode = "3";
                    subjectProgress.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT < 24) {// 版本24以下
                        if (cache.get("getSubject_" + currentClassCode) != null)//版本24以下，加载缓存数据
                            fetchPage(category, subjectPage, 6, 0);
                    }
                    fetchPage(category, subjectPage, 6, 1);
                }
                updateClassifyButtons();
                break;
        }

    }

    /**
     * 更新专题拍卖分类按钮的选中样式
     */
    void updateClassifyButtons() {
        // Every button is reset to the unselected look first, then only the one matching
        // currentClassCode is highlighted.
        classifyButton1.setTextColor(getActivity().getResources().getColor(R.color.paige_btn_txtcolor));
        classifyButton2.setTextColor(getActivity().getResources().getColor(R.color.paige_btn_txtcolor));
        classifyButton3.setTextColor(getActivity().getResources().getColor(R.color.paige_btn_txtcolor));
        classifyButton4.setTextColor(getActivity().getResources().getColor(R.color.paige_btn_txtcolor));
        classifyButton1.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape));
        classifyButton2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape));
        classifyButton3.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape));
        classifyButton4.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape));
        // Codes 4, 7, 2 and 3 map to buttons 1 to 4; any other number highlights none, and a
        // non-numeric code makes parseInt throw.
        switch (Integer.parseInt(currentClassCode)) {
            case 4://预热拍卖
                classifyButton1.setTextColor(getActivity().getResources().getColor(R.color.white));
                classifyButton1.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape2));
                break;

            case 7://历届精品拍卖
                classifyButton2.setTextColor(getActivity().getResources().getColor(R.color.white));
                classifyButton2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape2));

                break;

            case 2://热门拍卖
                classifyButton3.setTextColor(getActivity().getResources().getColor(R.color.white));
                classifyButton3.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape2));
                break;

            case 3://活跃拍卖
                classifyButton4.setTextColor(getActivity().getResources().getColor(R.color.white));
                classifyButton4.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paige_shape2));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the shared banner list makes the next visible-hint call run loadData again and
        // refetch banners.
        if (PaigeHomeFragment.banners != null)
            PaigeHomeFragment.banners = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same clearing as onStop.
        if (PaigeHomeFragment.banners != null)
            PaigeHomeFragment.banners = null;
    }

}
