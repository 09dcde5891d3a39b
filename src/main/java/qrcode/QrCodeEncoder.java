package qrcode;

import android.graphics.Bitmap;

import bq.b_2;

import com.google.zxing.WriterException;
import com.google.zxing.e_2;
import com.google.zxing.h_2;

import java.util.Hashtable;

/**
 * 用于将文本创建为二维码图像
 */
public final class QrCodeEncoder {
	private static final int BLACK_COLOR = 0xFF000000;

	/**
	 * @param barcodeValue 要生成二维码图像所需的字符串
	 * @return Bitmap 二维码图像的Bitmap对象
	 */
	public static android.graphics.Bitmap createQrBitmap(String barcodeValue, int size) throws WriterException {
		Hashtable<e_2, Object> hints = new Hashtable<e_2, Object>();
		String encoding = "utf-8";
		hints.put(e_2.b, encoding);

		h_2 writer = new h_2();
		b_2 result = writer.a(barcodeValue, com.google.zxing.a_2.a, size, size, hints);
		int byteMatrixWidth = result.c();
		int byteMatrixHeight = result.d();
		int[] pixels = new int[byteMatrixWidth * byteMatrixHeight];
		for (int y = 0; y < byteMatrixHeight; y++) {
			int offset = y * byteMatrixWidth;
			for (int x = 0; x < byteMatrixWidth; x++) {
				if (result.a(x, y)) {
					pixels[offset + x] = BLACK_COLOR;
				}
			}
		}
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(byteMatrixWidth, byteMatrixHeight,
				android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, byteMatrixWidth, 0, 0, byteMatrixWidth, byteMatrixHeight);
		return bitmap;
	}
}
