package app.circle.ui;

import android.os.Handler;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.ApiResult;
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
        final ApiResult result;
        synchronized (listener.outerAdapter.pendingParams) {
            if(listener.outerAdapter.pendingParams.size() > 0){
                listener.outerAdapter.pendingParams.clear();
            }
            listener.outerAdapter.pendingParams.add(new BasicNameValuePair("us_id",userId));
            listener.outerAdapter.pendingParams.add(new BasicNameValuePair("newsid",news.newsId));
            result = RemoteApi.getCircleLikes(listener.outerAdapter.pendingParams);
        }
        // No message is sent on a null result, so handler case 0 can read lastResult without a
        // null check. lastResult is set on the main thread in the same step that handles it, so
        // another item's fetch can't overwrite it in between.
        if(result != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.outerAdapter.lastResult = result;
                    handler.handleMessage(handler.obtainMessage(0));
                }
            });
        }
    }
}
