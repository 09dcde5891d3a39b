/*
 * Handles a click on one coupon's claim button. It reads the stored username and user id from
 * EncryptedPreferences through the adapter's activity, with empty strings as defaults, and starts
 * a new CouponGetTask thread with them, the coupon and the handler. Every click starts its own
 * thread.
 */
package app.elrezo.ui;

import android.os.Handler;
import android.view.View;

import app.shop.model.Coupon;
import prefs.EncryptedPreferences;

class CouponClickListener
  implements View.OnClickListener
{
  final CouponAdapter adapter;
  private final Coupon coupon;
  private final Handler handler;

  CouponClickListener(CouponAdapter adapter, Coupon coupon, Handler handler)
  {
    this.adapter = adapter;
    this.coupon = coupon;
    this.handler = handler;
  }

  @Override
  public void onClick(View v)
  {
    String username = new EncryptedPreferences(
						CouponClickListener.this.adapter.activity)
						.getString("USERNAME", "");
    String userId = new EncryptedPreferences(
			CouponClickListener.this.adapter.activity)
			.getString("USERID", "");
    new Thread(new CouponGetTask(this, this.coupon, userId, username, this.handler)).start();
  }
}
