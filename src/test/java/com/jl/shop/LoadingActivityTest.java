/*
 * Drives the splash screen under Robolectric. A first launch must send exactly one init request
 * and then move on to the guide screen. An update whose download cannot reach its host must close
 * the download progress dialog and show the network-error toast.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoadingActivityTest extends AppTestCase {

	@Test
	public void firstLaunchSendsInitRequestAndOpensGuide() throws Exception {
		Robolectric.buildActivity(LoadingActivity.class).setup();

		Intent next = waitForNextActivity();

		assertTrue(requestsTo("/androidapk/admin/pmrz1.asp?act=0&us_id=").size() == 1);
		assertNotNull(next);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aFailedUpdateDownloadClosesItsProgressAndSaysSo() throws Exception {
		// The version answer's download URL uses a host under the reserved .invalid domain, so
		// fetching the package cannot succeed.
		server.answer(VersionActivityTest.VERSION, "{\"versioncode\":\"7\",\"versionname\":\"2.1.0\",\"url\":\"http://nohost.invalid/app.apk\"}");
		final LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		activity.checkUpdate();
		assertTrue(waitUntil(() -> activity.downloadDialog != null));
		assertTrue(waitUntil(() -> !activity.downloadDialog.isShowing() && "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}
}
