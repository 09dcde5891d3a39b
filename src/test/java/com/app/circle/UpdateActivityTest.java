/*
 * Checks the edit screen for one profile field, chosen by the flag extra, with the current value
 * passed in the content extra. A blank nickname is refused locally and no request is sent. A new
 * intro is sent as the about field and handed back in the result intent before the screen closes.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class UpdateActivityTest extends AppTestCase {

	private UpdateActivity open(int flag, String content) {
		// the profile screen's nickname (flag 1) and intro (flag 0) rows (CircleUpdataActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("flag", flag);
		return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
	}

	@Test
	public void anEmptyNicknameIsRefused() throws Exception {
		UpdateActivity activity = open(1, "老王");
		// A single space is treated as blank, so no edit request may be sent.
		activity.contentEdit.setText(" ");
		activity.findViewById(R.id.update_save).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requestsTo("circle_edituser.asp").size());
	}

	@Test
	public void theNewIntroIsSavedAndHandedBack() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.sample-host.example/gyq/circle/circle_edituser.asp", "{\"error_code\":\"0\",\"reason\":\"修改成功\"}");
		// Flag 0 selects the intro field, here starting from an empty value.
		final UpdateActivity activity = open(0, "");
		activity.contentEdit.setText("专攻长距离");
		activity.findViewById(R.id.update_save).performClick();

		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("专攻长距离", requestsTo("circle_edituser.asp").get(0).fields.get("about"));
		// The screen returns result code 0, with the saved text in the content extra.
		assertEquals(0, shadowOf(activity).getResultCode());
		assertEquals("专攻长距离", shadowOf(activity).getResultIntent().getStringExtra("content"));
	}
}
