/*
 * The ImageGridAdapter's handler. A message with what 1 refreshes activity.imageAdapter, and every
 * message is also passed to Handler.handleMessage.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;

class NewAskPhotoHandler
  extends Handler
{
  final NewAskActivity.ImageGridAdapter photoHandlerOwner;

  NewAskPhotoHandler(NewAskActivity.ImageGridAdapter adapter)
  {
    this.photoHandlerOwner = adapter;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      break;
    case 1: 
      // Reaches the activity through the owning adapter, so the refresh happens on this handler's
      // thread.
      this.photoHandlerOwner.activity.imageAdapter.notifyDataSetChanged();
    }
    super.handleMessage(msg);
  }
}
