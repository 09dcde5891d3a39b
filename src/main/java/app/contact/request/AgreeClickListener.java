/*
 * Click handler for one invitation row's agree button; on click it passes that row's agree and
 * state buttons and the invitation to the adapter's agree method, which starts the background
 * accept.
 */
package app.contact.request;

import android.view.View;

import com.jl.sh1.im.bean.ContactInvitation;

class AgreeClickListener implements View.OnClickListener
{
	final InviteRequestAdapter adapter;
	private final InviteRequestAdapter.InviteViewHolder holder;
	private final ContactInvitation item;

	AgreeClickListener(InviteRequestAdapter ad, InviteRequestAdapter.InviteViewHolder hold, ContactInvitation iv)
	{
		adapter = ad;
		holder = hold;
		item = iv;
	}
	@Override
	public void onClick(View v) {
		adapter.agree(holder.agreeButton, holder.stateButton, item);
	}
}
