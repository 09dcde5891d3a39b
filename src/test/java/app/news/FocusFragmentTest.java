/*
 * Drives FocusFragment's first tab: it lists the followed items for the stored user, then removes
 * one through a long press and the dialog's negative button. The removal calls a separate delete
 * endpoint and then reloads the list, so the list request count goes from one to two. Stub answers
 * exist for both endpoints.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class FocusFragmentTest extends AppTestCase {

	@Test
	public void goodsTabListsTheFollowedPigeonsAndUnfollowsOnLongPress() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/pgw_myattent.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"77\",\"title\":\"吉拉德雨点公\",\"shopname\":\"北岭公棚\",\"st\":\"竞拍中\",\"price\":\"3000\",\"bids\":\"6\"}]}");
		// The delete endpoint is on a different host from the list endpoint, so it needs its own
		// answer.
		server.answer("mobile.app-portal.example/androidapk/admin/pgw_attent_del.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new EncryptedPreferences(host).newEditor().putString("USERID", "5").commit();
		// AuctionFocusActivity's pager: tab 0 is 商品
		final FocusFragment fragment = FocusFragment.newInstance(0);
		// The hint is set before the commit so the fragment treats itself as shown from the start
		// and loads.
		fragment.setUserVisibleHint(true);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertTrue(waitUntil(() -> visibleText(host).contains("吉拉德雨点公")));
		assertTrue(visibleText(host).contains("¥3000"));
		// Tab 0 sends tp=1 together with the stored user id.
		assertEquals(1, requestsTo("us_id=5&tp=1").size());

		// The position passed is the header count, so it selects the first data row (id 77). The
		// view is null, so the listener must work from the position alone.
		fragment.primaryList.getOnItemLongClickListener().onItemLongClick(fragment.primaryList, null,
				fragment.primaryList.getHeaderViewsCount(), 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A second list request means the fragment reloaded after the delete succeeded.
		assertTrue(waitUntil(() -> requestsTo("us_id=5&tp=1").size() == 2));
		// The row's id 77 is sent as id, alongside the user.
		assertEquals(1, requestsTo("pgw_attent_del.asp?us_id=5&id=77&").size());
		assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
	}
}
