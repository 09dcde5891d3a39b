/*
 * Exercises FollowListFragment for one follow kind. The fragment takes its user from the static
 * WDGZActivity.userId, requests the list once it is visible, and removes an entry through a long
 * press and the dialog's negative button. A second test shows that pulling up after an answer
 * without rscount reports that everything is loaded, not asking again.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.WDGZActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FollowListFragmentTest extends AppTestCase {

	@Test
	public void listsTheFollowedLoftsAndUnfollowsOnLongPress() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/myfriend.asp",
				"{\"error_code\":\"0\",\"rscount\":\"2\",\"result\":[{\"id\":\"9\",\"name\":\"珠江公棚\",\"tp\":\"3\",\"fid\":\"41\"},"
						+ "{\"id\":\"10\",\"name\":\"北岭公棚\",\"tp\":\"3\",\"fid\":\"42\"}]}");
		// The follow-action endpoint on another host answers every action with error_code "0".
		server.answer("m.pigeonsite.example/androidapk/admin/myfriend_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// WDGZActivity keeps the signed-in user and pages one FollowListFragment per kind (1 公棚)
		WDGZActivity.userId = "5";
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Kind 1 is sent to the server as tid=3.
		final FollowListFragment fragment = FollowListFragment.newInstance(1);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// Here the hint is set after the commit, which also starts the first load.
		fragment.setUserVisibleHint(true);
		assertTrue(waitUntil(() -> visibleText(host).contains("北岭公棚")));
		assertTrue(visibleText(host).contains("珠江公棚"));
		assertTrue(requestsTo("myfriend.asp?us_id=5&tid=3&cpage=1").size() > 0);

		// The pull-to-refresh wrapper holds the plain ListView, and the long-press listener is on
		// that inner list.
		ListView list = fragment.listView.getRefreshableView();
		// Position 0 is passed directly, with no header offset, and selects the first entry, 珠江公棚.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The entry disappears from the screen without another list answer being needed.
		assertTrue(waitUntil(() -> !visibleText(host).contains("珠江公棚")));
		// The delete sends the entry's fid 41, not its id 9, with the other action fields left
		// empty.
		assertEquals(1, requestsTo("myfriend_action.asp?act=del&us_id=5&o_tp=&o_id=&o_name=&id=41&").size());
		assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(visibleText(host).contains("北岭公棚"));
	}

	@Test
	public void pullUpAfterAnAnswerWithoutACountSaysAllIsLoaded() throws Exception {
		// The answer has no rscount field at all.
		server.answer("m.appsite.example/androidapk/admin/myfriend.asp", "{\"error_code\":\"0\",\"result\":[]}");
		WDGZActivity.userId = "5";
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final FollowListFragment fragment = FollowListFragment.newInstance(1);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.setUserVisibleHint(true);
		// Waits only until the answer is parsed into result.
		assertTrue(waitUntil(() -> fragment.result != null));
		// A pull-up after that answer shows the load_full string instead of loading another page.
		new FollowRefreshListener(fragment).onPullUpToRefresh(fragment.listView);
		assertEquals(host.getString(R.string.load_full), ShadowToast.getTextOfLatestToast());
	}
}
