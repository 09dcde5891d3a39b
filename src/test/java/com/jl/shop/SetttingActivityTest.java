/*
 * Covers the settings screen. The push switch starts checked, and turning it off stops JPush and
 * stores ISCLOSE as false. Clearing the cache first asks with the cache size, then deletes the
 * files on confirm. The blacklist entry sends a signed-out user to login. open() is static so that
 * other tests can reuse it.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;
import prefs.EncryptedPreferences;

public class SetttingActivityTest extends AppTestCase {

	static SetttingActivity open() {
		// MineActivity's settings entry
		return Robolectric.buildActivity(SetttingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetttingActivity.class)).setup().get();
	}

	@Test
	public void turnsPushOffAndClearsTheCache() throws Exception {
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.json");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			// 2048 zero bytes make a cache of exactly 2 KB, which is the size the confirm dialog
			// must show.
			out.write(new byte[2048]);
		}
		SetttingActivity activity = open();
		CompoundButton push = (CompoundButton) activity.findViewById(R.id.switch_gw);
		assertTrue(push.isChecked());
		push.setChecked(false);
		assertTrue(JPushInterface.isPushStopped(activity));
		// The default is true, so this fails if the key was never written; passing proves the
		// switch stored false.
		assertFalse(new EncryptedPreferences(activity).getBoolean("ISCLOSE", true));

		activity.findViewById(R.id.clearcahe).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定清除2KB缓存?", shadowOf(dialog).getMessage().toString());
		// In this dialog the negative button confirms; the file is gone only some time after the
		// click, hence the wait.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> !cached.exists()));
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBlacklistNeedsASignedInUser() {
		SetttingActivity activity = open();
		activity.findViewById(R.id.black_list).performClick();
		// No user is stored in this test, so the tap must start LoginActivity rather than the
		// blacklist.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
