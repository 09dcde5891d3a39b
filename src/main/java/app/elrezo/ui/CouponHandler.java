package app.elrezo.ui;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * Shows the claim outcome. what 0 shows the server message of the claim's result in obj, 404
 * shows the network-error text, and other codes are ignored.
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
      ToastUtil.showToast(this.adapter.activity, ((ApiResult) msg.obj).getMessage());
      return;
    // Case 404 has no body. It leaves the switch and reaches the toast below.
    case 404:
    }
    ToastUtil.showToast(this.adapter.activity, "网络异常");
  }
}
