/*
 * Turns a string into a QR code bitmap with ZXing. It encodes the string into a BitMatrix using a
 * UTF-8 character-set hint. It then copies the set modules into an ARGB pixel array as opaque
 * black and builds an ARGB_8888 bitmap from that array. Unset pixels keep the array's default of
 * 0, which is fully transparent rather than white.
 */
package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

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
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		String encoding = "utf-8";
		hints.put(EncodeHintType.CHARACTER_SET, encoding);

		MultiFormatWriter writer = new MultiFormatWriter();
		// The requested size is passed as both width and height, but the matrix can come back
		// larger, so the dimensions are read back from it below.
		BitMatrix result = writer.encode(barcodeValue, BarcodeFormat.QR_CODE, size, size, hints);
		int byteMatrixWidth = result.getWidth();
		int byteMatrixHeight = result.getHeight();
		int[] pixels = new int[byteMatrixWidth * byteMatrixHeight];
		for (int y = 0; y < byteMatrixHeight; y++) {
			// Pixels are stored row by row: with width 200, module (3, 2) lands at index 2 * 200 +
			// 3 = 403.
			int offset = y * byteMatrixWidth;
			for (int x = 0; x < byteMatrixWidth; x++) {
				if (result.get(x, y)) {
					pixels[offset + x] = BLACK_COLOR;
				}
			}
		}
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(byteMatrixWidth, byteMatrixHeight,
				android.graphics.Bitmap.Config.ARGB_8888);
		// Stride equals the width because the array holds rows back to back with no padding.
		bitmap.setPixels(pixels, 0, byteMatrixWidth, 0, 0, byteMatrixWidth, byteMatrixHeight);
		return bitmap;
	}
}
