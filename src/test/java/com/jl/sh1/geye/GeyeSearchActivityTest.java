/*
 * Seeds the search history store with one term, then checks three things. The search screen lists
 * the term, tapping it copies it into the search box, and the clear button empties the list.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.db.GySearchStore;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GeyeSearchActivityTest extends AppTestCase {

	@Test
	public void showsTheSavedSearchesPutsOneBackAndClearsThem() throws Exception {
		GySearchStore store = new GySearchStore(RuntimeEnvironment.getApplication());
		store.open();
		store.insert("保健砂", "0");
		store.close();
		// the shop home's search box (GeyeHomeFragment, common_title_middle)
		final GeyeSearchActivity activity = Robolectric.buildActivity(GeyeSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GeyeSearchActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("保健砂")));
		// The first child view is passed as the clicked view, so the list must have rendered its
		// row, which the wait above ensures.
		activity.historyList.performItemClick(activity.historyList.getChildAt(0), 0, 0);
		assertEquals("保健砂", activity.searchText.getText().toString());

		activity.findViewById(R.id.clear).performClick();
		assertEquals(0, activity.historyList.getAdapter().getCount());
	}
}
