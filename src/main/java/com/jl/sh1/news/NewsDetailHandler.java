/*
 * Handles the messages the news detail loaders post, on the handler's thread. The loaders write
 * their results into activity fields such as shareInfo, result and commentPageInfo before sending,
 * so each case reads those fields. Every message first dismisses loading and hides the progress
 * layout. Then the code picks the work: 0 shows the detail, 4 and 2 replace or append comments, 1
 * reports that there are none, 6 and 7 share to a platform, 3 opens the share popup, 5 updates the
 * like button, and 403 or 404 report a network error.
 */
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
import model.Comment;

class NewsDetailHandler extends Handler {

    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();

        activity.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                activity.showNewsDetail();
                break;
            case 2:
                // Cases 2 and 4 expect a List<Comment> in msg.obj, as NewsCommentsLoader sends it,
                // and take the total count from commentPageInfo.total.
                List<Comment> comments = (List<Comment>) msg.obj;
                activity.commentListView.onLoadComplete();
                if (activity.comments != null) {
                    activity.comments.addAll(comments);
                    activity.replyAdapter.notifyDataSetChanged();
                }
                int totPage = 0;
                if (activity.comments.size() != 0) {
                    totPage = Integer.parseInt(activity.commentPageInfo.total);
                } else {
                    totPage = 0;
                }

                activity.commentListView.setResultSize(20, activity.comments.size(), totPage);
                break;
            case 1:
                // Code 1 comes from NewsCommentsLoader when the page info has no comment list.
                ToastUtil.showToast(activity.getApplicationContext(), "暂无评论！");
                break;
            case 6:
                // The share fields are copied from shareInfo, which NewsDetailLoader stored before
                // sending 6. NewsDetailWeixinLoader does the same for 7, which differs only in
                // using the WEIXIN target instead of WEIXIN_CIRCLE.
                activity.shareTitle = activity.shareInfo.title;
                activity.shareContent = activity.shareInfo.content;
                activity.shareUrl = activity.shareInfo.link;
                activity.shareImage = activity.shareInfo.imageUrl;

                // The same UMWeb setup is built for both share targets from the copied link,
                // title, image URL and content.
                UMWeb umImage = new UMWeb(activity.shareUrl);//资源链接
                umImage.setTitle(activity.shareTitle);//分享标题
                umImage.setThumb(new UMImage(activity, activity.shareImage));//缩略图
                umImage.setDescription(activity.shareContent);//描述/内容

                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(activity.shareListener)
                        .withMedia(umImage)
                        .share();
                break;
            case 7:
                activity.shareTitle = activity.shareInfo.title;
                activity.shareContent = activity.shareInfo.content;
                activity.shareUrl = activity.shareInfo.link;
                activity.shareImage = activity.shareInfo.imageUrl;

                UMWeb weixinWeb = new UMWeb(activity.shareUrl);//资源链接
                weixinWeb.setTitle(activity.shareTitle);//分享标题
                weixinWeb.setThumb(new UMImage(activity, activity.shareImage));//缩略图
                weixinWeb.setDescription(activity.shareContent);//描述/内容

                new ShareAction(activity).withMedia(weixinWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(activity.shareListener)
                        .share();
                break;
            case 5:
                // With likeAct "0", the result only sets the button state. A null result or any
                // status other than 0 shows the liked style, while status 0 leaves the button
                // unchanged and shows no toast.
                if (activity.likeAct.equals("0")) {
                    boolean liked = true;
                    if (activity.result != null) {
                        if (activity.result.getStatus() == 0) {
                            liked = false;
                        } else {
                            liked = true;
                        }
                    }
                    final boolean enabled = liked;
                    if (enabled) {
                        activity.liked = true;
                        activity.zanText.setBackgroundResource(R.drawable.zan_shape2);
                        activity.zanText.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.zanText.setText("已赞");
                        activity.zanText.setPadding(ToastUtil.dip2px(activity.getApplicationContext(), 20f), ToastUtil.dip2px(
                                activity.getApplicationContext(), 5), ToastUtil.dip2px(activity.getApplicationContext(), 20f),
                                ToastUtil.dip2px(activity.getApplicationContext(), 5));
                    }
                } else {
                    // Otherwise, status 0 marks the news liked and raises the count. Any non-null
                    // result shows its message, and a null result does nothing.
                    activity.dismissLoading();
                    int giveNum = 0;
                    if (activity.result != null) {
                        if (activity.result.getStatus() == 0) {
                            activity.liked = true;
                            activity.zanText.setText("已赞");
                            activity.zanText.setBackgroundResource(R.drawable.zan_shape2);
                            activity.zanText.setTextColor(activity.getResources().getColor(R.color.white));
                            activity.zanText.setPadding(ToastUtil.dip2px(activity.getApplicationContext(), 20f),
                                    ToastUtil.dip2px(activity.getApplicationContext(), 5),
                                    ToastUtil.dip2px(activity.getApplicationContext(), 20f),
                                    ToastUtil.dip2px(activity.getApplicationContext(), 5));
                            // The count is the text before the first "人", so "12人赞赏" gives 12 and
                            // becomes "13人赞赏"; empty text counts as 0 and becomes 1.
                            String give = activity.giveNumText.getText().toString().trim();
                            String strGiveNum = "";
                            if (!give.equals("")) {
                                strGiveNum = give.substring(0, give.indexOf("人"));
                                giveNum = Integer.parseInt(strGiveNum);
                            }
                            giveNum++;
                            activity.giveNumText.setText(giveNum + "人赞赏");
                        }
                        ToastUtil.showToast(activity.getApplicationContext(), activity.result.getMessage());
                    }
                }
                break;
            // Cases 403, 404 and 3 all make the title-right layout clickable again. 404 is what
            // the content, comment and share loaders send on a failed request.
            case 403:
                activity.titleRightLayout.setClickable(true);
                ToastUtil.showToast(activity.getApplicationContext(), "当前网络不可用，请前往设置！");
                break;
            case 404:
                activity.dismissLoading();
                activity.titleRightLayout.setClickable(true);
                ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
                break;
            case 3:
                activity.titleRightLayout.setClickable(true);
                // The popup is shown only once rootView exists.
                if (activity.rootView != null) {
                    activity.showSharePopup();
                }
                break;
            case 4:
                List<Comment> topcmts = (List<Comment>) msg.obj;
                // Code 4 is a fresh comments page: the label switches to returning to the news,
                // the comment list becomes visible with commentListHidden cleared, and the list
                // contents are replaced.
                activity.seeCommentText.setText("返回新闻");
                activity.commentListView.setVisibility(View.VISIBLE);
                activity.commentListHidden = false;
                activity.commentListView.onRefreshComplete();
                if (activity.comments != null) {
                    activity.comments.clear();
                    activity.comments.addAll(topcmts);
                    activity.replyAdapter.notifyDataSetChanged();
                }
                int totalComments = 0;
                if (activity.comments.size() != 0) {
                    totalComments = Integer.parseInt(activity.commentPageInfo.total);
                } else {
                    totalComments = 0;
                }
                // The list gets the loaded count and the parsed total; for example, 20 comments of
                // a total "57" pass 20 and 57.
                activity.commentListView.setResultSize(20, activity.comments.size(), totalComments);
                break;
        }
    }
}
