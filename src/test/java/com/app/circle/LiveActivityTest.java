/*
 * Opens a live post and checks how it splits and acts on the loaded data. The list answer holds
 * two items by author 5: the one matching newsid 7 becomes currentLive and the other the only
 * entry of liveItems, while the comment answer fills replyItems. open() stores a user and waits
 * for both loads; start() only builds the activity, so the last test can click before anything has
 * loaded. The live_more button then branches on who is signed in and on iscomment.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import prefs.EncryptedPreferences;

/** A picture-and-text live post, started as the circle search's live row (CircleSearchItemClickListener) starts it. */
public class LiveActivityTest extends AppTestCase {

	static final String LIST = "news.pigeonhub.example/gyq/circle/circle_news_v1.asp";
	static final String COMMENTS = "news.portal.example/gyq/circle/circle_comments.asp";

	/**
	 * Builds one live item's JSON; only id, content and iscomment vary, and userId 5 matches the
	 * usid extra.
	 */
	static String item(String id, String content, String isComment) {
		return "{\"id\":\"" + id + "\",\"Title\":\"\",\"Content\":\"" + content + "\",\"userId\":\"5\",\"userName\":\"飞翔鸽舍\","
				+ "\"Tp\":\"0\",\"tpId\":\"0\",\"tpName\":\"\",\"addFlag\":\"0\",\"addtime\":\"10分钟前\",\"forwardId\":\"0\","
				+ "\"forwardNum\":\"0\",\"commentNum\":\"1\",\"likesNum\":\"0\",\"ishide\":\"0\",\"isrecommend\":\"0\","
				+ "\"iscomment\":\"" + isComment + "\",\"head\":\"\",\"ac_flag\":\"0\",\"media_Src\":\"\",\"media_small_src\":\"\","
				+ "\"address\":\"\",\"lat\":\"\",\"lng\":\"\",\"parentID\":\"7\",\"pic_live\":\"\",\"islive\":1,\"isshow_address\":0,"
				+ "\"media_tp\":0,\"media_tp1\":0,\"delete_flag\":0,\"top_flag\":0}";
	}

	/**
	 * The stored userId decides author or reader, and isComment is set on both items.
	 */
	private LiveActivity open(String userId, String isComment) throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", userId).commit();
		server.answer(LIST, "{\"rscount\":\"2\",\"pgsize\":\"10\",\"result\":[" + item("7", "春季赛直播开始", isComment) + ","
				+ item("8", "第一羽归巢", isComment) + "]}");
		server.answer(COMMENTS, "{\"rscount\":\"1\",\"pgsize\":\"10\",\"result\":[{\"id\":\"1\",\"content\":\"加油\","
				+ "\"userId\":\"6\",\"userName\":\"老王\",\"newsid\":\"7\",\"replayUserid\":\"\",\"replayUsername\":\"\","
				+ "\"addtime\":\"1分钟前\",\"islike\":\"0\",\"replayid\":\"\",\"photo\":\"\"}]}");
		LiveActivity activity = start();
		// Waiting for currentLive and one reply keeps the clicks that follow from racing the
		// loads.
		assertTrue(waitUntil(() -> activity.currentLive != null && activity.replyItems.size() == 1));
		return activity;
	}

	private static LiveActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("newsid", "7");
		bundle.putString("usid", "5");
		intent.putExtras(bundle);
		return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheLiveHeadItsUpdatesAndComments() throws Exception {
		LiveActivity activity = open("88", "0");

		assertTrue(visibleText(activity).contains("春季赛直播开始"));
		assertEquals(1, activity.liveItems.size());
		assertEquals("第一羽归巢", activity.liveItems.get(0).content);
		assertEquals("7", requestsTo(LIST).get(0).fields.get("newsid"));
		assertEquals("7", requestsTo(COMMENTS).get(0).fields.get("newsid"));
		assertEquals("加油", activity.replyItems.get(0).content);

		// For a reader the button opens the comment composer, flag 1 with the live id as
		// forwardId.
		activity.findViewById(R.id.live_more).performClick();
		Intent comment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals(1, comment.getIntExtra("flag", 0));
		assertEquals("7", comment.getStringExtra("forwardId"));
	}

	@Test
	public void theAuthorAddsToTheLiveAndOthersCannotCommentWhenClosed() throws Exception {
		LiveActivity author = open("5", "0");
		author.findViewById(R.id.live_more).performClick();
		Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// For the author, user 5, the same button opens the add-to-live composer, flag 6 with
		// newsid 7.
		assertEquals(6, add.getIntExtra("flag", 0));
		assertEquals("7", add.getStringExtra("newsid"));

		// iscomment 1 with a reader signed in gives the closed-comments toast instead of a new
		// screen.
		LiveActivity reader = open("88", "1");
		reader.findViewById(R.id.live_more).performClick();
		assertEquals("该帖作者已关闭评论！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreBeforeTheLiveHasLoadedDoesNothing() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// An unparseable list answer leaves currentLive unset.
		server.answer(LIST, "not json");
		LiveActivity activity = start();
		// Lets background work finish so the click sees the failed load, not one still running.
		awaitAppThreads();
		activity.findViewById(R.id.live_more).performClick();
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
