/*
 * Drives the contact list end to end. A contact saved through ImManager appears in
 * ContactsListActivity, and the add button starts AddContactActivity. The row's context menu then
 * puts the contact on the blacklist, and BlacklistActivity shows it and removes it again. After
 * each blacklist change the test reads the contact manager's blacklist directly as well as the
 * screen, so both the stored state and the view are checked.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.im.list.ContactListFragment;

public class ContactsListActivityTest extends AppTestCase {

	@Test
	public void listsTheContactsAndMovesOneToTheBlacklistAndBack() throws Exception {
		ImManager.getInstance().saveContact(new EaseUser("list-3"));
		// the circle's "mine" page opens the contact list (CircleMineFragment)
		ContactsListActivity activity = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("list-3")));

		activity.findViewById(R.id.em_activity_add).performClick();
		// The add button's effect is read from the application's queue of started activities, not
		// from a new activity instance.
		assertEquals(AddContactActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// the long-press menu's "add to blacklist"
		ContactListFragment fragment = (ContactListFragment) activity.getSupportFragmentManager().getFragments().get(0);
		ListView list = fragment.listView;
		int position = 0;
		// The row is searched by username because its position depends on the rest of the list;
		// the loop assumes the name is present.
		while (!"list-3".equals(((EaseUser) list.getItemAtPosition(position)).getUsername())) {
			position++;
		}
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		// The menu info carries the found position as both position and id, while its target view
		// is simply the first child. The fragment's menu methods are called directly instead of
		// through a real long press.
		fragment.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(list.getChildAt(0), position, position));
		fragment.onContextItemSelected(menu.findItem(R.id.add_to_blacklist));
		assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains("list-3"));

		BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
		assertTrue(visibleText(blacklist).contains("list-3"));
		// Removal is called on the activity directly, and the test then waits for the row to go
		// rather than checking at once.
		blacklist.removeFromBlacklist("list-3");
		assertTrue(waitUntil(() -> !visibleText(blacklist).contains("list-3")));
		assertFalse(EMClient.getInstance().contactManager().getBlackListUsernames().contains("list-3"));
		// The list view stays visible even after its last entry is removed.
		assertEquals(View.VISIBLE, blacklist.findViewById(R.id.list).getVisibility());
	}
}
