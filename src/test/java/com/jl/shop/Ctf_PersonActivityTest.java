/*
 * Tests Ctf_PersonActivity, the person step of certification. The flag passed to createIntent
 * decides the starting state: with 2 (a refused record) the existing record is fetched and filled
 * in, and with 0 the form starts empty. In both cases the next button checks the fields on the
 * device and then starts Ctf_PersonDoneActivity, whose intent the tests inspect.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.Ctf_PersonActivity;
import com.jl.sh1.mine.Ctf_PersonDoneActivity;

import prefs.EncryptedPreferences;

public class Ctf_PersonActivityTest extends AppTestCase {

	@Test
	public void editsTheRecordedPersonAndGoesOnToTheCards() throws Exception {
		// The record lookup uses the stored user id, so one is stored before the screen starts.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "1001").commit();
		server.answer("m.appserver.example/androidapk/admin/mine/ba_get.asp", "{\"error_code\":200,\"data\":{\"id\":3,"
				+ "\"personid\":\"310101198002030011\",\"lxr\":\"张三\",\"addr\":\"\",\"tel\":\"13800001111\",\"pidpic\":\"\","
				+ "\"admdes\":\"\",\"oname\":\"\",\"pidpic2\":\"\",\"pidpic3\":\"\",\"zjdq\":\"\",\"gshangid\":\"\",\"gidpic\":\"\","
				+ "\"legalrep\":\"\",\"gcompany\":\"\",\"addtime\":\"\",\"ty\":0,\"oid\":0,\"bflag\":2,\"dqty\":0}}");
		// Ctf_NoPassActivity's "certify again" for a refused record (bflag 2)
		final Ctf_PersonActivity activity = Robolectric.buildActivity(Ctf_PersonActivity.class,
				Ctf_PersonActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
		// The record arrives asynchronously; once the id number shows, the form has been filled
		// from the stubbed data.
		assertTrue(waitUntil(() -> visibleText(activity).contains("310101198002030011")));
		assertEquals("张三", ((EditText) activity.findViewById(R.id.ctf_person_name)).getText().toString());

		((EditText) activity.findViewById(R.id.ctf_person_phone)).setText("");
		activity.findViewById(R.id.ctf_person_next).performClick();
		// An empty phone is refused by toast and no activity starts, so only the second tap moves
		// on.
		assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.ctf_person_phone)).setText("13800002222");
		activity.findViewById(R.id.ctf_person_next).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// getNextStartedActivity removes and returns the oldest unread started intent, which here
		// is the one from the successful tap.
		assertEquals(Ctf_PersonDoneActivity.class.getName(), next.getComponent().getClassName());
		Ctf_PersonDoneActivity done = Robolectric.buildActivity(Ctf_PersonDoneActivity.class, next).setup().get();
		// Building the done screen from the forwarded intent shows that the intent carries enough
		// for it to display its ID-card front photo slot.
		assertTrue(visibleText(done).contains("身份证正面照片"));
	}

	@Test
	public void aNewPersonGoesOnToTheCards() throws Exception {
		// no record yet (flag 0): the form starts empty
		Ctf_PersonActivity activity = Robolectric.buildActivity(Ctf_PersonActivity.class,
				Ctf_PersonActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
		((EditText) activity.findViewById(R.id.ctf_person_name)).setText("李四");
		((EditText) activity.findViewById(R.id.ctf_person_no)).setText("310101198002030011");
		((EditText) activity.findViewById(R.id.ctf_person_phone)).setText("13800002222");
		activity.findViewById(R.id.ctf_person_next).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Ctf_PersonDoneActivity.class.getName(), next.getComponent().getClassName());
		// A flag of 0 leads to the done screen being told to add a record.
		assertEquals("add", next.getStringExtra(Ctf_PersonDoneActivity.EXTRA_ACT));
	}
}
