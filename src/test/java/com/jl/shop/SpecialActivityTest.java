/*
 * Builds the subject screen with only a ztdes extra and checks that the page shows its heading
 * together with the given description text.
 */
package com.jl.shop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SpecialActivityTest extends AppTestCase {

	@Test
	public void showsTheSubjectsDescription() {
		// no screen starts it yet: the extra it reads
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class);
		intent.putExtra("ztdes", "春季公棚赛专场，每羽起拍价 200 元");
		SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();

		String text = visibleText(activity);
		assertTrue(text, text.contains("专题说明") && text.contains("每羽起拍价 200 元"));
	}
}
