/*
 * Robolectric tests of ChatListActivity. One checks the title text and that the left title button
 * finishes the activity. The other sends a chat message first, then waits for the list to show
 * that conversation.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatListActivityTest extends AppTestCase {

	@Test
	public void showsItsTitleAndCloses() throws Exception {
		ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		assertTrue(visibleText(activity).contains("会话"));
		activity.findViewById(R.id.common_title_left).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsTheConversationWithAContactAfterChatting() throws Exception {
		// The message goes out before the activity is built, so the list has a conversation to
		// show on its first load.
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天集鸽", "list-chat-4"));
		ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		// The expected text puts the contact name and the latest message on consecutive lines.
		assertTrue(waitUntil(() -> visibleText(activity).contains("list-chat-4\n明天集鸽")));
	}
}
