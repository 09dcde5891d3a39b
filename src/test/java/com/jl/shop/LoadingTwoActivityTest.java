/*
 * Checks the launch-ad screen when it is started with a picture URL and a page URL. The skip
 * control must open the home screen and finish, while tapping the ad must open the home screen and
 * the ad page, which receives the page URL.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoadingTwoActivityTest extends AppTestCase {

	// SingleNumberTask opens the launch ad when the start config carries a picture
	private LoadingTwoActivity start() {
		// Both extras are always set so the screen starts in its ad case; the web_url value is
		// what the tap test later expects in the started page's "str" extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingTwoActivity.class);
		intent.putExtra("image_url", "http://m.appsite.example/ad.png");
		intent.putExtra("web_url", "http://m.appsite.example/ad.html");
		return Robolectric.buildActivity(LoadingTwoActivity.class, intent).setup().get();
	}

	@Test
	public void skipOpensTheHome() throws Exception {
		LoadingTwoActivity activity = start();
		activity.findViewById(R.id.jump).performClick();
		assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingTheAdOpensItsPageOverTheHome() throws Exception {
		LoadingTwoActivity activity = start();
		activity.findViewById(R.id.load).performClick();
		// the page is started last, over the home
		Intent page = waitForNextActivity();
		assertEquals(HelpWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://m.appsite.example/ad.html", page.getStringExtra("str"));
		assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
	}
}
