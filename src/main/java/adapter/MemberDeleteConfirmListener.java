/*
 * Once deletion is confirmed, shows the AddressBookAdapter's progress dialog and starts
 * MemberDeleteTask on a new thread for the captured position; MemberDeleteHandler hides the dialog
 * when the result arrives.
 */
package adapter;

import android.content.DialogInterface;

class MemberDeleteConfirmListener implements
		DialogInterface.OnClickListener {

	final MemberDeleteClickListener owner;
	  private final int position;

	  MemberDeleteConfirmListener(MemberDeleteClickListener memberDeleteClickListener, int position) {
		  this.owner = memberDeleteClickListener;
		    this.position = position;
		  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.showProgress();
		new Thread(new MemberDeleteTask(this, position)).start();
	}
}
