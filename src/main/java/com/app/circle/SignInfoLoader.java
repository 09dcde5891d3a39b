/*
 * Background task that requests the sign-in list for the shown month. It rebuilds the shared
 * params from the stored user id, the page and the month worked out from the current month and
 * offset. It stores the reply in signTip and posts 0 to monthHandler, or 404 when the reply is
 * null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/**
 * 加载所显示月份的签到数据
 *
 */
class SignInfoLoader implements Runnable {
    final CircleSignActivity activity;

    SignInfoLoader(CircleSignActivity activity) {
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
        activity.params.add(new BasicNameValuePair("", String.valueOf(activity.page)));
        
        // 月份加偏移后取值 1-12
        int monthIndex = ((activity.month + activity.monthOffset) % 12 + 12) % 12;
        
        int month = monthIndex == 0 ? 12 : monthIndex;
        activity.params.add(new BasicNameValuePair("", month + ""));
        
        // signTip is written before the message is sent, so SignHandler reads the new value.
        activity.signTip = RemoteApi.getCheckInList(activity.params);
        if(activity.signTip != null){
            activity.monthHandler.sendEmptyMessage(0);
        }else{
            activity.monthHandler.sendEmptyMessage(404);
        }
    }
}
