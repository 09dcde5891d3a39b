/*
 * Opens CircleDetailActivity with only a news id and checks what it loads and does. It fetches the
 * post detail and its comments, and shows a reply with "回复" and the replied-to name. A like sends
 * the user and news ids and shows the count the server returns. The post's author can delete it
 * only when the detail's delete_flag is 1; otherwise a toast says it cannot be deleted and nothing
 * is sent.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import prefs.EncryptedPreferences;

public class CircleDetailActivityTest extends AppTestCase {

	/**
	 * Post 31 by user 7 with delete_flag 0; tests swap that flag with String.replace to get a
	 * deletable post.
	 */
	static final String DETAIL = "{\"id\":\"31\",\"content\":\"今天司放一千公里\",\"userId\":\"7\",\"userName\":\"老王\","
			+ "\"tp\":\"0\",\"tpId\":\"0\",\"tpName\":\"鸽友圈\",\"addFlag\":\"0\",\"addtime\":\"05-01 10:00\",\"addtime1\":\"\","
			+ "\"forwardId\":\"0\",\"forwardNum\":\"1\",\"commentNum\":\"2\",\"likesNum\":\"3\",\"ishide\":\"0\","
			+ "\"isrecommend\":\"0\",\"iscomment\":\"0\",\"head\":\"\",\"ac_flag\":\"0\",\"media_Src\":\"\","
			+ "\"media_small_src\":\"\",\"address\":\"\",\"lat\":\"\",\"lng\":\"\",\"isshow_address\":0,\"media_tp\":0,"
			+ "\"media_tp1\":0,\"delete_flag\":0,\"cls_id\":0,\"cls_title\":\"\",\"islike\":\"0\"}";
	/**
	 * Two comments; the second answers the first (replayid 1, replayUserid 8), which gives its row
	 * the reply prefix.
	 */
	static final String COMMENTS = "{\"rscount\":\"2\",\"pgsize\":\"20\",\"result\":["
			+ "{\"id\":\"1\",\"content\":\"恭喜归巢\",\"userId\":\"8\",\"userName\":\"小李\",\"newsid\":\"31\","
			+ "\"replayUserid\":\"0\",\"replayUsername\":\"\",\"addtime\":\"05-01\",\"islike\":\"0\",\"replayid\":\"0\",\"photo\":\"\"},"
			+ "{\"id\":\"2\",\"content\":\"谢谢\",\"userId\":\"7\",\"userName\":\"老王\",\"newsid\":\"31\","
			+ "\"replayUserid\":\"8\",\"replayUsername\":\"小李\",\"addtime\":\"05-02\",\"islike\":\"0\",\"replayid\":\"1\",\"photo\":\"\"}]}";

	/**
	 * Each call builds a fresh activity, so a test can open the post twice and get whichever
	 * detail answer is registered at that moment.
	 */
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
		// getView is called directly for row 1, so the check does not depend on what the ListView
		// has laid out.
		View row = activity.adapter.getView(1, null, activity.listView);
		// Traced: "回复", then replayUsername, then " : " and the content "谢谢" make the expected
		// line.
		assertEquals("回复小李 : 谢谢", ((TextView) row.findViewById(R.id.circle_comment_content)).getText().toString());
		assertEquals("31", requestsTo("circle_comments.asp").get(0).fields.get("newsid"));
	}

	@Test
	public void aLikeGoesOutAndCountsUp() throws Exception {
		// Signed in as user 9, who did not write the post; the like request sends 9 as us_id.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp", DETAIL);
		server.answer("news.portal.example/gyq/circle/circle_comments.asp", COMMENTS);
		server.answer("news.portal.example/gyq/circle/circle_like.asp",
				"{\"error_code\":\"0\",\"likesNum\":\"4\",\"like_list\":\"[]\"}");
		final CircleDetailActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));

		activity.findViewById(R.id.circlenews_like).performClick();
		// The header takes likesNum from the like answer, going from the detail's 3 to "赞 4".
		assertTrue(waitUntil(() -> activity.filterTabHead.getText().toString().equals("赞 4")));
		assertEquals("9", requestsTo("circle_like.asp").get(0).fields.get("us_id"));
		assertEquals("31", requestsTo("circle_like.asp").get(0).fields.get("newsid"));
	}

	@Test
	public void theOwnerDeletesThePostOnlyWhileItMayBeDeleted() throws Exception {
		// Signed in as user 7, the post's author.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "7").commit();
		server.answer("news.portal.example/gyq/circle/circle_comments.asp", COMMENTS);
		server.answer("news.chinaxinge.com/gyq/circle/circle_editnews.asp", "{\"error_code\":\"0\",\"reason\":\"删除成功\"}");

		// This first detail answer sets delete_flag to 1, so the post may be deleted.
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp", DETAIL.replace("\"delete_flag\":0", "\"delete_flag\":1"));
		final CircleDetailActivity activity = open();
		assertTrue(waitUntil(() -> activity.news != null && visibleText(activity).contains("今天司放一千公里")));
		activity.findViewById(R.id.common_title_right).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
		// The negative button confirms the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		StubServer.Request request = requestsTo("circle_editnews.asp").get(0);
		// The delete is an edit request with act "del" and the news id.
		assertEquals("del", request.fields.get("act"));
		assertEquals("31", request.fields.get("newsid"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		// a post past its delete window (delete_flag 0) is only told so
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp", DETAIL);
		final CircleDetailActivity later = open();
		assertTrue(waitUntil(() -> later.news != null && visibleText(later).contains("今天司放一千公里")));
		later.findViewById(R.id.common_title_right).performClick();
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
		assertEquals("该帖不能删除", ShadowToast.getTextOfLatestToast());
		// Still one request, the earlier delete; the refused attempt sends nothing.
		assertEquals(1, requestsTo("circle_editnews.asp").size());
	}
}
