/*
 * Follows site mail from end to end with canned answers under the znx path. The message centre
 * shows the mail count, the inbox lists mails, a tapped mail opens its detail, and a reply opens
 * with the sender filled in and then posts. Other tests cover the delete confirmation, the fields
 * a new mail needs, a failed send, and a reply with nothing opened when the mail did not load. The
 * @Before method stores user id 42, which the requests are expected to carry as us_id.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class SiteMailTest extends AppTestCase {
	/**
	 * Shared prefix of the mail endpoints; each stub appends its page name.
	 */
	static final String ZNX = "m.appsite.example/androidapk/admin/znx/";

	@Before
	public void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "42").commit();
	}

	@Test
	public void readAMailFromTheInboxAndAnswerIt() throws Exception {
		server.answer(ZNX + "znx_num.asp", "{\"count\":\"2\"}");
		server.answer(ZNX + "znx_list.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"5\",\"title\":\"赛鸽转让\","
				+ "\"name\":\"老张\",\"dtime\":\"2026-05-01\",\"isread\":\"0\"}]}");
		server.answer(ZNX + "znx_view.asp", "{\"sender\":\"老张\",\"senderid\":\"7\",\"dtime\":\"2026-05-01\","
				+ "\"content\":\"那羽灰鸽还在吗\"}");
		server.answer(ZNX + "znx_send.asp", "{\"error_code\":\"0\",\"reason\":\"发送成功\"}");
		// the message centre's site mail row
		final MessageActivity mail = Robolectric.buildActivity(MessageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
		// The count of 2 from znx_num.asp has to appear on the message centre.
		assertTrue(waitUntil(() -> visibleText(mail).contains("2")));
		assertEquals(1, requestsTo("znx_num.asp?us_id=42").size());

		mail.findViewById(R.id.msg_in).performClick();
		Intent next = waitForNextActivity();
		// The inbox button passes flag 1 to InOutBoxActivity.
		assertEquals(1, next.getIntExtra("flag", 0));
		final InOutBoxActivity inbox = Robolectric.buildActivity(InOutBoxActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(inbox).contains("赛鸽转让")));
		assertEquals(1, requestsTo("znx_list.asp?us_id=42&cpage=1").size());
		ListView list = (ListView) inbox.findViewById(R.id.inout_list);
		// The click is at position 1 with a null view; the next intent must carry the listed
		// mail's id 5 as mid.
		list.performItemClick(null, 1, 0);

		next = waitForNextActivity();
		assertEquals("5", next.getStringExtra("mid"));
		final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(detail).contains("那羽灰鸽还在吗")));
		assertTrue(visibleText(detail).contains("赛鸽转让"));
		assertEquals(1, requestsTo("znx_view.asp?id=5&us_id=42").size());

		// The reply button opens the composer with the sender's name already filled in as
		// recipient.
		detail.findViewById(R.id.top_right1).performClick();
		next = waitForNextActivity();
		SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, next).setup().get();
		assertEquals("老张", ((EditText) send.findViewById(R.id.sendmsg_recipients)).getText().toString());
		((EditText) send.findViewById(R.id.sendmsg_title)).setText("回复：赛鸽转让");
		((EditText) send.findViewById(R.id.sendmsg_content)).setText("还在，欢迎来看");
		send.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(send.isFinishing());
		// The send posts us_id, the recipient as myfriend, the title as mytitle and the body as
		// content.
		Map<String, String> sent = requestsTo("znx_send.asp").get(0).fields;
		assertEquals("42", sent.get("us_id"));
		assertEquals("老张", sent.get("myfriend"));
		assertEquals("回复：赛鸽转让", sent.get("mytitle"));
		assertEquals("还在，欢迎来看", sent.get("content"));
	}

	@Test
	public void deletingAMailAsksFirstThenSendsTheDelete() throws Exception {
		server.answer(ZNX + "znx_view.asp", "{\"sender\":\"老张\",\"senderid\":\"7\",\"dtime\":\"2026-05-01\",\"content\":\"你好\"}");
		// The delete endpoint sits on a different host from the one in ZNX, so its full path is
		// stubbed on its own.
		server.answer("m.shop-site.example/androidapk/admin/znx/znx_del.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
				.putExtra("flag", 1).putExtra("mid", "5").putExtra("title", "赛鸽转让");
		final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(detail).contains("你好")));

		detail.findViewById(R.id.top_right).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In this dialog the positive button cancels and the negative one confirms, so this first
		// tap must leave the screen open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消
		assertFalse(detail.isFinishing());
		detail.findViewById(R.id.top_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		assertTrue(waitUntil(detail::isFinishing));
		// Only the confirmed tap reaches the server, giving one delete request for mail 5.
		assertEquals(1, requestsTo("znx_del.asp?id=5").size());
	}

	@Test
	public void aMailNeedsRecipientTitleAndContent() throws Exception {
		// An empty name extra leaves the recipient box empty, so the first tap fails the recipient
		// check.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMessageActivity.class).putExtra("name", "");
		SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, intent).setup().get();
		send.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(() -> "请输入收件人".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) send.findViewById(R.id.sendmsg_recipients)).setText("老 张");
		send.findViewById(R.id.common_title_right).performClick();
		// The fields are checked in order: recipient, then title, then content. No request goes
		// out until all three are filled.
		assertTrue(waitUntil(() -> "请输入标题".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) send.findViewById(R.id.sendmsg_title)).setText("问候");
		send.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(requestsTo("znx_send.asp").isEmpty());

		// an unreachable server is told, and the screen stays for another try
		((EditText) send.findViewById(R.id.sendmsg_content)).setText("你好");
		// No answer is stubbed for znx_send.asp in this test, so the send fails with the
		// network-error toast and the screen stays open.
		send.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(send.isFinishing());
		// The recipient was typed with a space ("老 张") and is sent as "老张", so the space is
		// removed before posting.
		assertEquals("老张", requestsTo("znx_send.asp").get(0).fields.get("myfriend"));
	}

	@Test
	public void replyingToAMailThatFailedToLoadOpensNothing() throws Exception {
		// A body that is not JSON makes the detail load fail and show a toast.
		server.answer(ZNX + "znx_view.asp", "服务器错误");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
				.putExtra("flag", 1).putExtra("mid", "5").putExtra("title", "赛鸽转让");
		final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> ShadowToast.shownToastCount() > 0));
		detail.findViewById(R.id.top_right1).performClick();
		// With no mail data loaded, the reply button starts nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
