/*
 * Starts the camera through openCamera and then closes the photo popup.
 */
package com.jl.sh1.asked;

import android.view.View;

class NewAskRefreshClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskRefreshClickListener(NewAskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.openCamera();
    this.activity.closePhotoPopup();
  }
}
