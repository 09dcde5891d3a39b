/*
 * Tests the coupon screen's tabbed lists. Each tab's fragment requests gy_coupon.asp with the user
 * id and its own sy value. The first tab uses sy 1 at launch, and the third uses sy 3 once the
 * pager moves there. A row click opens the shop screen with the coupon id as ztid. A pull whose
 * reply fails to parse must still end, so that a later pull can load again.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CouponActivityTest extends AppTestCase {

	@Test
	public void listsEachTabsCouponsAndOpensTheShop() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.auctionhub.example/androidapk/admin/geye/gy_coupon.asp", "{\"result\":[{\"id\":\"7\",\"q_value\":\"10\","
				+ "\"q_usevalue\":\"满100可用\",\"q_usebegin\":\"05-01\",\"q_useend\":\"06-01\",\"q_oname\":\"老王鸽具店\","
				+ "\"q_isused\":\"0\",\"q_isusedtxt\":\"未使用\"}]}");
		// the shop operations' coupon row (ShopOperationActivity, spo_yhq)
		final CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("老王鸽具店")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("我的优惠券") && text.contains("满100可用") && text.contains("未使用"));
		// Exactly one request for the first tab shows that launch loads it once.
		assertEquals(1, requestsTo("gy_coupon.asp?us_id=77&sy=1").size());

		ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView);
		// List positions count header rows first, so the first coupon sits at
		// getHeaderViewsCount() rather than at 0.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = waitForNextActivity();
		assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7", next.getStringExtra("ztid"));

		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
		assertTrue(waitUntil(() -> requestsTo("gy_coupon.asp?us_id=77&sy=3").size() == 1));
	}

	@Test
	public void aFailedRefreshEndsThePullSoTheNextPullLoadsAgain() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		// A reply that is not JSON makes every load fail, the launch load included.
		server.answer("m.auctionhub.example/androidapk/admin/geye/gy_coupon.asp", "not json");
		CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
		awaitAppThreads();
		ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView);
		pull(list);
		awaitAppThreads();
		// Counting after the first failed pull means the assertion below depends only on whether
		// the second pull fires a new request. If a failed load left the list stuck refreshing,
		// the count would stay at loads.
		final int loads = requestsTo("gy_coupon.asp?us_id=77&sy=1").size();
		pull(list);
		assertTrue(waitUntil(() -> requestsTo("gy_coupon.asp?us_id=77&sy=1").size() == loads + 1));
	}
}
