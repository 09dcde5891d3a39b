/*
 * Checks the article screen for article 12 against the fixed ARTICLE answer: the text shown, the
 * visit count, liking, related rows, the comment list, sharing, and loads that don't land. open()
 * waits until the article is parsed and addhit.asp has been asked, then gives the content text
 * time to fill. With a user stored, opening asks news_zan.asp with act 0, and a like click then
 * sends act 1 with the user, article id and title. rowText reads rows through the adapter because
 * the related and comment lists sit below the article, off screen.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.LoginActivity;
import com.jl.shop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class NewsDetailActivityTest extends AppTestCase {

	/**
	 * plnum 7 becomes the comment label checked in the first test. content is HTML whose text must
	 * appear on screen.
	 */
	static final String ARTICLE = "{\"error_code\":0,\"news_main\":{\"id\":\"12\",\"title\":\"春季公棚决赛开笼\","
			+ "\"author\":\"编辑部\",\"dtime\":\"2024-05-01\",\"content\":\"<p>今晨六时开笼，天气晴好。</p>\",\"f\":1,"
			+ "\"plnum\":7,\"ds_audit\":0,\"ds_count\":\"\",\"tp\":\"\",\"vAbout\":\"\"},\"news_other\":[],"
			+ "\"news_recommond\":[]}";

	private NewsDetailActivity open() throws Exception {
		return open(ARTICLE);
	}

	private NewsDetailActivity open(String article) throws Exception {
		server.answer("m.service.example/androidapk/newsview_v1.asp", article);
		// the news list's article row (ItemClickListener, view types 1 to 3)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("id", "12");
		final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		// Both must hold, the detail parsed and the visit counted, so every test starts after the
		// hit request has been made.
		assertTrue(waitUntil(() -> activity.newsDetail != null && !requestsTo("addhit.asp").isEmpty()));
		waitUntil(() -> activity.contentText.length() > 0);
		return activity;
	}

	@Test
	public void showsTheArticleAndCountsTheVisit() throws Exception {
		NewsDetailActivity activity = open();

		assertEquals(1, requestsTo("newsview_v1.asp?id=0&newsid=12").size());
		// The visit is counted at a different host from the one that serves the article.
		assertEquals(1, requestsTo("news.portal.example/mobile/addhit.asp?newsid=12").size());
		String text = visibleText(activity);
		assertTrue(text, text.contains("春季公棚决赛开笼"));
		assertTrue(text, text.contains("编辑部"));
		assertTrue(text, text.contains("今晨六时开笼"));
		assertTrue(text, text.contains("评论7"));
	}

	@Test
	public void likeNeedsLoginThenSendsTheUserAndArticle() throws Exception {
		server.answer("m.portal.example/androidapk/news/news_zan.asp", "{\"error_code\":\"0\",\"reason\":\"点赞成功\"}");
		NewsDetailActivity guest = open();
		guest.findViewById(R.id.newsdetail_zan).performClick();
		// With no USERID stored, the like button opens login and sends nothing.
		assertEquals(LoginActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		assertTrue(requestsTo("news_zan.asp").isEmpty());

		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "飞翔").commit();
		final NewsDetailActivity activity = open();
		// With a user stored, opening alone asks news_zan.asp once with act 0, before any click.
		assertTrue(waitUntil(() -> requestsTo("news_zan.asp").size() == 1));
		assertEquals("0", requestsTo("news_zan.asp").get(0).fields.get("act"));
		// Waits for the act-0 answer to land in result before the click.
		assertTrue(waitUntil(() -> activity.result != null));
		activity.findViewById(R.id.newsdetail_zan).performClick();
		assertTrue(waitUntil(() -> activity.liked));

		Map<String, String> fields = requestsTo("news_zan.asp").get(1).fields;
		assertEquals("1", fields.get("act"));
		assertEquals("88", fields.get("us_id"));
		assertEquals("12", fields.get("news_id"));
		assertEquals("春季公棚决赛开笼", fields.get("title"));
		assertEquals("已赞", activity.zanText.getText().toString());
		// Both labels change once the act-1 answer has been handled.
		assertEquals("1人赞赏", activity.giveNumText.getText().toString());
	}

	@Test
	public void aRelatedNewsRowOpensItsArticleOrGallery() throws Exception {
		// app_flag 1 marks an article row and app_flag 4 a picture story, and the two clicks below
		// expect those two screens.
		String related = ARTICLE.replace("\"news_recommond\":[]", "\"news_recommond\":["
				+ "{\"id\":\"31\",\"title\":\"秋季赛报名开始\",\"img\":\"\",\"author\":\"赛事部\",\"dtime\":\"05-02\",\"f\":\"1\",\"app_flag\":1},"
				+ "{\"id\":\"32\",\"title\":\"决赛归巢图集\",\"img\":\"\",\"author\":\"摄影部\",\"dtime\":\"05-03\",\"f\":\"1\",\"app_flag\":4}]");
		NewsDetailActivity activity = open(related);
		ListView list = (ListView) activity.findViewById(R.id.recommond_lv);
		assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertTrue(rowText(list).contains("秋季赛报名开始"));

		// This list has no header, so positions 0 and 1 are the two related rows.
		list.performItemClick(null, 0, 0);
		Intent article = waitForNextActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("31", article.getStringExtra("id"));
		list.performItemClick(null, 1, 1);
		Intent gallery = waitForNextActivity();
		assertEquals(ImagesActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("32", gallery.getStringExtra("id"));
	}

	@Test
	public void seeCommentsListsThePagesComments() throws Exception {
		server.answer("m.appsite.example/androidapk/wbpllist.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"floor\":\"1\",\"author\":\"老张\",\"content\":\"好成绩\",\"dtime\":\"05-01\"},"
				+ "{\"floor\":\"2\",\"author\":\"小李\",\"content\":\"恭喜棚主\",\"dtime\":\"05-02\"}]}");
		final NewsDetailActivity activity = open();
		activity.findViewById(R.id.detail_text_see).performClick();

		// Pressing see-comments loads page 1 with tp=0 and shows the list in place of the article,
		// switching the button to its return label.
		assertTrue(waitUntil(() -> activity.comments.size() == 2));
		assertEquals(1, requestsTo("wbpllist.asp?newsid=12&tp=0&cpage=1").size());
		String rows = rowText(activity.commentListView);
		assertTrue(rows, rows.contains("老张") && rows.contains("恭喜棚主") && rows.contains("2楼"));
		assertEquals(View.VISIBLE, activity.commentListView.getVisibility());
		assertEquals("返回新闻", activity.seeCommentText.getText().toString());
	}

	@Test
	public void shareToWeixinSendsTheArticlesShareInfo() throws Exception {
		server.answer("m.appsite.example/androidapk/sharenews.asp", "{\"title\":\"春季公棚决赛\","
				+ "\"url\":\"http://m.appsite.example/news/12.html\",\"content\":\"今晨开笼\",\"img\":\"http://m.appsite.example/12.jpg\"}");
		// shares is static and so outlives a test, which is why it is emptied before the click.
		ShareAction.shares.clear();
		NewsDetailActivity activity = open();
		activity.findViewById(R.id.share_wx).performClick();

		assertTrue(waitUntil(() -> ShareAction.shares.size() == 1));
		// The share info is fetched with cid=0 for this article before the share is built from it.
		assertEquals(1, requestsTo("sharenews.asp?cid=0&newsid=12").size());
		ShareAction share = ShareAction.shares.get(0);
		assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
		assertEquals("http://m.appsite.example/news/12.html", share.getMedia().toUrl());
		assertEquals("春季公棚决赛", share.getMedia().getTitle());
		assertEquals("今晨开笼", share.getMedia().getDescription());
	}

	/** The text of each row the list's adapter makes (the list sits below the article, off the screen). */
	private static String rowText(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null asks the adapter to build each row fresh, so rows off screen are read
			// too.
			collectRowText(adapter.getView(i, null, list), sb);
		}
		return sb.toString();
	}

	/**
	 * Walks the view tree depth first, taking each TextView's text on its own line. Other views
	 * and empty groups add nothing.
	 */
	private static void collectRowText(View view, StringBuilder sb) {
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectRowText(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void aFailedLoadWithNothingCachedSaysTheNetworkFailed() throws Exception {
		// No answer is registered for article 13, so its load cannot succeed and nothing is cached
		// for it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("id", "13");
		final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, activity.newsDetail);
	}

	@Test
	public void likeBeforeTheArticleHasLoadedSendsNothing() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.portal.example/androidapk/news/news_zan.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// no answer for the article: it never loads
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "12");
		final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		// result is set even though the article never loads, so the click follows the act-0
		// answer.
		assertTrue(waitUntil(() -> activity.result != null));
		activity.findViewById(R.id.newsdetail_zan).performClick();
		// likeAct stays "0": without a loaded article, the click does not move it to act 1.
		assertEquals("0", activity.likeAct);
	}
}
