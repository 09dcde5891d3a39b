/*
 * Background task for user search. It rebuilds the activity's shared params with the current page
 * and keyword and requests matching users. It posts the list to searchHandler under the caller's
 * what code, or posts 404 when the request returns null. CircleSearchHandler treats codes 1 and 2
 * as fresh and appended user results.
 */
package com.app.circle;

import android.os.Message;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

class CircleSearchUserLoader implements Runnable{
	final CircleSearchActivity activity;
	private final int what;
	
	CircleSearchUserLoader(CircleSearchActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}
	
	@Override
    public void run() {
		//请求参数
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		// This request carries an "act" pair where the news loader sends "classfy".
		activity.params.add(new BasicNameValuePair("act", "4"));
		activity.params.add(new BasicNameValuePair("cpage", activity.page + ""));
		activity.params.add(new BasicNameValuePair("keyword", activity.keyword));
		
		EncryptedPreferences pref = new EncryptedPreferences(
		    activity.getApplicationContext());
		String userId = pref.getString("USERID", "");
		
		activity.params.add(new BasicNameValuePair("", userId));
		
		List<CircleUser> result = RemoteApi.getCircleFriends(activity.params);
		// An empty list is still posted as a result, which triggers the handler's no-results
		// toast.
		if(result != null){
		    Message msg = activity.searchHandler.obtainMessage();
		    msg.what = what;
		    msg.obj = result;
		    //发送查询结果
		    activity.searchHandler.sendMessage(msg);
		}else{
		    activity.searchHandler.sendEmptyMessage(404);
		}
	}
}
