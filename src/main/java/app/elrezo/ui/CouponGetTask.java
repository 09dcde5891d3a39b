/*
 * Runnable that claims one coupon off the main thread. Holding a lock on the adapter's shared
 * requestParams, it rebuilds the parameter list, calls RemoteApi.useCoupon and reports to the
 * handler. A non-null result is sent as message 0 with the result as obj, and a null result sends
 * the empty message 404.
 */
package app.elrezo.ui;

import android.os.Handler;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.shop.model.Coupon;

class CouponGetTask
  implements Runnable
{
  final CouponClickListener clickListener;
  private final Coupon coupon;
  private final String userId;
  private final String userName;
  private final Handler handler;

  CouponGetTask(CouponClickListener clickListener, Coupon coupon, String userId, String userName, Handler handler)
  {
    this.clickListener = clickListener;
    this.coupon = coupon;
    this.userId = userId;
    this.userName = userName;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    // The lock stops two claims started close together from mixing their parameters. It is held
    // across the network call, so claims from one adapter run one after another.
    synchronized (this.clickListener.adapter.requestParams)
    {
    if (this.clickListener.adapter.requestParams.size() > 0)
      this.clickListener.adapter.requestParams.clear();
    this.clickListener.adapter.requestParams.add(new BasicNameValuePair("act", "a"));
    this.clickListener.adapter.requestParams.add(new BasicNameValuePair("id", this.coupon.id));
    this.clickListener.adapter.requestParams.add(new BasicNameValuePair("us_id", this.userId));
    this.clickListener.adapter.requestParams.add(new BasicNameValuePair("uname", this.userName));
    this.clickListener.adapter.requestParams.add(new BasicNameValuePair("add_flag", "1"));
    // The coupon type is sent as decimal text, so type 1 is sent as "1".
    this.clickListener.adapter.requestParams.add(new BasicNameValuePair("q_cls", new StringBuilder(String.valueOf(this.coupon.type)).toString()));
    // The result goes with the message, so a later claim that overwrites adapter.result does not
    // change what CouponHandler shows for this one.
    this.clickListener.adapter.result = RemoteApi.useCoupon(this.clickListener.adapter.requestParams);
    if (this.clickListener.adapter.result != null)
    {
      this.handler.sendMessage(this.handler.obtainMessage(0, this.clickListener.adapter.result));
      return;
    }
    this.handler.sendEmptyMessage(404);// 连接异常
    }
  }
}
