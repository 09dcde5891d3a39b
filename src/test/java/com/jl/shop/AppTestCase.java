package com.jl.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import backend.StubServer;

/** Base of the screen tests: the backend stand-in answers from stubs/data or from what a test hands it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;
	private Set<Thread> threadsBefore;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(new File("stubs/data")).start();
		threadsBefore = Thread.getAllStackTraces().keySet();
	}

	/** The app's threads started in the test end, and their answers reach their screens, before the backend stops. */
	@After
	public void stopServer() throws InterruptedException {
		awaitAppThreads();
		server.stop();
	}

	/** Waits (up to 5 s) until the app's threads started in the test have ended and their answers have reached their screens. */
	protected void awaitAppThreads() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread running = null;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
					running = thread;
				}
			}
			if (running == null) {
				break;
			}
			running.join(50);
		}
		// a thread that ended after the last idle may have posted its answer
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits (up to 5 s each) for the app's threads started since before to end, without running the main looper. */
	protected static void joinThreadsSince(Set<Thread> before) throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
				thread.join(5000);
			}
		}
	}

	/** Runs the main looper until the next started activity shows up (the app's threads run for real). */
	protected static Intent waitForNextActivity() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** Runs the main looper until done holds (the app's threads run for real); false when it never does in 10 s. */
	protected static boolean waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** A pull down from the top, let go past the refresh distance. */
	protected static void pull(View list) {
		drag(list, 0, 300);
	}

	/** A pull up from the end, let go past the refresh distance. */
	protected static void pullUp(View list) {
		drag(list, 300, 0);
	}

	private static void drag(View list, int fromY, int toY) {
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, fromY }, { MotionEvent.ACTION_MOVE, toY }, { MotionEvent.ACTION_UP, toY } }) {
			MotionEvent ev = MotionEvent.obtain(0, 0, move[0], 100, move[1], 0);
			list.dispatchTouchEvent(ev);
			ev.recycle();
		}
	}

	/** The text of every visible TextView under the activity's window. */
	protected static String visibleText(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collectText(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	static void collectText(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), sb);
			}
		}
	}

	protected List<StubServer.Request> requestsTo(String part) {
		return server.requestsTo(part);
	}
}
