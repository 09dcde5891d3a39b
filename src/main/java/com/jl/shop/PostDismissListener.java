/*
 * Dialog button listener for NewPostActivity that closes the dialog it belongs to and does nothing
 * else.
 */
package com.jl.shop;

import android.content.DialogInterface;

class PostDismissListener  implements DialogInterface.OnClickListener {
    final NewPostActivity activity;

    PostDismissListener(NewPostActivity newPostActivity) {
        activity = newPostActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
