/*
 * Covers the loft, club and association home pages and the search-result home page. Each is built
 * by open with an id and a position, loads its profile from the server and shows it. Some tests
 * also follow the page for the signed-in user 5. The failing-load test relies on no answer being
 * set for its page.
 */
package com.jl.sh1.gongpeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jl.shop.AppTestCase;
import com.jl.shop.GXJNoticeSearchActivity;
import com.jl.shop.R;
import com.jl.shop.SoIntroActivity;
import com.jl.shop.SosoHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

/** The loft, association, club and home pages that a search or follow row opens with "id" and "position". */
public class HomeActivitiesTest extends AppTestCase {

	/**
	 * Builds and fully starts the screen, so its load begins at once; callers still have to wait
	 * for the answer.
	 */
	private static <T extends Activity> T open(Class<T> type, String id, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("id", id);
		intent.putExtra("position", position);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void loftHomeShowsItsInfoAndFollowsIt() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer("m.appsite.example/androidapk/user_gp.asp", "{\"id\":\"9\",\"name\":\"蓝天公棚\",\"url\":\"http://lt.example\","
				+ "\"gpname\":\"国家公棚\",\"level\":\"2\",\"notice\":\"秋季赛收鸽开始\"}");
		server.answer("m.app-server.example/androidapk/admin/myfriend_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		final GpHomeActivity activity = open(GpHomeActivity.class, "9", 0);
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天公棚")));
		assertTrue(visibleText(activity).contains("秋季赛收鸽开始"));
		// The loft type 国家公棚 is shown split over two lines.
		assertTrue(visibleText(activity).contains("国家\n公棚"));
		// The loft id travels in the query string of the profile request.
		assertTrue(requestsTo("user_gp.asp?id=9").size() > 0);

		activity.findViewById(R.id.gphome_attention).performClick();
		assertTrue(waitUntil(() -> "关注成功，可在我的—平台关注中查看！".equals(ShadowToast.getTextOfLatestToast())));
		// Following puts act, user 5, type 3 and the loft id 9 in the query, and the loft's name
		// in the o_name field.
		assertTrue(requestsTo("myfriend_action.asp?act=add&us_id=5&o_tp=3&o_id=9").stream().anyMatch(r -> "蓝天公棚".equals(r.fields.get("o_name"))));
	}

	@Test
	public void clubHomeOpensItsNoticeSearchAndIntro() throws Exception {
		server.answer("m.appsite.example/androidapk/user_jlb.asp", "{\"id\":\"4\",\"name\":\"飞翔俱乐部\",\"url\":\"http://fx.example\"}");
		final JlbHomeActivity activity = open(JlbHomeActivity.class, "4", 2);
		assertTrue(waitUntil(() -> visibleText(activity).contains("飞翔俱乐部")));
		assertTrue(visibleText(activity).contains("http://fx.example"));

		// The search icon opens notice search and passes on the position given to open.
		activity.findViewById(R.id.top_right1).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(GXJNoticeSearchActivity.class.getName(), search.getComponent().getClassName());
		// The default is −1, so a missing extra fails the check instead of passing as 0.
		assertEquals(2, search.getIntExtra("tid", -1));
		activity.findViewById(R.id.sohome_intro).performClick();
		Intent intro = shadowOf(activity).getNextStartedActivity();
		assertEquals(SoIntroActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("4", intro.getStringExtra("id"));
	}

	@Test
	public void aClubHomeThatCannotLoadHidesItsProgressAndSaysSo() throws Exception {
		// No answer is set for this club, so the load fails.
		final JlbHomeActivity activity = open(JlbHomeActivity.class, "40", 2);
		assertTrue(waitUntil(() -> ShadowToast.showedToast("网络异常")));
		// The progress bar is hidden even though the load failed.
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void associationHomeShowsItsInfo() throws Exception {
		server.answer("m.appsite.example/androidapk/user_xh.asp", "{\"id\":\"7\",\"name\":\"广州信鸽协会\",\"url\":\"http://gz.example\"}");
		final XhHomeActivity activity = open(XhHomeActivity.class, "7", 1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("广州信鸽协会")));
	}

	@Test
	public void associationHomeFollowsUnderItsWholeName() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		// The name contains "&", which must survive the follow request whole.
		server.answer("m.appsite.example/androidapk/user_xh.asp", "{\"id\":\"7\",\"name\":\"广州&佛山信鸽协会\",\"url\":\"\"}");
		server.answer("m.app.example/androidapk/admin/myfriend_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		final XhHomeActivity activity = open(XhHomeActivity.class, "7", 1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("广州&佛山信鸽协会")));
		activity.findViewById(R.id.gphome_attention).performClick();
		assertTrue(waitUntil(() -> !requestsTo("myfriend_action.asp").isEmpty()));
		// The whole name arrives in o_name rather than being cut at the ampersand.
		assertEquals("广州&佛山信鸽协会", requestsTo("myfriend_action.asp").get(0).fields.get("o_name"));
	}

	@Test
	public void searchResultHomeShowsTheLoftsPhone() throws Exception {
		// This is the same loft endpoint as the loft home, here with a phone number.
		server.answer("m.appsite.example/androidapk/user_gp.asp", "{\"id\":\"9\",\"name\":\"蓝天公棚\",\"tel\":\"020-1234\",\"level\":\"1\"}");
		final SosoHomeActivity activity = open(SosoHomeActivity.class, "9", 0);
		assertTrue(waitUntil(() -> visibleText(activity).contains("020-1234")));
		// The page heading is checked along with the phone.
		assertTrue(visibleText(activity).contains("公棚主页"));
	}
}
