/*
 * Responds to any click, whichever view it was, by calling CommonUtils.openLogin with the
 * fragment's hosting activity.
 */
package app.im.list;

import android.view.View;

import app.data.CommonUtils;

class ConversationButtonClickListener implements View.OnClickListener {
	final ConversationListFragment fragment;

	ConversationButtonClickListener(ConversationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openLogin(fragment.getActivity());
	}
}
