/*
 * Closes the photo popup on NewAskActivity and does nothing else.
 */
package com.jl.sh1.asked;

import android.view.View;

class NewAskBackClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskBackClickListener(NewAskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.closePhotoPopup();
  }
}
