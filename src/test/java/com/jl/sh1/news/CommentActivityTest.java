/*
 * Checks the comment list screen for article 12. A two-comment answer must show each author, text
 * and floor label, and must come from a single page-1 request. An empty list and an answer that
 * isn't JSON must each end in a toast. Each answer is registered before open(), because the screen
 * asks for its page as it starts.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CommentActivityTest extends AppTestCase {

	/**
	 * Only the "id" extra is passed, and it is what the request carries as newsid=12.
	 */
	private CommentActivity open() {
		// the gallery's comment count (ImagesActivity, newsdetail_plnum)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
		intent.putExtra("id", "12");
		return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
	}

	@Test
	public void listsTheArticlesComments() throws Exception {
		server.answer("m.appsite.example/androidapk/wbpllist.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"floor\":\"1\",\"author\":\"老张\",\"content\":\"好成绩\",\"dtime\":\"05-01\"},"
				+ "{\"floor\":\"2\",\"author\":\"小李\",\"content\":\"恭喜棚主\",\"dtime\":\"05-02\"}]}");
		final CommentActivity activity = open();

		assertTrue(waitUntil(() -> visibleText(activity).contains("恭喜棚主")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("老张") && text.contains("好成绩") && text.contains("2楼"));
		// The screen asked exactly once, with tp=0 and page 1.
		assertEquals(1, requestsTo("wbpllist.asp?newsid=12&tp=0&cpage=1").size());
	}

	@Test
	public void noCommentsOrAFailedLoadIsToldToTheUser() throws Exception {
		server.answer("m.appsite.example/androidapk/wbpllist.asp", "{\"rscount\":\"0\",\"result\":[]}");
		open();
		assertTrue(waitUntil(() -> "暂无评论！".equals(ShadowToast.getTextOfLatestToast())));

		// Registering a new answer for the same path replaces the first, so the second open gets
		// text that cannot be parsed as JSON.
		server.answer("m.appsite.example/androidapk/wbpllist.asp", "服务器错误");
		open();
		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}
}
