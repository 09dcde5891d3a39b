package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CircleDetailActivityTest extends AppTestCase {

	static final String DETAIL = "{\"id\":\"31\",\"content\":\"今天司放一千公里\",\"userId\":\"7\",\"userName\":\"老王\","
			+ "\"tp\":\"0\",\"tpId\":\"0\",\"tpName\":\"鸽友圈\",\"addFlag\":\"0\",\"addtime\":\"05-01 10:00\",\"addtime1\":\"\","
			+ "\"forwardId\":\"0\",\"forwardNum\":\"1\",\"commentNum\":\"2\",\"likesNum\":\"3\",\"ishide\":\"0\","
			+ "\"isrecommend\":\"0\",\"iscomment\":\"0\",\"head\":\"\",\"ac_flag\":\"0\",\"media_Src\":\"\","
			+ "\"media_small_src\":\"\",\"address\":\"\",\"lat\":\"\",\"lng\":\"\",\"isshow_address\":0,\"media_tp\":0,"
			+ "\"media_tp1\":0,\"delete_flag\":0,\"cls_id\":0,\"cls_title\":\"\",\"islike\":\"0\"}";
	static final String COMMENTS = "{\"rscount\":\"2\",\"pgsize\":\"20\",\"result\":["
			+ "{\"id\":\"1\",\"content\":\"恭喜归巢\",\"userId\":\"8\",\"userName\":\"小李\",\"newsid\":\"31\","
			+ "\"replayUserid\":\"0\",\"replayUsername\":\"\",\"addtime\":\"05-01\",\"islike\":\"0\",\"replayid\":\"0\",\"photo\":\"\"},"
			+ "{\"id\":\"2\",\"content\":\"谢谢\",\"userId\":\"7\",\"userName\":\"老王\",\"newsid\":\"31\","
			+ "\"replayUserid\":\"8\",\"replayUsername\":\"小李\",\"addtime\":\"05-02\",\"islike\":\"0\",\"replayid\":\"1\",\"photo\":\"\"}]}";

	private CircleDetailActivity open() {
		// the feed's CircleDetailClickListener: only the news id
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class);
		intent.putExtra("newsid", "31");
		return Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsThePostAndItsComments() throws Exception {
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp", DETAIL);
		server.answer("news.portal.example/gyq/circle/circle_comments.asp", COMMENTS);
		final CircleDetailActivity activity = open();

		assertTrue(waitUntil(() -> visibleText(activity).contains("恭喜归巢")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("今天司放一千公里") && text.contains("老王"));
		// the second comment answers the first: its row names whom it answers
		assertEquals(2, activity.newsItems.size());
		View row = activity.adapter.getView(1, null, activity.listView);
		assertEquals("回复小李 : 谢谢", ((TextView) row.findViewById(R.id.circle_comment_content)).getText().toString());
		assertEquals("31", requestsTo("circle_comments.asp").get(0).fields.get("newsid"));
	}

	@Test
	public void aLikeGoesOutAndCountsUp() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp", DETAIL);
		server.answer("news.portal.example/gyq/circle/circle_comments.asp", COMMENTS);
		server.answer("news.portal.example/gyq/circle/circle_like.asp",
				"{\"error_code\":\"0\",\"likesNum\":\"4\",\"like_list\":\"[]\"}");
		final CircleDetailActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));

		activity.findViewById(R.id.circlenews_like).performClick();
		assertTrue(waitUntil(() -> activity.filterTabHead.getText().toString().equals("赞 4")));
		assertEquals("9", requestsTo("circle_like.asp").get(0).fields.get("us_id"));
		assertEquals("31", requestsTo("circle_like.asp").get(0).fields.get("newsid"));
	}
}
