/*
 * Forwards a post. Logged-in users get CommonUtils.openPublishWithInfo with the post's id, nick
 * name, text and a trailing 0; everyone else is sent to login.
 */
package app.circle.ui;

import android.view.View;

import app.data.CommonUtils;
import model.CircleNews;

class ShareClickListener implements View.OnClickListener {
    private final CircleNews newsItem;

    ShareClickListener(CircleAdapter circleAdapter, CircleNews circleNews) {
        outerAdapter = circleAdapter;
        newsItem = circleNews;
        
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isLoggedIn(outerAdapter.context))
            CommonUtils.openPublishWithInfo(outerAdapter.context, newsItem.newsId, newsItem.nickName, newsItem.content, 0);
        else
            CommonUtils.openLogin(outerAdapter.context);
    }

     final CircleAdapter outerAdapter;
}
