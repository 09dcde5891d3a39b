/*
 * Tests the feedback screens. MyFeedBackActivity lists the user's feedback with replies and
 * deletes an unanswered entry after a confirmation. FeedBackActivity refuses empty text and posts
 * new feedback. GPFeedBackActivity lists a loft's entries and passes its gpid on to
 * FeedBackActivity, which then posts to the loft endpoint with a title. The @Before step stores
 * user id 1001, which the requests checked below carry as us_id.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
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

import com.jl.sh1.mine.GPFeedBackActivity;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class FeedBackActivityTest extends AppTestCase {
	/**
	 * Two entries: id 7 has a reply and id 8 has none, so both reply states show and the second
	 * one is the one deleted.
	 */
	static final String LIST = "{\"error_code\":\"0\",\"result\":["
			+ "{\"id\":\"7\",\"title\":\"\",\"content\":\"价格显示不对\",\"username\":\"老张\",\"addtime\":\"2026-05-01 10:00\",\"reply\":\"已修正\"},"
			+ "{\"id\":\"8\",\"title\":\"\",\"content\":\"能否加夜间模式\",\"username\":\"老张\",\"addtime\":\"2026-05-02 09:00\",\"reply\":\"\"}]}";

	/**
	 * Runs before each test, so every screen finds a signed-in user.
	 */
	@Before
	public void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
	}

	@Test
	public void listsMyFeedbackWithRepliesAndDeletesAnUnansweredOne() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/feedback.asp", LIST);
		// The delete goes to its own stubbed address and answers with error_code "200" rather than
		// "0".
		server.answer("m.app.example/androidapk/admin/feedback.asp", "{\"error_code\":\"200\",\"reason\":\"删除成功\"}");
		// MineActivity's "my feedback" entry
		final MyFeedBackActivity activity = Robolectric.buildActivity(MyFeedBackActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyFeedBackActivity.class)).setup().get();
		// feedbacks holds the loaded entries, so a size of 2 means both arrived.
		assertTrue(waitUntil(() -> activity.feedbacks.size() == 2));
		ListView list = (ListView) activity.findViewById(R.id.fb_listview);
		// The ListView's rows only exist once populated, and visibleText reads from those rows.
		shadowOf(list).populateItems();
		String text = visibleText(activity);
		// A replied entry shows its reply after a prefix, an unanswered one shows a waiting text,
		// and the time shows at least its date.
		assertTrue(text, text.contains("价格显示不对") && text.contains("网站回复：已修正") && text.contains("等待网站回复")
				&& text.contains("2026-05-01"));

		// the unanswered one can be deleted
		activity.adapter.getView(1, null, list).findViewById(R.id.fb_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button confirms the deletion.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The entry leaves the list only once the server has answered.
		assertTrue(waitUntil(() -> activity.feedbacks.size() == 1));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The delete sends the entry's id as f_id along with the user id.
		assertEquals(1, requestsTo("feedback.asp?us_id=1001&f_id=8").size());
	}

	@Test
	public void sendsFeedbackAndRefusesAnEmptyOne() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/feedback.asp", "{\"error_code\":\"0\",\"reason\":\"感谢您的反馈\"}");
		final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
		activity.findViewById(R.id.common_title_right).performClick();
		// Empty message text is refused before any request is made.
		assertTrue(waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(requestsTo("feedback.asp").isEmpty());

		((EditText) activity.findViewById(R.id.msg)).setText("能否加夜间模式");
		activity.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// New feedback has act=add in the query and its text in the body fields.
		StubServer.Request sent = requestsTo("feedback.asp?us_id=1001&act=add").get(0);
		assertEquals("能否加夜间模式", sent.fields.get("content"));
	}

	@Test
	public void aLoftsFeedbackGoesToThatLoft() throws Exception {
		// Only the reply text changes, so the loft list gets the same two entries.
		server.answer("m.appsite.example/androidapk/admin/gongpeng/user_qst.asp", LIST.replace("已修正", "已收到"));
		// the loft home's feedback entry
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPFeedBackActivity.class).putExtra("gpid", "55");
		GPFeedBackActivity list = Robolectric.buildActivity(GPFeedBackActivity.class, intent).setup().get();
		// The loft list loads with the intent's gpid sent as gp_id.
		assertTrue(waitUntil(() -> requestsTo("user_qst.asp?us_id=1001&gp_id=55").size() == 1));
		list.findViewById(R.id.common_title_right).performClick();
		// The right title button opens the writing form and passes the gpid on.
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals("55", write.getStringExtra("gpid"));

		final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, write).setup().get();
		// A gpid extra switches the form to its loft title.
		assertTrue(visibleText(activity).contains("给公棚的反馈"));
		((EditText) activity.findViewById(R.id.title)).setText("放飞时间");
		((EditText) activity.findViewById(R.id.msg)).setText("何时集鸽");
		activity.findViewById(R.id.common_title_right).performClick();
		// The loft form posts to the loft endpoint with the user id, the gp_id and act=add.
		assertTrue(waitUntil(() -> requestsTo("user_qst.asp?us_id=1001&gp_id=55&act=add").size() == 1));
		StubServer.Request sent = requestsTo("act=add").get(0);
		// Only the loft form has a title field, and its text goes out as the title field.
		assertEquals("放飞时间", sent.fields.get("title"));
	}

	@Test
	public void aLoftListWithoutALoftStillOpensTheForm() throws Exception {
		// GPFeedBackActivity forwards the gpid it got, null when it got none
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("gpid", (String) null);
		FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
		assertTrue(visibleText(activity).contains("给公棚的反馈"));
	}
}
