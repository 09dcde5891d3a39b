/*
 * Main-thread handler that hides the progress layout for every message and then reacts to its
 * code. Code 0 fills the page, but only if info loaded and the activity is not finishing. Code 1
 * shows a follow toast, 404 a network-error toast, and any other code does nothing more.
 */
package com.jl.sh1.gongpeng;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class XhFollowHandler
  extends Handler
{
  final XhHomeActivity activity;

  XhFollowHandler(XhHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    this.activity.progressLayout.setVisibility(View.GONE);
    switch (msg.what)
    {
    case 0: 
      if ((this.activity.info != null) && (!this.activity.isFinishing())) {
        this.activity.fillData();
      }
      break;
    case 1: 
      // Server code "0" means success; any other code shows the server's own message.
      if (this.activity.result.code.equals("0"))
      {
        ToastUtil.showToast(this.activity.getApplicationContext(), "关注成功，可在我的—平台关注中查看！");
        break;
      }
      ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.result.message);
      break;
    case 404: 
      ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常");
      break;
    default: 
      break;
    }
  }
}
