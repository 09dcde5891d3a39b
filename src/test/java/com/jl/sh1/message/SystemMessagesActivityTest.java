/*
 * Tests SystemMessagesActivity, reached from an opened push notification or started directly with
 * an id. The broadcast's JSON extra names cid 600 and id 77, and the activity is built from
 * whatever intent the receiver starts. It loads pushdetail for that id, renders the title, author
 * and HTML content, and turns each link in the content into a span that opens HelpWebActivity. A
 * load with no answer must surface a network-error toast.
 */
package com.jl.sh1.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SystemMessagesActivityTest extends AppTestCase {

	/**
	 * Replays a user opening a notification: it broadcasts the push library's opened action with
	 * the given JSON as its extra. It returns the intent of whatever activity the receiver starts.
	 */
	private Intent openedNotification(String extra) throws InterruptedException {
		Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
		push.putExtra("cn.jpush.android.EXTRA", extra);
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		return waitForNextActivity();
	}

	@Test
	public void anOpenedSystemNotificationShowsTheMessageAndItsLinks() throws Exception {
		server.answer("push.service.example/zxwsjinterface/pushdetail", "{\"Result\":[{\"title\":\"维护通知\","
				+ "\"message\":\"详见<a href=\\\"http://m.appsite.example/notice.html\\\">公告</a>\",\"oid\":\"0\",\"cid\":\"600\","
				+ "\"admin_name\":\"管理员\",\"tp\":\"1\",\"tpid\":\"9\",\"o_parameters\":\"0\",\"sendtime\":\"2026-05-01 10:00:00\"}]}");
		// MyReceiver (registered in the manifest) routes cid 600 to the system message
		Intent next = openedNotification("{\"cid\":\"600\",\"oid\":\"0\",\"scid\":\"0\",\"id\":\"77\",\"para\":\"\"}");
		assertEquals(SystemMessagesActivity.class.getName(), next.getComponent().getClassName());
		final SystemMessagesActivity activity = Robolectric.buildActivity(SystemMessagesActivity.class, next).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("维护通知")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("详见公告") && text.contains("管理员") && text.contains("2026-05-01"));
		// Exactly one detail request goes out, carrying the notification's id in its query string.
		assertEquals(1, requestsTo("pushdetail?id=77").size());

		TextView content = (TextView) activity.findViewById(R.id.sysmsg_content);
		// The content must be a Spannable whose links became ClickableSpans; the cast fails if the
		// text was set as plain text.
		ClickableSpan[] links = ((Spannable) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// Calling the span's onClick with the TextView replays a tap on the link.
		links[0].onClick(content);
		Intent web = waitForNextActivity();
		assertEquals(HelpWebActivity.class.getName(), web.getComponent().getClassName());
		// The link's href reaches HelpWebActivity unchanged in the "str" extra.
		assertEquals("http://m.appsite.example/notice.html", web.getStringExtra("str"));
	}

	@Test
	public void aFailedLoadIsToldToTheUser() throws Exception {
		// No answer is registered for pushdetail here, and the test expects the failure toast
		// "网络异常" after the load.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessagesActivity.class).putExtra("id", "78");
		Robolectric.buildActivity(SystemMessagesActivity.class, intent).setup();
		assertTrue(waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
	}
}
