package app.circle.ui;

import android.os.Handler;
import android.view.View;

import app.data.CommonUtils;
import model.CircleNews;

class LikeClickListener implements View.OnClickListener {
    private final String userId;
    private final CircleNews newsItem;
    private final Handler handler;

    @Override
    public void onClick(View v) {
        if (CommonUtils.isLoggedIn(outerAdapter.context)) {
            (new Thread(new CommentFetchTask(this, userId, newsItem, handler))).start();
        } else {
            CommonUtils.openLogin(outerAdapter.context);
        }
    }

    LikeClickListener(CircleAdapter circleAdapter, String s, CircleNews circleNews, Handler handler1) {
        outerAdapter = circleAdapter;
        userId = s;
        newsItem = circleNews;
        handler = handler1;
        
    }

    final CircleAdapter outerAdapter;
}
