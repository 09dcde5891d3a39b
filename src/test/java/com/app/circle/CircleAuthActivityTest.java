/*
 * Checks CircleAuthActivity's submit button. With no type chosen it only shows a toast and sends
 * nothing. With type index 2 chosen and the dialog confirmed, it posts circle_auth.asp with tp
 * "4", shows the server's reason and finishes.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class CircleAuthActivityTest extends AppTestCase {

	@Test
	public void aTypeMustBeChosenThenTheRequestGoesOut() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.chinaxinge.com/gyq/circle/circle_auth.asp", "{\"error_code\":\"0\",\"reason\":\"已提交认证\"}");
		// the mine tab's verification row (CircleMineFragment, circle_mine_identity)
		final CircleAuthActivity activity = Robolectric.buildActivity(CircleAuthActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleAuthActivity.class)).setup().get();

		activity.findViewById(R.id.circle_auth).performClick();
		assertEquals("请选择认证类型", ShadowToast.getTextOfLatestToast());
		// Nothing is sent while the type is unchosen.
		assertEquals(0, requestsTo("circle_auth.asp").size());

		// The shown text and selectedAuthType are both set, as a pick from the list would set
		// them; index 2 goes out as tp "4", so tp is not the index itself.
		activity.authTypeText.setText(activity.authTypes[2]);
		activity.selectedAuthType = 2;
		activity.findViewById(R.id.circle_auth).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is the one that confirms the submit here.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("4", requestsTo("circle_auth.asp").get(0).fields.get("tp"));
		assertEquals("已提交认证", ShadowToast.getTextOfLatestToast());
	}
}
