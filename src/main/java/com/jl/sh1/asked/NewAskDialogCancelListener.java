/*
 * Dismisses the dialog and leaves the draft and the activity as they are.
 */
package com.jl.sh1.asked;

import android.content.DialogInterface;

class NewAskDialogCancelListener
        implements DialogInterface.OnClickListener
{
    final NewAskActivity activity;

    NewAskDialogCancelListener(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
