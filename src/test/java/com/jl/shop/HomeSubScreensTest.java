/*
 * Tests three small screens. The intro screen shows the content from user_jlbabout under a heading
 * picked by position. The album list asks user_xh_pics with a classify value picked by from. The
 * notice search refuses an empty keyword; otherwise it sends the keyword with id and tid in the
 * query.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jl.sh1.other.activity.PicsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The intro, album and notice search screens that a loft, association or club home opens. */
public class HomeSubScreensTest extends AppTestCase {

	@Test
	public void introShowsTheClubsText() throws Exception {
		server.answer("m.appsite.example/androidapk/user_jlbabout.asp", "{\"content\":\"成立于二〇〇八年\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoIntroActivity.class)
				.putExtra("id", "4").putExtra("position", 2);
		final SoIntroActivity activity = Robolectric.buildActivity(SoIntroActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("成立于二〇〇八年")));
		assertTrue(visibleText(activity).contains("俱乐部简介"));
	}

	@Test
	public void albumsOfAnAssociationList() throws Exception {
		server.answer("m.appsite.example/androidapk/user_xh_pics.asp", "{\"result\":[{\"id\":\"3\",\"name\":\"颁奖现场\",\"img\":\"a.png\",\"num\":\"8\"}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicsActivity.class)
				.putExtra("id", "7").putExtra("from", 1);
		final PicsActivity activity = Robolectric.buildActivity(PicsActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("颁奖现场")));
		assertEquals(1, requestsTo("user_xh_pics.asp?id=7&classify=3").size());
	}

	@Test
	public void noticeSearchNeedsAKeywordAndSendsIt() throws Exception {
		server.answer("m.appsite.example/androidapk/user_ztlist_v1.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"31\",\"title\":\"收鸽通知\",\"url\":\"\",\"dtime\":\"2026-09-01\"}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXJNoticeSearchActivity.class)
				.putExtra("tid", 0).putExtra("id", "9");
		final GXJNoticeSearchActivity activity = Robolectric.buildActivity(GXJNoticeSearchActivity.class, intent).setup().get();
		activity.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		// An empty keyword gets a toast and sends no request at all.
		assertEquals(0, requestsTo("user_ztlist_v1.asp").size());

		((EditText) activity.findViewById(R.id.search_edit)).setText("收鸽");
		activity.findViewById(R.id.search_btn).performClick();
		assertTrue(waitUntil(() -> visibleText(activity).contains("收鸽通知")));
		// The keyword goes as a form field, while id 9 and tid 0 go in the query.
		assertTrue(requestsTo("user_ztlist_v1.asp?id=9&tid=0").stream().anyMatch(r -> "收鸽".equals(r.fields.get("keyword"))));
	}
}
