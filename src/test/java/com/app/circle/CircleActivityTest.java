/*
 * Builds CircleActivity from different intents and checks its tabs and feeds. Coming from the news
 * with isfromnews set, it loads the video feed, and a pull-up on that feed with no answer
 * registered stops refreshing. Switching tabs away and back keeps four pager pages. The message
 * tab asks a signed-out user to sign in and opens LoginActivity on a tap.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.AppTestCase;
import com.jl.shop.LoginActivity;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CircleActivityTest extends AppTestCase {

	@Test
	public void opensOnTheVideoFeedWhenComingFromTheNews() throws Exception {
		// POSTS is the feed body shared with CircleMineActivityTest.
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", CircleMineActivityTest.POSTS);
		// the news home's banner target 4001 (app.news.ItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class);
		intent.putExtra("isfromnews", true);
		final CircleActivity activity = Robolectric.buildActivity(CircleActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("鸽友圈") && text.contains("首页") && text.contains("发现") && text.contains("我的"));
		boolean videoPage = false;
		// Several circle_news_v1.asp requests may go out; any one carrying classfy 8 counts as the
		// video page's load.
		for (backend.StubServer.Request r : requestsTo("circle_news_v1.asp")) {
			videoPage |= "8".equals(r.fields.get("classfy"));
		}
		assertTrue(videoPage);
	}

	@Test
	public void aPullUpOnAnEmptyVideoFeedEnds() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class);
		intent.putExtra("isfromnews", true);
		final CircleActivity activity = Robolectric.buildActivity(CircleActivity.class, intent).setup().get();
		awaitAppThreads();
		PullToRefreshScrollView feed = videoFeed(activity.getWindow().getDecorView());
		// The pull must end at once rather than leave the feed refreshing.
		pullUp(feed);
		assertFalse(feed.isRefreshing());
	}

	/** The one scroll view that pulls from both ends: the video page's. */
	private static PullToRefreshScrollView videoFeed(View view) {
		// Mode.BOTH picks out the one feed that pulls from both ends; the search is depth-first
		// over children, returns the first match, and gives null if none is found.
		if (view instanceof PullToRefreshScrollView && ((PullToRefreshScrollView) view).getMode() == PullToRefreshBase.Mode.BOTH) {
			return (PullToRefreshScrollView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			PullToRefreshScrollView found = videoFeed(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theHomeTabShownAgainKeepsOnePagePerTab() throws Exception {
		final CircleActivity activity = Robolectric.buildActivity(CircleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class)).setup().get();
		TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		// Idling the main looper lets each tab change finish before the next switch.
		shadowOf(Looper.getMainLooper()).idle();
		tabs.setCurrentTab(0);
		shadowOf(Looper.getMainLooper()).idle();

		// Still four pages after coming back: showing the home tab again must not add pages.
		assertEquals(4, ((ViewPager) activity.findViewById(R.id.mViewPager)).getAdapter().getCount());
	}

	@Test
	public void theMessageTabAsksASignedOutUserToSignIn() throws Exception {
		final CircleActivity activity = Robolectric.buildActivity(CircleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class)).setup().get();
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();

		// No USERID is stored in this test, so the tab treats the user as signed out.
		View prompt = activity.findViewById(R.id.circle_news_nologin);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		prompt.performClick();
		assertEquals(LoginActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
	}
}
