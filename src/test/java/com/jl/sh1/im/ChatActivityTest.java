/*
 * Checks a chat from both ends. After a chat login as user 5, a message typed in the chat screen
 * shows there with the sender's id. The conversation list then shows the partner with the last
 * message, and choosing that row opens the chat again. findFirst supplies the first input and the
 * first button in the chat screen's view tree.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.ChatLoginManager;
import app.im.list.ConversationListFragment;

public class ChatActivityTest extends AppTestCase {

	@Test
	public void sentMessageShowsInTheChatAndInTheConversationList() throws Exception {
		// signed in to chat as the app does after its own login
		new ChatLoginManager(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "5", "pw").loginChat();
		assertTrue(waitUntil(() -> "5".equals(EMClient.getInstance().getCurrentUser())));
		// a contact row (ContactItemClickListener) opens the chat with the contact's name as userId
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "chat-8");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		// The input and the send button are found by type, taking the first of each in tree order.
		EditText input = findFirst(chat.getWindow().getDecorView(), EditText.class);
		input.setText("今天放飞");
		findFirst(chat.getWindow().getDecorView(), Button.class).performClick();
		// A sent message is shown as the sender id, a colon and the text.
		assertTrue(waitUntil(() -> visibleText(chat).contains("5: 今天放飞")));

		// A bare host activity holds the conversation list on its own.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationListFragment()).commitNow();
		// The row shows the partner id above the last message.
		assertTrue(waitUntil(() -> visibleText(host).contains("chat-8\n今天放飞")));
		ListView list = (ListView) host.findViewById(R.id.list);
		// Null items are skipped, and only chat-8's row is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) != null && "chat-8".equals(((com.hyphenate.chat.EMConversation) list.getAdapter().getItem(i)).getUserName())) {
				list.performItemClick(null, i, i);
			}
		}
		// The started chat is read from the application's record of started activities.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("chat-8", next.getStringExtra("userId"));
	}

	/**
	 * Searches depth-first in pre-order. It returns the view itself if it has the type, else the
	 * first match among its children from left to right, or null if the subtree has none.
	 */
	static <T> T findFirst(android.view.View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = findFirst(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
