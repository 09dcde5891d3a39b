package app.circle.ui;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.CircleNews;

/**
 * Fetches the like state of one news item into the adapter's shared fields. It then sends message
 * 0, which the handler answers by reading lastResult.
 */
class CommentFetchTask implements Runnable{
    
    final LikeClickListener listener;
    private final Handler handler;
    private final String userId;
    private final CircleNews news;
    
    CommentFetchTask(LikeClickListener listener, String userId, CircleNews news,Handler handler) {
        this.listener = listener;
        this.userId = userId;
        this.news = news;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        // pendingParams is shared through the adapter, so it is emptied first to send only this
        // request's two pairs.
        synchronized (listener.outerAdapter.pendingParams) {
            if(listener.outerAdapter.pendingParams.size() > 0){
                listener.outerAdapter.pendingParams.clear();
            }
            listener.outerAdapter.pendingParams.add(new BasicNameValuePair("us_id",userId));
            listener.outerAdapter.pendingParams.add(new BasicNameValuePair("newsid",news.newsId));
            listener.outerAdapter.lastResult = RemoteApi.getCircleLikes(listener.outerAdapter.pendingParams);
            // No message is sent on a null result, so handler case 0 can read lastResult without a
            // null check.
            if(listener.outerAdapter.lastResult != null){
                final CountDownLatch delivered = new CountDownLatch(1);
                boolean posted = handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.dispatchMessage(handler.obtainMessage(0));
                        } finally {
                            delivered.countDown();
                        }
                    }
                });
                if (posted) {
                    try {
                        delivered.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
