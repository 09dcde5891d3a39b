/*
 * Confirms a post deletion: closes the dialog, marks the edit as a delete, appends the act pair,
 * shows a deleting message and runs the edit task on a new thread.
 */
package com.app.circle;

import android.content.DialogInterface;

import org.apache.http.message.BasicNameValuePair;

class LiveDeleteConfirmListener implements DialogInterface.OnClickListener {
	final LiveMenuListener parent;

	LiveDeleteConfirmListener(LiveMenuListener listener) {
		this.parent = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.activity.editAction = "del";
		// Relies on LiveMenuListener having cleared the list and added newsid and us_id just
		// before the dialog opened.
		this.parent.activity.detailParams.add(new BasicNameValuePair(
				"act", this.parent.activity.editAction));
		this.parent.activity.showProgress("正在删除");
		new Thread(this.parent.activity.editTask).start();
	}
}
