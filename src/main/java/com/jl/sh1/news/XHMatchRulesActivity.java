/*
 * Shows the match-rules news list in a pull-to-refresh, load-more list backed directly by the
 * rules list. The "from" extra selects type 2 or 8. Each load starts MatchRulesLoader on a new
 * thread, and handler is a MatchRulesHandler built on this activity. At start, a cache hit under
 * "getxhRules"+from+page adds a load with loading type 0, and a load with loading type 1 always
 * follows. Refresh drops that cache key and reloads; load-more asks for more while fewer rules are
 * held than the first item's total.
 */
package com.jl.sh1.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.AutoListView.OnLoadListener;
import com.zxw.zxw_xinge.view.AutoListView.OnRefreshListener;
import adapter.NewsListAdapter;
import app.api.ToastUtil;
import model.NewsItem;
import app.net.CacheManager;
import app.net.HttpUtil;

import java.util.ArrayList;

public class XHMatchRulesActivity extends Activity implements
        OnClickListener, OnLoadListener, OnRefreshListener {

    LinearLayout progressView;

    private LinearLayout titleLeft;
    private TextView titleText;
    private ImageView topImage;

    AutoListView listView;

    NewsListAdapter adapter;

    /**
     * Only from 2 and from 3 set type; any other value leaves type at 0.
     */
    int type, from;

    /**
     * Only its initial value is used in this class, so the cache key built here always ends in 1.
     */
    int page = 1;

    /**
     * The same list object is handed to NewsListAdapter in initData.
     */
    ArrayList<NewsItem> rules = new ArrayList<NewsItem>();

    Handler handler = new MatchRulesHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xhmatchrules);

        // initViews must run first, because initData uses topImage, titleText and listView, and
        // initListeners uses titleLeft and listView.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        topImage = (ImageView) findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleText = (TextView) findViewById(R.id.common_title_middle);
        listView = (AutoListView) findViewById(R.id.mListView);
        progressView = (LinearLayout) findViewById(R.id.progress);
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras or this throws; getInt gives 0 when "from" is absent.
        from = bundle.getInt("from");
        if (from == 2) {
            type = 2;
        } else if (from == 3) {
            type = 8;
        }
        topImage.setBackgroundResource(R.drawable.back2);
        titleText.setText("赛事规程");
        adapter = new NewsListAdapter(this, rules);
        listView.setAdapter(adapter);
        CacheManager cache = CacheManager.getInstance(this);
        if (null != cache) {
            // Example: from 2 and page 1 give the key "getxhRules21".
            String key = "getxhRules" + from + page;
            Object val = cache.get(key);
            if (null != val) {
                // A cached value only adds this type-0 load; the type-1 load below runs in either
                // case, so two loader threads can start.
                loadRules(0, 0);
            }
        }

        loadRules(1, 0);
    }

    /**
     * The parameters are taken as (loadingtype, mode) but passed to MatchRulesLoader as (mode,
     * loadingtype).
     */
    private void loadRules(int loadingtype, int mode) {

        new Thread(new MatchRulesLoader(this, mode, loadingtype)).start();
    }

    private void initListeners() {
        titleLeft.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new MatchRuleItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left:
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoad() {
        // Reads total from the first item, so nothing loads while the list is empty. For example, 20
        // items held with total "35" loads more, while 35 held loads nothing.
        if (!rules.isEmpty() && rules.size() < Integer.parseInt(rules.get(0).total)) {
            // Load-more uses loading type 1 and mode 1; refresh uses type 0 and mode 0.
            loadRules(1, 1);
        }
    }

    @Override
    public void onRefresh() {
        // Without network the cache key is kept and only a toast is shown.
        if (HttpUtil.isNetworkAvailable(XHMatchRulesActivity.this)) {
            CacheManager cache = CacheManager.getInstance(this);
            if (null != cache) {
                String key = "getxhRules" + from + page;
                cache.remove(key);
            }
            loadRules(0, 0);
        } else {
            ToastUtil.showToast(XHMatchRulesActivity.this, "网络异常！");
        }
    }

}
