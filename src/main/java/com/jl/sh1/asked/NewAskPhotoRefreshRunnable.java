package com.jl.sh1.asked;

import android.os.Message;

import com.jl.sh1.util.SelectedImages;

/**
 * Sends one grid refresh per newly counted image, then one final refresh. For example, 3 paths
 * with loadedCount at 1 give two stepped refreshes plus the final one. The final refresh is sent
 * even when nothing new was counted.
 */
class NewAskPhotoRefreshRunnable
  implements Runnable
{
  final NewAskActivity.ImageGridAdapter photoOwner;

  NewAskPhotoRefreshRunnable(NewAskActivity.ImageGridAdapter adapter)
  {
    this.photoOwner = adapter;
  }
  
  @Override
  public void run()
  {
    // Step the loaded count up to the number of selected images, refreshing each time
    while (SelectedImages.loadedCount < SelectedImages.paths.size())
    {
      SelectedImages.loadedCount += 1;
      Message msg = new Message();
      msg.what = 1;
      this.photoOwner.handler.sendMessage(msg);
    }
    Message msg = new Message();
    msg.what = 1;
    this.photoOwner.handler.sendMessage(msg);
  }
}
