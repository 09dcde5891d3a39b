/*
 * When a dialog button is pressed, shows a progress dialog and starts the activity's cancelTask on
 * a new thread; ComplaintDetail2Handler later handles the result as message 1.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

class CancelComplaintClickListener implements
		android.content.DialogInterface.OnClickListener {
	private final ComplaintDetail2Activity complaintDetail2Activity;

	CancelComplaintClickListener(ComplaintDetail2Activity complaintDetail2Activity) {
		this.complaintDetail2Activity = complaintDetail2Activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		complaintDetail2Activity.showProgress("正在撤销");
		new Thread(complaintDetail2Activity.cancelTask).start();
	}
}
