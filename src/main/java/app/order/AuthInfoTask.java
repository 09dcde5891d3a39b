/*
 * Background job that reads the stored USERID and fetches that account's authentication info into
 * fragment.authInfo. It then signals authInfoHandler with 0 when data arrived or 1 when it did
 * not.
 */
package app.order;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 获取认证信息并通知界面更新
 */
class AuthInfoTask implements Runnable {
	final AuctionFragment fragment;
	AuthInfoTask(AuctionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// 获取认证信息
		String userId = (new EncryptedPreferences(fragment.getActivity()))
				.getString("USERID", "");
		fragment.authInfo = ShopApi.getAccountInfo(userId);

		if (fragment.authInfo != null) {
			fragment.authInfoHandler.sendEmptyMessage(0);
		} else {
			fragment.authInfoHandler.sendEmptyMessage(1);
		}
	}
}
