package app.elrezo.ui;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * Shows the claim outcome. what 0 shows the server message from adapter.result, 404 shows the
 * network-error text, and other codes are ignored.
 */
class CouponHandler extends Handler
{
  final CouponAdapter adapter;

  CouponHandler(CouponAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
      ToastUtil.showToast(this.adapter.activity, this.adapter.result.getMessage());
      return;
    // Case 404 has no body. It leaves the switch and reaches the toast below.
    case 404:
    }
    ToastUtil.showToast(this.adapter.activity, "网络异常");
  }
}
