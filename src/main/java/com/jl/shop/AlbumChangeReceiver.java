package com.jl.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Refreshes the album grid when a broadcast is received. */
class AlbumChangeReceiver extends BroadcastReceiver {
	final AlbumActivity activity;

	AlbumChangeReceiver(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.gridAdapter.notifyDataSetChanged();
	}
}
