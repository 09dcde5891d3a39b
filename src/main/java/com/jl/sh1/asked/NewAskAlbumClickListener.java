/*
 * Opens AlbumActivity with a slide-in transition and then closes NewAskActivity's photo popup.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;

import com.jl.shop.AlbumActivity;
import com.jl.shop.R;

class NewAskAlbumClickListener
  implements View.OnClickListener
{
  final NewAskActivity activity;

  NewAskAlbumClickListener(NewAskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity, AlbumActivity.class);
    this.activity.startActivity(intent);
    // overridePendingTransition must follow startActivity so that it applies to this launch.
    this.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    this.activity.closePhotoPopup();
  }
}
