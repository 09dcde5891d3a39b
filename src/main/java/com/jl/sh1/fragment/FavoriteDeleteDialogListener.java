package com.jl.sh1.fragment;

import android.content.DialogInterface;

class FavoriteDeleteDialogListener implements DialogInterface.OnClickListener {

    final ZTListItemLongClickListener longClickListener;

    FavoriteDeleteDialogListener(ZTListItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      new Thread(new FavoriteDeleteTask(this)).start();
    }
}
