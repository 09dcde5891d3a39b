/*
 * Covers the message list and the push list behind it. MessageListActivity's mail button starts
 * MessageActivity, and its system button starts PushNewsListActivity. That list fetches the
 * pushmessage endpoint for the signed-in user and renders the results; tapped pushes then route by
 * category to an image page or a detail page. The stored USERID, the push type extra and the list
 * position all feed into the request fields and the started intents checked here.
 */
package com.jl.sh1.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.MessageActivity;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class MessageListActivityTest extends AppTestCase {

	/**
	 * One system push (cid 600) whose message holds bold tags and whose send time ends in ".0".
	 * The test expects both the tags and that suffix to be gone from the screen.
	 */
	static final String PUSHES = "{\"ErrorCode\":0,\"Reason\":\"ok\",\"AllAmount\":1,\"PageSize\":10,\"Result\":["
			+ "{\"id\":\"77\",\"title\":\"维护通知\",\"message\":\"今晚<b>停机</b>维护\",\"oid\":\"0\",\"cid\":\"600\","
			+ "\"admin_name\":\"管理员\",\"tp\":\"0\",\"tpid\":\"0\",\"o_parameters\":\"0\",\"sendtime\":\"2026-05-01 10:00:00.0\"}]}";

	@Test
	public void theMessageButtonOpensSiteMailAndEachKindOfPush() throws Exception {
		// The user id is written through EncryptedPreferences before the activity starts, and
		// comes back as the usid field.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "42").commit();
		server.answer("push.service.example/zxwsjinterface/pushmessage", PUSHES);
		// the title bar's message button (GeyeHomeFragment, ZtHomeFragment)
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();

		list.findViewById(R.id.msglist_mail).performClick();
		// Each button starts one activity; its intent is read before the next click, so the two
		// starts are checked in order.
		assertEquals(MessageActivity.class.getName(), waitForNextActivity().getComponent().getClassName());

		list.findViewById(R.id.msglist_system).performClick();
		Intent next = waitForNextActivity();
		assertEquals(PushNewsListActivity.class.getName(), next.getComponent().getClassName());
		// The intent the system button produced is used as-is to build the push list, so its
		// extras decide what the list asks for.
		final PushNewsListActivity pushes = Robolectric.buildActivity(PushNewsListActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(pushes).contains("维护通知")));
		String text = visibleText(pushes);
		assertTrue(text, text.contains("系统消息") && text.contains("今晚停机维护") && text.contains("2026-05-01 10:00:00"));
		{
			java.util.Map<String, String> f = requestsTo("pushmessage").get(0).fields;
			// The system push list sends an empty cid and scid "0", and asks for page 1.
			assertEquals("", f.get("cid"));
			assertEquals("0", f.get("scid"));
			assertEquals("42", f.get("usid"));
			assertEquals("1", f.get("cpage"));
		}
	}

	@Test
	public void aTappedPushOpensWhatItIsAbout() throws Exception {
		server.answer("push.service.example/zxwsjinterface/pushmessage", "{\"ErrorCode\":0,\"Reason\":\"ok\",\"AllAmount\":2,"
				+ "\"PageSize\":10,\"Result\":[{\"id\":\"80\",\"title\":\"图片新闻\",\"message\":\"春季赛\",\"oid\":\"55\","
				+ "\"cid\":\"201\",\"admin_name\":\"编辑\",\"tp\":\"0\",\"tpid\":\"0\",\"o_parameters\":\"f=1&app_flag=4\","
				+ "\"sendtime\":\"2026-05-01 10:00:00\"},{\"id\":\"81\",\"title\":\"赛况\",\"message\":\"直播\",\"oid\":\"56\","
				+ "\"cid\":\"202\",\"admin_name\":\"编辑\",\"tp\":\"0\",\"tpid\":\"0\",\"o_parameters\":\"f=1&app_flag=0\","
				+ "\"sendtime\":\"2026-05-02 10:00:00\"}]}");
		// Type 2 with this title opens the news push list, which asks with cid "200".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNewsListActivity.class).putExtra("type", 2)
				.putExtra("title", "资讯推送");
		final PushNewsListActivity pushes = Robolectric.buildActivity(PushNewsListActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(pushes).contains("赛况")));
		// news pushes show the day only
		assertTrue(visibleText(pushes).contains("2026-05-01\n"));
		assertEquals("200", requestsTo("pushmessage").get(0).fields.get("cid"));

		android.widget.ListView list = (android.widget.ListView) pushes.findViewById(R.id.pushnews_list);
		// Position 1 is the first push and position 2 the second; a null view is enough for these
		// clicks.
		list.performItemClick(null, 1, 0);
		Intent next = waitForNextActivity();
		// The first push (cid 201) opens ImagesActivity with its oid as id.
		assertEquals(com.jl.sh1.news.ImagesActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("55", next.getStringExtra("id"));

		list.performItemClick(null, 2, 0);
		next = waitForNextActivity();
		// The second push (cid 202) opens DetailActivity with its oid as link and f taken from its
		// o_parameters.
		assertEquals(com.jl.shop.DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("56", next.getStringExtra("link"));
		assertEquals("1", next.getStringExtra("f"));
		assertEquals(4, next.getIntExtra("cId", -1));
	}
}
