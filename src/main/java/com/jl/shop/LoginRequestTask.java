/*
 * Starts a login on a worker thread according to the activity's loginMode. Mode 0 rebuilds the
 * shared params list with the account, password and device details, posts it through
 * RemoteApi.login, and sends message 9 when a result comes back or 4 when it is null. Mode 2 only
 * checks that the account is a mobile number, sending 12 to continue the code flow or 8 otherwise.
 * Any other mode sends nothing.
 */
package com.jl.shop;

import android.os.Build;

import org.apache.http.message.BasicNameValuePair;

import app.api.ToastUtil;
import app.data.RemoteApi;
import com.jl.sh1.util.ChannelUtils;

class LoginRequestTask implements Runnable {
	
	final LoginActivity activity;
	
	LoginRequestTask(LoginActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		if (activity.loginMode == 0) {
			// params is shared with other tasks on the activity, so it is emptied first; otherwise
			// earlier pairs would be sent again.
			if (activity.params.size() > 0) {
				activity.params.clear();
			}
			activity.params.add(new BasicNameValuePair("client_devicetype", "2"));
			activity.params.add(new BasicNameValuePair("username", activity.account));
			activity.params.add(new BasicNameValuePair("password", activity.password));
			activity.params.add(new BasicNameValuePair("client_devicename", Build.MODEL));
			activity.params.add(new BasicNameValuePair("client_broswer", ChannelUtils.getDeviceId(activity.getApplicationContext())));
			// client_os joins the OS release and the app version name with an underscore.
			activity.params.add(new BasicNameValuePair("client_os", Build.VERSION.RELEASE + "_" + ToastUtil.getVersionName(activity.getApplicationContext())));
			// client_screen is width and height joined by an asterisk, e.g. 1080*1920.
			activity.params.add(new BasicNameValuePair("client_screen", ToastUtil.getScreenWidth(activity) + "*" + ToastUtil.getScreenHeight(activity)));
			// loginInfo is written on this worker thread and read by the handler once message 9
			// arrives.
			activity.loginInfo = RemoteApi.login(activity.params);
			if (activity.loginInfo != null) {
				activity.messageHandler.sendEmptyMessage(9);
			} else {
				activity.messageHandler.sendEmptyMessage(4);
			}
		} else if (activity.loginMode == 2) {
			if (ToastUtil.isMobileNumber(activity.account)) {
				activity.messageHandler.sendEmptyMessage(12);
			} else {
				activity.messageHandler.sendEmptyMessage(8);
			}
		}
	}

}
