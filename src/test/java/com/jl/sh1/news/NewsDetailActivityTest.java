package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.LoginActivity;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class NewsDetailActivityTest extends AppTestCase {

	static final String ARTICLE = "{\"error_code\":0,\"news_main\":{\"id\":\"12\",\"title\":\"春季公棚决赛开笼\","
			+ "\"author\":\"编辑部\",\"dtime\":\"2024-05-01\",\"content\":\"<p>今晨六时开笼，天气晴好。</p>\",\"f\":1,"
			+ "\"plnum\":7,\"ds_audit\":0,\"ds_count\":\"\",\"tp\":\"\",\"vAbout\":\"\"},\"news_other\":[],"
			+ "\"news_recommond\":[]}";

	private NewsDetailActivity open() throws Exception {
		server.answer("m.service.example/androidapk/newsview_v1.asp", ARTICLE);
		// the news list's article row (ItemClickListener, view types 1 to 3)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("id", "12");
		final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> activity.newsDetail != null && !requestsTo("addhit.asp").isEmpty()));
		waitUntil(() -> activity.contentText.length() > 0);
		return activity;
	}

	@Test
	public void showsTheArticleAndCountsTheVisit() throws Exception {
		NewsDetailActivity activity = open();

		assertEquals(1, requestsTo("newsview_v1.asp?id=0&newsid=12").size());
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
		assertEquals(LoginActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		assertTrue(requestsTo("news_zan.asp").isEmpty());

		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "飞翔").commit();
		final NewsDetailActivity activity = open();
		assertTrue(waitUntil(() -> requestsTo("news_zan.asp").size() == 1));
		assertEquals("0", requestsTo("news_zan.asp").get(0).fields.get("act"));
		assertTrue(waitUntil(() -> activity.result != null));
		activity.findViewById(R.id.newsdetail_zan).performClick();
		assertTrue(waitUntil(() -> activity.liked));

		Map<String, String> fields = requestsTo("news_zan.asp").get(1).fields;
		assertEquals("1", fields.get("act"));
		assertEquals("88", fields.get("us_id"));
		assertEquals("12", fields.get("news_id"));
		assertEquals("春季公棚决赛开笼", fields.get("title"));
		assertEquals("已赞", activity.zanText.getText().toString());
		assertEquals("1人赞赏", activity.giveNumText.getText().toString());
	}

	@Test
	public void aFailedLoadWithNothingCachedSaysTheNetworkFailed() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("id", "13");
		final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, activity.newsDetail);
	}
}
