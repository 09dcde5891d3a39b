package com.jl.sh1.fragment;

import app.data.RemoteApi;

class FavoriteDeleteTask implements Runnable {

    final FavoriteDeleteDialogListener dialogListener;

    FavoriteDeleteTask(FavoriteDeleteDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void run() {
        this.dialogListener.longClickListener.fragment.status =
            RemoteApi.requestStatus("http://m.shop.example/androidapk/admin/favorite.asp?",
                this.dialogListener.longClickListener.fragment.params);
        if (this.dialogListener.longClickListener.fragment.status != null) {
          this.dialogListener.longClickListener.fragment.handler.sendEmptyMessage(2);
        } else {
          this.dialogListener.longClickListener.fragment.handler.sendEmptyMessage(404);
        }
    }
}
