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

	static final String PUSHES = "{\"ErrorCode\":0,\"Reason\":\"ok\",\"AllAmount\":1,\"PageSize\":10,\"Result\":["
			+ "{\"id\":\"77\",\"title\":\"维护通知\",\"message\":\"今晚<b>停机</b>维护\",\"oid\":\"0\",\"cid\":\"600\","
			+ "\"admin_name\":\"管理员\",\"tp\":\"0\",\"tpid\":\"0\",\"o_parameters\":\"0\",\"sendtime\":\"2026-05-01 10:00:00.0\"}]}";

	@Test
	public void theMessageButtonOpensSiteMailAndEachKindOfPush() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "42").commit();
		server.answer("push.service.example/zxwsjinterface/pushmessage", PUSHES);
		// the title bar's message button (GeyeHomeFragment, ZtHomeFragment)
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();

		list.findViewById(R.id.msglist_mail).performClick();
		assertEquals(MessageActivity.class.getName(), waitForNextActivity().getComponent().getClassName());

		list.findViewById(R.id.msglist_system).performClick();
		Intent next = waitForNextActivity();
		assertEquals(PushNewsListActivity.class.getName(), next.getComponent().getClassName());
		final PushNewsListActivity pushes = Robolectric.buildActivity(PushNewsListActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(pushes).contains("维护通知")));
		String text = visibleText(pushes);
		assertTrue(text, text.contains("系统消息") && text.contains("今晚停机维护") && text.contains("2026-05-01 10:00:00"));
		{
			java.util.Map<String, String> f = requestsTo("pushmessage").get(0).fields;
			assertEquals("", f.get("cid"));
			assertEquals("0", f.get("scid"));
			assertEquals("42", f.get("usid"));
			assertEquals("1", f.get("cpage"));
		}
	}
}
