/*
 * Checks VersionActivity against answers registered on the shared version endpoint. A version code
 * newer than the installed build shows the update button; otherwise the button stays hidden once
 * the progress view is gone. A failed download closes its dialog with a toast, and unreadable JSON
 * ends the check. The same file also covers AboutActivity's site link and SuccessActivity's
 * real-name message.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.AboutActivity;
import com.jl.sh1.mine.SuccessActivity;

public class VersionActivityTest extends AppTestCase {
	/**
	 * Each test registers its own answer on this address before building the activity.
	 */
	static final String VERSION = "m.appsite.example/androidapk/version.asp";

	@Test
	public void offersANewerVersionOnly() throws Exception {
		server.answer(VERSION, "{\"versioncode\":\"7\",\"versionname\":\"2.1.0\",\"url\":\"http://m.appsite.example/app.apk\"}");
		final VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("2.1.0")));
		// Code 7 is treated as newer, so the update button is visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.updata).getVisibility());

		server.answer(VERSION, "{\"versioncode\":\"1\",\"versionname\":\"1.0\",\"url\":\"\"}");
		final VersionActivity current = Robolectric.buildActivity(VersionActivity.class).setup().get();
		// Code 1 is not newer; the progress view being gone marks the end of the check.
		assertTrue(waitUntil(() -> current.findViewById(R.id.pro_nomsg).getVisibility() == View.GONE));
		assertEquals(View.GONE, current.findViewById(R.id.updata).getVisibility());
	}

	@Test
	public void aFailedDownloadClosesItsProgressAndSaysSo() throws Exception {
		// The invalid host makes the download fail.
		server.answer(VERSION, "{\"versioncode\":\"7\",\"versionname\":\"2.1.0\",\"url\":\"http://nohost.invalid/app.apk\"}");
		final VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
		assertTrue(waitUntil(() -> activity.findViewById(R.id.updata).getVisibility() == View.VISIBLE));
		// External storage is reported as mounted before the click, so the click goes on to the
		// download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.findViewById(R.id.updata).performClick();
		// The progress dialog shows at once, and the wait lasts until it has closed and the error
		// toast is up.
		assertTrue(activity.downloadDialog.isShowing());
		assertTrue(waitUntil(() -> !activity.downloadDialog.isShowing() && "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void anUnreadableAnswerEndsTheCheck() throws Exception {
		server.answer(VERSION, "not json");
		final VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
		// An unreadable answer still ends the check with the progress view gone and no update
		// button.
		assertTrue(waitUntil(() -> activity.findViewById(R.id.pro_nomsg).getVisibility() == View.GONE));
		assertEquals(View.GONE, activity.findViewById(R.id.updata).getVisibility());
	}

	@Test
	public void aboutOpensTheSitesPage() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		activity.findViewById(R.id.common_title_right).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpWebActivity.class.getName(), web.getComponent().getClassName());
		// The right title button passes the site address to HelpWebActivity as the str extra.
		assertEquals("http://www.site.example/", web.getStringExtra("str"));
	}

	@Test
	public void theResultScreenTellsWhatWasDone() {
		// PersonDoneHandler's intent after the real-name data is sent
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("flag", 4);
		SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
		String text = visibleText(activity);
		assertTrue(text, text.contains("中信网实名认证") && text.contains("认证信息已提交成功"));
		activity.findViewById(R.id.success_done).performClick();
		// The done button finishes the screen.
		assertTrue(activity.isFinishing());
	}
}
