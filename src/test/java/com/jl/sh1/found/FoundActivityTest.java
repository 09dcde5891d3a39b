/*
 * Checks that tapping found_ask on FoundActivity starts AskedActivity, needing no stored user and
 * no server answers.
 */
package com.jl.sh1.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jl.sh1.asked.AskedActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FoundActivityTest extends AppTestCase {

	@Test
	public void opensQuestionsAndAnswers() throws Exception {
		FoundActivity activity = Robolectric.buildActivity(FoundActivity.class).setup().get();
		activity.findViewById(R.id.found_ask).performClick();
		assertEquals(AskedActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
