/*
 * Tests DraftActivity. It lists the user's drafts from articleList.asp with from=draft. A long
 * press on a row opens a popup whose first entry reopens that draft in ContributionActivity3 with
 * its id.
 */
package com.jl.sh1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class DraftActivityTest extends AppTestCase {

	@Test
	public void listsTheDraftsAndOpensTheHeldOneForEditing() throws Exception {
		// USERNAME goes into the usname query parameter.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "lao").commit();
		// MyArticleActivity's drafts button
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftActivity.class);
		final DraftActivity activity = Robolectric.buildActivity(DraftActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("春季训放的几点体会")));
		assertTrue(visibleText(activity).contains("草稿箱"));
		assertEquals(1, requestsTo("articleList.asp?usname=lao&cpage=1&from=draft").size());

		// The list is measured and laid out by hand because a ListView has no child views before
		// layout, and getChildAt below needs them.
		activity.listView.measure(1080, 1920);
		activity.listView.layout(0, 0, 1080, 1920);
		// Long-clicking position 2 must select the draft whose id, passed on as a long extra, is
		// 32.
		activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView,
				activity.listView.getChildAt(2), 2, 0);
		((ViewGroup) activity.popupMenu.getContentView()).getChildAt(0).performClick();

		Intent edit = waitForNextActivity();
		assertEquals(ContributionActivity3.class.getName(), edit.getComponent().getClassName());
		assertEquals(32, edit.getLongExtra("id", 0));
	}
}
