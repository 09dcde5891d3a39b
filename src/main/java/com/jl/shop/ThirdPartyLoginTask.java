/*
 * Logs in through a QQ or WEIXIN account on a worker thread. It refills the activity's shared
 * params list with a platform flag, the unionid from the user info map, a generated password, the
 * access token and device details. It then posts them through RemoteApi.loginThird and sends
 * message 9 when a result comes back, or 4 when it is null.
 */
package com.jl.shop;

import android.os.Build;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import app.api.ToastUtil;
import app.data.RemoteApi;
import com.jl.sh1.util.ChannelUtils;

class ThirdPartyLoginTask implements Runnable {
	
	final WxAuthListener outer;
	
	private final SHARE_MEDIA media;
	private final Map userInfo;
	
	ThirdPartyLoginTask(WxAuthListener outer, SHARE_MEDIA media, Map userInfo) {
        this.outer = outer;
        this.media = media;
        this.userInfo = userInfo;
    }
	
	@Override
	public void run() {
		// The list is shared and still holds an earlier request's pairs, so it is cleared first.
		if (outer.activity.params.size() > 0) {
			outer.activity.params.clear();
		}
		
		// QQ sends flag 0 and WEIXIN flag 1, each with a password of "qq" or "wx" followed by
		// randomDigits(); any other media adds no flag or openid, and password keeps its earlier
		// value.
		if (media == SHARE_MEDIA.QQ) {
			outer.activity.params.add(new BasicNameValuePair("flag", "0"));
			outer.activity.password = "qq" + outer.activity.randomDigits();
			// The openid parameter is filled from the map's unionid entry.
			outer.activity.params.add(new BasicNameValuePair("openid", (String) userInfo.get("unionid")));
		} else if (media == SHARE_MEDIA.WEIXIN) {
			outer.activity.params.add(new BasicNameValuePair("flag", "1"));
			outer.activity.password = "wx" + outer.activity.randomDigits();
			outer.activity.params.add(new BasicNameValuePair("openid", (String) userInfo.get("unionid")));
		}
		// The iconurl parameter carries the activity's accessToken.
		outer.activity.params.add(new BasicNameValuePair("iconurl", outer.activity.accessToken));
		outer.activity.params.add(new BasicNameValuePair("password", outer.activity.password));
		outer.activity.params.add(new BasicNameValuePair("client_devicetype", "2"));
		outer.activity.params.add(new BasicNameValuePair("client_devicename", Build.MODEL));
		outer.activity.params.add(new BasicNameValuePair("client_broswer", ChannelUtils.getDeviceId(outer.activity.getApplicationContext())));
		outer.activity.params.add(new BasicNameValuePair("client_os", Build.VERSION.RELEASE + "_" + ToastUtil.getVersionName(outer.activity.getApplicationContext())));
		outer.activity.params.add(new BasicNameValuePair("client_screen", ToastUtil.getScreenWidth(outer.activity) + "*" + ToastUtil.getScreenHeight(outer.activity)));
		// loginInfo is written here and read by the result handler's case 9.
		outer.activity.loginInfo = RemoteApi.loginThird(outer.activity.params);
		if (outer.activity.loginInfo != null) {
			outer.activity.messageHandler.sendEmptyMessage(9);
		} else {
			outer.activity.messageHandler.sendEmptyMessage(4);
		}
	}

}
