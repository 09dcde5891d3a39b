/*
 * Checks another user's page of profile and posts, opened with that user's id and name as extras.
 * USER and POSTS are canned answers for the profile and post-list endpoints, and POSTS is also
 * reused by other tests in this package. One test checks what is shown and what is sent; the other
 * stores a signed-in user, waits for the profile to load, then follows.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CircleMineActivityTest extends AppTestCase {

	/**
	 * Profile answer whose fansnum 12 must appear as the fans count and whose about text is a
	 * marker the test waits for.
	 */
	static final String USER = "{\"error_code\":\"0\",\"nickname\":\"老王\",\"photo\":\"\",\"about\":\"专攻长距离\","
			+ "\"auth\":\"0\",\"isfriend\":\"0\",\"attennum\":\"3\",\"fansnum\":\"12\",\"postsnum\":\"1\"}";
	/**
	 * A single post, id 31 by userId 7, whose content is the one text the list tests look for.
	 */
	static final String POSTS = "{\"rscount\":\"1\",\"pgsize\":\"10\",\"result\":[{\"id\":\"31\",\"Title\":\"\","
			+ "\"Content\":\"今天司放一千公里\",\"userId\":\"7\",\"userName\":\"老王\",\"Tp\":\"0\",\"tpId\":\"0\",\"tpName\":\"\","
			+ "\"addFlag\":\"0\",\"addtime\":\"05-01\",\"forwardId\":\"0\",\"forwardNum\":\"0\",\"commentNum\":\"0\","
			+ "\"likesNum\":\"0\",\"ishide\":\"0\",\"isrecommend\":\"0\",\"iscomment\":\"0\",\"head\":\"\",\"ac_flag\":\"0\","
			+ "\"media_Src\":\"\",\"media_small_src\":\"\",\"address\":\"\",\"lat\":\"\",\"lng\":\"\",\"parentID\":\"0\","
			+ "\"pic_live\":\"\",\"islive\":0,\"isshow_address\":0,\"media_tp\":0,\"media_tp1\":0,\"delete_flag\":0,"
			+ "\"top_flag\":0,\"cls_id\":0,\"cls_title\":\"\",\"islike\":\"0\"}]}";

	/**
	 * Builds the page for user 7, the id both the post query and the profile URL must carry.
	 */
	private CircleMineActivity open() {
		// a comment's author in the detail screen (CommentItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMineActivity.class);
		intent.putExtra("usid", "7");
		intent.putExtra("usname", "老王");
		return Robolectric.buildActivity(CircleMineActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheUserAndHisPosts() throws Exception {
		server.answer("news.appsite.example/gyq/circle/circle_my.asp", USER);
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", POSTS);
		final CircleMineActivity activity = open();

		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));
		assertTrue(waitUntil(() -> visibleText(activity).contains("专攻长距离")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("老王") && text.contains("粉丝 12"));
		assertEquals("7", requestsTo("circle_news_v1.asp").get(0).fields.get("us_id"));
		// The profile call carries the ids in its query string, and myid is empty because this
		// test stores no USERID.
		assertTrue(requestsTo("circle_my.asp?us_id=7&myid=").size() > 0);
	}

	@Test
	public void followingTheUserGoesOutAndShows() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.appsite.example/gyq/circle/circle_my.asp", USER);
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", POSTS);
		server.answer("news.portal.example/gyq/circle/circle_friend.asp", "{\"error_code\":\"0\",\"result\":\"关注成功\"}");
		final CircleMineActivity activity = open();
		// The follow button is clicked only once userInfo is set, so the click has a loaded
		// profile to act on.
		assertTrue(waitUntil(() -> activity.userInfo != null));

		activity.findViewById(R.id.circle_mine_atten).performClick();
		assertTrue(waitUntil(() -> "已关注".equals(activity.attentionButton.getText().toString())));
		// friendid is the viewed user from the intent, while us_id is the stored signed-in user.
		assertEquals("7", requestsTo("circle_friend.asp").get(0).fields.get("friendid"));
		assertEquals("9", requestsTo("circle_friend.asp").get(0).fields.get("us_id"));
	}
}
