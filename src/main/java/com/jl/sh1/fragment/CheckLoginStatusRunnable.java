/*
 * Asks the server for the stored user's Geye opening status and posts the outcome to the
 * fragment's checkHandler as an empty message. Server codes 0, 1 and 2 map to GeyeStatusHandler's
 * not-applied, success and fail codes. Any other value is sent as 404.
 */
package com.jl.sh1.fragment;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

import org.apache.http.message.BasicNameValuePair;

class CheckLoginStatusRunnable implements Runnable {
    final GeyeHomeFragment fragment;

    CheckLoginStatusRunnable(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // requestParams is a list shared on the fragment, so it is cleared first. Otherwise
        // entries left by other loaders, such as cpage, would go out with this request.
        if (fragment.requestParams.size() > 0) {
            fragment.requestParams.clear();
        }
        EncryptedPreferences userPref = new EncryptedPreferences(fragment.getActivity());
        // If no username is stored, an empty string is sent.
        String username = userPref.getString("USERNAME", ""); //登录用户名
        fragment.requestParams.add(new BasicNameValuePair("username", username));
        int status = RemoteApi.checkGeyeOpening(fragment.requestParams);
        if (status == 0) {
            fragment.checkHandler.sendEmptyMessage(GeyeStatusHandler.STATUS_NOT_APPLY);//未申请鸽业
        } else if (status == 1) {
            fragment.checkHandler.sendEmptyMessage(GeyeStatusHandler.STATUS_SUCCESS);//申请成功
        } else if (status == 2) {
            fragment.checkHandler.sendEmptyMessage(GeyeStatusHandler.STATUS_FAIL);//申请未通过
        } else {
            // For example, a status of -1 or 5 is reported as a network error.
            fragment.checkHandler.sendEmptyMessage(404);//网络异常
        }
    }
}
