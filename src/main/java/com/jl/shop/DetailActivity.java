/*
 * Shows a content page in a ProgressWebView, plus a comment list that is switched in place of the
 * page. The page URL is chosen from the intent extras in readExtras, and webMode records which of
 * the two views is shown. Comments are fetched by CommentLoader on new threads, with the page
 * number kept in page and pageInfo. Category 5 also loads images through BaikeLoader. Both tasks
 * and the clients attached to the web view are built around this activity and share its fields
 * with DetailHandler. The right title button opens an action menu or starts a share, depending on
 * categoryId and newsId.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ReplyAdapter;
import app.data.CommonUtils;
import app.data.SharePopup;
import com.jl.sh1.widget.ProgressWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.LoadingDialog;
import model.Comment;
import model.CommentPage;
import model.ShareInfo;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细内容页面
 */

@SuppressLint("InflateParams")
public class DetailActivity extends Activity implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private LinearLayout titleLeft;
    LinearLayout titleRight;
    private ImageView topImg;
    private TextView titleMiddle;

    String link;
    int categoryId;
    String newsId;
    String url;
    private String urlPrefix;
    private ImageView topRight;
    TextView seeComments;
    ProgressWebView webView;
    AutoListView listView;
    ReplyAdapter adapter;
    LinearLayout progressLayout;

    ImageView baikeImage;
    TextView baikeCount;
    FrameLayout baikeLayout;

    /**
     * The requested comment page, 1-based. Pages hold 20 comments, as the paging check in
     * loadComments assumes.
     */
    int page = 1;
    CommentPage pageInfo = null;
    ArrayList<Comment> comments = new ArrayList<Comment>();

    /**
     * True while the web page is shown, false while the comment list is shown. The back and "see
     * comments" buttons switch it, and onResume reloads comments only when it is false.
     */
    boolean webMode = true;
    private boolean showRules = false;
    String shareContent;
    /**
     * Default share values. share() overwrites them with the fields of shareInfo.
     */
    String shareTitle = "专业赛鸽信息网站平台";
    String shareImage = "http://m.portal.example/images/logo.png";
    String shareLink;
    ShareInfo shareInfo = null;
    View rootView = null;

    /**
     * Image addresses for the category 5 frame. The image tap opens ForumImagesActivity only when
     * this list is non-empty.
     */
    List<String> imageUrls = new ArrayList<String>();
    private ActionMenuPopup menuPopup = null;

    @SuppressLint("HandlerLeak")
    Handler handler = new DetailHandler(this);

    Runnable loadBaikeTask = new BaikeLoader(this);

    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because share() anchors the share popup to it.
        rootView = getLayoutInflater().inflate(R.layout.activity_detail, null);
        setContentView(rootView);
        // Must run before initViews, which reads link, categoryId, urlPrefix, newsId and
        // showRules.
        readExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
        // When the comment list is shown, returning to this screen reloads the comments from page
        // 1, for example after a comment was posted in FabiaoActivity.
        if (!webMode) {
            showLoading("加载中");
            loadComments(0);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        webView.reload();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void readExtras() {
        link = getIntent().getExtras().getString("link");
        //news category id
        categoryId = getIntent().getExtras().getInt("cId");
        //news api prefix url
        urlPrefix = getIntent().getExtras().getString("f");
        newsId = getIntent().getExtras().getString("nid");
        // The "ismr" flag switches initViews to the rules page URL, ahead of every other URL rule.
        showRules = getIntent().getExtras().getBoolean("ismr");
    }

    private void initViews() {
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        topImg = (ImageView) findViewById(R.id.top_img);
        titleMiddle = (TextView) findViewById(R.id.common_title_middle);
        titleRight = (LinearLayout) findViewById(R.id.common_title_right);
        topRight = (ImageView) findViewById(R.id.top_right);
        webView = (ProgressWebView) findViewById(R.id.web);
        progressLayout = (LinearLayout) findViewById(R.id.pro);
        baikeImage = (ImageView) findViewById(R.id.baike_image);
        baikeCount = (TextView) findViewById(R.id.baike_imagenum);
        baikeLayout = (FrameLayout) findViewById(R.id.baike_layout);
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.setDownloadListener(new DetailDownloadListener(this));
        webView.setWebViewClient(new DetailWebViewClient(this));
        titleMiddle.setText("portal.example");
        if (showRules) {
            url = "http://m.portal.example/androidapk/gp_ruleshow.asp?id=" + link;
        } else if (categoryId == 8 || categoryId == 9) {
            url = urlPrefix + (new EncryptedPreferences(getApplicationContext())).getString("USERID", "");
            titleMiddle.setText("");
        } else {
            if (link.indexOf("http://") != -1) {
                url = "http://m.portal.example/androidapk/newsview_txt.asp?url=" + link;
            } else {
                url = "http://m.portal.example/androidapk/newsview.asp?id=" + categoryId + "&newsid=" + link;
            }
        }
        // The share link starts as the loaded URL.
        shareLink = url;
        webView.loadUrl(url);
        // Icon choice: in categories 0 and 5, an empty newsId shows the share icon and otherwise
        // the button is hidden. In other categories, an empty newsId shows the share icon unless
        // the category is 4, where the button is hidden, and a non-empty newsId shows the dot
        // icon.
        if (categoryId == 0 || categoryId == 5) {
            if (newsId.equals("")) topRight.setBackgroundResource(R.drawable.share);
            else titleRight.setVisibility(View.GONE);
        } else if (newsId.equals("") & categoryId != 4) topRight.setBackgroundResource(R.drawable.share);
        else if (newsId.equals("")) titleRight.setVisibility(View.GONE);
        else topRight.setBackgroundResource(R.drawable.yuandian);

        // The popup is 160dp wide and always starts with "分享". Categories 1, 2 and 3 add an entry
        // item plus "浏览器打开"; category 4 adds only its entry item.
        menuPopup = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160), LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPopup.addItem(new ActionMenuItem(this, "分享", R.drawable.share1));
        if (categoryId == 2) {
            menuPopup.addItem(new ActionMenuItem(this, "进入协会", R.drawable.sssj));
            menuPopup.addItem(new ActionMenuItem(this,  "浏览器打开", R.drawable.browser_white));
        } else if (categoryId == 3) {
            menuPopup.addItem(new ActionMenuItem(this,  "进入俱乐部", R.drawable.sssj));
            menuPopup.addItem(new ActionMenuItem(this,  "浏览器打开", R.drawable.browser_white));
        } else if (categoryId == 1) {
            menuPopup.addItem(new ActionMenuItem(this, "进入公棚", R.drawable.sssj));
            menuPopup.addItem(new ActionMenuItem(this,  "浏览器打开", R.drawable.browser_white));
        } else if (categoryId == 4) menuPopup.addItem(new ActionMenuItem(this, "进入鸽舍", R.drawable.sssj));

        // Only category 5 shows the image frame and starts BaikeLoader.
        if (categoryId == 5) {
            baikeLayout.setVisibility(View.VISIBLE);
            new Thread(loadBaikeTask).start();
        } else baikeLayout.setVisibility(View.GONE);

        topImg.setBackgroundResource(R.drawable.back2);
        seeComments = (TextView) findViewById(R.id.detail_text_see);
        listView = (AutoListView) findViewById(R.id.detail_list);
        adapter = new ReplyAdapter(getApplicationContext(), comments);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.detail_botttom);
        // The bottom comment bar is hidden when the category is not 0 (or "f" equals "2") and both
        // "gs_f" and "bk_f" are non-zero. getInt returns 0 for a missing key, so a missing flag
        // keeps the bar visible. Category 4 hides it in every case.
        if ((categoryId != 0 || urlPrefix.equals("2")) && getIntent().getExtras().getInt("gs_f") != 0 && getIntent().getExtras().getInt("bk_f") != 0) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (categoryId == 4) bottomLayout.setVisibility(View.GONE);
        titleLeft.setOnClickListener(this);
        seeComments.setOnClickListener(DetailActivity.this);
        titleRight.setOnClickListener(this);
        ((EditText) findViewById(R.id.detail_edit_pl)).setOnClickListener(this);
        baikeImage.setOnClickListener(this);
        menuPopup.setOnItemClickListener(new PopupItemListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left:
                // In comment mode, the back button returns to the web page instead of finishing.
                // In web mode, a newsId of exactly "loading" also opens the main screen through
                // CommonUtils.openMain before finishing.
                if (webMode) {
                    if (newsId.equals("loading")) {
                        CommonUtils.openMain(getApplicationContext());
                    }
                    finish();
                } else {
                    seeComments.setText("查看评论");
                    seeComments.setBackgroundResource(R.drawable.detail_shape);
                    webView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    webMode = true;
                }
                break;
            case R.id.common_title_right:
                // Matches the icon choice in initViews: the menu opens when the dot icon was set,
                // and a share starts when the share icon was set. Category 4 with an empty newsId
                // never reaches here, because its button is hidden.
                if (categoryId != 0 && categoryId != 5 && !(newsId.equals("") & categoryId != 4)) {
                    if (!(isFinishing()) && menuPopup != null) menuPopup.showAsDropDown(v);
                } else {
                    // shareInfo is filled before message 3 is sent, because share() reads it and
                    // would fail on null.
                    shareInfo = new ShareInfo(shareContent, shareLink, shareTitle, shareImage);
                    handler.sendEmptyMessage(3);
                }
                break;
            case R.id.detail_edit_pl:
                Intent intent = new Intent(getApplicationContext(), FabiaoActivity.class);
                // FabiaoActivity receives the content link as "newsId", the category as "cid", and
                // "isFrom" 0.
                intent.putExtra("newsId", link);
                intent.putExtra("cid", categoryId);
                intent.putExtra("isFrom", 0);
                startActivity(intent);
                break;
            case R.id.baike_image:
                if (imageUrls != null && imageUrls.size() > 0) {
                    Intent imagesIntent = new Intent(getApplicationContext(), ForumImagesActivity.class);
                    imagesIntent.putExtra("imgurls", imageUrls.toArray(new String[imageUrls.size()]));
                    imagesIntent.putExtra("position", 0);
                    startActivity(imagesIntent);
                }
                break;
            case R.id.detail_text_see:
                // From web mode this starts a load of comment page 1 behind a loading dialog. From
                // comment mode it restores the web page, as the back button does.
                if (webMode) {
                    showLoading("加载中");
                    page = 1;
                    loadComments(0);
                } else {
                    seeComments.setText("查看评论");
                    seeComments.setBackgroundResource(R.drawable.detail_shape);
                    webView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    webMode = true;
                }
                break;
        }
    }

    /**
     * Copies shareInfo into the share fields, so the popup uses them and later shares start from
     * these values. It returns early once the activity is finishing, so no popup is attached to a
     * closing window.
     */
    final void share() {
        if (isFinishing()) return;
        shareContent = shareInfo.content;
        shareTitle = shareInfo.title;
        shareLink = shareInfo.link;
        shareImage = shareInfo.imageUrl;
        SharePopup popup = new SharePopup(this, shareContent, shareTitle, shareLink, shareImage);
        popup.show(rootView);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, so it is not left attached to the destroyed window, and
        // then the web view is released.
        super.onDestroy();
        dismissLoading();
        webView.destroy();
    }

    void showLoading(String msg) {
        // The dialog and its message are created only once. A later call with a different msg
        // shows the old text until dismissLoading clears the reference.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
    }

    void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onLoad() {
        // Mode 2 is a load-more request: loadComments advances page only when more comments
        // remain.
        loadComments(2);
    }

    private void loadComments(int mode) {
        // Mode 0 resets to page 1. For any other mode, page advances only while total > page * 20.
        // For example, with total "45", page 2 becomes 3 (45 > 40), but page 3 stays 3 (45 > 60 is
        // false), so the same page is requested again. With no pageInfo yet, page is left
        // unchanged.
        if (mode == 0) page = 1;
        else if (pageInfo != null && Integer.parseInt(pageInfo.total) > (page * 20)) page += 1;
        new Thread(new CommentLoader(this, mode)).start();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web page's history first, and only leaves the activity when there
        // is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share flows started from this screen get
        // their activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empties the window's decor view of all child views before the normal finish.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }
}
