/*
 * Runs when the dialog's delete button is pressed. It deletes the stored record keyed by the
 * invitation's sender id through a new ConversationDao, then removes the item from the adapter so
 * the list redraws without it.
 */
package app.contact.request;

import android.content.DialogInterface;

import com.jl.sh1.im.bean.ContactInvitation;
import com.jl.sh1.im.bean.ConversationDao;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener listener;
	private final ContactInvitation item;

	DeleteConfirmListener(DeleteClickListener clickListener, ContactInvitation iv)
	{
		listener = clickListener;
		item = iv;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ConversationDao dao = new ConversationDao(listener.adapter.context);
		dao.deleteMessage(item.getFrom());
		listener.adapter.remove(item);
	}
}
