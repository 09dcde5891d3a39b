/*
 * Tests DetailActivity's comment toggle. The see-comments control fetches page 1 of the article's
 * comments and shows them in place of the web view. A second tap brings the web view back, and an
 * answer that can't be parsed is reported by toast.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The 2000 dp tall screen qualifier applies to every test in this class.
 */
@Config(qualifiers = "h2000dp")
public class DetailActivityTest extends AppTestCase {

	private DetailActivity open() {
		// a tent news row (NewsListItemClickListener): category, article link and writer
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		// cId becomes the tp query value and link becomes newsid, as the asserted request address
		// shows.
		intent.putExtra("cId", 1);
		intent.putExtra("link", "4321");
		intent.putExtra("nid", "66");
		intent.putExtra("f", "");
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheArticlesCommentsInPlaceOfTheArticleAndBack() throws Exception {
		server.answer("m.appsite.example/androidapk/wbpllist.asp", "{\"rscount\":\"1\",\"result\":["
				+ "{\"floor\":\"1\",\"author\":\"老张\",\"content\":\"成绩不错\",\"dtime\":\"05-01\"}]}");
		final DetailActivity activity = open();
		activity.findViewById(R.id.detail_text_see).performClick();

		assertTrue(waitUntil(() -> visibleText(activity).contains("成绩不错")));
		// Each row shows its floor number followed by the 楼 suffix.
		assertTrue(visibleText(activity).contains("1楼"));
		assertEquals(1, requestsTo("wbpllist.asp?newsid=4321&tp=1&cpage=1").size());
		assertEquals(View.GONE, activity.webView.getVisibility());

		activity.findViewById(R.id.detail_text_see).performClick();
		assertEquals(View.VISIBLE, activity.webView.getVisibility());
	}

	@Test
	public void aFailedCommentLoadIsTold() throws Exception {
		// A plain-text body can't be parsed as JSON, so the comment load takes its failure path.
		server.answer("m.appsite.example/androidapk/wbpllist.asp", "服务器错误");
		DetailActivity activity = open();
		activity.findViewById(R.id.detail_text_see).performClick();
		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}
}
