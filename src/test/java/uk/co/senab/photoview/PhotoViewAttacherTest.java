package uk.co.senab.photoview;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PhotoViewAttacherTest extends AppTestCase {

	private static void tap(ImageView view, long time) {
		MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 200, 0);
		MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 200, 200, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
	}

	@Test
	public void doubleTapZoomsInThenOut() {
		ImageView image = new ImageView(RuntimeEnvironment.getApplication());
		image.setImageDrawable(new ColorDrawable(0xFF00FF00));
		image.layout(0, 0, 400, 400);
		PhotoViewAttacher attacher = new PhotoViewAttacher(image);

		tap(image, 1000);
		tap(image, 1150);
		assertEquals(3f, attacher.getScale(), 0.01f);

		tap(image, 3000);
		tap(image, 3150);
		assertEquals(1f, attacher.getScale(), 0.01f);
	}
}
