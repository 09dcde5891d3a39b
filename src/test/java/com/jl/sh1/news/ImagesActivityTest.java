/*
 * Checks the picture-story screen for story 12 against the fixed STORY answer: its pager, position
 * label, first caption and comment count. It then checks the comment box, which refuses blank text
 * and posts anything else. open() waits until the pager has an adapter, so each test starts once
 * the story's pictures are in place.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ImagesActivityTest extends AppTestCase {

	/**
	 * plnum 7 is the count the screen shows, and the two news_other entries are the pictures,
	 * giving a pager count of 2 and a first position label of 1/2.
	 */
	static final String STORY = "{\"error_code\":0,\"news_main\":{\"id\":\"12\",\"title\":\"春季赛归巢图集\","
			+ "\"author\":\"编辑部\",\"dtime\":\"2024-05-01\",\"content\":\"\",\"f\":1,\"plnum\":7,\"ds_audit\":0,"
			+ "\"ds_count\":\"0\",\"tp\":\"\",\"vAbout\":\"\"},\"news_other\":["
			+ "{\"id\":\"1\",\"img_title\":\"第一羽归巢\",\"img\":\"http://m.shopapp.example/images/ad.png\",\"mov\":\"\"},"
			+ "{\"id\":\"2\",\"img_title\":\"颁奖\",\"img\":\"http://m.shopapp.example/images/ad.png\",\"mov\":\"\"}],"
			+ "\"news_recommond\":[]}";

	private ImagesActivity open() throws Exception {
		server.answer("m.service.example/androidapk/newsview_v1.asp", STORY);
		// the news list's picture story row (ItemClickListener, view type 4)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class);
		intent.putExtra("id", "12");
		final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> activity.pager.getAdapter() != null));
		return activity;
	}

	@Test
	public void showsThePicturesOfTheStory() throws Exception {
		ImagesActivity activity = open();

		assertEquals(1, requestsTo("newsview_v1.asp?id=0&newsid=12").size());
		assertEquals(2, activity.pager.getAdapter().getCount());
		String text = visibleText(activity);
		assertTrue(text, text.contains("春季赛归巢图集"));
		assertTrue(text, text.contains("1/2"));
		assertTrue(text, text.contains("第一羽归巢"));
		assertEquals("7", activity.commentCount.getText().toString());
	}

	@Test
	public void sendsTheCommentAndRefusesAnEmptyOne() throws Exception {
		server.answer("news.appsite.example/mobile/addpl.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		ImagesActivity activity = open();
		EditText edit = (EditText) activity.findViewById(R.id.detail_edit_pl);

		// Two spaces count as empty, so the screen refuses them and no addpl.asp request is made.
		edit.setText("  ");
		activity.findViewById(R.id.detail_text_see).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("addpl.asp").isEmpty());

		edit.setText("好图");
		activity.findViewById(R.id.detail_text_see).performClick();
		assertTrue(waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
		// The post carries the article id as newsid and the typed text as content, both as form
		// fields.
		Map<String, String> fields = requestsTo("addpl.asp").get(0).fields;
		assertEquals("12", fields.get("newsid"));
		assertEquals("好图", fields.get("content"));
		// After a successful post the box is emptied.
		assertEquals("", edit.getText().toString());
	}
}
