package com.jl.sh1.asked;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, clears the draft, then finishes the activity.
 */
class NewAskDialogExitListener
  implements DialogInterface.OnClickListener
{
  final NewAskActivity activity;

  NewAskDialogExitListener(NewAskActivity paramNewAskActivity)
  {
    this.activity = paramNewAskActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.clearDraft();
    this.activity.finish();
  }
}
