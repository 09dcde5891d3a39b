package qrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeEncoderTest {

	@Test
	public void encodedBitmapReadsBackAsTheText() throws Exception {
		String text = "http://m.appsite.example/user?id=10086";
		assertEquals(text, readBack(QrCodeEncoder.createQrBitmap(text, 300)));
	}

	@Test
	public void chineseTextReadsBackUngarbled() throws Exception {
		String text = "蓝田玉 手镯";
		assertEquals(text, readBack(QrCodeEncoder.createQrBitmap(text, 300)));
	}

	private static String readBack(Bitmap bitmap) throws Exception {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// 透明处按白底显示
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] >>> 24) == 0) {
				pixels[i] = 0xFFFFFFFF;
			}
		}
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
		return new QRCodeReader().decode(image).getText();
	}
}
