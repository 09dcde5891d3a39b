/*
 * Handles clicks on the single-marker info window that MapMessageHandler builds. In mode 2 it
 * opens driving directions to the activity's latitude and longitude through the map app's URI
 * scheme.
 */
package com.jl.shop;

import android.content.Intent;
import android.net.Uri;

import app.api.ToastUtil;

import com.baidu.mapapi.map.InfoWindow;

class DirectionClickListener implements InfoWindow.OnInfoWindowClickListener {

	private final MapMessageHandler handler;
	DirectionClickListener(MapMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onInfoWindowClick() {
		if (handler.activity.mode == 2) {
			try {
				Intent intent = new Intent();
				intent.setData(Uri
						.parse("baidumap://map/direction?region=&origin=&destination="+ handler.activity.latitude +","+ handler.activity.longitude +"&mode=driving"));
				handler.activity.startActivity(intent);
			} catch (Exception e) {
				ToastUtil.showToast(handler.activity
						.getApplicationContext(), "\u8bf7\u5148\u4e0b\u8f7d\u767e\u5ea6\u5730\u56feAPP\uff01");
			}
		}
	}
}
