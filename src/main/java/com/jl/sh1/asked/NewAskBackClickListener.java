package com.jl.sh1.asked;

import android.view.View;

/**
 * Back in the photo popup only closes the popup.
 */
class NewAskBackClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskBackClickListener(NewAskActivity paramNewAskActivity)
  {
    this.activity = paramNewAskActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.closePhotoPopup();
  }
}
