/*
 * Confirms deletion of the shown post. It appends act=del to the menu parameters already built by
 * MoreMenuListener, shows a progress message and runs the activity's edit task on a new thread.
 */
package com.app.circle;

import android.content.DialogInterface;

import org.apache.http.message.BasicNameValuePair;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MoreMenuListener host;

	DeleteConfirmListener(MoreMenuListener host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		host.activity.action = "del";
		host.activity.menuParams.add(new BasicNameValuePair("act",
				host.activity.action));
		host.activity.showProgress("正在删除");
		new Thread(host.activity.editTask).start();
	}
}
