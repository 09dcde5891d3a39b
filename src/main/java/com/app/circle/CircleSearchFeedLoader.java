/*
 * Background task that runs a keyword news search for CircleSearchActivity. It posts the list to
 * searchHandler under the caller's what code, or posts an empty message 404 when the request
 * returns null. It reads the page number from the activity but never changes it; the refresh
 * listener sets the page before a search starts.
 */
package com.app.circle;

import android.os.Message;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.CircleNews;
import prefs.EncryptedPreferences;

class CircleSearchFeedLoader implements Runnable {
    final CircleSearchActivity activity;
    private final int what;
    
    CircleSearchFeedLoader(CircleSearchActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }
    
    @Override
    public void run() {
        //请求参数
        if (activity.params.size() > 0) {
            activity.params.clear();
        }
        
        // Search requests always use category "0".
        activity.params.add(new BasicNameValuePair("classfy", "0"));
        activity.params.add(new BasicNameValuePair("cpage", activity.page + ""));
        activity.params.add(new BasicNameValuePair("keyword", activity.keyword));
        
        EncryptedPreferences pref = new EncryptedPreferences(
            activity.getApplicationContext());
        // The stored user id is read here, and read again inline in the request call below.
        String userId = pref.getString("USERID", "");
        
        activity.params.add(new BasicNameValuePair("", userId));
        
        List<CircleNews> results = RemoteApi.getCircleNewsList(activity.params, 
            activity.getApplicationContext(), "", 
            new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", ""), 2, activity.page, "");
        // An empty list still counts as success and is posted, and CircleSearchHandler then shows
        // its no-results toast.
        if(results != null){
            //构建消息，将资讯列表传入消息
            Message msg = activity.searchHandler.obtainMessage();
            msg.what = what;
            msg.obj = results;
            //发送查询结果
            activity.searchHandler.sendMessage(msg);
        }else{
            activity.searchHandler.sendEmptyMessage(404);
        }
    }
}
