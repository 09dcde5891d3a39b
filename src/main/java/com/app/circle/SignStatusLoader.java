/*
 * Background task that sends a sign-in request for the stored user id. It keeps the response in
 * the activity's dataHolder and posts 1 to monthHandler, or 404 when the response is null.
 * SignHandler then reads the code and message from dataHolder.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/**
 * 请求签到接口
 */
class SignStatusLoader implements Runnable {
    final CircleSignActivity activity;
    
    SignStatusLoader(CircleSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //从服务器载入数据
        // 请求参数
        if (activity.params.size() > 0) {
            activity.params.clear();
        }
        
        EncryptedPreferences pref = new EncryptedPreferences(activity.getApplicationContext());
        String userId = pref.getString("USERID", "");
        activity.params.add(new BasicNameValuePair("", userId));
        
        // dataHolder is assigned before the message is sent, so the handler sees this response.
        activity.dataHolder = RemoteApi.requestResult("http://news.app.example/gyq/circle/circle_qd.asp?", 
            activity.params);
        if(activity.dataHolder != null){
            activity.monthHandler.sendEmptyMessage(1);
        }else{
            activity.monthHandler.sendEmptyMessage(404);
        }
    }
}
