package com.jl.sh1.asked;

import android.content.DialogInterface;

/**
 * The dialog's cancel action only dismisses it. The draft and the activity are left untouched.
 */
class NewAskDialogCancelListener
        implements DialogInterface.OnClickListener
{
    final NewAskActivity activity;

    NewAskDialogCancelListener(NewAskActivity paramNewAskActivity)
    {
        this.activity = paramNewAskActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
