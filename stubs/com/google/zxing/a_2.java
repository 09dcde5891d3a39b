// Stand-in: short name for zxing's BarcodeFormat, handing on to the served zxing core.
package com.google.zxing;

/** 条码格式 */
public enum a_2 {
	/** 二维码 */
	a(BarcodeFormat.QR_CODE);

	final BarcodeFormat format;

	a_2(BarcodeFormat format) {
		this.format = format;
	}
}
