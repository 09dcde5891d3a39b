/*
 * Uploads activity.uploadFiles in one batch on a background thread and stores the response in
 * activity.expertInfo. It sends 3 when the response is non-null and 404 when it is null.
 * NewAskHandler case 3 then adds the returned image paths and starts the submit.
 */
package com.jl.sh1.asked;

import app.net.Uploader;

class NewAskUploadRunnable
  implements Runnable
{
  final NewAskActivity activity;

  NewAskUploadRunnable(NewAskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.activity.expertInfo = Uploader.postImageBatch("http://service.example/app/upfile.asp?", null, this.activity.uploadFiles);
    }
    catch (Exception e)
    {
      // An exception leaves expertInfo unchanged, so the check below sees the value it held before
      // this run.
      e.printStackTrace();
    }
    if (this.activity.expertInfo != null) {
      this.activity.handler.sendEmptyMessage(3);
    } else {
      this.activity.handler.sendEmptyMessage(404);
    }
  }
}
