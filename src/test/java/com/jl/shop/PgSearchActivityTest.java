package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.db.CodeStore;

/** The auction search (the auction home's title): its search button checks the keyword against a hidden pattern, so it searches through a stored keyword or the keyboard. */
public class PgSearchActivityTest extends AppTestCase {

	@Test
	public void aStoredKeywordSearchesTheSubjectsAgain() throws Exception {
		server.answer("m.appsite.example/androidapk/pg2.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"71\","
				+ "\"title\":\"春季铭鸽专场\",\"shopname\":\"东方公棚\",\"st\":\"拍卖中\",\"num\":\"36\",\"endtime\":\"05-09 20:00\"}]}");
		CodeStore history = new CodeStore(RuntimeEnvironment.getApplication());
		history.open();
		history.insert("铭鸽", "2");
		final PgSearchActivity activity = Robolectric.buildActivity(PgSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PgSearchActivity.class)).setup().get();
		// an empty field searches nothing
		activity.onEditorAction(activity.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
		assertEquals(0, requestsTo("pg2.asp").size());

		assertTrue(waitUntil(() -> visibleText(activity).contains("铭鸽")));
		activity.historyList.performItemClick(null, 0, 0);
		assertTrue(waitUntil(() -> visibleText(activity).contains("春季铭鸽专场")));
		assertTrue(visibleText(activity).contains("36羽"));
		assertTrue(requestsTo("pg2.asp?cpage=1").stream().anyMatch(r -> "铭鸽".equals(r.fields.get("keyword"))));

		// a pull down whose load fails ends the pull
		server.answer("m.appsite.example/androidapk/pg2.asp", "not json");
		activity.refreshList2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
		activity.refreshList2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
		assertTrue(activity.refreshList2.isRefreshing());
		assertTrue(waitUntil(() -> !activity.refreshList2.isRefreshing()));
	}
}
