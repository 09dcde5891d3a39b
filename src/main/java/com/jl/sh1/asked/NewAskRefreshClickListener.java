package com.jl.sh1.asked;

import android.view.View;

/**
 * Camera option: opens the camera, then closes the photo popup.
 */
class NewAskRefreshClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskRefreshClickListener(NewAskActivity paramNewAskActivity)
  {
    this.activity = paramNewAskActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.openCamera();
    this.activity.closePhotoPopup();
  }
}
