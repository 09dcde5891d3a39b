/*
 * Seeds one saved search into CateSearchStore and opens the category search with cId 0. It then
 * checks that the saved entry is listed, that clicking it copies its text into the search box, and
 * that the clear button empties the list.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.db.CateSearchStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CategorySearchActivityTest extends AppTestCase {

	@Test
	public void showsTheSavedSearchesPutsOneBackAndClearsThem() throws Exception {
		CateSearchStore store = new CateSearchStore(RuntimeEnvironment.getApplication());
		// The row is written and the store closed before the screen starts, so the screen's first
		// load must list it.
		store.open();
		store.insert("蓝天公棚", "0");
		store.close();
		// the news tab's category search (NewsFragment, news_bkdh)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySearchActivity.class);
		intent.putExtra("cId", 0);
		final CategorySearchActivity activity = Robolectric.buildActivity(CategorySearchActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天公棚")));
		// performItemClick with the first child at position 0 acts as a tap on the saved row.
		activity.historyList.performItemClick(activity.historyList.getChildAt(0), 0, 0);
		assertEquals("蓝天公棚", activity.searchEdit.getText().toString());

		activity.findViewById(R.id.clear).performClick();
		assertEquals(0, activity.historyList.getAdapter().getCount());
	}
}
