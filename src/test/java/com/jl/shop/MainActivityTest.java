package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class MainActivityTest extends AppTestCase {

	@Test
	public void showsOneTabAndOnePagePerCategory() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		// Idling the main looper for 500 ms lets posted layout and load work run before the tabs
		// and pages are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.mRadioGroup_content);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		assertEquals(9, tabs.getChildCount());
		assertEquals(9, pager.getAdapter().getCount());
		String text = visibleText(activity);
		assertTrue(text, text.contains("头条") && text.contains("直播"));
		// Clicking the third tab must move the pager to index 2 and mark that tab selected; idle()
		// first runs the page change the click queued.
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
	}

	@Test
	public void headlinePageListsTheNewsOfTheAnswer() throws Exception {
		server.answer("m.appsite.example/androidapk/getnews_v1.asp",
				"{\"rscount\":\"1\",\"result\":[{\"title\":\"公棚决赛放飞\",\"author\":\"记者乙\",\"dtime\":\"2026-03-02\",\"view_tp\":0}]}");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		// Polls at most 100 times, each time idling the looper for 50 ms and sleeping 20 ms, so
		// the background load and its update on the main thread both get to run.
		for (int i = 0; i < 100 && !visibleText(activity).contains("公棚决赛放飞"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		String text = visibleText(activity);
		assertTrue(text, text.contains("公棚决赛放飞") && text.contains("记者乙"));
		assertTrue(requestsTo("getnews_v1.asp?id=0&cpage=1").size() > 0);
	}

	@Test
	public void aVideoLinkWithoutMediaTypeOpensTheVideo() throws Exception {
		Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.setData(Uri.parse("zxw://videoview?id=12&video_url=http://v.example/a.mp4"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		Intent video = shadowOf(activity).getNextStartedActivity();
		// The video screen's class is checked by its name as a string, and the link's id=12 must
		// arrive as the newsid extra.
		assertEquals("com.app.circle.VideoOpenActivity2", video.getComponent().getClassName());
		assertEquals("12", video.getStringExtra("newsid"));
	}
}
