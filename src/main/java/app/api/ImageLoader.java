/*
 * Draws a code string onto a 160 by 60 bitmap: a white background with anti-aliased bold black
 * text of size 36. getInstance creates one shared instance on first use, and it is synchronized so
 * two threads cannot create two.
 */
package app.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 图形验证码：把服务器给的验证码画成图片
 */
public class ImageLoader {
	private static final int WIDTH = 160, HEIGHT = 60;
	private static ImageLoader instance;

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public Bitmap loadBitmap(String code) {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(36);
		paint.setFakeBoldText(true);
		// Text starts at x 16 on baseline y 44 and is neither scaled nor clipped, so a long code
		// runs past the right edge.
		canvas.drawText(code, 16, 44, paint);
		return bitmap;
	}
}
