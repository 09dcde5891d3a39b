package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import app.api.ToastUtil;
import bean.Comment;

/**
 * The no-argument Handler constructor binds to the creating thread's looper, so this must be
 * created on the UI thread because it updates views.
 */
class NewsDetailHandler extends Handler {

    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        // Every message hides both the loading indicator and the progress view first, whatever its
        // code.
        activity.hideLoading();

        activity.progress.setVisibility(View.GONE);
        // Codes: 0 detail loaded, 1 no comments, 2 next comment page, 3 share info ready, 4 first
        // comment page, 5 like result, 6 and 7 share to WEIXIN_CIRCLE and WEIXIN, 403 and 404
        // network errors.
        switch (msg.what) {
            case 0:
                activity.bindNews();
                break;
            case 2:
                List<Comment> comments = (List<Comment>) msg.obj;
                activity.listView.stopLoadMore();
                if (activity.newsItems != null) {
                    activity.newsItems.addAll(comments);
                    activity.newsAdapter.notifyDataSetChanged();
                }
                // pageInfo.totalCount is a string, and parsing throws NumberFormatException if it
                // is not numeric. An empty list uses 0, so no further page is offered.
                int totPage = 0;
                if (activity.newsItems.size() != 0) {
                    totPage = Integer.parseInt(activity.pageInfo.totalCount);
                } else {
                    totPage = 0;
                }

                // Comment pages hold 20 entries.
                activity.listView.setPageState(20, activity.newsItems.size(), totPage);
                break;
            case 1:
                ToastUtil.showToast(activity.getApplicationContext(), "暂无评论！");
                break;
            case 6:
                activity.shareTitle = activity.shareInfo.title;
                activity.shareImage = activity.shareInfo.description;
                activity.shareContent = activity.shareInfo.url;
                activity.shareLink = activity.shareInfo.imageUrl;

                UMWeb umImage = new UMWeb(activity.shareContent);//资源链接
                umImage.setTitle(activity.shareTitle);//分享标题
                umImage.setThumb(new UMImage(activity, activity.shareLink));//缩略图
                umImage.setDescription(activity.shareImage);//描述/内容

                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(activity.shareListener)
                        .withMedia(umImage)
                        .share();
                break;
            case 7:
                activity.shareTitle = activity.shareInfo.title;
                activity.shareImage = activity.shareInfo.description;
                activity.shareContent = activity.shareInfo.url;
                activity.shareLink = activity.shareInfo.imageUrl;

                UMWeb umImage2 = new UMWeb(activity.shareContent);//资源链接
                umImage2.setTitle(activity.shareTitle);//分享标题
                umImage2.setThumb(new UMImage(activity, activity.shareLink));//缩略图
                umImage2.setDescription(activity.shareImage);//描述/内容

                new ShareAction(activity).withMedia(umImage2)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(activity.shareListener)
                        .share();
                break;
            case 5:
                // With actionType "0", the button turns to the liked state unless commentInfo
                // reports status 0. A null commentInfo also counts as liked.
                if (activity.actionType.equals("0")) {
                    boolean flag = true;
                    if (activity.commentInfo != null) {
                        if (activity.commentInfo.getStatus() == 0) {
                            flag = false;
                        } else {
                            flag = true;
                        }
                    }
                    final boolean enabled = flag;
                    if (enabled) {
                        activity.submitting = true;
                        activity.zanView.setBackgroundResource(R.drawable.zan_shape2);
                        activity.zanView.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.zanView.setText("已赞");
                        activity.zanView.setPadding(ToastUtil.dip2px(activity.getApplicationContext(), 20f), ToastUtil.dip2px(
                                activity.getApplicationContext(), 5), ToastUtil.dip2px(activity.getApplicationContext(), 20f),
                                ToastUtil.dip2px(activity.getApplicationContext(), 5));
                    }
                } else {
                    activity.hideLoading();
                    int giveNum = 0;
                    if (activity.commentInfo != null) {
                        // Otherwise status 0 means the like was accepted. The button switches to
                        // liked and the count shown rises by one.
                        if (activity.commentInfo.getStatus() == 0) {
                            activity.submitting = true;
                            activity.zanView.setText("已赞");
                            activity.zanView.setBackgroundResource(R.drawable.zan_shape2);
                            activity.zanView.setTextColor(activity.getResources().getColor(R.color.white));
                            activity.zanView.setPadding(ToastUtil.dip2px(activity.getApplicationContext(), 20f),
                                    ToastUtil.dip2px(activity.getApplicationContext(), 5),
                                    ToastUtil.dip2px(activity.getApplicationContext(), 20f),
                                    ToastUtil.dip2px(activity.getApplicationContext(), 5));
                            // The count is the text before "人". For example, "12人赞赏" becomes 13
                            // and shows "13人赞赏". Empty text starts from 0, giving "1人赞赏".
                            // Non-empty text must contain "人".
                            String give = activity.giveNumView.getText().toString().trim();
                            String strGiveNum = "";
                            if (!give.equals("")) {
                                strGiveNum = give.substring(0, give.indexOf("人"));
                                giveNum = Integer.parseInt(strGiveNum);
                            }
                            giveNum++;
                            activity.giveNumView.setText(giveNum + "人赞赏");
                        }
                        // The server message is shown for any status whenever commentInfo is
                        // present.
                        ToastUtil.showToast(activity.getApplicationContext(), activity.commentInfo.getMessage());
                    }
                }
                break;
            case 403:
                // The menu button is made clickable again so the user can retry.
                activity.titleRight.setClickable(true);
                ToastUtil.showToast(activity.getApplicationContext(), "当前网络不可用，请前往设置！");
            case 404:
                activity.hideLoading();
                activity.titleRight.setClickable(true);
                ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
                break;
            case 3:
                // share() is called only when rootView exists. The title button is re-enabled
                // either way.
                activity.titleRight.setClickable(true);
                if (activity.rootView != null) {
                    activity.share();
                }
                break;
            case 4:
                List<Comment> topcmts = (List<Comment>) msg.obj;
                // The first comment page replaces the list and switches to comment mode. The
                // button then offers a way back to the news.
                activity.seeCommentsView.setText("返回新闻");
                activity.listView.setVisibility(View.VISIBLE);
                activity.inDetailMode = false;
                activity.listView.stopRefresh();
                if (activity.newsItems != null) {
                    activity.newsItems.clear();
                    activity.newsItems.addAll(topcmts);
                    activity.newsAdapter.notifyDataSetChanged();
                }
                int totalComments = 0;
                if (activity.newsItems.size() != 0) {
                    totalComments = Integer.parseInt(activity.pageInfo.totalCount);
                } else {
                    totalComments = 0;
                }
                activity.listView.setPageState(20, activity.newsItems.size(), totalComments);
                break;
        }
    }
}
