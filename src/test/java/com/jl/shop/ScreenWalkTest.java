package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks the app by touch on a phone of 360 by 740 dp, from the first screen: every control (a view
 * with a click listener, a check or radio button, a text field, a list's first row) on each screen and
 * dialog within three touches of the home screen must have a size, lie on the screen (scrolled to where
 * its scrolling view allows) and take a touch at its middle. Each screen's picture is saved in target/walk.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestCase {
	static final int TOUCHES = 3;
	final List<String> faults = new ArrayList<>();
	final Set<String> walked = new HashSet<>();
	final Set<String> checked = new HashSet<>();
	final File dir = new File("target/walk");

	@Test
	public void everyControlWithinThreeTouchesOfTheHomeScreenHasASizeLiesOnTheScreenAndTakesItsTouch() throws Exception {
		dir.mkdirs();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// the launch screens open the next by themselves; the guide's button leads to the home screen, where a returning user starts
		while (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
			Activity activity = start(intent).get();
			walkWindow(activity.getClass().getSimpleName(), activity.getWindow().getDecorView(), TOUCHES);
			if (activity instanceof GuideActivity) {
				tap(activity.findViewById(R.id.guide_enter));
			}
			intent = waitForNextActivity();
		}
		walkScreen(intent, 0);
		// then as a signed-in user, who signs in from the home screen's message button
		Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		tap(home.findViewById(R.id.top_message));
		Activity login = Robolectric.buildActivity(LoginActivity.class, waitForNextActivity()).setup().get();
		server.answer("m.portal.example/androidapk/admin/login_1.asp", LoginActivityTest.USER);
		((EditText) login.findViewById(R.id.login_username)).setText("laozhang");
		((EditText) login.findViewById(R.id.login_password)).setText("secret9");
		tap(login.findViewById(R.id.login));
		assertTrue(waitUntil(login::isFinishing));
		checked.clear();
		walkScreen(intent, 0);
		assertEquals("", String.join("\n", faults));
	}

	/** Starts the screen of intent, walks it and closes it again. */
	void walkScreen(Intent intent, int depth) throws Exception {
		ActivityController<? extends Activity> controller;
		try {
			controller = start(intent);
		} catch (Throwable e) {
			faults.add(intent.getComponent().getShortClassName() + " failed to start: " + e);
			return;
		}
		Activity activity = controller.get();
		settle(500);
		walkWindow(activity.getClass().getSimpleName(), activity.getWindow().getDecorView(), depth);
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Starts the screen that intent names. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	/** Checks and taps each control of a window reached after depth touches, the topmost first, and those that a tap brings. */
	void walkWindow(String where, View root, int depth) throws Exception {
		StartApp.savePng(root, new File(dir, where + ".png"));
		Set<View> done = new HashSet<>();
		// what a tap brings on this window lies one touch further
		for (boolean more = true; more; depth++) {
			more = false;
			List<View> controls = new ArrayList<>();
			collect(root, controls);
			for (int i = controls.size() - 1; i >= 0; i--) {
				View control = controls.get(i);
				if (!control.isShown() || inPageOutOfSight(control) || !done.add(control) || !checked.add(where + "/" + key(control))) {
					continue;
				}
				more = true;
				System.out.println(where + " " + depth + " " + name(control) + " " + place(control));
				if (!check(where, control) || depth >= TOUCHES) {
					continue;
				}
				Dialog dialog = ShadowDialog.getLatestDialog();
				PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				tap(control);
				settle(100);
				for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
					if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
							&& walked.add(next.getComponent().getClassName())) {
						walkScreen(next, depth + 1);
					}
				}
				Dialog newDialog = ShadowDialog.getLatestDialog();
				if (newDialog != null && newDialog != dialog && newDialog.isShowing()) {
					walkWindow(where + "-" + name(control), newDialog.getWindow().getDecorView(), depth + 1);
					newDialog.dismiss();
				}
				PopupWindow newPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				if (newPopup != null && newPopup != popup && newPopup.isShowing()) {
					walkWindow(where + "-" + name(control), newPopup.getContentView().getRootView(), depth + 1);
					newPopup.dismiss();
				}
				if (!root.isAttachedToWindow()) {
					return;
				}
			}
		}
	}

	/** The visible controls under view, in drawing order; a list stands for its first row. */
	static void collect(View view, List<View> controls) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.isClickable() && view.isEnabled() && (view.hasOnClickListeners() || view instanceof CompoundButton || view instanceof EditText)) {
			controls.add(view);
		}
		AdapterView<?> list = view instanceof AdapterView ? (AdapterView<?>) view : null;
		int header = list instanceof android.widget.ListView ? Math.max(0, ((android.widget.ListView) list).getHeaderViewsCount() - list.getFirstVisiblePosition()) : 0;
		if (list != null && list.getOnItemClickListener() != null && list.getChildCount() > header) {
			controls.add(list.getChildAt(header));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), controls);
			}
		}
	}

	/** Whether control has a size, lies on the screen and takes a touch at its middle; notes the fault where not. */
	boolean check(String where, View control) {
		String fault = null;
		Rect visible = new Rect();
		if (control.getWidth() == 0 || control.getHeight() == 0) {
			fault = "is " + control.getWidth() + " by " + control.getHeight() + " px";
		} else if (!onScreen(control, visible)) {
			fault = "lies off the screen at " + place(control);
		} else {
			View target = touchTarget(control.getRootView(), visible.centerX(), visible.centerY());
			if (!isWithin(target, control)) {
				fault = "does not take a touch at its middle, " + name(target) + " " + place(target) + " does";
			}
		}
		if (fault != null) {
			faults.add(where + ": " + name(control) + " " + fault);
		}
		return fault == null;
	}

	/** Whether control lies on a page of a pager that is not the one in sight. */
	static boolean inPageOutOfSight(View control) {
		for (View v = control; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof ViewPager && v.getLeft() != ((View) v.getParent()).getScrollX()) {
				return true;
			}
		}
		return false;
	}

	/** Scrolls control to the screen where its scrolling views allow; whether most of it then shows. */
	static boolean onScreen(View control, Rect visible) {
		control.requestRectangleOnScreen(new Rect(control.getScrollX(), control.getScrollY(), control.getScrollX() + control.getWidth(), control.getScrollY() + control.getHeight()), true);
		return control.getGlobalVisibleRect(visible) && visible.width() * 2 >= control.getWidth() && visible.height() * 2 >= control.getHeight();
	}

	/** The view that takes a touch at x, y of the window: the topmost one there that handles touches, as ViewGroup hands them on. */
	static View touchTarget(View view, int x, int y) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				Rect r = new Rect();
				if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(r) && r.contains(x, y)) {
					View target = touchTarget(child, x, y);
					if (target != null) {
						return target;
					}
				}
			}
		}
		return view.isClickable() || view.isLongClickable() || view instanceof AdapterView || view.getParent() == null ? view : null;
	}

	static boolean isWithin(View view, View ancestor) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v == ancestor || v instanceof AdapterView && ancestor.getParent() == v) {
				return true;
			}
		}
		return false;
	}

	/** Taps the middle of view as a finger does. */
	static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static String name(View view) {
		if (view.getParent() instanceof AdapterView) { // rows of one kind count once
			StringBuilder kind = new StringBuilder(name((View) view.getParent()) + "[");
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				kind.append(name(((ViewGroup) view).getChildAt(i))).append(' ');
			}
			return kind.append(']').toString();
		}
		String id = "";
		try {
			id = view.getId() != View.NO_ID && view.getId() >>> 24 != 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
		} catch (android.content.res.Resources.NotFoundException e) {
			// an id that the code made names no resource
		}
		return view.getClass().getSimpleName() + id;
	}

	/** A control's name, with its place under the nearest view with an id where it has none, so that controls the code made without ids (such as tabs) count apart. */
	static String key(View view) {
		return name(view).contains("#") || !(view.getParent() instanceof ViewGroup) ? name(view)
				: key((View) view.getParent()) + "/" + ((ViewGroup) view.getParent()).indexOfChild(view) + name(view);
	}

	/** Runs the main looper for about ms while the app's threads work. */
	static void settle(int ms) throws InterruptedException {
		for (int i = 0; i < ms; i += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	static String place(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return "(" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + ")";
	}
}
