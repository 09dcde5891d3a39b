/*
 * Clicking a row on the article screen starts MyArticleActivity with an int extra "from" that
 * depends on the row: 1 for one row and 2 for the other.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.jl.sh1.mine.ArticleActivity;
import com.jl.sh1.mine.MyArticleActivity;

public class ArticleActivityTest extends AppTestCase {

	@Test
	public void eachKindOpensMyArticlesOfThatKind() {
		ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
		activity.findViewById(R.id.allarticle_zlwz).performClick();
		// getNextStartedActivity takes the intent off the queue, so the later call sees only the
		// second click's intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyArticleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("from", -1));
		activity.findViewById(R.id.allarticle_gswz).performClick();
		assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("from", -1));
	}
}
