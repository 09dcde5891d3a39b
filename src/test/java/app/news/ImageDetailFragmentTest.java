/*
 * Adds ImageDetailFragment for one image URL and checks that it downloads the image and sets it on
 * its view. It also checks that the progress bar is hidden afterwards. The download is
 * asynchronous, so the test waits for the fragment's bitmap.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageDetailFragmentTest extends AppTestCase {

	@Test
	public void showsThePictureItIsGiven() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// ImagesActivity's pager builds each page this way
		final ImageDetailFragment fragment = ImageDetailFragment.newInstance("http://m.shopapp.example/images/ad.png");
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		// The bitmap field is set once the download has decoded.
		assertTrue(waitUntil(() -> fragment.bitmap != null));
		// The image URL was fetched exactly once.
		assertEquals(1, requestsTo("/images/ad.png").size());
		// After loading, the progress bar is gone and the image view has a drawable.
		assertEquals(View.GONE, fragment.progressBar.getVisibility());
		assertTrue(fragment.imageView.getDrawable() != null);
	}
}
