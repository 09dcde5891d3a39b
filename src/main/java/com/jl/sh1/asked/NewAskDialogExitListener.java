/*
 * Dismisses the exit dialog, clears the draft and finishes NewAskActivity.
 */
package com.jl.sh1.asked;

import android.content.DialogInterface;

class NewAskDialogExitListener
  implements DialogInterface.OnClickListener
{
  final NewAskActivity activity;

  NewAskDialogExitListener(NewAskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // The draft is cleared before finish, so nothing of it remains when the screen closes.
    this.activity.clearDraft();
    this.activity.finish();
  }
}
