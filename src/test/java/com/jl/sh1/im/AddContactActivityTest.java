/*
 * Exercises the add-contact screen. Searching a user by name, through the keyboard's search action
 * or the search button, shows the found user. Sending a friend request asks the app server first,
 * and only a success adds the contact in the chat service. found prepares user 5, signed in and
 * logged in to chat, with the search already done. An empty name never reaches the server.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.data.ChatLoginManager;
import prefs.EncryptedPreferences;

public class AddContactActivityTest extends AppTestCase {

	@Test
	public void findsAUserByNameAndSendsTheFriendRequest() throws Exception {
		server.answer("m.birdclub.example/androidapk/admin/friend/user_add_friend.asp", "{\"error_code\":\"0\",\"reason\":\"ok\"}");
		// found also signs in and logs in to chat, so this test begins at the found user.
		AddContactActivity activity = found("add-9");
		// This sends the friend request for the found user.
		activity.findViewById(R.id.indicator).performClick();
		// The test waits for any toast, then checks that it is the success text.
		assertTrue(waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
		Map<String, String> fields = requestsTo("user_add_friend.asp").get(0).fields;
		assertEquals("5", fields.get("user_uid"));
		assertEquals("add-9", fields.get("friend_uid"));
		assertEquals(activity.getString(R.string.send_successful), ShadowToast.getTextOfLatestToast());
		// A successful server answer leads to the chat contact being added, so the chat server's
		// contact list includes it.
		assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("add-9"));
	}

	@Test
	public void aRefusedAddSendsNoContactRequest() throws Exception {
		// error_code 1 is a refusal, and its reason becomes the toast.
		server.answer("m.birdclub.example/androidapk/admin/friend/user_add_friend.asp", "{\"error_code\":\"1\",\"reason\":\"对方不接受好友\"}");
		AddContactActivity activity = found("add-8");
		activity.findViewById(R.id.indicator).performClick();
		assertTrue(waitUntil(() -> "对方不接受好友".equals(ShadowToast.getTextOfLatestToast())));
		// The refusal stops before any chat contact request.
		assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("add-8"));
	}

	/** Signed in as user 5, the screen has found the user of that id by the name 飞翔. */
	private AddContactActivity found(String id) throws Exception {
		server.answer("m.birdclub.example/androidapk/admin/friend/user_seach.asp", "{\"error_code\":\"0\",\"reason\":\"\","
				+ "\"us_info\":{\"id\":\"" + id + "\",\"name\":\"飞翔\",\"province\":\"广东\",\"city\":\"广州\",\"user_portrait\":\"\"}}");
		// Created only, to give a context for preferences and the chat login.
		AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class).create().get();
		new EncryptedPreferences(activity).newEditor().putString("USERID", "5").putString("USERNAME", "甲").commit();
		// signed in to chat as the app's login does (LoginResultHandler)
		new ChatLoginManager(activity, "5", "甲").loginChat();
		// Login is asynchronous, so the test waits until the chat client reports user 5.
		assertTrue(waitUntil(() -> "5".equals(EMClient.getInstance().getCurrentUser())));
		// A new, fully set-up screen is built after sign-in, and the search runs on that one.
		activity = Robolectric.buildActivity(AddContactActivity.class).setup().get();
		EditText name = (EditText) activity.findViewById(R.id.edit_note);
		name.setText("飞翔");
		// The keyboard's search action starts the search without the button.
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final AddContactActivity screen = activity;
		// The user row becomes visible once the search answer arrives.
		assertTrue(waitUntil(() -> screen.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE));
		// Prefixing both sides keeps the field name in any failure message.
		assertEquals("us_name=飞翔", "us_name=" + requestsTo("user_seach.asp").get(0).fields.get("us_name"));
		assertTrue(visibleText(activity).contains("飞翔"));
		return activity;
	}

	@Test
	public void theSearchButtonFindsTheUser() throws Exception {
		server.answer("m.birdclub.example/androidapk/admin/friend/user_seach.asp", "{\"error_code\":\"0\",\"reason\":\"\","
				+ "\"us_info\":{\"id\":\"add-7\",\"name\":\"长空\",\"province\":\"\",\"city\":\"\",\"user_portrait\":\"\"}}");
		// the contact list's add button (ContactsListActivity)
		AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class)).setup().get();
		((EditText) activity.findViewById(R.id.edit_note)).setText("长空");
		// This is the button path; no sign-in is set up for it.
		activity.findViewById(R.id.search).performClick();
		assertTrue(waitUntil(() -> activity.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE));
		assertEquals("长空", requestsTo("user_seach.asp").get(0).fields.get("us_name"));
	}

	@Test
	public void anEmptyNameIsNotSearched() throws Exception {
		AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edit_note)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// An empty name brings up an alert dialog instead of a request.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(requestsTo("user_seach.asp").isEmpty());
	}
}
