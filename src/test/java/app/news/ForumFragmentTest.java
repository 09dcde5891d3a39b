/*
 * Opens ForumFragment tabs the way ForumActivity's pager does and checks what each tab loads. The
 * latest tab requests posts, lists them, and on a tap opens ForumDetailActivity, which requests
 * that post's floors. The mine tab shows a login prompt without a stored user. With a stored user
 * it shows the member's info and saves the forum id for the notice request.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.ForumDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class ForumFragmentTest extends AppTestCase {

	/** ForumActivity's pager builds each tab this way (0 最新, 1 精华, 2 热门, 3 我的) */
	private FragmentActivity open(int position) {
		// A fresh bare activity per call lets a test open the same tab again after changing stored
		// preferences.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ForumFragment.newInstance(position))
				.commitNow();
		return host;
	}

	@Test
	public void latestTabListsThePostsOfTheAnswer() throws Exception {
		server.answer("bbs.appsite.example/3g/bbs_newlist.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"31\",\"title\":\"春棚训放心得\",\"author\":\"老王\",\"face\":\"u.png\",\"dtime\":\"2026-03-01 10:00\",\"jh\":0,\"child\":4}]}");
		final FragmentActivity host = open(0);
		assertTrue(waitUntil(() -> visibleText(host).contains("春棚训放心得")));
		assertTrue(visibleText(host).contains("老王"));
		// Position 0 is sent as ty=0, with an empty keyword on page 1.
		assertEquals(1, requestsTo("bbs_newlist.asp?cpage=1&ty=0&keyword=").size());

		// a tapped post opens its detail with the post's id, which the detail screen reads as an int
		ListView list = (ListView) host.findViewById(com.jl.shop.R.id.mListView);
		// Clicking at the header count selects the first post.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The answer's id "31" arrives as an int extra named fId.
		assertEquals(31, detail.getExtras().getInt("fId"));
		// and the detail screen asks for that post's floors
		Robolectric.buildActivity(ForumDetailActivity.class, detail).setup();
		assertTrue(waitUntil(() -> !requestsTo("bbs_detaillist.asp?RootID=31&").isEmpty()));
	}

	@Test
	public void mineTabAsksForLoginUntilSignedInThenShowsTheMember() throws Exception {
		FragmentActivity loggedOut = open(3);
		// With no USERID stored, the login area is shown.
		assertEquals(View.VISIBLE, loggedOut.findViewById(com.jl.shop.R.id.forum_login).getVisibility());

		server.answer("bbs.appsite.example/3g/bbs_userinfo.asp",
				"{\"userid\":\"5\",\"forumid\":\"15\",\"username\":\"飞翔\",\"face\":\"u.png\",\"level\":\"3\",\"points\":\"120\",\"postnum\":\"8\",\"regtime\":\"2020-05-01 10:00:00\"}");
		server.answer("bbs.appsite.example/3g/bbs_commoper.asp", "{\"num\":\"2\"}");
		EncryptedPreferences prefs = new EncryptedPreferences(loggedOut);
		prefs.newEditor().putString("USERID", "5").putString("USERNAME", "飞翔").commit();
		// A new host rebuilds the tab so it reads the user stored just above.
		final FragmentActivity host = open(3);
		assertTrue(waitUntil(() -> host.findViewById(com.jl.shop.R.id.other_ishave).getVisibility() == View.VISIBLE));
		String text = visibleText(host);
		// Only the date part of regtime is shown, and level and postnum appear behind their
		// labels.
		assertTrue(text, text.contains("等级：3") && text.contains("帖子：8") && text.contains("注册时间：2020-05-01"));
		// The member's forumid 15 is saved into preferences under FORUMID.
		assertEquals("15", prefs.getString("FORUMID", ""));
		// The notice request is keyed by that forum id 15, not by the user id 5.
		assertEquals(1, requestsTo("bbs_commoper.asp?act=getnotice&PostUserid=15").size());
	}
}
