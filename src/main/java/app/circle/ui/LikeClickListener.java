/*
 * Handles the like button. A logged-in tap starts CommentFetchTask on a new thread with the
 * viewer's id, the post and the row's handler; otherwise the login screen opens.
 */
package app.circle.ui;

import android.os.Handler;
import android.view.View;

import app.data.CommonUtils;
import model.CircleNews;

class LikeClickListener implements View.OnClickListener {
    private final String userId;
    private final CircleNews newsItem;
    /**
     * The same per-row handler that the delete path uses.
     */
    private final Handler handler;

    @Override
    public void onClick(View v) {
        if (CommonUtils.isLoggedIn(outerAdapter.context)) {
            (new Thread(new CommentFetchTask(this, userId, newsItem, handler))).start();
        } else {
            CommonUtils.openLogin(outerAdapter.context);
        }
    }

    LikeClickListener(CircleAdapter circleAdapter, String uid, CircleNews circleNews, Handler resultHandler) {
        outerAdapter = circleAdapter;
        userId = uid;
        newsItem = circleNews;
        handler = resultHandler;
        
    }

    final CircleAdapter outerAdapter;
}
