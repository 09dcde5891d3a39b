package com.jl.sh1.asked;

import android.view.View;

/**
 * Only closes the photo popup. Nothing is saved here.
 */
class NewAskSaveClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskSaveClickListener(NewAskActivity paramNewAskActivity)
  {
    this.activity = paramNewAskActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.closePhotoPopup();
  }
}
