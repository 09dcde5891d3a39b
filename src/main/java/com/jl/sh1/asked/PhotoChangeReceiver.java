package com.jl.sh1.asked;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast this receiver gets redraws the ShowAllPhoto grid. The intent's contents are not
 * read.
 */
class PhotoChangeReceiver
  extends BroadcastReceiver
{
  final ShowAllPhoto photoActivity;

  PhotoChangeReceiver(ShowAllPhoto paramShowAllPhoto)
  {
    this.photoActivity = paramShowAllPhoto;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.photoActivity.adapter.notifyDataSetChanged();
  }
}
