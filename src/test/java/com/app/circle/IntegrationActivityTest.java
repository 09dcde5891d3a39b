/*
 * Checks the points screen built from intent extras, and that its detail row opens only once the
 * stored user matches usid.
 */
package com.app.circle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class IntegrationActivityTest extends AppTestCase {

	/**
	 * Score, total and rule page all come from extras, so no server answer is needed.
	 */
	private IntegrationActivity open() {
		// the profile screen's points row (CircleUpdataActivity, updata_score_text)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegrationActivity.class);
		intent.putExtra("usid", "9");
		intent.putExtra("scores", "120");
		intent.putExtra("allScores", "300");
		intent.putExtra("content", "http://news.example/rule.html");
		return Robolectric.buildActivity(IntegrationActivity.class, intent).setup().get();
	}

	@Test
	public void showsThePointsAndOnlyTheOwnerOpensTheirDetail() throws Exception {
		IntegrationActivity activity = open();
		String text = visibleText(activity);
		// The total shows after a slash, as "/ 300".
		assertTrue(text, text.contains("120") && text.contains("/ 300"));
		activity.findViewById(R.id.circle_mine_integration).performClick();
		// With no USERID stored the tap starts nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Storing 9, the same as usid, makes the same tap open the points page for that id.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		activity.findViewById(R.id.circle_mine_integration).performClick();
		Intent next = waitForNextActivity();
		assertTrue(next.getStringExtra("str").endsWith("circle_mypoints.asp?usid=9"));
	}
}
