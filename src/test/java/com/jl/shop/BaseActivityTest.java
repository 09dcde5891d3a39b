/*
 * Tests the main tabs' shared base through FoundActivity. The title icon opens the static side
 * menu. Back first closes the menu, and then two more presses are needed to finish the screen. The
 * static activity stack gains a screen on setup and loses it on destroy. After another screen of
 * the same base comes and goes, the first screen's title still opens a menu inside its own content
 * view.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import com.jl.sh1.found.FoundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main tabs' base: the title icon's side menu and the twice-back exit, on the found tab. */
public class BaseActivityTest extends AppTestCase {

	@Test
	public void theTitleIconOpensTheMenuAndBackTwiceLeaves() {
		FoundActivity activity = Robolectric.buildActivity(FoundActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		activity.findViewById(R.id.common_title_left).performClick();
		// slidingMenu is static on BaseActivity, so it is read through the class rather than
		// through the activity.
		assertTrue(BaseActivity.slidingMenu.isMenuShowing());
		// With the menu open, back only closes the menu and leaves the screen running.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(BaseActivity.slidingMenu.isMenuShowing());
		assertFalse(activity.isFinishing());

		// The menu is closed from here on, so the first back only shows the toast and the second
		// one finishes the screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aClosedScreenLeavesTheScreenStack() {
		ActivityController<FoundActivity> screen = Robolectric.buildActivity(FoundActivity.class).setup();
		assertTrue(BaseActivity.activityStack.contains(screen.get()));
		// The stack is static and outlives each activity, so this checks that destroying the
		// screen takes it out of the stack.
		screen.pause().stop().destroy();
		assertFalse(BaseActivity.activityStack.contains(screen.get()));
	}

	@Test
	public void backOnAScreenItsTitleOpensItsOwnMenu() {
		ActivityController<FoundActivity> first = Robolectric.buildActivity(FoundActivity.class).setup();
		first.pause().stop();
		// another screen of the same base opens and closes
		Robolectric.buildActivity(FoundActivity.class).setup().pause().stop().destroy();
		// The second screen was set up and destroyed while the first was stopped; the first is now
		// brought back to the front.
		first.restart().resume();

		first.get().findViewById(R.id.common_title_left).performClick();
		ViewGroup content = (ViewGroup) first.get().findViewById(android.R.id.content);
		// Searching the first screen's own content children, rather than reading the static field,
		// shows that the open menu belongs to this screen.
		boolean shown = false;
		for (int i = 0; i < content.getChildCount(); i++) {
			shown |= content.getChildAt(i) instanceof SlidingMenu && ((SlidingMenu) content.getChildAt(i)).isMenuShowing();
		}
		assertTrue(shown);
	}
}
