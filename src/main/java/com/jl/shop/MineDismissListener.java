/*
 * Dialog button listener for MineActivity that closes the dialog it is attached to and does
 * nothing else.
 */
package com.jl.shop;

import android.content.DialogInterface;

class MineDismissListener  implements DialogInterface.OnClickListener {
    final MineActivity activity;

    MineDismissListener(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
