/*
 * Runs off the main thread to add the shown item to the user's follow list, signing the request
 * with the user id plus a fixed salt. The shop name is URI-encoded so spaces or symbols cannot
 * break the query string.
 */
package com.jl.sh1.gongpeng;

import android.net.Uri;

import app.api.ShopApi;
import app.api.SignUtil;

class XhFollowTask
  implements Runnable
{
  final XhHomeActivity activity;

  XhFollowTask(XhHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    String url = "http://m.app.example/androidapk/admin/myfriend_action.asp?act=add&us_id=" + this.activity.userId + "&o_tp=" + this.activity.type + "&o_id=" + this.activity.gpId + "&o_name=" + Uri.encode(this.activity.info.name) + "&id=&zxw_sign=" + SignUtil.sign(this.activity.userId + "YOUR_SIGN_SALT");
    // The result is kept on the activity for the handler; message 1 means a reply arrived, and 404
    // means the fetch returned null.
    this.activity.result = ShopApi.fetchResult(url);
    if (this.activity.result != null)
    {
      this.activity.handler.sendEmptyMessage(1);
      return;
    }
    this.activity.handler.sendEmptyMessage(404);
  }
}
