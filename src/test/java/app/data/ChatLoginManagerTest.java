/*
 * Checks that ChatLoginManager signs the given user into EMClient, finishes the activity it was
 * given and then clears its static activity field. The login finishes asynchronously, so the test
 * runs the main looper until the activity reports finishing.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ChatLoginManagerTest extends AppTestCase {
	@Test
	public void signsInToImAndClosesScreen() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ChatLoginManager(activity, "42", "pigeon").loginChat();
		// Polls for at most 100 rounds of 20 ms, about two seconds. Each round runs due
		// main-looper tasks and sleeps so that work from other threads can post back.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		assertEquals("42", EMClient.getInstance().getCurrentUser());
		assertTrue(activity.isFinishing());
		// The static reference is cleared once the screen closes, so the finished activity is not
		// kept alive.
		assertNull(ChatLoginManager.activity);
	}
}
