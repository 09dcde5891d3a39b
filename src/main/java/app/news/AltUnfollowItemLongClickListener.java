/*
 * Handles a long press on a list row. It reads the row's SubjectItem id and the saved USERID, then
 * shows a dialog whose one button starts the unfollow.
 */
package app.news;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import model.SubjectItem;
import prefs.EncryptedPreferences;

class AltUnfollowItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FocusFragment owner;
	AltUnfollowItemLongClickListener(final FocusFragment owner) { this.owner = owner; }
	
	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final SubjectItem subject = (SubjectItem)parent.getItemAtPosition(position);
		// Returning false leaves the long press unconsumed when the row holds no item.
		if(subject==null) return false;
		else {
			final String itemId = subject.id;
			final EncryptedPreferences prefs = new EncryptedPreferences(owner.getActivity());
			final String userid = prefs.getString("USERID", "");
			new AlertDialog.Builder(owner.getActivity())
						.setNegativeButton("点击取消关注", new AltUnfollowConfirmListener(this, userid, itemId))
						.show();
			return true;
		}
	}
}
