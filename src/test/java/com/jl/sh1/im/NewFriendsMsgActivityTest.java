/*
 * Tests the friend-request screen, fed by rows written straight into the local im.db invitations
 * table. Agreeing sends a user_add_friend.asp request; on success the contact is added and the
 * stored status becomes AGREED. A server refusal leaves the status pending. Deleting a request
 * through its dialog removes it from both the list and the database. Each test builds the activity
 * only after storing its request, so the first load sees it.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.jl.sh1.im.bean.ContactInvitation;
import com.jl.sh1.im.bean.ConversationDao;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NewFriendsMsgActivityTest extends AppTestCase {

	/** A friend request as the IM server delivers it into the local store. */
	private static void storeRequest(String username, String nickname) {
		// The DAO is read once before the raw insert, so im.db is opened through the DAO first.
		// The row is then written by hand with a username, a nickname, a status and a time.
		new ConversationDao(RuntimeEnvironment.getApplication()).getMessageList();
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("im.db", 0, null);
		ContentValues row = new ContentValues();
		row.put("username", username);
		row.put("nickname", nickname);
		// Status is stored as the enum's ordinal and read back as an InvitationStatus by the later
		// checks, so reordering that enum changes what this row means.
		row.put("status", ContactInvitation.InvitationStatus.BEINVITEED.ordinal());
		row.put("time", 1);
		db.insert("invitations", null, row);
		db.close();
	}

	@Test
	public void showsAFriendRequestAndAgreesToIt() throws Exception {
		storeRequest("req-4", "老李");
		// A canned reply with error_code "0" stands for the server accepting the request.
		server.answer("m.shopapp.example/androidapk/admin/friend/user_add_friend.asp", "{\"error_code\":\"0\",\"reason\":\"ok\"}");

		NewFriendsMsgActivity activity = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		String text = visibleText(activity);
		assertTrue(text, text.contains("老李") && text.contains(activity.getString(R.string.Request_to_add_you_as_a_friend)));

		activity.findViewById(R.id.agree).performClick();
		assertTrue(waitUntil(() -> visibleText(activity).contains(activity.getString(R.string.Has_agreed_to))));
		// The agree request carries act "agreen" and the requester's username as friend_uid.
		assertEquals("agreen", requestsTo("user_add_friend.asp").get(0).fields.get("act"));
		assertEquals("req-4", requestsTo("user_add_friend.asp").get(0).fields.get("friend_uid"));
		// The new friend must also be on the contact list fetched from the IM server, not only
		// marked agreed locally.
		assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("req-4"));
		assertEquals(ContactInvitation.InvitationStatus.AGREED,
				new ConversationDao(activity).getMessageList().get(0).getStatus());
	}

	@Test
	public void aFriendRequestTheServerRefusesToAgreeStaysPending() throws Exception {
		// A null nickname checks that a request without one still renders a row whose agree button
		// can be clicked.
		storeRequest("req-5", null);
		// error_code "1" is the refusal; the test waits for the toast it produces before reading
		// the stored status.
		server.answer("m.shopapp.example/androidapk/admin/friend/user_add_friend.asp", "{\"error_code\":\"1\",\"reason\":\"no\"}");

		NewFriendsMsgActivity activity = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		activity.findViewById(R.id.agree).performClick();
		assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals(ContactInvitation.InvitationStatus.BEINVITEED,
				new ConversationDao(activity).getMessageList().get(0).getStatus());
	}

	@Test
	public void aDeletedRequestLeavesTheList() throws Exception {
		storeRequest("req-6", "老周");
		NewFriendsMsgActivity activity = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Tapping the row opens a dialog whose negative button deletes the request.
		list.getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work posted by the dialog click before the list and
		// database are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(visibleText(activity).contains("老周"));
		assertTrue(new ConversationDao(activity).getMessageList().isEmpty());
	}
}
