/*
 * Row click handler for pending invitations: it opens a dialog with a single delete button, and
 * pressing that button runs DeleteConfirmListener for this invitation.
 */
package app.contact.request;

import android.app.AlertDialog;
import android.view.View;

import com.jl.sh1.im.bean.ContactInvitation;

class DeleteClickListener implements View.OnClickListener
{
	final InviteRequestAdapter adapter;
	private final ContactInvitation item;

	DeleteClickListener(InviteRequestAdapter ad, ContactInvitation iv)
	{
		adapter = ad;
		item = iv;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).setNegativeButton("删除", new DeleteConfirmListener(this, item)).show();
	}
}
