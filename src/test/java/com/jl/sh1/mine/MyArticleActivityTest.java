/*
 * Tests MyArticleActivity. It loads the user's contributions from articleList.asp with the from
 * extra in the query, and shows each one's review state. Tapping a row opens a popup whose second
 * entry deletes that article through tougao/action.asp?act=del and then reloads the list.
 */
package com.jl.sh1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class MyArticleActivityTest extends AppTestCase {

	@Test
	public void listsMyArticlesAndDeletesTheTappedOne() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "lao").commit();
		// ArticleActivity's contributions row
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyArticleActivity.class).putExtra("from", 0);
		final MyArticleActivity activity = Robolectric.buildActivity(MyArticleActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("幼鸽出棚前的防疫")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("投稿文章") && text.contains("春季训放的几点体会") && text.contains("审核中")
				&& text.contains("已通过"));
		assertEquals(1, requestsTo("news.appserver.example/mobile/articleList.asp?usname=lao&cpage=1&from=0").size());

		// Manual measure and layout give the ListView children to click; without layout,
		// getChildAt returns null.
		activity.listView.measure(1080, 1920);
		activity.listView.layout(0, 0, 1080, 1920);
		// row 1: the first article, under the pull-to-refresh header
		activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 0);
		((ViewGroup) activity.popupMenu.getContentView()).getChildAt(1).performClick();

		// A second list request marks the reload after the delete.
		assertTrue(waitUntil(() -> requestsTo("articleList.asp").size() == 2));
		assertEquals("31", requestsTo("tougao/action.asp?act=del").get(0).fields.get("id"));
	}
}
