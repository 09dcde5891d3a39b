package com.jl.sh1.asked;

import com.jl.shop.AlbumActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast this receiver gets redraws the album (AlbumActivity) grid. The intent's contents are not
 * read.
 */
class PhotoChangeReceiver
  extends BroadcastReceiver
{
  final AlbumActivity photoActivity;

  PhotoChangeReceiver(AlbumActivity paramShowAllPhoto)
  {
    this.photoActivity = paramShowAllPhoto;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.photoActivity.gridAdapter.notifyDataSetChanged();
  }
}
