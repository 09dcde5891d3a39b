package com.jl.sh1.asked;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.net.Uploader;

/**
 * Uploads activity.imagePath as the multipart field "Filedata". It posts 3 when uploadResult is set and
 * 404 when it is not.
 */
class AnswerUploadRunnable
  implements Runnable
{
  final AddAnswerActivity activity;

  AnswerUploadRunnable(AddAnswerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Map params = null;
    HashMap files = new HashMap();
    files.put("Filedata", new File(this.activity.imagePath));
    try
    {
      this.activity.uploadResult = Uploader.postFormWithFiles("http://service.example/app/upfile.asp?", params, files);
    }
    catch (Exception e)
    {
      // An exception is logged and uploadResult is cleared, so the check below reports the failure.
      e.printStackTrace();
      this.activity.uploadResult = null;
    }
    if (this.activity.uploadResult != null) {
      this.activity.handler.sendEmptyMessage(3);
    } else {
      this.activity.handler.sendEmptyMessage(404);
    }
  }
}
