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

  PhotoChangeReceiver(AlbumActivity activity)
  {
    this.photoActivity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.photoActivity.gridAdapter.notifyDataSetChanged();
  }
}
