/*
 * Opens a chat with the tapped contact. It reads the EaseUser at the clicked row from the
 * fragment's list view, then starts ChatActivity with that user's username as the userId extra. It
 * assumes every row item is an EaseUser.
 */
package app.im.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.easeui.domain.EaseUser;
import com.jl.sh1.im.ChatActivity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactListFragment fragment;

	ContactItemClickListener(ContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EaseUser user = (EaseUser)(fragment.listView.getItemAtPosition(position));
        String identify = user.getUsername();
        
		fragment.startActivity(new Intent(fragment.getActivity(), ChatActivity.class).putExtra("userId", identify));
	}
}
