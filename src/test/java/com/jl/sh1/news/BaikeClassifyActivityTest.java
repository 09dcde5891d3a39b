/*
 * Tests BaikeClassifyActivity. It loads the top-level categories from bk_fl.asp with fid 0, then
 * asks for the first category's subcategories with that category's id as fid. The adapter field
 * stays null until a load succeeds. A failed load is retried quietly on resume, and the user is
 * told only once.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BaikeClassifyActivityTest extends AppTestCase {

	@Test
	public void showsTopCategoriesAndTheFirstOnesSubcategories() throws Exception {
		server.answer("m.portal.example/androidapk/bk_fl.asp",
				"{\"error_code\":\"0\",\"result\":[{\"c_name\":\"名人\",\"fid\":\"0\",\"id\":\"2\"},"
						+ "{\"c_name\":\"名鸽\",\"fid\":\"0\",\"id\":\"3\"}]}");
		final BaikeClassifyActivity activity = Robolectric.buildActivity(BaikeClassifyActivity.class,
				new Intent()).setup().get();

		// The fid=2 request comes from the first returned category's id, so waiting for it also
		// waits for the subcategory step.
		assertTrue(waitUntil(() -> activity.adapter != null && !requestsTo("bk_fl.asp?fid=2").isEmpty()));
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Both top categories are listed.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(visibleText(activity).contains("百科分类"));
		assertTrue(visibleText(activity).contains("名鸽"));
	}

	@Test
	public void aFailedLoadSaysTheNetworkFailedOnce() throws Exception {
		final BaikeClassifyActivity activity = Robolectric.buildActivity(BaikeClassifyActivity.class,
				new Intent()).setup().get();

		// the first load and onResume's quiet retry both fail
		assertTrue(waitUntil(() -> requestsTo("bk_fl.asp?fid=0").size() == 2 && ShadowToast.shownToastCount() > 0));
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
		// Only one toast is shown across both failed loads.
		assertEquals(1, ShadowToast.shownToastCount());
		// With no successful load, the adapter is never created.
		assertEquals(null, activity.adapter);
	}

	@Test
	public void anEmptyCategoryListShowsNoCategory() throws Exception {
		server.answer("m.portal.example/androidapk/bk_fl.asp", "{\"error_code\":\"0\",\"result\":[]}");
		final BaikeClassifyActivity activity = Robolectric.buildActivity(BaikeClassifyActivity.class,
				new Intent()).setup().get();

		// An empty result still creates the adapter, with zero rows.
		assertTrue(waitUntil(() -> activity.adapter != null));
		assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
	}
}
