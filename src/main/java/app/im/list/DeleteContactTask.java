package app.im.list;

import android.app.ProgressDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.jl.sh1.im.ImManager;
import com.jl.sh1.im.bean.ContactDao;
import com.jl.sh1.im.bean.ConversationDao;

/**
 * Runs off the UI thread. The server delete comes first, then the local database and the
 * conversation, then the in-memory map. Any exception skips the later steps and reports failure
 * on the UI thread.
 */
class DeleteContactTask implements Runnable{
	final ContactListFragment fragment;
	private final EaseUser user;
	private final ProgressDialog dialog;
	private final String failMessage;

	DeleteContactTask(ContactListFragment fragment, final EaseUser user, final ProgressDialog dialog, final String failMessage) {
		this.fragment = fragment;
		this.user = user;
		this.dialog = dialog;
		this.failMessage = failMessage;
	}

	@Override
	public void run() {
		try {
			// delete contact
			EMClient.getInstance().contactManager().deleteContact(user.getUsername());
			// remove user locally
			new ContactDao(fragment.getActivity()).deleteContact(user.getUsername());
			new ConversationDao(fragment.getActivity()).deleteConversation(user.getUsername());
			ImManager.getInstance().getContacts().remove(user.getUsername());
			fragment.getActivity().runOnUiThread(new DeleteContactSuccessRunnable(this, dialog, user));
		} catch (final Exception e) {
			fragment.getActivity().runOnUiThread(new DeleteContactFailureRunnable(this, dialog, failMessage, e));
		}

	}
}
