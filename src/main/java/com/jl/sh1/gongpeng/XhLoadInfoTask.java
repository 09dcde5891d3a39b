/*
 * Background loader that fetches shop info for the activity's id and position, stores it on the
 * activity, then posts 0 to its handler, or 404 when nothing came back.
 */
package com.jl.sh1.gongpeng;

import app.api.ShopApi;

class XhLoadInfoTask
  implements Runnable
{
  final XhHomeActivity activity;
  private final int mode;

  XhLoadInfoTask(XhHomeActivity activity, int mode)
  {
    this.activity = activity;
    this.mode = mode;
  }
  
  @Override
  public void run()
  {
    this.activity.info = ShopApi.getShopInfo(this.activity.gpId, this.activity.position, this.activity, this.mode);
    if (this.activity.info != null) {
      this.activity.handler.sendEmptyMessage(0);
    } else {
      this.activity.handler.sendEmptyMessage(404);
    }
  }
}
