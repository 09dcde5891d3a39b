package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.jl.sh1.gongpeng.GpHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.db.CodeDatabase;
import app.db.TomSearchStore;

/** The hall search (hall home's title) and the online match search. */
public class ZtSearchActivityTest extends AppTestCase {

	@Test
	public void searchesHallsOrGoodsByKeywordAndOpensAResult() throws Exception {
		server.answer("m.appsite.example/androidapk/zt_so.asp", "{\"rscount\":1,\"result\":["
				+ "{\"id\":\"12\",\"shopname\":\"蓝天展厅\",\"title\":\"专营雨点\",\"city\":\"广州\"}]}");
		CodeDatabase history = new CodeDatabase(RuntimeEnvironment.getApplication());
		history.open();
		history.insert("蓝天", "1");
		final ZtSearchActivity activity = Robolectric.buildActivity(ZtSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZtSearchActivity.class)).setup().get();
		// an empty field searches nothing
		activity.onEditorAction(activity.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
		assertEquals(0, requestsTo("zt_so.asp").size());

		// a stored keyword of the hall kind searches the halls again
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天")));
		activity.historyListView.performItemClick(null, 0, 0);
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天展厅")));
		assertTrue(requestsTo("zt_so.asp?pid=2").stream().anyMatch(r -> "蓝天".equals(r.fields.get("keyword"))));
		activity.resultListView.getRefreshableView().performItemClick(null, 0, 0);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZTHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("12", home.getStringExtra("ztid"));
	}

	@Test
	public void matchSearchRunsAStoredKeywordAndOpensTheMatchLoft() throws Exception {
		server.answer("m.appsite.example/androidapk/race_list_v1.asp", "{\"rscount\":\"1\",\"result\":["
				+ "{\"gp_id\":\"9\",\"gpname\":\"蓝天公棚\",\"title\":\"秋季500公里\",\"price\":\"300\",\"st\":\"报名中\"}]}");
		TomSearchStore store = new TomSearchStore(RuntimeEnvironment.getApplication());
		store.open();
		store.insert("秋季");
		final TOMSearchActivity activity = Robolectric.buildActivity(TOMSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TOMSearchActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("秋季")));
		activity.historyList.performItemClick(null, 0, 0);
		assertTrue(waitUntil(() -> visibleText(activity).contains("秋季500公里")));
		assertTrue(requestsTo("race_list_v1.asp").stream().anyMatch(r -> "秋季".equals(r.fields.get("keyword"))));

		activity.resultList.getRefreshableView().performItemClick(null, 0, 0);
		Intent loft = shadowOf(activity).getNextStartedActivity();
		assertEquals(GpHomeActivity.class.getName(), loft.getComponent().getClassName());
		assertEquals("9", loft.getStringExtra("id"));
	}
}
