package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.circle.CircleActivity;
import com.app.circle.TCVideoEditerActivity;
import com.app.circle.VideoOpenActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A first visit covers the screen with its guide: the guide's shape over the dimmed screen, gone at one tap. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideOverlayTest extends AppTestCase {

	@Test
	public void eachFirstVisitShowsTheGuidesShapeOverTheDimmedScreenUntilATap() throws Exception {
		assertGuideShowsAndGoes(MineActivityTest.open());
		assertGuideShowsAndGoes(Robolectric.buildActivity(CircleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class)).setup().get());
		// the circle feed's video row (VideoOpenListener)
		assertGuideShowsAndGoes(Robolectric.buildActivity(VideoOpenActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoOpenActivity2.class).putExtra("newsid", "7")
						.putExtra("video_url", "http://v.appsite.example/7.mp4").putExtra("media_tp", 1)).setup().get());
		// the preprocess screen hands the editor its clip
		File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		FileOutputStream out = new FileOutputStream(clip);
		out.write(new byte[] { 1, 2, 3, 4 });
		out.close();
		assertGuideShowsAndGoes(Robolectric.buildActivity(TCVideoEditerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TCVideoEditerActivity.class).putExtra("path", clip.getAbsolutePath()))
				.setup().get());
	}

	private static void assertGuideShowsAndGoes(Activity activity) {
		ImageView guide = findGuide(activity.getWindow().getDecorView());
		assertNotNull(activity.getClass().getName(), guide);
		// a solid shape in the middle of a clear field, so the dimmed screen shows around it
		Bitmap art = ((BitmapDrawable) guide.getDrawable()).getBitmap();
		assertEquals(0, Color.alpha(art.getPixel(0, 0)));
		assertEquals(255, Color.alpha(art.getPixel(art.getWidth() / 2, art.getHeight() / 2)));
		guide.performClick();
		assertNull(findGuide(activity.getWindow().getDecorView()));
	}

	/** The full-screen image laid over the screen with the dimming colour behind it. */
	private static ImageView findGuide(View view) {
		if (view instanceof ImageView && view.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) view.getBackground()).getColor() == RuntimeEnvironment.getApplication().getResources().getColor(R.color.tran_90)) {
			return (ImageView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageView found = findGuide(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
