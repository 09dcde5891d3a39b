/*
 * Checks the new-topic screen. It fills two board spinners from the board list, checks the member
 * through bbs_userinfo.asp, then posts through bbs_commoper.asp. signIn stores a user with forum
 * id 40 and answers the board list before each test. openWithBoards waits until the sub-board
 * spinner has an adapter and a board id has been chosen. The tests cover posting to the default
 * and to a chosen sub-board, and refusing an empty field or a locked member.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class NewPostActivityTest extends AppTestCase {
	static final String BBS = "bbs.appsite.example/3g/";
	/**
	 * Five top boards, of which only board 1 has a child. With this list the first spinner is
	 * expected to hold 2 entries, and the chosen id starts at 11, the first child of board 1.
	 */
	static final String BOARDS = "{\"result\":[{\"boardid\":1,\"boardtype\":\"赛事\",\"child\":[{\"boardid\":11,\"boardtype\":\"公棚赛\"}]},"
			+ "{\"boardid\":2,\"boardtype\":\"养鸽\",\"child\":[]},{\"boardid\":3,\"boardtype\":\"站务\",\"child\":[]},"
			+ "{\"boardid\":4,\"boardtype\":\"版主\",\"child\":[]},{\"boardid\":5,\"boardtype\":\"回收站\",\"child\":[]}]}";

	@Before
	public void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "鸽友").putString("FORUMID", "40").commit();
		server.answer(BBS + "bbs_boardlist.asp", BOARDS);
	}

	private NewPostActivity openWithBoards() throws InterruptedException {
		// the forum's write button (ForumActivity top_text)
		final NewPostActivity activity = Robolectric.buildActivity(NewPostActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class)).setup().get();
		// selectedTypeId starts at -1 and becomes a board id once the list is applied, so waiting
		// on both keeps clicks from running before the spinners are ready.
		assertTrue(waitUntil(() -> ((Spinner) activity.findViewById(R.id.newpost_second)).getAdapter() != null
				&& activity.selectedTypeId != -1));
		return activity;
	}

	private static void write(NewPostActivity activity, String title, String content) {
		((EditText) activity.findViewById(R.id.newpost_title)).setText(title);
		((EditText) activity.findViewById(R.id.newpost_content)).setText(content);
		activity.findViewById(R.id.common_title_right).performClick();
	}

	@Test
	public void aNewTopicGoesToTheChosenBoard() throws Exception {
		server.answer(BBS + "bbs_userinfo.asp", "{\"forumid\":\"40\",\"username\":\"鸽友\",\"userlock\":\"0\"}");
		server.answer(BBS + "bbs_commoper.asp", "{\"result\":\"1\"}");
		NewPostActivity activity = openWithBoards();
		assertEquals(2, ((Spinner) activity.findViewById(R.id.newpost_first)).getAdapter().getCount());
		assertEquals(11, activity.selectedTypeId);

		write(activity, "春季赛", "欢迎报名");
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("发帖成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("鸽友", requestsTo("bbs_userinfo.asp").get(0).fields.get("user"));
		// The post form must carry the title, the body, the chosen board id, the stored forum id
		// 40 as PostUserid, and act fbzt.
		Map<String, String> post = requestsTo("bbs_commoper.asp").get(0).fields;
		assertEquals("春季赛", post.get("Title"));
		assertEquals("欢迎报名", post.get("Body"));
		assertEquals("11", post.get("Boardid"));
		assertEquals("40", post.get("PostUserid"));
		assertEquals("fbzt", post.get("act"));
	}

	@Test
	public void theSubBoardShownIsTheOneSent() throws Exception {
		server.answer(BBS + "bbs_boardlist.asp", "{\"result\":[{\"boardid\":1,\"boardtype\":\"赛事\",\"child\":["
				+ "{\"boardid\":11,\"boardtype\":\"公棚赛\"},{\"boardid\":12,\"boardtype\":\"俱乐部赛\"}]},"
				+ "{\"boardid\":2,\"boardtype\":\"养鸽\",\"child\":[{\"boardid\":21,\"boardtype\":\"饲养\"},"
				+ "{\"boardid\":22,\"boardtype\":\"防病\"},{\"boardid\":23,\"boardtype\":\"训放\"}]},"
				+ "{\"boardid\":3,\"boardtype\":\"站务\",\"child\":[]},{\"boardid\":4,\"boardtype\":\"版主\",\"child\":[]},"
				+ "{\"boardid\":5,\"boardtype\":\"回收站\",\"child\":[]}]}");
		server.answer(BBS + "bbs_userinfo.asp", "{\"forumid\":\"40\",\"username\":\"鸽友\",\"userlock\":\"0\"}");
		server.answer(BBS + "bbs_commoper.asp", "{\"result\":\"1\"}");
		NewPostActivity activity = openWithBoards();
		final Spinner second = (Spinner) activity.findViewById(R.id.newpost_second);
		((Spinner) activity.findViewById(R.id.newpost_first)).setSelection(1);
		assertTrue(waitUntil(() -> activity.selectedTypeId == 21));
		assertEquals(3, second.getCount());
		second.setSelection(2);
		assertEquals("训放", second.getSelectedItem());
		assertTrue(waitUntil(() -> activity.selectedTypeId == 23));

		write(activity, "训放心得", "短距离先练");
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("23", requestsTo("bbs_commoper.asp").get(0).fields.get("Boardid"));
	}

	@Test
	public void anEmptyFieldOrABannedMemberPostsNothing() throws Exception {
		server.answer(BBS + "bbs_userinfo.asp", "{\"forumid\":\"40\",\"username\":\"鸽友\",\"userlock\":\"1\"}");
		NewPostActivity activity = openWithBoards();

		// Content of only spaces counts as empty, and the toast shows at once without any wait.
		write(activity, "春季赛", "  ");
		assertEquals("标题和内容都不能为空，请输入", ShadowToast.getTextOfLatestToast());

		write(activity, "春季赛", "欢迎报名");
		// With userlock 1 the member check stops the post, so no bbs_commoper.asp request is sent
		// and the screen stays open.
		assertTrue(waitUntil(() -> "您已被管理员禁言！".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		assertTrue(requestsTo("bbs_commoper.asp").isEmpty());
	}
}
