/*
 * Tests the push receiver by broadcasting the push library's action intents with a JSON extra. The
 * cid in that JSON decides the outcome. Opening a notification starts a screen chosen by cid,
 * filled from oid, id and para, and an unknown cid falls back to MainActivity in a new task. A
 * message with cid 499 signs out only when its oid equals the stored user id. A push lacking oid
 * and scid can still open its screen, while cid 300 opens nothing.
 */
package com.jl.sh1.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.sh1.message.SystemMessagesActivity;
import com.jl.sh1.news.ImagesActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.DetailActivity;
import com.jl.shop.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class MyReceiverTest extends AppTestCase {

	/**
	 * Every push sets the message extra to an empty string; the JSON in the extra key is what
	 * varies between calls.
	 */
	private static void push(String action, String extra) {
		Intent intent = new Intent(action);
		intent.putExtra("cn.jpush.android.EXTRA", extra);
		intent.putExtra("cn.jpush.android.MESSAGE", "");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
	}

	/**
	 * Returns the next started activity's intent, or null when none starts within
	 * waitForNextActivity's wait.
	 */
	private static Intent opened(String extra) throws InterruptedException {
		push("cn.jpush.android.intent.NOTIFICATION_OPENED", extra);
		return waitForNextActivity();
	}

	@Test
	public void anOpenedNotificationOpensTheScreenItsExtrasName() throws Exception {
		// cid 201 opens ImagesActivity with oid 55 as its id.
		Intent i = opened("{\"cid\":\"201\",\"oid\":\"55\",\"scid\":\"0\",\"id\":\"1\",\"para\":\"f=1&app_flag=4\"}");
		assertEquals(ImagesActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("55", i.getStringExtra("id"));

		// cid 202 opens DetailActivity with oid as the link and cId 4.
		i = opened("{\"cid\":\"202\",\"oid\":\"http://m.appsite.example/a.html\",\"scid\":\"0\",\"id\":\"1\",\"para\":\"app_flag=0\"}");
		assertEquals(DetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(4, i.getIntExtra("cId", -1));
		assertEquals("http://m.appsite.example/a.html", i.getStringExtra("link"));

		// cid 999 matches no screen, so MainActivity opens; it carries FLAG_ACTIVITY_NEW_TASK,
		// which Android requires when an activity is started from a non-activity context such as a
		// receiver.
		i = opened("{\"cid\":\"999\",\"oid\":\"0\",\"scid\":\"0\",\"id\":\"1\",\"para\":\"\"}");
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void aLogoutPushSignsOutOnlyTheUserItNames() throws Exception {
		EncryptedPreferences prefs = new EncryptedPreferences(RuntimeEnvironment.getApplication());
		prefs.newEditor().putString("USERID", "42").putString("FORUMID", "40").commit();

		// oid 43 is not the stored user 42, so nothing starts and the user stays signed in.
		push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"cid\":\"499\",\"oid\":\"43\"}");
		assertEquals(null, waitForNextActivity());
		assertEquals("42", prefs.getString("USERID", ""));

		// With a matching oid, both USERID and FORUMID are cleared and some screen starts; which
		// one is not checked.
		push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"cid\":\"499\",\"oid\":\"42\"}");
		assertTrue(waitForNextActivity() != null);
		assertEquals("", prefs.getString("USERID", ""));
		assertEquals("", prefs.getString("FORUMID", ""));
	}

	@Test
	public void aNotificationWithoutSomeKeysOpensWhatItNames() throws Exception {
		// a system message push names no oid or scid
		Intent i = opened("{\"cid\":\"600\",\"id\":\"9\"}");
		assertEquals(SystemMessagesActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("9", i.getStringExtra("id"));
		// cid 300 with only an oid starts no screen.
		assertEquals(null, opened("{\"cid\":\"300\",\"oid\":\"5\"}"));
	}
}
