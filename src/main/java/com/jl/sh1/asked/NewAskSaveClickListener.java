/*
 * Closes the photo popup and does nothing else.
 */
package com.jl.sh1.asked;

import android.view.View;

class NewAskSaveClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskSaveClickListener(NewAskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.closePhotoPopup();
  }
}
