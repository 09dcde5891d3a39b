/*
 * Opens the login screen when the chat list's not-logged-in panel is tapped, using the owning
 * fragment's activity at that moment.
 */
package app.circle;

import android.view.View;

import app.data.CommonUtils;

class NoLoginClickListener implements View.OnClickListener {
	
	NoLoginClickListener(ChatListFragment chatListFragment) {
		this.fragment = chatListFragment;
	}
	
	final ChatListFragment fragment;

	@Override
	public void onClick(View view) {
		CommonUtils.openLogin(fragment.getActivity());
	}
}
