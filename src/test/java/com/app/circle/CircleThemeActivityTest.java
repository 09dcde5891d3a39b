/*
 * Picks a cover in the theme list, confirms it in the dialog, and checks it is saved and handed
 * back as the result. The theme answer gives a base address and count 2, so the list has two
 * entries.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.EncryptedPreferences;

public class CircleThemeActivityTest extends AppTestCase {

	@Test
	public void aChosenCoverIsSavedAndHandedBack() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.portal.example/gyq/circle/circle_theme.asp", "{\"theme\":\"http://img.example/theme/\",\"count\":2}");
		server.answer("news.sample-host.example/gyq/circle/circle_edituser.asp", "{\"error_code\":\"0\",\"reason\":\"更换成功\"}");
		// the user page's cover menu (ThemeDialogClickListener)
		final CircleThemeActivity activity = Robolectric.buildActivity(CircleThemeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleThemeActivity.class)).setup().get();
		assertTrue(waitUntil(() -> activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() == 2));

		// Position 1 is the second cover, which the save request sends as theme 2, the position
		// plus one.
		activity.listView.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is the one that goes on to save here.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("2", requestsTo("circle_edituser.asp").get(0).fields.get("theme"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result address is the base from the theme answer followed by app_, the number 2 and
		// .jpg.
		assertEquals("http://img.example/theme/app_2.jpg", shadowOf(activity).getResultIntent().getStringExtra("content"));
	}
}
