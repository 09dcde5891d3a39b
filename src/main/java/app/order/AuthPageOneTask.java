/*
 * Submits deposit (level 2) authentication. It builds a request carrying the USERID plus a
 * SignUtil signature over it and stores the parsed reply in fragment.authResult. It forwards the
 * reply's code, parsed as an int, to submitHandler, or 404 when no reply was parsed.
 */
package app.order;

import app.api.ShopApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class AuthPageOneTask implements Runnable {

	final AuctionFragment fragment;

	AuthPageOneTask(AuctionFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void run() {
		String userId = (new EncryptedPreferences(fragment.getActivity()))
				.getString("USERID", "");
		String url = "http://m.pigeon-shop.example/androidapk/admin/pmrz2.asp?us_id="
				+ userId
				+ "&zxw_sign="
				+ SignUtil.sign(userId
						+ "YOUR_SIGN_KEY");

		fragment.authResult = ShopApi.fetchResult(url);

		if (fragment.authResult != null) {
			// The code string becomes msg.what; AuthResultHandler gives 0, 1, 251–255, 257 and 258
			// their own messages.
			fragment.submitHandler.sendEmptyMessage(Integer
					.parseInt(fragment.authResult.code));
		} else {
			fragment.submitHandler.sendEmptyMessage(404);
		}
	}
}
