/*
 * Opens the short video page for post 7 with canned detail, comment and like answers, and checks
 * what the page shows and how liking works. The open helper stores the user id before starting the
 * screen, so an empty id opens the page signed out. The detail address and answer are package
 * visible because the comment test reuses them.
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

import java.util.Map;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import prefs.EncryptedPreferences;

/** The short-video page, started as the circle feed's video (VideoOpenListener) starts it. */
public class VideoOpenActivity2Test extends AppTestCase {

	/**
	 * These addresses get canned answers through the stub server. DETAIL is also used by the
	 * comment test.
	 */
	static final String DETAIL = "news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp";
	static final String COMMENTS = "news.portal.example/gyq/circle/circle_comments.asp";
	static final String LIKE = "news.portal.example/gyq/circle/circle_like.asp";

	/**
	 * Post 7 has commentNum 1, likesNum 5 and islike 0, so the like test can see both the count
	 * and the flag change.
	 */
	static final String DETAIL_ANSWER = "{\"id\":\"7\",\"content\":\"今天的训放\",\"userId\":\"5\",\"userName\":\"飞翔鸽舍\","
			+ "\"tp\":\"0\",\"tpId\":\"0\",\"tpName\":\"\",\"addFlag\":\"0\",\"addtime\":\"10分钟前\",\"addtime1\":\"\","
			+ "\"forwardId\":\"0\",\"forwardNum\":\"0\",\"commentNum\":\"1\",\"likesNum\":\"5\",\"ishide\":\"0\","
			+ "\"isrecommend\":\"0\",\"iscomment\":\"0\",\"head\":\"\",\"ac_flag\":\"0\",\"media_Src\":\"http://v.appsite.example/7.mp4\","
			+ "\"media_small_src\":\"\",\"address\":\"\",\"lat\":\"\",\"lng\":\"\",\"isshow_address\":0,\"media_tp\":1,"
			+ "\"media_tp1\":0,\"delete_flag\":0,\"cls_id\":0,\"cls_title\":\"\",\"islike\":\"0\"}";

	/**
	 * Passing an empty user id opens the page signed out.
	 */
	private static VideoOpenActivity2 open(String userId) {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", userId).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoOpenActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putString("newsid", "7");
		bundle.putString("video_url", "http://v.appsite.example/7.mp4");
		bundle.putInt("media_tp", 1);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(VideoOpenActivity2.class, intent).setup().get();
	}

	@Test
	public void showsThePostAndItsCommentsAndLikesIt() throws Exception {
		server.answer(DETAIL, DETAIL_ANSWER);
		server.answer(COMMENTS, "{\"rscount\":\"1\",\"pgsize\":\"10\",\"result\":[{\"id\":\"1\",\"content\":\"好鸽\","
				+ "\"userId\":\"6\",\"userName\":\"老王\",\"newsid\":\"7\",\"replayUserid\":\"\",\"replayUsername\":\"\","
				+ "\"addtime\":\"1分钟前\",\"islike\":\"0\",\"replayid\":\"\",\"photo\":\"\"}]}");
		// The like answer reports 6 likes, one more than the 5 in the detail.
		server.answer(LIKE, "{\"error_code\":\"0\",\"likesNum\":\"6\",\"like_list\":\"[]\"}");
		VideoOpenActivity2 activity = open("88");

		assertTrue(waitUntil(() -> visibleText(activity).contains("飞翔鸽舍")));
		assertTrue(visibleText(activity).contains("今天的训放"));
		assertTrue(waitUntil(() -> activity.comments.size() == 1));
		assertEquals("好鸽", activity.comments.get(0).content);
		// The detail's commentNum and the loaded list both give one comment, which appears in the
		// count line.
		assertEquals("1条评论", activity.replyCountText.getText().toString());

		activity.findViewById(R.id.main_like).performClick();
		// The tap changes isLiked from 0 to 1 once the like answer arrives.
		assertTrue(waitUntil(() -> "1".equals(activity.post.isLiked)));
		Map<String, String> fields = requestsTo(LIKE).get(0).fields;
		assertEquals("88", fields.get("us_id"));
		assertEquals("7", fields.get("newsid"));
		// likeCount takes the 6 from the like answer.
		assertEquals("6", activity.post.likeCount);
	}

	@Test
	public void likingAsAGuestOpensTheLogin() throws Exception {
		server.answer(DETAIL, DETAIL_ANSWER);
		// No LIKE answer is registered, because a signed-out tap must go to the login screen
		// without sending any request.
		VideoOpenActivity2 activity = open("");
		assertTrue(waitUntil(() -> activity.post != null));

		activity.findViewById(R.id.main_like).performClick();

		Intent login = shadowOf(activity).getNextStartedActivity();
		assertTrue(login.getComponent().getClassName().contains("Login"));
		assertTrue(requestsTo(LIKE).isEmpty());
	}
}
